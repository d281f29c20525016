/*
 * Holds one shop-search record, the shop name and the time of the search, as a greenDAO entity
 * that ShopSearchHistoryDao stores in SHOP_SEARCH_HISTORY.
 */
package com.melrano.pgs.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 店铺搜索记录：搜索的店铺名与最近一次搜索的时间。
 */
@Entity
public class ShopSearchHistory {

    /**
     * Null until the row is inserted; the DAO then writes the database row id here, and a non-null
     * id makes hasKey treat the record as stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private String shopName;
    private Date searchTime;

    public ShopSearchHistory(Long id, String shopName, Date searchTime) {
        this.id = id;
        this.shopName = shopName;
        this.searchTime = searchTime;
    }

    public ShopSearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Date getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Date searchTime) {
        this.searchTime = searchTime;
    }
}
