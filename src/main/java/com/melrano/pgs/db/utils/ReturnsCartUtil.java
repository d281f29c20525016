/*
 * Stores a returns cart for each store in the local database, one row per store and channel SKU
 * pair, holding a requested count and a selected flag. Each item method first queries by SKU and
 * store and acts on the first match. insertOrReplace creates or updates a row and marks it
 * selected, Replace changes only the count, and updateStatus and updateAllGoodsStatus change the
 * flag. The query methods read one store's rows, its selected rows or their counts.
 * deleteReturnsCart removes one row and clearReturnsCart removes all of a store's rows.
 */
package com.melrano.pgs.db.utils;

import com.melrano.pgs.db.DBUtil;
import com.melrano.pgs.db.ReturnsCart;
import com.melrano.pgs.db.ReturnsCartDao;

import java.util.List;

/**
 * n款商品的退货车
 */
public class ReturnsCartUtil {
    /**
     * 保存或修改购物车商品
     *
     * @param storeId
     * @param channelSkuId
     * @param orderRequireCount
     */
    public static void insertOrReplace(String storeId, String channelSkuId, int orderRequireCount) {
        // An existing row gets the new count and is selected again, so re-adding an item that was
        // deselected selects it. Otherwise a new entity is built from the SKU, the store, the
        // count and true, and the DAO's insertOrReplace writes it.
        List<ReturnsCart> list = DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.ChannelSkuId.eq(channelSkuId), ReturnsCartDao.Properties.StoreId.eq(storeId)).list();
        ReturnsCart returnsCart = null;
        if (list != null && list.size() > 0) {
            returnsCart = list.get(0);
            returnsCart.setOrderRequireCount(orderRequireCount);
            returnsCart.setSelectStatus(true);
        } else {
            returnsCart = new ReturnsCart(null, channelSkuId, storeId, orderRequireCount, true);
        }
        DBUtil.getDaoSession().getReturnsCartDao().insertOrReplace(returnsCart);
    }

    /**
     * 只进行数量的修改，不选中当前商品
     *
     * @param storeId
     * @param channelSkuId
     * @param count
     */
    public static void Replace(String storeId, String channelSkuId, int count) {
        // Unlike insertOrReplace, this does nothing when the pair has no row, and it leaves the
        // selected flag unchanged.
        List<ReturnsCart> list = DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.ChannelSkuId.eq(channelSkuId), ReturnsCartDao.Properties.StoreId.eq(storeId)).list();
        ReturnsCart returnsCart = null;
        if (list != null && list.size() > 0) {
            returnsCart = list.get(0);
            returnsCart.setOrderRequireCount(count);
            DBUtil.getDaoSession().getReturnsCartDao().insertOrReplace(returnsCart);
        }

    }

    /**
     * 更新商品选中状态
     *
     * @param storeId
     * @param channelSkuId
     * @param selectStatus
     */
    public static void updateStatus(String storeId, String channelSkuId, boolean selectStatus) {
        // A missing pair is ignored rather than created.
        List<ReturnsCart> list = DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.ChannelSkuId.eq(channelSkuId), ReturnsCartDao.Properties.StoreId.eq(storeId)).list();
        ReturnsCart returnsCart = null;
        if (list != null && list.size() > 0) {
            returnsCart = list.get(0);
            returnsCart.setSelectStatus(selectStatus);
            DBUtil.getDaoSession().getReturnsCartDao().insertOrReplace(returnsCart);
        }

    }

    public static void updateAllGoodsStatus(String storeId, boolean selectStatus) {
        ReturnsCart returnsCart = null;
        // Reuses the store query, so every row of the store gets the same flag, and each row is
        // written by a separate insertOrReplace call.
        List<ReturnsCart> list = queryReturnsCartList(storeId);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                returnsCart = list.get(i);
                returnsCart.setSelectStatus(selectStatus);
                DBUtil.getDaoSession().getReturnsCartDao().insertOrReplace(returnsCart);
            }
        }

    }

    /**
     * 查询购物车中此SKU商品总量
     *
     * @param storeId
     * @param channelSkuId
     * @return
     */
    public static int queryOrderRequireCount(String storeId, String channelSkuId) {

        // Returns 0 when the pair has no row, so a SKU that was never added reads as count 0. If
        // the pair has several rows, only the first row's count is used.
        List<ReturnsCart> list = DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.ChannelSkuId.eq(channelSkuId), ReturnsCartDao.Properties.StoreId.eq(storeId)).list();
        int count = 0;
        if (list != null && list.size() > 0) {
            count = list.get(0).getOrderRequireCount();
        }

        return count;
    }

    /**
     * 查询购物车商品列表
     *
     * @return
     * @param storeId
     */
    public static List<ReturnsCart> queryReturnsCartList(String storeId) {

        return DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.StoreId.eq(storeId)).list();
    }

    /**
     * 仅查询购物车中 已选中的商品列表
     *
     * @return
     */
    public static List<ReturnsCart> queryReturnsCartSelectList(String storeId) {
        // Returns only rows whose flag is true. The count variant below applies the same filter as
        // a count query, without loading entities.
        return DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.StoreId.eq(storeId), ReturnsCartDao.Properties.SelectStatus.eq(true)).list();
    }

    /**
     * 查询购物车中 已选中的商品个数
     *
     * @return
     */
    public static long queryReturnsCartSelectCount(String storeId) {
        return DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.StoreId.eq(storeId), ReturnsCartDao.Properties.SelectStatus.eq(true)).count();
    }

    /**
     * 查询购物车商品种类
     *
     * @return
     * @param storeId
     */
    public static long queryReturnsCartCount(String storeId) {
        // Counts rows, that is, the SKU entries of the store, not the sum of their requested
        // counts.
        return DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.StoreId.eq(storeId)).count();
    }

    /**
     * 移除购物车商品
     *
     * @param storeId
     * @param channelSkuId
     */
    public static void deleteReturnsCart(String storeId, String channelSkuId) {
        // Deletes only the first match; any further rows for the same pair remain.
        List<ReturnsCart> returnsCartList = DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.ChannelSkuId.eq(channelSkuId), ReturnsCartDao.Properties.StoreId.eq(storeId)).build().list();
        if (returnsCartList != null && returnsCartList.size() > 0) {
            DBUtil.getDaoSession().getReturnsCartDao().delete(returnsCartList.get(0));
        }

    }

    /**
     * 清空店铺的购物车
     */
    public static void clearReturnsCart(String storeId) {
        // deleteInTx removes all of the store's rows in one transaction, and the size check skips
        // the call when the store has no rows.
        List<ReturnsCart> shoppingCarts = DBUtil.getDaoSession().getReturnsCartDao().queryBuilder().where(ReturnsCartDao.Properties.StoreId.eq(storeId)).build().list();
        if (shoppingCarts != null && shoppingCarts.size() > 0) {
            DBUtil.getDaoSession().getReturnsCartDao().deleteInTx(shoppingCarts);
        }

    }
}
