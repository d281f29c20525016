/*
 * Holds one goods item a store has ordered before: its id, name, picture, gift marker, price, and
 * how many times it was bought.
 */
package com.melrano.pgs.model.order;

/**
 * 店铺订购过的单品：价格和订购次数。
 */
public class RecordSingleGoodsBean {

    private String channelSkuId;

    private String skuName;

    private String skuImage;

    /**
     * The gift marker is a string, not a boolean, so it is compared as text.
     */
    private String isGift;

    /**
     * The price is text and needs parsing before any arithmetic.
     */
    private String skuPrice;

    /**
     * The number of times bought, as an int that is 0 when unset.
     */
    private int boughtTime;

    public String getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(String channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getIsGift() {
        return isGift;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getBoughtTime() {
        return boughtTime;
    }

    public void setBoughtTime(int boughtTime) {
        this.boughtTime = boughtTime;
    }
}
