// Part of the stand-in for the app's backend (stubs/server): goods, categories, packages, combinations,
// favourites and the server side of a shop's cart.
package stub;

import com.alibaba.fastjson.*;
import java.util.*;
import static stub.Api.*;

class Goods {
    static final String[] FIELDS = {"channelSkuId", "skuCode", "skuName", "barcode", "brandName", "skuSpec", "skuUnit", "saleStatus", "skuImages", "isNew", "isGift",
            "isRecommend", "referencePrice", "giftReferencePrice", "minCount", "storageTotalCount", "skuDes", "supplierName", "relationColumn", "relationValue",
            "keepQuality", "keepQualityUnit", "skuOrign"};

    static JSONObject view(JSONObject s) {
        JSONObject v = new JSONObject(true);
        for (String f : FIELDS) v.put(f, str(s.get(f)));
        v.put("stockoutPrice", f2(s.getDoubleValue("stockoutPrice")));
        v.put("skuPrice", f2(price(s, "skuPrice")));
        v.put("type", 1);
        JSONObject c = find("catalogs", "catalogID", s.get("catalogId"));
        v.put("catalogName", c == null ? "" : c.getString("catalogName"));
        v.put("packCount", s.getIntValue("packCount"));
        JSONArray rel = new JSONArray();
        if (s.get("relationGroup") != null)
            for (JSONObject o : list("skus"))
                if (s.getString("relationGroup").equals(o.getString("relationGroup")))
                    rel.add(o("channelSkuId", str(o.get("channelSkuId")), "relationValue", o.get("relationValue"), "minCount", str(o.get("minCount")),
                            "stockoutPrice", f2(o.getDoubleValue("stockoutPrice")), "skuUnit", o.get("skuUnit"), "skuName", o.get("skuName"), "storageTotalCount", str(o.get("storageTotalCount"))));
        v.put("relationValues", rel);
        return v;
    }

    /** A price field, falling back to the sale price. */
    static double price(JSONObject s, String field) {
        return s.get(field) != null ? s.getDoubleValue(field) : s.getDoubleValue("stockoutPrice");
    }

    static JSONObject sku(Object id) {
        return find("skus", "channelSkuId", id);
    }

    static JSONObject pkg(Object id) {
        return find("packages", "packageId", id);
    }

    static double original(JSONObject k) {
        double sum = 0;
        for (JSONObject it : k.getJSONArray("items").toJavaList(JSONObject.class)) sum += sku(it.get("channelSkuId")).getDoubleValue("stockoutPrice") * it.getIntValue("skuNumber");
        return sum;
    }

    static JSONObject packageView(JSONObject k) {
        double orig = original(k), disc = k.getDoubleValue("discountTotalPrice");
        JSONArray rel = new JSONArray();
        int count = 0;
        for (JSONObject it : k.getJSONArray("items").toJavaList(JSONObject.class)) {
            JSONObject s = sku(it.get("channelSkuId"));
            count += it.getIntValue("skuNumber");
            rel.add(o("attributeName", str(s.get("relationColumn")), "attributeDetailName", str(s.get("relationValue")), "channelSkuId", s.getIntValue("channelSkuId"),
                    "packageId", k.getIntValue("packageId"), "skuName", s.get("skuName"), "skuNumber", it.getIntValue("skuNumber"), "skuUnit", s.get("skuUnit"),
                    "stockoutPrice", s.getDoubleValue("stockoutPrice"), "skuImage", s.get("skuImages")));
        }
        return o("packageId", k.getIntValue("packageId"), "packageName", k.get("packageName"), "packageMaterial", k.get("packageMaterial"), "packageRemark", k.get("packageRemark"),
                "activityTime", k.get("activityTime"), "valid", k.getBooleanValue("valid"), "discountTotalPrice", disc, "originalTotalPrice", Math.round(orig * 100) / 100.0,
                "showDiscount", "" + Math.round(disc / orig * 100) / 10.0, "packageSkuCount", count, "skuPackageRelations", rel);
    }

    static JSONObject groupPrice(JSONObject g) {
        double sum = 0;
        int kinds = 0;
        for (JSONObject it : g.getJSONArray("items").toJavaList(JSONObject.class)) {
            sum += sku(it.get("channelSkuId")).getDoubleValue("stockoutPrice") * it.getIntValue("skuCount");
            kinds++;
        }
        return o("price", sum, "kinds", kinds);
    }

    static List<JSONObject> sortByPrice(List<JSONObject> rows, String order, String field) {
        if (order.equals("asc")) rows.sort(Comparator.comparingDouble(x -> x.getDoubleValue(field)));
        if (order.equals("desc")) rows.sort((a, b) -> Double.compare(b.getDoubleValue(field), a.getDoubleValue(field)));
        return rows;
    }

    static Set<String> favorites(String storeId) {
        JSONObject f = db.getJSONObject("favorites");
        if (f.getJSONArray(storeId) == null) f.put(storeId, new JSONArray());
        Set<String> set = new LinkedHashSet<>();
        for (Object o : f.getJSONArray(storeId)) set.add(String.valueOf(o));
        return set;
    }

