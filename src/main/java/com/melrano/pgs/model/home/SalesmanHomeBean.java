/*
 * Holds everything the salesperson home page shows: yesterday's order total, new and recommended
 * goods pictures, package pictures, banner pictures and articles. Every list starts empty rather
 * than null, so a section with no data can be drawn empty without null checks.
 */
package com.melrano.pgs.model.home;

import com.melrano.pgs.model.discounts.PackageBean;
import com.melrano.pgs.model.image.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员首页：昨日订单总额、新品、推荐商品、套餐（getSalerHome），
 * 以及轮播图和资讯（getImageAndArticleByUser）。
 */
public class SalesmanHomeBean {

    /**
     * Kept as text; nothing here parses it.
     */
    private String yesTotalOrderAmount;

    /**
     * New and recommended goods reuse ImageBean, so each entry is a picture with its id and link
     * fields.
     */
    private List<ImageBean> newSku = new ArrayList<>();

    private List<ImageBean> commendSku = new ArrayList<>();

    /**
     * Packages use the discounts PackageBean, whose imageId holds the package id.
     */
    private List<PackageBean> skuPackage = new ArrayList<>();

    private List<ImageBean> images = new ArrayList<>();

    private List<InfomationBean> infomation = new ArrayList<>();

    public String getYesTotalOrderAmount() {
        return yesTotalOrderAmount;
    }

    public void setYesTotalOrderAmount(String yesTotalOrderAmount) {
        this.yesTotalOrderAmount = yesTotalOrderAmount;
    }

    public List<ImageBean> getNewSku() {
        return newSku;
    }

    public void setNewSku(List<ImageBean> newSku) {
        this.newSku = newSku;
    }

    public List<ImageBean> getCommendSku() {
        return commendSku;
    }

    public void setCommendSku(List<ImageBean> commendSku) {
        this.commendSku = commendSku;
    }

    public List<PackageBean> getSkuPackage() {
        return skuPackage;
    }

    public void setSkuPackage(List<PackageBean> skuPackage) {
        this.skuPackage = skuPackage;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public List<InfomationBean> getInfomation() {
        return infomation;
    }

    public void setInfomation(List<InfomationBean> infomation) {
        this.infomation = infomation;
    }
}
