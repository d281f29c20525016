// Part of the stand-in for the app's backend (stubs/server): the user, clock-in, home page, routes, feedback,
// statistics and track calls of the salesman.
package stub;

import com.alibaba.fastjson.*;
import java.util.*;
import static stub.Api.*;

class Core {
    static Object route(Req r, JSONObject u) {
        String p = r.path;
        int uid = u.getIntValue("userId");
        if (p.equals("user/employee")) return userView(u);
        if (p.equals("passport/logout")) {
            sessions.remove(r.key());
            return o("success", true, "message", "退出成功");
        }
        if (p.equals("passport/changePassword")) {
            if (!r.s("oldPassword").equals(u.getString("password"))) return o("success", false, "message", "原密码错误");
            if (r.s("newPassword").length() < 6 || r.s("newPassword").length() > 20) return o("success", false, "message", "新密码长度为6-20位");
            if (!r.s("newPassword").equals(r.s("confirmPassword"))) return o("success", false, "message", "两次输入的密码不一致");
            u.put("password", r.s("newPassword"));
            return o("success", true, "message", "修改成功");
        }
        if (p.equals("mobileStoreVisitLog/getClockTimes")) return o("clockTimes", clockTimes(uid));
        if (p.equals("mobileStoreVisitLog/clockIn") || p.equals("mobileStoreVisitLog/clockOut")) {
            boolean in = p.endsWith("clockIn");
            int times = clockTimes(uid);
            if (in && times > 0) return o("success", false, "message", "今天已经签到过了");
            if (!in && times == 0) return o("success", false, "message", "请先签到");
            if (!in && times > 1) return o("success", false, "message", "今天已经签退过了");
            list("clocks").add(o("userId", uid, "type", in ? "in" : "out", "time", System.currentTimeMillis(),
                    "latitude", r.s("latitude"), "longitude", r.s("longitude"), "image", saveUpload(r, r.files.size() - 1)));
            return o("success", true, "message", in ? "签到成功" : "签退成功");
        }
        if (p.equals("mobileStoreVisitLog/uploadPosition")) {
            if (Double.isNaN(r.d("latitude")) || Double.isNaN(r.d("longitude"))) return o("success", false, "message", "位置无效");
            list("positions").add(o("userId", uid, "time", System.currentTimeMillis(), "latitude", r.d("latitude"), "longitude", r.d("longitude")));
            return o("success", true, "message", "上传成功");
        }
        if (p.equals("mainEmployee/getSalerHome.do")) {
            long y = dayStart(System.currentTimeMillis()) - DAY;
            double amount = 0;
            for (JSONObject ord : Orders.mine(uid)) if (ord.getLongValue("time") >= y && ord.getLongValue("time") < y + DAY) amount += Orders.amount(ord, "req");
            JSONArray newSku = new JSONArray(), commend = new JSONArray(), pk = new JSONArray();
            for (JSONObject s : where(list("skus"), x -> "1".equals(x.getString("saleStatus")))) {
                JSONObject img = o("imageId", s.get("channelSkuId"), "channelSkuId", s.get("channelSkuId"), "imagePath", s.get("skuImages"), "skuName", s.get("skuName"));
                if ("1".equals(s.getString("isNew")) && newSku.size() < 9) newSku.add(img);
                if ("1".equals(s.getString("isRecommend")) && commend.size() < 9) commend.add(img);
            }
            for (JSONObject k : list("packages")) if (k.getBooleanValue("valid")) pk.add(o("imageId", k.get("packageId"), "imagePath", k.get("packageMaterial"), "packageName", k.get("packageName")));
            return o("resultFlag", "1", "message", "", "yesTotalOrderAmount", f2(amount), "newSku", newSku, "commendSku", commend, "skuPackage", pk);
        }
        if (p.equals("mobileImage/getImageAndArticleByUser")) return o("infomation", db.get("articles"), "images", db.get("banners"));
        if (p.equals("mainEmployee/updateSelf.do")) {
            if (r.p.containsKey("mobile")) {
                if (!r.s("mobile").matches("1\\d{10}")) return flag(false, "手机号码格式不正确");
                u.put("mobile", r.s("mobile"));
            } else if (r.p.containsKey("identityCard")) {
                if (!r.s("identityCard").matches("\\d{15}|\\d{17}[\\dXx]")) return flag(false, "身份证号码格式不正确");
                u.put("identityCard", r.s("identityCard").toUpperCase());
            } else return flag(false, "没有要修改的内容");
            return flag(true, "修改成功");
        }
        if (p.equals("mainEmployee/updateIcon.do")) {
            String url = saveUpload(r, 0);
            if (url == null) return flag(false, "请选择头像图片");
            u.put("userIcon", url);
            return flag(true, url);
        }
        if (p.equals("mainFeedback/addOrUpdateFeedback.do")) {
            if (r.s("feedbackDes").isEmpty()) return flag(false, "请输入反馈内容");
            list("feedbacks").add(o("userId", uid, "feedbackDes", r.s("feedbackDes"), "time", System.currentTimeMillis()));
            return flag(true, "提交成功，感谢您的反馈");
        }
        if (p.equals("reportSalerStockutMonth/getSalerStatistics.do")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(System.currentTimeMillis()));
            c.set(Calendar.DAY_OF_MONTH, 1);
            Map<Object, Double> byShop = new LinkedHashMap<>();
            double sum = 0;
            for (JSONObject ord : Orders.mine(uid))
                if (ord.getLongValue("time") >= c.getTimeInMillis()) {
                    double a = Orders.amount(ord, "req");
                    byShop.merge(ord.get("storeId"), a, Double::sum);
                    sum += a;
                }
            JSONArray rows = new JSONArray();
            for (Map.Entry<Object, Double> e : byShop.entrySet()) {
                JSONObject s = find("shops", "storeId", e.getKey());
                rows.add(o("storeId", e.getKey(), "storeName", s.get("storeName"), "storeAddress", Shops.address(s), "amount", f2(e.getValue())));
            }
            rows.sort((a, b) -> Double.compare(((JSONObject) b).getDoubleValue("amount"), ((JSONObject) a).getDoubleValue("amount")));
            return o("resultFlag", "1", "message", "", "total", "" + rows.size(), "monthStockoutAmount", f2(sum), "aaData", page(rows, r));
        }
        if (p.equals("mainTrail/getTrailPageList.do")) {
            long day = parseDay(r.s("trailDate"));
            List<JSONObject> rows = where(list("trails"), t -> t.getIntValue("userId") == uid && (day < 0 || dayStart(t.getLongValue("time")) == day));
            rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            JSONArray out = new JSONArray();
            for (JSONObject t : page(rows, r)) {
                JSONObject s = find("shops", "storeId", t.get("storeId"));
                out.add(o("trailId", t.get("trailId"), "trailDate", fmt(t.getLongValue("time"), "yyyy-MM-dd HH:mm:ss"), "storeId", t.get("storeId"),
                        "storeName", s.get("storeName"), "storeAddress", Shops.address(s), "loginUserid", "" + uid, "distanceBetween", ""));
            }
            return o("resultFlag", "1", "message", "", "iTotalRecords", rows.size(), "aaData", out);
        }
        if (p.equals("routes")) {
            JSONArray rows = new JSONArray();
            int visiting = 0;
            for (JSONObject rt : where(list("routes"), x -> x.getIntValue("userId") == uid)) {
                int st = routeStatus(rt);
                if (st == 1) visiting = rt.getIntValue("routeId");
                rows.add(o("routeId", rt.get("routeId"), "realRouteName", rt.get("realRouteName"), "storeCount", rt.getJSONArray("storeIds").size(),
                        "visitStatus", st, "remark", rt.get("remark")));
            }
            return o("routeForMobileBeans", rows, "visistingRouteId", visiting);
        }
        if (r.is("routes/stores/*")) {
            JSONObject rt = find("routes", "routeId", r.arg(0));
            if (rt == null) return new JSONArray();
            JSONArray rows = new JSONArray();
            for (Object id : rt.getJSONArray("storeIds")) {
                JSONObject s = Shops.listView(find("shops", "storeId", id), r);
                s.put("visitStatus", visitedToday(id) ? 1 : 0);
                rows.add(s);
            }
            return rows;
        }
        if (r.is("routes/*/getStoreCount")) {
            JSONObject rt = find("routes", "routeId", r.arg(0));
            if (rt == null) return o("success", false, "message", "线路不存在");
            int v = 0;
            for (Object id : rt.getJSONArray("storeIds")) if (visitedToday(id)) v++;
            return o("visitedStoreCount", v, "unVisitedStoreCount", rt.getJSONArray("storeIds").size() - v);
        }
        if (r.is("routes/*/getOrderAndOrderAmount")) {
            JSONObject rt = find("routes", "routeId", r.arg(0));
            if (rt == null) return o("success", false, "message", "线路不存在");
            int n = 0;
            double sum = 0;
            for (JSONObject ord : Orders.mine(uid))
                if (today(ord.getLongValue("time")) && rt.getJSONArray("storeIds").stream().anyMatch(x -> String.valueOf(x).equals(ord.getString("storeId")))) {
                    n++;
                    sum += Orders.amount(ord, "req");
                }
            return o("orderCount", n, "orderAmount", f2(sum));
        }
        if (r.is("routes/*/start")) {
            JSONObject rt = find("routes", "routeId", r.arg(0));
            if (rt == null) return o("success", false, "message", "线路不存在");
            for (JSONObject other : list("routes"))
                if (other != rt && other.getIntValue("userId") == uid && routeStatus(other) == 1) return o("success", false, "message", "请先完成正在巡店的线路：" + other.getString("realRouteName"));
            if (routeStatus(rt) != 0) return o("success", false, "message", "该线路今天已经开始巡店");
            rt.put("startTime", System.currentTimeMillis());
            return o("success", true, "message", "开始巡店");
        }
        return null;
    }

    static JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        for (String k : new String[]{"password", "verifyCode", "userKey", "lastLogin", "areaIds"}) v.remove(k);
        v.put("hasRejectStore", list("shops").stream().anyMatch(s -> s.getIntValue("creatorId") == u.getIntValue("userId") && "01".equals(s.getString("storeStatus"))) ? 1 : 0);
        return v;
    }

    static int clockTimes(int uid) {
        return (int) list("clocks").stream().filter(c -> c.getIntValue("userId") == uid && today(c.getLongValue("time"))).count();
    }

    static boolean visitedToday(Object storeId) {
        return list("trails").stream().anyMatch(t -> String.valueOf(storeId).equals(t.getString("storeId")) && today(t.getLongValue("time")));
    }

    /** 0 not started today, 1 being visited, 2 every store visited. */
    static int routeStatus(JSONObject rt) {
        if (!rt.containsKey("startTime") || !today(rt.getLongValue("startTime"))) return 0;
        for (Object id : rt.getJSONArray("storeIds")) if (!visitedToday(id)) return 1;
        return 2;
    }
}
