/*
 * Stores shopping carts for each store in the local database, one row per store, channel SKU and
 * type value (wxAsMall), holding a requested count and a selected flag. The item methods
 * insertOrReplace, updateStatus, queryOrderRequireCount and deleteShoppingCart filter on all three
 * columns and act on the first match. The store-level methods updateAllGoodsStatus,
 * queryShoppingCartList, the two counts and clearShoppingCart filter by store alone, so they cover
 * rows of every type. listShopId lists the stores that have cart rows by running raw SQL.
 */
package com.melrano.pgs.db.utils;

import android.database.Cursor;
import android.util.Log;

import com.melrano.pgs.db.DBUtil;
import com.melrano.pgs.db.ShoppingCart;
import com.melrano.pgs.db.ShoppingCartDao;
import com.melrano.pgs.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * n款商品的购物车
 */
public class ShoppingCartUtil {

    public static List<String> listShopId() {
        // DISTINCT returns each store id once, however many cart rows the store has.
        String sql = "SELECT DISTINCT STORE_ID FROM SHOPPING_CART order by _id desc";
        ArrayList<String> list = new ArrayList<>();

        // The raw query runs on the session's database rather than through the DAO, and column 0
        // of each row is STORE_ID.
        Cursor c = DBUtil.getDaoSession().getDatabase().rawQuery(sql, null);

        // On an empty table, moveToFirst returns false and an empty list is returned. The finally
        // block closes the cursor after the return or after an exception.
        try {
            if (c.moveToFirst()) {
                do {
                    list.add(c.getString(0));
                } while (c.moveToNext());
            }

            return list;
        } finally {
            c.close();
        }
    }

    /**
     * 保存或修改购物车商品
     *
     * @param storeId
     * @param channelSkuId
     * @param orderRequireCount
     * @param wxAsMall
     */
    public static void insertOrReplace(String storeId, String channelSkuId, int orderRequireCount, int wxAsMall) {
        // The same SKU in the same store under a different type gets its own row. An existing row
        // gets the new count and is selected again; otherwise a new entity is built from the SKU,
        // the store, the count, true and the type.
        List<ShoppingCart> list = DBUtil.getDaoSession().getShoppingCartDao().queryBuilder().where(ShoppingCartDao.Properties.ChannelSkuId.eq(channelSkuId), ShoppingCartDao.Properties.StoreId.eq(storeId), ShoppingCartDao.Properties.Type.eq(wxAsMall)).list();
        ShoppingCart shoppingCart = null;
        if (list != null && list.size() > 0) {
            shoppingCart = list.get(0);
            shoppingCart.setOrderRequireCount(orderRequireCount);
            shoppingCart.setSelectStatus(true);
        } else {
            shoppingCart = new ShoppingCart(null, channelSkuId, storeId, orderRequireCount, true, wxAsMall);
        }
        DBUtil.getDaoSession().getShoppingCartDao().insertOrReplace(shoppingCart);
    }

    /**
     * 更新商品选中状态
     *
     * @param storeId
     * @param channelSkuId
     * @param selectStatus
     * @param wxAsMall
     */
    public static void updateStatus(String storeId, String channelSkuId, int wxAsMall, boolean selectStatus) {
        // A missing row is ignored rather than created.
        List<ShoppingCart> list = DBUtil.getDaoSession().getShoppingCartDao().queryBuilder().where(ShoppingCartDao.Properties.ChannelSkuId.eq(channelSkuId), ShoppingCartDao.Properties.StoreId.eq(storeId), ShoppingCartDao.Properties.Type.eq(wxAsMall)).list();
        ShoppingCart shoppingCart = null;
        if (list != null && list.size() > 0) {
            shoppingCart = list.get(0);
            shoppingCart.setSelectStatus(selectStatus);
            DBUtil.getDaoSession().getShoppingCartDao().insertOrReplace(shoppingCart);
        }

    }