    static Object route(Req r, JSONObject u) {
        String p = r.path;
        if (p.equals("mainCatalog/getAllCatalogsList.do")) {
            String pid = r.s("catalogPid").isEmpty() ? "0" : r.s("catalogPid");
            JSONArray a = new JSONArray();
            for (JSONObject c : list("catalogs"))
                if (pid.equals(c.getString("catalogPid")))
                    a.add(o("catalogID", str(c.get("catalogID")), "catalogCode", c.get("catalogCode"), "catalogName", c.get("catalogName"), "catalogPid", str(c.get("catalogPid")), "catalogStatus", "1"));
            return o("resultFlag", "1", "message", "", "aaData", a);
        }
        if (p.equals("mainChannelSku/getChannelSkuPageList.do")) {
            List<JSONObject> rows = where(list("skus"), s -> "1".equals(s.getString("saleStatus")) && (!r.s("isNew").equals("1") || "1".equals(s.getString("isNew")))
                    && (!r.s("isRecommend").equals("1") || "1".equals(s.getString("isRecommend"))) && has(s.getString("skuName"), r.s("keyWord")));
            if (!r.s("sortCol").isEmpty()) sortByPrice(rows, r.s("sort"), "stockoutPrice");
            else if (r.s("sort").equals("desc")) Collections.reverse(rows);
            JSONArray a = new JSONArray();
            for (JSONObject s : page(rows, r)) a.add(view(s));
            return o("resultFlag", "1", "message", "", "total", "" + rows.size(), "aaData", a);
        }
        if (p.equals("sku/channelskus") || r.is("sku/catalogchannelskus/*")) {
            String cat = p.equals("sku/channelskus") ? null : r.arg(0), q = r.s("q"), ft = r.s("filterType");
            List<JSONObject> rows = where(list("skus"), s -> {
                JSONObject c = find("catalogs", "catalogID", s.get("catalogId"));
                boolean inCat = cat == null || s.getString("catalogId").equals(cat) || (c != null && cat.equals(c.getString("catalogPid")));
                boolean f = ft.isEmpty() || (ft.equals("A") && !"1".equals(s.getString("isGift"))) || (ft.equals("N") && "1".equals(s.getString("isNew")))
                        || (ft.equals("S") && "1".equals(s.getString("isRecommend"))) || (ft.equals("G") && "1".equals(s.getString("isGift")));
                boolean show = !r.s("isShow").equals("1") || !"0".equals(s.getString("saleStatus"));
                return inCat && f && show && (has(s.getString("skuName"), q) || has(s.getString("barcode"), q) || has(s.getString("skuCode"), q) || has(s.getString("brandName"), q));
            });
            sortByPrice(rows, r.s("priceOrder"), "stockoutPrice");
            JSONArray a = new JSONArray();
            for (JSONObject s : page(rows, r)) a.add(view(s));
            return o("total", "" + rows.size(), "skus", a);
        }
        if (r.is("sku/channelSkuDetails/*/*") || r.is("sku/channelSkuDetails/*")) {
            JSONObject s = sku(r.arg(0));
            if (s == null) return o("success", false, "message", "商品不存在");
            JSONObject v = view(s);
            String store = r.args.size() > 1 ? r.arg(1) : "0";
            v.put("collects", favorites(store).contains(str(s.get("channelSkuId"))) ? "1" : "0");
            JSONArray images = new JSONArray();
            for (Object img : s.getJSONArray("images") == null ? new JSONArray(Collections.singletonList(s.get("skuImages"))) : s.getJSONArray("images")) images.add(o("imagePath", img));
            v.put("images", images);
            v.put("hasSkuPackage", !packagesWith(s).isEmpty());
            return v;
        }
        if (r.is("mobileSkuPackage/getSkuPackageListByChannelSkuId/*")) {
            JSONObject s = sku(r.arg(0));
            JSONArray a = new JSONArray();
            if (s != null) for (JSONObject k : packagesWith(s)) a.add(packageView(k));
            return a;
        }
        if (p.equals("mobileSkuPackage/getSkuPackageList")) {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject k : list("packages")) if (k.getBooleanValue("valid")) rows.add(packageView(k));
            sortByPrice(rows, r.s("priceOrder"), "discountTotalPrice");
            return o("total", rows.size(), "aaData", page(rows, r));
        }
        if (r.is("mobileSkuPackage/getSkuPackageDetail/*")) {
            JSONObject k = pkg(r.arg(0));
            return k == null ? o("success", false, "message", "套餐不存在") : packageView(k);
        }
        if (p.equals("skuGroup/show")) {
            String store = r.s("storeId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : list("groups"))
                if (g.get("storeId") == null || store.isEmpty() || store.equals(g.getString("storeId")))
                    rows.add(o("groupId", str(g.get("groupId")), "groupName", g.get("groupName"), "groupDesc", g.get("groupDesc"), "price", f2(groupPrice(g).getDoubleValue("price"))));
            sortByPrice(rows, r.s("priceOrder"), "price");
            return o("total", "" + rows.size(), "aaData", page(rows, r));
        }
        if (r.is("skuGroup/all/*") || r.is("skuGroup/*")) {
            JSONObject g = find("groups", "groupId", r.args.get(r.args.size() - 1));
            if (g == null) return o("success", false, "message", "组合不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject it : g.getJSONArray("items").toJavaList(JSONObject.class)) {
                JSONObject s = sku(it.get("channelSkuId")), v = view(s);
                int n = it.getIntValue("skuCount");
                v.putAll(o("id", str(g.get("groupId")) + "-" + s.get("channelSkuId"), "price", f2(s.getDoubleValue("stockoutPrice")), "sumPrice", f2(s.getDoubleValue("stockoutPrice") * n),
                        "skuImage", s.get("skuImages"), "skuCount", "" + n));
                rows.add(v);
            }
            JSONObject gp = groupPrice(g);
            return o("total", "" + rows.size(), "totalKind", gp.getIntValue("kinds"), "totalPrice", f2(gp.getDoubleValue("price")), "aaData", p.startsWith("skuGroup/all/") ? rows : page(rows, r));
        }
        if (r.is("store/*/favoriate/add") || r.is("store/*/favoriate/delete")) {
            if (find("shops", "storeId", r.arg(0)) == null) return o("success", false, "message", "请先选择门店");
            Set<String> fav = favorites(r.arg(0));
            int n = 0;
            if (r.array != null) for (Object id : r.array) {
                if (sku(id) == null) continue;
                n += (p.endsWith("add") ? fav.add(String.valueOf(id)) : fav.remove(String.valueOf(id))) ? 1 : 0;
            }
            db.getJSONObject("favorites").put(r.arg(0), new JSONArray(new ArrayList<>(fav)));
            if (n == 0) return o("success", false, "message", p.endsWith("add") ? "已经收藏过了" : "没有可取消的收藏");
            return o("success", true, "message", p.endsWith("add") ? "收藏成功" : "取消收藏成功");
        }
        if (r.is("store/*/favoriate/channelskus")) {
            List<String> fav = new ArrayList<>(favorites(r.arg(0)));
            Collections.reverse(fav);
            JSONArray a = new JSONArray();
            for (String id : page(fav, r)) a.add(o("channelSku", view(sku(id)), "isChecked", false));
            return o("total", "" + fav.size(), "favorites", a);
        }
        if (p.equals("saleCart/addSaleCart.do")) {
            JSONObject s = sku(r.s("channelSkuId"));
            if (s == null || find("shops", "storeId", r.s("storeId")) == null) return flag(false, "商品或门店不存在");
            int n = r.i("orderRequireCount", 0);
            if (n <= 0) return flag(false, "请输入数量");
            list("carts").add(o("storeId", r.s("storeId"), "channelSkuId", str(s.get("channelSkuId")), "count", n, "type", 0));
            return flag(true, "添加购物车成功");
        }
        if (r.is("storageOrderMobile/getMobileSaleCart/*")) {
            // the shop's server-side cart is handed over once; the app adds it to its own cart
            List<JSONObject> rows = where(list("carts"), c -> r.arg(0).equals(c.getString("storeId")));
            list("carts").removeAll(rows);
            JSONArray a = new JSONArray();
            for (JSONObject c : rows) a.add(o("channelSkuId", str(c.get("channelSkuId")), "count", c.getIntValue("count"), "type", c.getIntValue("type")));
            return a;
        }
        if (p.equals("sku/channelskusofsalecartNew") || p.equals("sku/channelskusofsalecart")) {
            JSONArray a = new JSONArray(), ids = r.array != null ? r.array : r.json.getJSONArray("channelSku"), pk = r.json.getJSONArray("skuPackage");
            if (ids != null) for (Object id : ids) {
                JSONObject s = sku(id);
                if (s != null) a.add(view(s));
            }
            if (pk != null) for (Object id : pk) {
                JSONObject k = pkg(id);
                if (k != null) a.add(o("channelSkuId", str(k.get("packageId")), "type", 2, "skuName", k.get("packageName"), "skuImages", k.get("packageMaterial"),
                        "stockoutPrice", f2(k.getDoubleValue("discountTotalPrice")), "saleStatus", k.getBooleanValue("valid") ? "1" : "2", "skuUnit", "套", "minCount", "1",
                        "isGift", "0", "isNew", "0", "isRecommend", "0", "relationColumn", "", "relationValue", "", "skuSpec", "", "storageTotalCount", ""));
            }
            return a;
        }
        if (r.is("store/*/saleCartNew")) return Orders.submit(r, u, find("shops", "storeId", r.arg(0)));
        return null;
    }

    static List<JSONObject> packagesWith(JSONObject s) {
        return where(list("packages"), k -> k.getBooleanValue("valid")
                && k.getJSONArray("items").toJavaList(JSONObject.class).stream().anyMatch(it -> it.getString("channelSkuId").equals(s.getString("channelSkuId"))));
    }
}
