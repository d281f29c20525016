// Part of the stand-in for the app's backend (stubs/server): order bills and return bills (submit, lists by
// status and date, details, lines, cancel, search, sums) and a shop's buying records.
package stub;

import com.alibaba.fastjson.*;
import java.util.*;
import static stub.Api.*;

class Orders {
    // ---------------------------------------------------------------- orders: "0" cancelled, "1" new, "2" sent out, "3" on the way / unpaid, "4" done

    static List<JSONObject> lines(JSONObject x, String k) {
        JSONArray a = x.getJSONArray(k);
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    static int st(JSONObject ord) {
        return ord.getIntValue("orderStatus");
    }

    static int sent(JSONObject ord, JSONObject line) {
        return st(ord) >= 2 ? line.getIntValue("count") : 0;
    }

    static int rec(JSONObject ord, JSONObject line) {
        return st(ord) == 4 && !ord.getBooleanValue("allReject") ? line.getIntValue("count") : 0;
    }

    /** "req", "send" or "rec" amount of an order. */
    static double amount(JSONObject ord, String kind) {
        double sum = 0;
        for (String k : new String[]{"lines", "packages"})
            for (JSONObject l : lines(ord, k))
                sum += l.getDoubleValue("price") * (kind.equals("req") ? l.getIntValue("count") : kind.equals("send") ? sent(ord, l) : rec(ord, l));
        return sum;
    }

    /** The amount a list shows for the order's status. */
    static double shown(JSONObject ord) {
        return amount(ord, st(ord) == 4 ? "rec" : st(ord) >= 2 ? "send" : "req");
    }

    static List<JSONObject> mine(int uid) {
        return where(list("orders"), x -> x.getIntValue("creatorId") == uid && st(x) != 0);
    }

    static long sendTime(JSONObject ord) {
        return st(ord) >= 2 ? ord.getLongValue("time") + DAY : 0;
    }

    static long recTime(JSONObject ord) {
        return st(ord) == 4 ? ord.getLongValue("time") + 2 * DAY : 0;
    }

    static String when(long t) {
        return fmt(t, "yyyy-MM-dd HH:mm:ss");
    }

    static JSONObject shop(JSONObject x) {
        JSONObject s = find("shops", "storeId", x.get("storeId"));
        return s == null ? new JSONObject() : s;
    }

    static String creator(JSONObject x) {
        JSONObject c = find("users", "userId", x.get("creatorId"));
        return c == null ? "" : c.getString("fullname");
    }

    static int varieties(JSONObject ord, String kind) {
        int n = 0;
        for (String k : new String[]{"lines", "packages"})
            for (JSONObject l : lines(ord, k)) if ((kind.equals("req") ? l.getIntValue("count") : kind.equals("send") ? sent(ord, l) : rec(ord, l)) > 0) n++;
        return n;
    }

    static JSONObject info(JSONObject ord) {
        JSONObject s = shop(ord), g = find("storages", "storageSecondaryCode", ord.get("storageSecondaryCode"));
        return o("orderSumId", ord.get("orderSumId"), "billNum", ord.get("billNum"), "storeId", str(ord.get("storeId")), "storeName", str(s.get("storeName")),
                "storeAddress", str(s.get("storeAddress")), "firstLink", str(s.get("firstLink")), "firstLinkMobile", str(s.get("firstLinkMobile")),
                "orderStatus", ord.getString("orderStatus"), "deliveryType", ord.getIntValue("deliveryType"), "version", str(ord.get("version")),
                "isAllReject", ord.getBooleanValue("allReject"), "allReject", ord.getBooleanValue("allReject"), "canCancel", st(ord) == 1,
                "orderSubmitDate", when(ord.getLongValue("time")), "orderSendoutDate", when(sendTime(ord)), "storeRecDate", when(recTime(ord)),
                "orderRequireVarieties", "" + varieties(ord, "req"), "orderRequireAmount", f2(amount(ord, "req")),
                "orderSendoutVarieties", "" + varieties(ord, "send"), "orderSendoutAmount", f2(amount(ord, "send")),
                "orderRecVarieties", "" + varieties(ord, "rec"), "orderRecAmount", f2(amount(ord, "rec")),
                "creatorName", creator(ord), "orderRemark", str(ord.get("remark")), "deliveryUser", str(ord.get("deliveryUser")),
                "storageSecondaryName", g == null ? "" : g.getString("storageSecondaryName"), "createTime", ord.getLongValue("time"),
                "saleVarieties", varieties(ord, "req"), "orderAmount", f2(shown(ord)));
    }

    static JSONObject lineView(JSONObject ord, JSONObject l) {
        JSONObject v = Goods.view(Goods.sku(l.get("channelSkuId")));
        double pr = l.getDoubleValue("price");
        v.putAll(o("orderSumId", ord.getIntValue("orderSumId"), "orderDetailId", l.getIntValue("orderDetailId"), "orderStatus", ord.getString("orderStatus"),
                "realPrice", f2(pr), "skuBrand", v.get("brandName"), "orderRequireCount", "" + l.getIntValue("count"), "orderRequireAmount", f2(pr * l.getIntValue("count")),
                "realSendoutCount", "" + sent(ord, l), "realSendoutAmount", f2(pr * sent(ord, l)), "realRecCount", "" + rec(ord, l), "realRecAmount", f2(pr * rec(ord, l))));
        return v;
    }

    static JSONObject packageLine(JSONObject ord, JSONObject l) {
        JSONObject k = Goods.packageView(Goods.pkg(l.get("packageId")));
        double pr = l.getDoubleValue("price");
        return o("orderSumId", ord.getIntValue("orderSumId"), "orderPackagesId", l.getIntValue("orderDetailId"), "packageId", k.get("packageId"),
                "packageName", k.get("packageName"), "packageMaterial", k.get("packageMaterial"), "isGift", "0", "orderStatus", ord.getString("orderStatus"),
                "reqCount", l.getIntValue("count"), "sendoutCount", sent(ord, l), "recCount", rec(ord, l), "discountTotalPrice", pr,
                "originalTotalPrice", (int) Math.round(k.getDoubleValue("originalTotalPrice")), "showDiscount", k.getDoubleValue("showDiscount"),
                "skuNumber", k.getIntValue("packageSkuCount"), "reqAmount", pr * l.getIntValue("count"), "sendoutAmount", pr * sent(ord, l), "recAmount", pr * rec(ord, l));
    }

    static JSONObject order(Req r, int uid) {
        JSONObject ord = find("orders", "orderSumId", r.s("orderSumId"));
        return ord == null || ord.getIntValue("creatorId") != uid ? null : ord;
    }

    static boolean inDates(long t, Req r) {
        long a = parseDay(r.s("startTime")), b = parseDay(r.s("endTime"));
        return (a < 0 || t >= a) && (b < 0 || t < b + DAY);
    }

    // ---------------------------------------------------------------- return bills: "0" refused at audit, "1" new, "3" on the way, "4" done

    static int realBack(JSONObject b, JSONObject l) {
        return "4".equals(b.getString("backStatus")) && !b.getBooleanValue("allReject") ? l.getIntValue("count") : 0;
    }

    static double backAmount(JSONObject b, boolean real) {
        double sum = 0;
        for (JSONObject l : lines(b, "lines")) sum += l.getDoubleValue("price") * (real ? realBack(b, l) : l.getIntValue("count"));
        return sum;
    }

    static boolean audited(JSONObject b) {
        return !"1".equals(b.getString("backStatus"));
    }

    static int showStatus(JSONObject b) {
        String s = b.getString("backStatus");
        return s.equals("4") ? 3 : s.equals("3") ? 2 : 1;
    }

    static long secs(long ms) {
        return ms / 1000;
    }

    static JSONObject backView(JSONObject b) {
        long t = b.getLongValue("time");
        boolean done = "4".equals(b.getString("backStatus"));
        return o("backSumId", str(b.get("backSumId")), "billNum", b.get("billNum"), "storeId", str(b.get("storeId")), "storeName", str(shop(b).get("storeName")),
                "submitTime", "" + secs(t), "auditTime", audited(b) ? "" + secs(t + 3600000) : "", "finishTime", done ? "" + secs(t + 2 * DAY) : "0",
                "showStatus", b.getString("backStatus"), "backAmount", f2(backAmount(b, done)), "audited", audited(b), "allReject", b.getBooleanValue("allReject"),
                "isAllReject", b.getBooleanValue("allReject"), "refuseRemark", str(b.get("refuseRemark")), "version", b.getIntValue("version"));
    }

    /** Counts a shop has received of a goods line, less what its live return bills take back. */
    static int returnable(Object storeId, Object skuId, JSONObject except) {
        int n = 0;
        for (JSONObject ord : list("orders"))
            if (String.valueOf(storeId).equals(ord.getString("storeId"))) for (JSONObject l : lines(ord, "lines")) if (String.valueOf(skuId).equals(l.getString("channelSkuId"))) n += rec(ord, l);
        for (JSONObject b : list("backs"))
            if (b != except && !"0".equals(b.getString("backStatus")) && String.valueOf(storeId).equals(b.getString("storeId")))
                for (JSONObject l : lines(b, "lines")) if (String.valueOf(skuId).equals(l.getString("channelSkuId"))) n -= l.getIntValue("count");
        return n;
    }

    // ---------------------------------------------------------------- endpoints

    static Object route(Req r, JSONObject u) {
        String p = r.path;
        int uid = u.getIntValue("userId");
        if (p.equals("saleOrderSum/getOrdersPageList.do") || p.equals("saleOrderSum/getOrderAmountByStatusForOrderer")) {
            String status = r.s("orderStatus");
            List<JSONObject> rows = where(mine(uid), x -> (status.isEmpty() || status.equals(x.getString("orderStatus"))) && inDates(x.getLongValue("time"), r));
            rows.sort((a, b) -> r.s("sort").equals("asc") ? Long.compare(a.getLongValue("time"), b.getLongValue("time")) : Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            if (p.endsWith("ForOrderer")) {
                double sum = 0;
                for (JSONObject x : rows) sum += shown(x);
                return o("totalAmount", Math.round(sum * 100) / 100.0, "orderCount", rows.size());
            }
            JSONArray a = new JSONArray();
            for (JSONObject x : page(rows, r)) a.add(info(x));
            return o("total", "" + rows.size(), "aaData", a);
        }
        if (p.equals("saleOrderSum/getOrderSum.do") || p.equals("storageSalesMobile/getStoreSaleOrderDetail")) {
            JSONObject ord = order(r, uid);
            if (ord == null) return flag(false, "订单不存在");
            JSONObject v = info(ord);
            v.put("resultFlag", "1");
            v.put("message", "");
            if (p.startsWith("storageSalesMobile")) {
                JSONArray rows = new JSONArray();
                for (JSONObject l : lines(ord, "lines")) rows.add(lineView(ord, l));
                v.put("orderDetails", rows);
            }
            return v;
        }
        if (p.equals("saleOrderSum/cancelOrder.do")) {
            JSONObject ord = order(r, uid);
            if (ord == null) return flag(false, "订单不存在");
            if (st(ord) != 1) return flag(false, "订单已处理，不能取消");
            if (!r.s("version").isEmpty() && !r.s("version").equals(ord.getString("version"))) return flag(false, "订单已被修改，请刷新后重试");
            ord.put("orderStatus", "0");
            ord.put("version", ord.getIntValue("version") + 1);
            JSONArray skus = new JSONArray(), pks = new JSONArray();
            for (JSONObject l : lines(ord, "lines")) {
                JSONObject s = Goods.sku(l.get("channelSkuId"));
                s.put("storageTotalCount", s.getIntValue("storageTotalCount") + l.getIntValue("count"));
                skus.add(o("channelSkuId", str(l.get("channelSkuId")), "count", l.getIntValue("count")));
            }
            for (JSONObject l : lines(ord, "packages")) pks.add(o("packageId", str(l.get("packageId")), "count", l.getIntValue("count")));
            return o("resultFlag", "1", "message", "取消成功", "skus", skus, "packages", pks);
        }
        if (p.equals("saleOrderDetail/getOrderDetailPageList.do")) {
            JSONObject ord = order(r, uid);
            if (ord == null) return flag(false, "订单不存在");
            List<JSONObject> ls = lines(ord, "lines");
            if (r.s("sort").equals("desc")) Collections.reverse(ls);
            JSONArray rows = new JSONArray();
            for (JSONObject l : page(ls, r)) rows.add(lineView(ord, l));
            JSONObject v = info(ord);
            v.putAll(o("resultFlag", "1", "message", "", "total", ls.size(), "packageCount", lines(ord, "packages").size(), "aaData", rows));
            return v;
        }
        if (r.is("saleOrderPackages/getByOrderForOrderer/*")) {
            JSONObject ord = find("orders", "orderSumId", r.arg(0));
            JSONArray rows = new JSONArray();
            if (ord != null && ord.getIntValue("creatorId") == uid) for (JSONObject l : lines(ord, "packages")) rows.add(packageLine(ord, l));
            return rows;
        }
        if (p.equals("storageOrderMobile/getUnpaidStoreIds")) {
            Set<String> ids = new LinkedHashSet<>();
            for (JSONObject x : mine(uid)) if (st(x) == 3) ids.add(x.getString("storeId"));
            return new JSONArray(new ArrayList<>(ids));
        }
        if (p.equals("ordererBill/searchOrderAndBack")) {
            String kw = r.s("keyword"), type = r.s("orderType");
            boolean fin = r.s("finishedOnly").equals("1");
            List<JSONObject> rows = new ArrayList<>();
            if (!type.equals("2")) for (JSONObject x : mine(uid))
                if ((!fin || st(x) == 4) && (has(x.getString("billNum"), kw) || has(shop(x).getString("storeName"), kw)))
                    rows.add(o("orderType", 1, "orderId", str(x.get("orderSumId")), "storeId", str(x.get("storeId")), "storeName", shop(x).get("storeName"), "billNum", x.get("billNum"),
                            "submitTime", x.getLongValue("time"), "deliveryType", x.getIntValue("deliveryType"), "submitAmount", f2(amount(x, "req")), "recAmount", f2(amount(x, "rec")),
                            "orderStatus", x.getString("orderStatus"), "isAllReject", x.getBooleanValue("allReject"), "version", str(x.get("version"))));
            if (!type.equals("1")) for (JSONObject b : list("backs"))
                if (b.getIntValue("creatorId") == uid && (!fin || showStatus(b) == 3) && (has(b.getString("billNum"), kw) || has(shop(b).getString("storeName"), kw)))
                    rows.add(o("orderType", 2, "orderId", str(b.get("backSumId")), "storeId", str(b.get("storeId")), "storeName", shop(b).get("storeName"), "billNum", b.get("billNum"),
                            "submitTime", b.getLongValue("time"), "deliveryType", 0, "submitAmount", f2(backAmount(b, false)), "recAmount", f2(backAmount(b, true)),
                            "orderStatus", "" + showStatus(b), "isAllReject", b.getBooleanValue("allReject"), "version", str(b.get("version"))));
            rows.sort((a, b) -> Long.compare(b.getLongValue("submitTime"), a.getLongValue("submitTime")));
            return o("total", rows.size(), "results", page(rows, r));
        }
        if (r.is("store/orderSumList/*")) {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : list("orders"))
                if (r.arg(0).equals(x.getString("storeId")) && st(x) != 0)
                    rows.add(o("orderSumId", x.getIntValue("orderSumId"), "billNum", x.get("billNum"), "deliveryType", x.getIntValue("deliveryType"), "orderStatus", x.getString("orderStatus"),
                            "reqAmount", amount(x, "req"), "sendoutAmount", amount(x, "send"), "recAmount", amount(x, "rec"), "submitTime", secs(x.getLongValue("time")),
                            "finishTime", secs(recTime(x)), "allReject", x.getBooleanValue("allReject"), "isAllReject", x.getBooleanValue("allReject"), "isHistory", st(x) == 4 ? "1" : "0"));
            int rule = r.i("orderRule", 1);
            rows.sort(Comparator.comparingDouble(x -> rule <= 2 ? x.getDoubleValue("submitTime") : x.getDoubleValue("reqAmount")));
            if (rule == 1 || rule == 3) Collections.reverse(rows);
            return o("total", "" + rows.size(), "results", page(rows, r));
        }
        if (r.is("store/skuBoughtList/*") || p.equals("store/singleSkuBoughtList")) {
            boolean single = p.equals("store/singleSkuBoughtList");
            String store = single ? r.s("storeId") : r.arg(0), kw = r.s("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : list("orders"))
                if (store.equals(x.getString("storeId")) && st(x) != 0) for (JSONObject l : lines(x, "lines")) {
                    JSONObject s = Goods.sku(l.get("channelSkuId"));
                    if (single ? !r.s("channelSkuId").equals(l.getString("channelSkuId")) : !(has(s.getString("skuName"), kw) || has(s.getString("barcode"), kw))) continue;
                    rows.add(single ? o("orderSumId", str(x.get("orderSumId")), "billNum", x.get("billNum"), "submitTime", "" + x.getLongValue("time"),
                            "realRecCount", "" + (st(x) == 4 ? rec(x, l) : l.getIntValue("count")), "deliveryType", x.getIntValue("deliveryType"))
                            : o("channelSkuId", str(s.get("channelSkuId")), "skuName", s.get("skuName"), "skuImage", s.get("skuImages"), "isGift", s.get("isGift"),
                            "skuPrice", f2(l.getDoubleValue("price")), "boughtTime", "" + x.getLongValue("time"), "count", l.getIntValue("count")));
                }
            if (!single) { // one row a goods, "boughtTime" being how many orders bought it
                Map<String, JSONObject> bySku = new LinkedHashMap<>();
                for (JSONObject x : rows) bySku.merge(x.getString("channelSkuId"), x.fluentPut("boughtTime", "1"), (m, n) -> m.fluentPut("boughtTime", "" + (m.getIntValue("boughtTime") + 1)));
                rows = new ArrayList<>(bySku.values());
            }
            String tk = single ? "submitTime" : "boughtTime";
            rows.sort((a, b) -> Long.compare(b.getLongValue(tk), a.getLongValue(tk)));
            if (r.s("orderRule").equals("2")) Collections.reverse(rows);
            return single ? o("total", rows.size(), "results", page(rows, r)) : o("total", "" + rows.size(), "results", page(rows, r));
        }
        if (p.equals("storebackmobile/mystoreback") || r.is("storebackmobile/storeback/*")) {
            String status = r.s("backStatus");
            boolean mineOnly = p.endsWith("mystoreback");
            List<JSONObject> rows = where(list("backs"), b -> (mineOnly ? b.getIntValue("creatorId") == uid : r.arg(0).equals(b.getString("storeId")))
                    && (status.isEmpty() || status.equals(b.getString("backStatus"))));
            rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            JSONArray a = new JSONArray();
            for (JSONObject b : page(rows, r)) a.add(backView(b));
            return o("total", "" + rows.size(), "results", a);
        }
        if (r.is("storebackmobile/simplebackinfo/*")) {
            JSONObject b = find("backs", "backSumId", r.arg(0));
            if (b == null) return o("success", false, "message", "退货单不存在");
            long t = b.getLongValue("time");
            int real = 0;
            for (JSONObject l : lines(b, "lines")) if (realBack(b, l) > 0) real++;
            return o("backSumId", str(b.get("backSumId")), "billNum", b.get("billNum"), "submitTime", secs(t), "showStatus", showStatus(b), "allReject", b.getBooleanValue("allReject"),
                    "isAllReject", b.getBooleanValue("allReject"), "realTotalVarieties", real, "realTotalAmount", backAmount(b, true), "finishTime", showStatus(b) == 3 ? secs(t + 2 * DAY) : 0,
                    "totalVarieties", lines(b, "lines").size(), "audited", audited(b), "totalAmount", backAmount(b, false), "backRemark", str(b.get("remark")),
                    "auditTime", audited(b) ? secs(t + 3600000) : 0, "refuseRemark", str(b.get("refuseRemark")), "version", b.getIntValue("version"));
        }
        if (r.is("storebackmobile/skudetails/*")) {
            JSONObject b = find("backs", "backSumId", r.arg(0));
            if (b == null) return o("total", "0", "results", new JSONArray());
            JSONArray a = new JSONArray();
            for (JSONObject l : lines(b, "lines")) {
                JSONObject s = Goods.sku(l.get("channelSkuId"));
                double pr = l.getDoubleValue("price");
                a.add(o("channelSkuId", s.getIntValue("channelSkuId"), "skuCode", s.get("skuCode"), "skuName", s.get("skuName"), "skuImage", s.get("skuImages"),
                        "isGift", s.get("isGift"), "isNew", s.get("isNew"), "isRecommend", s.get("isRecommend"), "relationColumn", str(s.get("relationColumn")),
                        "relationValue", str(s.get("relationValue")), "showStatus", showStatus(b), "backCount", l.getIntValue("count"), "realBackCount", realBack(b, l),
                        "audited", audited(b), "skuBackPrice", pr, "skuUnit", s.get("skuUnit"), "skuSpec", s.get("skuSpec"), "skuBrand", s.get("brandName"),
                        "backAmount", pr * l.getIntValue("count"), "realBackAmount", pr * realBack(b, l), "skuPrice", f2(pr), "giftReferencePrice", str(s.get("giftReferencePrice"))));
            }
            return o("total", "" + a.size(), "results", page(a, r));
        }
        if (r.is("storebackmobile/skuList/*")) {
            String type = r.s("searchType"), kw = r.s("searchKey");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject s : list("skus"))
                if (returnable(r.arg(0), s.get("channelSkuId"), null) > 0 && (type.isEmpty() || type.equals("0") || type.equals("2") == "1".equals(s.getString("isGift")))
                        && (has(s.getString("skuName"), kw) || has(s.getString("barcode"), kw))) rows.add(Goods.view(s));
            return o("total", "" + rows.size(), "results", page(rows, r));
        }
        if (r.is("storebackmobile/submitStoreBack/*")) return submitBack(r, u, find("shops", "storeId", r.arg(0)));
        return null;
    }

    /** An order bill from the shop's cart: a new order of that shop (or the edit of its own new order). */
    static Object submit(Req r, JSONObject u, JSONObject shop) {
        if (shop == null) return o("success", false, "message", "门店不存在");
        if (!"1".equals(shop.getString("storeStatus"))) return o("success", false, "message", "该门店未通过审核或已停用，不能下单");
        JSONObject ord = null;
        if (!r.s("orderId").isEmpty()) {
            ord = find("orders", "orderSumId", r.s("orderId"));
            if (ord == null || ord.getIntValue("creatorId") != u.getIntValue("userId") || st(ord) != 1) return o("success", false, "message", "订单不能修改");
            if (r.i("version", 0) != ord.getIntValue("version")) return o("success", false, "message", "订单已被修改，请刷新后重试");
        }
        String code = r.s("storageSecondaryCode");
        if (!code.isEmpty() && Shops.storagesOf(shop.get("storeId")).stream().noneMatch(g -> code.equals(g.getString("storageSecondaryCode"))))
            return o("success", false, "message", "所选仓库不属于该门店");
        Map<JSONObject, Integer> need = new LinkedHashMap<>();
        JSONArray ls = new JSONArray(), pks = new JSONArray();
        int n = 0;
        for (JSONObject x : lines(r.json, "skus")) {
            JSONObject s = Goods.sku(x.get("channelSkuId"));
            int c = x.getIntValue("count"), min = Math.max(1, s == null ? 1 : s.getIntValue("minCount"));
            if (s == null || !"1".equals(s.getString("saleStatus"))) return o("success", false, "message", "商品已下架：" + (s == null ? x.get("channelSkuId") : s.get("skuName")));
            if (c <= 0 || c % min != 0) return o("success", false, "message", s.getString("skuName") + " 的数量须为" + min + "的整数倍");
            need.merge(s, c, Integer::sum);
            ls.add(o("orderDetailId", ++n, "channelSkuId", s.getIntValue("channelSkuId"), "count", c, "price", s.getDoubleValue("stockoutPrice")));
        }
        for (JSONObject x : lines(r.json, "packages")) {
            JSONObject k = Goods.pkg(x.get("packageId"));
            int c = x.getIntValue("count");
            if (k == null || !k.getBooleanValue("valid") || c <= 0) return o("success", false, "message", "套餐已失效：" + x.get("packageId"));
            pks.add(o("orderDetailId", ++n, "packageId", k.getIntValue("packageId"), "count", c, "price", k.getDoubleValue("discountTotalPrice")));
        }
        if (n == 0) return o("success", false, "message", "请选择商品");
        if (ord != null) for (JSONObject l : lines(ord, "lines")) need.merge(Goods.sku(l.get("channelSkuId")), -l.getIntValue("count"), Integer::sum);
        for (Map.Entry<JSONObject, Integer> e : need.entrySet())
            if (e.getKey().getIntValue("storageTotalCount") < e.getValue()) return o("success", false, "message", e.getKey().getString("skuName") + " 库存不足");
        for (Map.Entry<JSONObject, Integer> e : need.entrySet()) e.getKey().put("storageTotalCount", e.getKey().getIntValue("storageTotalCount") - e.getValue());
        if (ord == null) {
            int id = nextId("orders", "orderSumId");
            ord = o("orderSumId", id, "billNum", "XS" + fmt(System.currentTimeMillis(), "yyyyMMdd") + String.format("%04d", id), "storeId", shop.getIntValue("storeId"),
                    "creatorId", u.getIntValue("userId"), "orderStatus", "1", "version", 0, "time", System.currentTimeMillis());
            list("orders").add(ord);
        } else ord.put("version", ord.getIntValue("version") + 1);
        ord.putAll(o("deliveryType", code.isEmpty() ? 2 : 9, "storageSecondaryCode", code, "remark", r.s("remark"), "orderType", r.s("orderType"),
                "longitude", r.s("longitude"), "latitude", r.s("latitude"), "lines", ls, "packages", pks));
        return o("success", true, "message", "下单成功", "orderSumId", ord.get("orderSumId"), "billNum", ord.get("billNum"));
    }

    /** A return bill of the shop's received goods (or the resubmit of one refused at audit). */
    static Object submitBack(Req r, JSONObject u, JSONObject shop) {
        if (shop == null) return o("success", false, "message", "门店不存在");
        JSONObject b = null;
        if (!r.s("orderId").isEmpty()) {
            b = find("backs", "backSumId", r.s("orderId"));
            if (b == null || !"0".equals(b.getString("backStatus"))) return o("success", false, "message", "只能重新提交被驳回的退货单");
            if (r.i("version", 0) != b.getIntValue("version")) return o("success", false, "message", "退货单已被修改，请刷新后重试");
        }
        JSONArray ls = new JSONArray();
        for (JSONObject x : lines(r.json, "skus")) {
            JSONObject s = Goods.sku(x.get("channelSkuId"));
            int c = x.getIntValue("count");
            if (s == null || c <= 0) return o("success", false, "message", "退货商品无效");
            if (c > returnable(shop.get("storeId"), s.get("channelSkuId"), b)) return o("success", false, "message", s.getString("skuName") + " 退货数量超过已收货数量");
            ls.add(o("channelSkuId", s.getIntValue("channelSkuId"), "count", c, "price", Goods.price(s, "skuPrice")));
        }
        if (ls.isEmpty()) return o("success", false, "message", "请添加退货商品");
        if (b == null) {
            int id = nextId("backs", "backSumId");
            b = o("backSumId", id, "billNum", "TH" + fmt(System.currentTimeMillis(), "yyyyMMdd") + String.format("%04d", id), "storeId", shop.getIntValue("storeId"),
                    "creatorId", u.getIntValue("userId"), "version", 0);
            list("backs").add(b);
        } else b.put("version", b.getIntValue("version") + 1);
        b.putAll(o("backStatus", "1", "time", System.currentTimeMillis(), "remark", r.s("remark"), "refuseRemark", "", "lines", ls));
        return o("success", true, "message", "提交成功", "backSumId", b.get("backSumId"), "billNum", b.get("billNum"));
    }
}
