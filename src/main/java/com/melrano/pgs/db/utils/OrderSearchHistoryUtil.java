/*
 * Keeps a short list of order search terms in the order-search-history table, one row per name.
 * insertOrReplace refreshes the time of a repeated name or adds a new row; before adding, it
 * evicts the oldest row, found through querySearchShopsEntity, when more than seven rows exist.
 * The two query methods read rows oldest first, and clearSearchShop empties the table.
 */
package com.melrano.pgs.db.utils;

import com.melrano.pgs.db.DBUtil;
import com.melrano.pgs.db.OrderSearchHistory;
import com.melrano.pgs.db.OrderSearchHistoryDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderSearchHistoryUtil {
    /**
     * 插入
     *
     * @param name
     */
    public static void insertOrReplace(String name) {
        // Looks up rows by exact name; if several rows share the name, only the first one gets the
        // new time.
        List<OrderSearchHistory> list = DBUtil.getDaoSession().getOrderSearchHistoryDao().queryBuilder().where(OrderSearchHistoryDao.Properties.name.eq(name)).list();
        OrderSearchHistory searchHistory = null;
        if (list != null && list.size() > 0) {
            searchHistory = list.get(0);
            searchHistory.setSearchTime(new Date());
        } else {
            // Evicts one row only when the count exceeds seven, so with 8 rows the oldest is
            // deleted and the new row brings the total back to 8.
            if (DBUtil.getDaoSession().getOrderSearchHistoryDao().count() > 7) {
                DBUtil.getDaoSession().getOrderSearchHistoryDao().delete(querySearchShopsEntity().get(0));
            }
            searchHistory = new OrderSearchHistory();
            searchHistory.setName(name);
            searchHistory.setSearchTime(new Date());
        }
        DBUtil.getDaoSession().getOrderSearchHistoryDao().insertOrReplace(searchHistory);
    }

    /**
     * 获取搜索历史纪录
     *
     * @return
     */
    public static List<String> querySearchOrders() {
        // Ascending search time puts the oldest term first and the most recently used term last.
        List<OrderSearchHistory> list = DBUtil.getDaoSession().getOrderSearchHistoryDao().queryBuilder().orderAsc(OrderSearchHistoryDao.Properties.SearchTime).list();
        List<String> result = new ArrayList<>();
        for (OrderSearchHistory history : list) {
            result.add(history.getName());
        }
        return result;
    }

    /**
     * 获取历史记录
     *
     * @return
     */
    public static List<OrderSearchHistory> querySearchShopsEntity() {
        // The eviction in insertOrReplace deletes element 0 of this list, which is the row with
        // the earliest time.
        return DBUtil.getDaoSession().getOrderSearchHistoryDao().queryBuilder().orderAsc(OrderSearchHistoryDao.Properties.SearchTime).list();
    }

    /**
     * 清空记录
     */
    public static void clearSearchShop() {
        DBUtil.getDaoSession().getOrderSearchHistoryDao().deleteAll();
    }
}
