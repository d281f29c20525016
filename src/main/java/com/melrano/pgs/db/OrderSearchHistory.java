/*
 * Holds one order-search record, the searched keyword and the time of the search, as a greenDAO
 * entity that OrderSearchHistoryDao stores in the ORDER_SEARCH_HISTORY table.
 */
package com.melrano.pgs.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 订单搜索记录：搜索的关键字与最近一次搜索的时间。
 */
@Entity
public class OrderSearchHistory {

    /**
     * Null until the row is inserted; the DAO then writes the database row id back here, and a
     * non-null value makes hasKey report the entity as stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private Date searchTime;

    public OrderSearchHistory(Long id, String name, Date searchTime) {
        this.id = id;
        this.name = name;
        this.searchTime = searchTime;
    }

    public OrderSearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Date searchTime) {
        this.searchTime = searchTime;
    }
}
