// Part of the stand-in for the app's backend (stubs/server): shops (lists, details, add, edit, audit lists,
// photos, coordinates, repayment day), storages (warehouses) and sign-ins at a shop.
package stub;

import com.alibaba.fastjson.*;
import java.util.*;
import static stub.Api.*;

class Shops {
    static final String[] FIELDS = {"storeId", "storeCode", "storeName", "storeType", "storeLevel", "areaId", "storeProvince", "storeCity", "storeCountry",
            "town", "village", "storeAddress", "storeSize", "passengerFlow", "firstLink", "firstLinkMobile", "telephone", "latitude", "longitude",
            "facadeImg", "innerImg", "licenseImg", "agreementImg", "cardImg", "storeStatus", "storeRemark", "repaymentDate", "idcard", "birthday",
            "mediaCooperation", "version"};
    static final String[][] PHOTOS = {{"facade_img", "facadeImg"}, {"inner_img", "innerImg"}, {"license_img", "licenseImg"}, {"agreement_img", "agreementImg"}, {"card_img", "cardImg"}};

    static String address(JSONObject s) {
        return s == null ? "" : s.getString("storeAddress");
    }

    static JSONObject view(JSONObject s) {
        JSONObject v = new JSONObject(true);
        for (String f : FIELDS) v.put(f, str(s.get(f)));
        v.put("bankCardNo", str(s.get("bankCardNo")));
        v.put("bankCardno", str(s.get("bankCardNo")));
        v.put("isNew", "0".equals(s.getString("storeStatus")) || s.getBooleanValue("isNew"));
        v.put("createDate", "" + s.getLongValue("time"));
        v.put("throughDate", "" + (s.containsKey("throughTime") ? s.getLongValue("throughTime") : s.getLongValue("time")));
        boolean photos = !str(s.get("facadeImg")).isEmpty() && !str(s.get("innerImg")).isEmpty() && !str(s.get("licenseImg")).isEmpty() && !str(s.get("agreementImg")).isEmpty();
        v.put("imageFlag", photos ? "1" : "0");
        JSONObject creator = find("users", "userId", s.get("creatorId"));
        v.put("fullname", creator == null ? "" : creator.getString("fullname"));
        v.put("mobile", creator == null ? "" : creator.getString("mobile"));
        return v;
    }

