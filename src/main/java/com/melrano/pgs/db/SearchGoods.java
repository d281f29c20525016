/*
 * Holds one goods-search term and the time it was last searched, as a greenDAO entity whose key is
 * the term itself.
 */
package com.melrano.pgs.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 商品搜索记录：搜索词本身是主键，date 为最近一次搜索的时间。
 */
@Entity
public class SearchGoods {

    /**
     * NAME is the table's primary key, so the table holds at most one row per term and cannot
     * store a null name.
     */
    @Id
    private String name;
    private Date date;

    public SearchGoods(String name, Date date) {
        this.name = name;
        this.date = date;
    }

    public SearchGoods() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
