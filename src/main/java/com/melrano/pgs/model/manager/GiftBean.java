/*
 * Plain data holder for one gift entry: a name, a gift count and a SKU count, all kept as strings
 * with no parsing.
 */
package com.melrano.pgs.model.manager;

public class GiftBean {

    /**
     * Each field starts as an empty string, so getters return "" until a setter runs.
     */
    private String giftCount = "";
    private String skuCount = "";
    private String giftName = "";

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
