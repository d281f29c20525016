/*
 * One line in a combined goods detail, adding price, line total, image, count and id as strings to
 * the fields inherited from BaseGoodsBean. Every added field starts as an empty string, so each
 * getter returns "" instead of null until a setter passes null.
 */
package com.melrano.pgs.model.goods;

import com.melrano.pgs.model.base.BaseGoodsBean;

/**
 * 组合商品 --- 详情Item
 */

public class CommodityCombinationDetailsListBean extends BaseGoodsBean {

    /**
     * Both prices are text, so any total computed from price and skuCount must parse them first;
     * nothing here keeps sumPrice in step with them.
     */
    private String price = ""; // 单价
    private String sumPrice = ""; // 总计

    private String skuImage = ""; // 图片
    /**
     * Stored as a string like the other fields, not as a number.
     */
    private String skuCount = "";


    private String id = "";

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
