/*
 * Goods detail model built on BaseGoodsBean, adding catalog name, shelf-life values, origin, pack
 * count, an image list and a package flag. It overrides the inherited stockout price accessors so
 * both getter and setter use this class's own field.
 */
package com.melrano.pgs.model.goods;

import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.image.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsBean extends BaseGoodsBean {

    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean hasSkuPackage;
    public String getKeepQualityUnit() {
        return keepQualityUnit;
    }

    public void setKeepQualityUnit(String keepQualityUnit) {
        this.keepQualityUnit = keepQualityUnit;
    }

    /**
     * keepQualityUnit, skuOrign and keepQuality have no initial value and stay null until set,
     * unlike catalogName and stockoutPrice, which start as empty strings.
     */
    private String keepQualityUnit;

    public String getSkuOrign() {
        return skuOrign;
    }

    public void setSkuOrign(String skuOrign) {
        this.skuOrign = skuOrign;
    }

    private String skuOrign;

    private String keepQuality;

    private String catalogName = "";

    /**
     * Backs the overridden getStockoutPrice and setStockoutPrice, so on a GoodsDetailsBean the
     * value lives here.
     */
    private String stockoutPrice = "";

    /**
     * Starts as an empty list; setImages swaps in the caller's list by reference.
     */
    private List<ImageBean> images = new ArrayList<>();

    public int getPackCount() {
        return packCount;
    }

    public void setPackCount(int packCount) {
        this.packCount = packCount;
    }

    private int packCount;

    public String getKeepQuality() {
        return keepQuality;
    }

    public void setKeepQuality(String keepQuality) {
        this.keepQuality = keepQuality;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    /**
     * Overrides the BaseGoodsBean accessor, so calls through a BaseGoodsBean reference to this
     * object also return this class's field.
     */
    @Override
    public String getStockoutPrice() {
        return stockoutPrice;
    }

    @Override
    public void setStockoutPrice(String stockoutPrice) {
        this.stockoutPrice = stockoutPrice;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public boolean isHasSkuPackage() {
        return hasSkuPackage;
    }

    public void setHasSkuPackage(boolean hasSkuPackage) {
        this.hasSkuPackage = hasSkuPackage;
    }
}
