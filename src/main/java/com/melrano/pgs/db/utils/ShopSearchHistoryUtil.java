/*
 * Keeps a short list of shop-name searches in the shop-search-history table, one row per shop
 * name. insertOrReplace refreshes the time of a repeated name or adds a new row; before adding, it
 * removes the oldest row, found through querySearchShopsEntity, when more than seven rows exist.
 * querySearchShops returns the names oldest first, and clearSearchShop deletes every row.
 */
package com.melrano.pgs.db.utils;

import com.melrano.pgs.db.DBUtil;
import com.melrano.pgs.db.ShopSearchHistory;
import com.melrano.pgs.db.ShopSearchHistoryDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopSearchHistoryUtil {
    /**
     * 插入
     * @param shopName
     */
    public static void insertOrReplace(String shopName){
        // Matches the shop name exactly; when duplicates exist, only the first row has its time
        // refreshed.
        List<ShopSearchHistory> list=DBUtil.getDaoSession().getShopSearchHistoryDao().queryBuilder().where(ShopSearchHistoryDao.Properties.ShopName.eq(shopName)).list();
        ShopSearchHistory searchHistory=null;
        if(list!=null&&list.size()>0){
            searchHistory=list.get(0);
            searchHistory.setSearchTime(new Date());
        }else{
            // With 8 rows, the earliest row is deleted and the new one restores the count to 8, so
            // the history stops growing there.
            if(DBUtil.getDaoSession().getShopSearchHistoryDao().count()>7){
                DBUtil.getDaoSession().getShopSearchHistoryDao().delete(querySearchShopsEntity().get(0));
            }
            searchHistory=new ShopSearchHistory();
            searchHistory.setShopName(shopName);
            searchHistory.setSearchTime(new Date());
        }
        DBUtil.getDaoSession().getShopSearchHistoryDao().insertOrReplace(searchHistory);
    }

    /**
     * 获取搜索历史纪录
     * @return
     */
    public static List<String> querySearchShops(){
        // Ascending time order puts the newest search at the end of the returned list.
        List<ShopSearchHistory> list=DBUtil.getDaoSession().getShopSearchHistoryDao().queryBuilder().orderAsc(ShopSearchHistoryDao.Properties.SearchTime).list();
        List<String > result=new ArrayList<>();
        for (ShopSearchHistory history:list){
            result.add(history.getShopName());
        }
        return result;
    }

    /**
     * 获取历史记录
     * @return
     */
    public static List<ShopSearchHistory> querySearchShopsEntity(){
        return DBUtil.getDaoSession().getShopSearchHistoryDao().queryBuilder().orderAsc(ShopSearchHistoryDao.Properties.SearchTime).list();
    }

    /**
     * 清空记录
     */
    public static void clearSearchShop(){
        DBUtil.getDaoSession().getShopSearchHistoryDao().deleteAll();
    }
}
