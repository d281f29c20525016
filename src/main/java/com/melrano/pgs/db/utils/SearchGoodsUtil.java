/*
 * Keeps recent goods search terms, with each term itself as the key and a date stored beside it.
 * insertOrReplace refreshes the date of a known term or adds a new one. Before adding, it evicts
 * the oldest term when more than seven are stored, taking that term from querySearchGoods'
 * oldest-first list. clearSearchGoods deletes all terms.
 */
package com.melrano.pgs.db.utils;

import com.melrano.pgs.db.DBUtil;
import com.melrano.pgs.db.SearchGoods;
import com.melrano.pgs.db.SearchGoodsDao;
import com.melrano.pgs.utils.L;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchGoodsUtil {
    /**
     * 插入
     * @param name
     */
    public static void insertOrReplace(String name){
        L.d(SearchGoodsUtil.class,name);
        // Null or empty terms are dropped before any database work; the term is logged even when
        // it is dropped.
        if(name==null||"".equals(name))return;
        // Because the name is the key, a direct load finds a repeated term without running a
        // query.
        SearchGoods searchGoods=DBUtil.getDaoSession().getSearchGoodsDao().load(name);
        if(searchGoods!=null){
            searchGoods.setDate(new Date());
        }else{
            // With 8 stored terms, the first entry of the ascending list is deleted by key, which
            // leaves 7 before the new term is added.
            if(DBUtil.getDaoSession().getSearchGoodsDao().count()>7){
                List<String> list=querySearchGoods();
                DBUtil.getDaoSession().getSearchGoodsDao().deleteByKey(list.get(0));
            }
            searchGoods=new SearchGoods(name,new Date());
        }
        DBUtil.getDaoSession().getSearchGoodsDao().insertOrReplace(searchGoods);
    }

    /**
     * 查询搜索记录
     * @return
     */
    public static List<String> querySearchGoods(){
        List<SearchGoods> searchShops=DBUtil.getDaoSession().getSearchGoodsDao().queryBuilder().orderAsc(SearchGoodsDao.Properties.Date).list();
        List<String > result=new ArrayList<>();
        for (SearchGoods searchGoods:searchShops){
            result.add(searchGoods.getName());
        }
        return result;
    }
    /**
     * 清空记录
     */
    public static void clearSearchGoods(){
        DBUtil.getDaoSession().getSearchGoodsDao().deleteAll();
    }
}