    static JSONObject listView(JSONObject s, Req r) {
        JSONObject v = view(s);
        double lat = r.d("latitude"), lng = r.d("longitude");
        String d = "";
        try {
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) d = String.format(Locale.US, "%.1f", distance(lat, lng, s.getDoubleValue("latitude"), s.getDoubleValue("longitude")));
        } catch (Exception e) {
            // a shop without coordinates has no distance
        }
        v.put("distance", d);
        v.put("visitStatus", Core.visitedToday(s.get("storeId")) ? 1 : 0);
        return v;
    }

    static List<JSONObject> storagesOf(Object storeId) {
        return where(list("storages"), g -> g.getJSONArray("storeIds").stream().anyMatch(x -> String.valueOf(x).equals(String.valueOf(storeId))));
    }

    static JSONObject storageView(JSONObject g) {
        return o("storageSecondaryId", g.get("storageSecondaryId"), "storageSecondaryCode", g.get("storageSecondaryCode"), "storageSecondaryName", g.get("storageSecondaryName"),
                "linkName", g.get("linkName"), "linkMobile", g.get("linkMobile"), "address", g.get("address"));
    }

    static JSONArray views(List<JSONObject> rows, Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject s : rows) a.add(listView(s, r));
        return a;
    }

    static Object route(Req r, JSONObject u) {
        String p = r.path;
        int uid = u.getIntValue("userId");
        JSONArray areas = u.getJSONArray("areaIds");
        if (p.equals("mainStore/getStorePageList.do")) {
            String kw = r.s("keyWord"), level = r.s("storeLevel"), area = r.s("areaCode"), status = r.s("storeStatus");
            List<JSONObject> rows = where(list("shops"), s -> areas.contains(s.getString("areaId")) && !"01".equals(s.getString("storeStatus"))
                    && (has(s.getString("storeName"), kw) || has(s.getString("storeAddress"), kw) || has(s.getString("firstLink"), kw))
                    && has(s.getString("storeName"), r.s("storeName")) && has(s.getString("firstLink"), r.s("firstLink"))
                    && (level.isEmpty() || level.equals(s.getString("storeLevel"))) && (area.isEmpty() || area.equals(s.getString("areaId")))
                    && (status.isEmpty() || status.equals(s.getString("storeStatus"))));
            JSONArray all = views(rows, r);
            if (!Double.isNaN(r.d("latitude")))
                all.sort(Comparator.comparingDouble(x -> ((JSONObject) x).getString("distance").isEmpty() ? 1e12 : ((JSONObject) x).getDoubleValue("distance")));
            return o("resultFlag", "1", "message", "", "total", "" + all.size(), "aaData", page(all, r));
        }
        if (p.equals("mobileUserRelationArea/getSalerCountry")) {
            JSONArray a = new JSONArray();
            for (JSONObject ar : list("areas")) if (areas.contains(ar.getString("id"))) a.add(o("id", ar.get("id"), "value", ar.get("value")));
            return a;
        }
        if (p.equals("store/getStoreByLogis")) {
            String kw = r.s("request");
            List<JSONObject> rows = where(list("shops"), s -> "1".equals(s.getString("storeStatus")) && (has(s.getString("storeName"), kw) || has(s.getString("storeAddress"), kw)
                    || has(s.getString("firstLink"), kw) || has(s.getString("firstLinkMobile"), kw)));
            return o("total", "" + rows.size(), "store", views(page(rows, r), r));
        }
        if (p.equals("store/getStoreListByStoreIds")) {
            JSONArray a = new JSONArray();
            if (r.array != null) for (Object id : r.array) {
                JSONObject s = find("shops", "storeId", id);
                if (s != null) a.add(view(s));
            }
            return o("results", a);
        }
        if (p.equals("store/editRepaymentDate")) {
            JSONObject s = find("shops", "storeId", r.s("storeId"));
            if (s == null) return o("success", false, "message", "门店不存在");
            int day = r.i("repaymentDate", -1);
            if (day < 0 || day > 31) return o("success", false, "message", "还款日应为1-31日");
            if (day > 0 && r.s("bankNo").isEmpty()) return o("success", false, "message", "请填写银行卡号");
            s.put("repaymentDate", "" + day);
            s.put("bankCardNo", day == 0 ? "" : r.s("bankNo"));
            return o("success", true, "message", "修改成功");
        }
        if (p.equals("mainStore/updateStore.do")) {
            JSONObject s = find("shops", "storeId", r.s("storeId"));
            if (s == null) return flag(false, "门店不存在");
            if (Double.isNaN(r.d("latitude")) || Double.isNaN(r.d("longitude"))) return flag(false, "坐标无效");
            s.put("latitude", r.s("latitude"));
            s.put("longitude", r.s("longitude"));
            return flag(true, "修改成功");
        }
        if (r.is("store/*") && !r.arg(0).isEmpty() && Character.isDigit(r.arg(0).charAt(0))) {
            JSONObject s = find("shops", "storeId", r.arg(0));
            if (r.method.equals("DELETE")) {
                if (s == null || s.getIntValue("creatorId") != uid || "1".equals(s.getString("storeStatus")) || "2".equals(s.getString("storeStatus")))
                    return o("success", false, "message", "只能删除自己创建的未通过门店");
                list("shops").remove(s);
                return o("success", true, "message", "删除成功");
            }
            if (s == null) return o("success", false, "message", "门店不存在");
            JSONObject v = view(s);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(System.currentTimeMillis()));
            c.set(Calendar.DAY_OF_MONTH, 1);
            double month = 0;
            for (JSONObject ord : list("orders"))
                if (ord.getString("storeId").equals(s.getString("storeId")) && ord.getLongValue("time") >= c.getTimeInMillis() && !"0".equals(ord.getString("orderStatus")))
                    month += Orders.amount(ord, "req");
            v.put("monthTradeAmount", f2(month));
            JSONArray images = new JSONArray();
            for (String[] ph : PHOTOS) if (!str(s.get(ph[1])).isEmpty()) images.add(o("imagePath", s.get(ph[1])));
            v.put("images", images);
            return v;
        }
        if (p.equals("storeMobile/getHasCreateSecondaryFunction")) return u.getBooleanValue("canCreateStorage") ? "1" : "0";
        if (p.equals("store/editStore")) {
            JSONObject s = find("shops", "storeId", r.s("storeId"));
            if (s == null) return o("success", false, "message", "门店不存在");
            JSONObject v = view(s);
            List<JSONObject> gs = storagesOf(s.get("storeId"));
            v.put("hasStorageSecondary", gs.isEmpty() ? 0 : 1);
            v.put("hasCreateSecondaryFunction", u.getBooleanValue("canCreateStorage") ? "1" : "0");
            v.put("storageSecondaryCode", String.join(",", gs.stream().map(g -> g.getString("storageSecondaryCode")).toArray(String[]::new)));
            return v;
        }
        if (r.is("storageSecondaryMobile/*/getStrorageSecondaryByStoreId")) {
            JSONArray a = new JSONArray();
            for (JSONObject g : storagesOf(r.arg(0))) a.add(storageView(g));
            return a;
        }
        if (p.equals("storageSecondaryMobile/getStorageSecondaryListByUser")) {
            String q = r.s("query");
            List<JSONObject> rows = where(list("storages"), g -> areas.contains(g.getString("areaId")) && (has(g.getString("storageSecondaryName"), q) || has(g.getString("storageSecondaryCode"), q) || has(g.getString("address"), q)));
            JSONArray a = new JSONArray();
            for (JSONObject g : page(rows, r)) a.add(storageView(g));
            return o("total", "" + rows.size(), "aaData", a);
        }
        if (p.equals("mainStore/addOrUpdateStore.do") || p.equals("mainStore/updateRejectStore.do")) return save(r, u);
        if (p.equals("mainStore/getAuditedStoresByCreator.do") || p.equals("mainStore/getUnauditedStoresByCreator.do") || p.equals("mainStore/getNewStoresByCreator.do")) {
            Set<String> states = new HashSet<>(p.contains("getAudited") ? Arrays.asList("1", "2") : p.contains("getNew") ? Arrays.asList("0") : r.s("storeStatus").isEmpty() ? Arrays.asList("0", "01") : Arrays.asList(r.s("storeStatus")));
            List<JSONObject> rows = where(list("shops"), s -> s.getIntValue("creatorId") == uid && states.contains(s.getString("storeStatus")));
            rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            return o("resultFlag", "1", "message", "", "total", "" + rows.size(), "aaData", views(page(rows, r), r));
        }
        if (r.is("mobileTrail/getTrailPageList/*")) {
            List<JSONObject> rows = where(list("trails"), t -> r.arg(0).equals(t.getString("storeId")));
            rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            JSONArray a = new JSONArray();
            for (JSONObject t : page(rows, r)) a.add(trailView(t));
            return o("total", "" + rows.size(), "results", a);
        }
        if (r.is("mobileTrail/getTrailDetails/*")) {
            JSONObject t = find("trails", "trailId", r.arg(0));
            return t == null ? o("success", false, "message", "签到记录不存在") : trailView(t);
        }
        if (p.equals("mainLoginUser/shopInspection.do")) {
            JSONObject s = find("shops", "storeId", r.s("storeId"));
            if (s == null) return flag(false, "门店不存在");
            String img = saveUpload(r, 0);
            if (img == null) return flag(false, "请拍摄门店照片");
            JSONObject t = o("trailId", nextId("trails", "trailId"), "storeId", s.getIntValue("storeId"), "userId", uid, "record", r.s("record"),
                    "imagePath", img, "latitude", r.s("latitude"), "longitude", r.s("longitude"), "time", System.currentTimeMillis());
            list("trails").add(t);
            return flag(true, "签到成功");
        }
        return null;
    }

    static JSONObject trailView(JSONObject t) {
        return o("trailId", t.get("trailId"), "record", str(t.get("record")), "imagePath", t.get("imagePath"), "trailDate", t.getLongValue("time"), "storeId", t.get("storeId"));
    }

    /** Adds a shop (it then waits for audit), resubmits a rejected one, or adds photos to an existing one. */
    static Object save(Req r, JSONObject u) {
        String id = r.s("storeId");
        JSONObject s = id.isEmpty() ? null : find("shops", "storeId", id);
        if (!id.isEmpty() && s == null) return flag(false, "门店不存在");
        if (s != null && !r.s("version").isEmpty() && !r.s("version").equals(s.getString("version"))) return flag(false, "门店信息已被修改，请刷新后重试");
        boolean photosOnly = s != null && r.s("storeName").isEmpty();
        if (!photosOnly) {
            if (r.s("storeName").isEmpty()) return flag(false, "请输入门店名称");
            if (r.s("firstLink").isEmpty() || !r.s("firstLinkMobile").matches("1\\d{10}")) return flag(false, "请输入联系人和正确的手机号码");
            if (Double.isNaN(r.d("latitude")) || Double.isNaN(r.d("longitude"))) return flag(false, "请获取门店位置");
            for (JSONObject o : list("shops"))
                if (o != s && o.getString("storeName").equals(r.s("storeName"))) return flag(false, "门店名称已存在");
            if (s == null && r.fileNames.stream().noneMatch(f -> f[0].equals("facade_img"))) return flag(false, "请拍摄门头照片");
            if (s == null) {
                s = o("storeId", nextId("shops", "storeId"), "creatorId", u.getIntValue("userId"), "time", System.currentTimeMillis(), "version", "0");
                s.put("storeCode", String.format("MD%06d", s.getIntValue("storeId")));
                list("shops").add(s);
            } else if (!"01".equals(s.getString("storeStatus")) && !"0".equals(s.getString("storeStatus"))) return flag(false, "只能修改未通过审核的门店");
            for (String f : FIELDS)
                if (!f.equals("storeId") && !f.equals("storeCode") && !f.equals("version") && !f.endsWith("Img") && !f.equals("storeStatus") && !f.equals("storeRemark")) s.put(f, r.s(f));
            s.put("bankCardNo", r.s("bankCardno"));
            s.put("storeStatus", "0");
            s.put("storeRemark", "");
            int type = r.i("storeCreateType", 1);
            if (type == 2) {
                int gid = nextId("storages", "storageSecondaryId");
                list("storages").add(o("storageSecondaryId", gid, "storageSecondaryCode", String.format("CK%04d", gid), "storageSecondaryName", r.s("storeName") + "仓库", "areaId", r.s("areaId"),
                        "linkName", r.s("firstLink"), "linkMobile", r.s("firstLinkMobile"), "address", r.s("storeAddress"), "storeIds", new JSONArray(Collections.singletonList(s.get("storeId")))));
            } else if (type == 3)
                for (String code : r.s("storageSecondaryCode").split(",")) {
                    JSONObject g = find("storages", "storageSecondaryCode", code.trim());
                    if (g != null && !g.getJSONArray("storeIds").contains(s.get("storeId"))) g.getJSONArray("storeIds").add(s.get("storeId"));
                }
        }
        int n = 0;
        for (String[] ph : PHOTOS) {
            String url = fileOf(r, ph[0]);
            if (url != null) {
                s.put(ph[1], url);
                n++;
            }
        }
        if (photosOnly && n == 0) return flag(false, "请选择要上传的图片");
        s.put("version", "" + (s.getIntValue("version") + 1));
        return flag(true, id.isEmpty() ? "添加成功" : "提交成功");
    }
}