    public static void updateAllGoodsStatus(String storeId, boolean selectStatus) {
        ShoppingCart shoppingCart = null;
        // Because the list query has no type filter, every row of the store gets the flag whatever
        // its type, with one insertOrReplace call per row.
        List<ShoppingCart> list = queryShoppingCartList(storeId);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                shoppingCart = list.get(i);
                shoppingCart.setSelectStatus(selectStatus);
                DBUtil.getDaoSession().getShoppingCartDao().insertOrReplace(shoppingCart);
            }
        }

    }

    /**
     * 查询购物车中此SKU商品总量
     *
     * @param storeId
     * @param channelSkuId
     * @param wxAsMall
     * @return
     */
    public static int queryOrderRequireCount(String storeId, String channelSkuId, int wxAsMall) {
        Log.d("ShoppingCartUtil", "queryOrderRequireCount storeId=" + storeId + ",channelSkuId=" + channelSkuId + ",type=" + wxAsMall);
        // Returns 0 when no row matches the store, SKU and type; with duplicates, only the first
        // row's count is returned.
        List<ShoppingCart> list = DBUtil.getDaoSession().getShoppingCartDao().queryBuilder().where(ShoppingCartDao.Properties.StoreId.eq(storeId), ShoppingCartDao.Properties.ChannelSkuId.eq(channelSkuId), ShoppingCartDao.Properties.Type.eq(wxAsMall)).list();
        int count = 0;
        if (list != null && list.size() > 0) {
            count = list.get(0).getOrderRequireCount();
        }

        return count;
    }

    /**
     * 查询购物车商品列表
     *
     * @param storeId
     * @return
     */
    public static List<ShoppingCart> queryShoppingCartList(String storeId) {

        return DBUtil.getDaoSession().getShoppingCartDao().queryBuilder().where(ShoppingCartDao.Properties.StoreId.eq(storeId)).list();
    }

    /**
     * 查询购物车中 此店铺下 已选中的商品个数
     *
     * @return
     */
    public static long queryShoppingCartSelectCount(String storeId) {
        // Counts selected rows of the store across all types, using a count query without loading
        // entities.
        return DBUtil.getDaoSession().getShoppingCartDao().queryBuilder().where(ShoppingCartDao.Properties.StoreId.eq(storeId), ShoppingCartDao.Properties.SelectStatus.eq(true)).count();
    }

    /**
     * 查询某店铺下 购物车商品种类
     *
     * @param storeId
     * @return
     */
    public static long queryShoppingCartCount(String storeId) {
        // Counts rows, that is, the entries of all types, not the sum of their requested counts.
        return DBUtil.getDaoSession().getShoppingCartDao().queryBuilder().where(ShoppingCartDao.Properties.StoreId.eq(storeId)).count();
    }

    /**
     * 移除购物车商品
     *
     * @param storeId
     * @param channelSkuId
     * @param wxAsMall
     */
    public static void deleteShoppingCart(String storeId, String channelSkuId, int wxAsMall) {
        L.d(ShoppingCartUtil.class, "deleteShoppingCart storeId=" + storeId + ",channelSkuId=" + channelSkuId + ",type=" + wxAsMall);
        // Logs how many rows matched, then deletes only the first match.
        List<ShoppingCart> shoppingCarts = DBUtil.getDaoSession().getShoppingCartDao().queryBuilder().where(ShoppingCartDao.Properties.ChannelSkuId.eq(channelSkuId), ShoppingCartDao.Properties.StoreId.eq(storeId), ShoppingCartDao.Properties.Type.eq(wxAsMall)).build().list();
        if (shoppingCarts != null && shoppingCarts.size() > 0) {
            int aa = shoppingCarts.size();
            L.d(ShoppingCartUtil.class, "deleteShoppingCart size=" + aa);
            DBUtil.getDaoSession().getShoppingCartDao().delete(shoppingCarts.get(0));
        }

    }

    /**
     * 清空店铺的购物车
     */
    public static void clearShoppingCart(String storeId) {
        // deleteInTx removes every row of the store, of all types, in one transaction; the size
        // check skips the call when nothing matches.
        List<ShoppingCart> shoppingCarts = DBUtil.getDaoSession().getShoppingCartDao().queryBuilder().where(ShoppingCartDao.Properties.StoreId.eq(storeId)).build().list();
        if (shoppingCarts != null && shoppingCarts.size() > 0) {
            DBUtil.getDaoSession().getShoppingCartDao().deleteInTx(shoppingCarts);
        }

    }
}
