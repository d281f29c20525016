/*
 * Holds one returns-cart line, made of a store, a channel SKU, a requested count and a selected
 * flag, as a greenDAO entity that ReturnsCartDao stores in RETURNS_CART.
 */
package com.melrano.pgs.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 退货车中的一行：某店铺（storeId）下要退的一款商品（channelSkuId）及数量，selectStatus 为是否选中。
 */
@Entity
public class ReturnsCart {

    /**
     * Null until the row is inserted; the DAO then copies the database row id into it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String channelSkuId;
    private String storeId;
    /**
     * A primitive int, so it is never null and is 0 after the no-argument constructor; its column
     * is NOT NULL and is always bound.
     */
    private int orderRequireCount;
    /**
     * Stored in the table as integer 1 for true and 0 for false.
     */
    private boolean selectStatus;

    public ReturnsCart(Long id, String channelSkuId, String storeId, int orderRequireCount, boolean selectStatus) {
        this.id = id;
        this.channelSkuId = channelSkuId;
        this.storeId = storeId;
        this.orderRequireCount = orderRequireCount;
        this.selectStatus = selectStatus;
    }

    public ReturnsCart() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(String channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getOrderRequireCount() {
        return orderRequireCount;
    }

    public void setOrderRequireCount(int orderRequireCount) {
        this.orderRequireCount = orderRequireCount;
    }

    public boolean getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }
}
