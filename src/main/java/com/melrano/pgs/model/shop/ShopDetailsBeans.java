/*
 * Extends BaseShopBean with the store's image fields, a list of ImageBean entries, bank card
 * number, monthly trade amount, repayment date, image flag and version. The five image strings
 * start empty, while bankCardNo, images, monthTradeAmount, repaymentDate, imageFlag and version
 * start null. The facade image and image flag accessors override inherited ones, so
 * BaseShopBean-typed callers read this class's fields.
 */
package com.melrano.pgs.model.shop;

import com.melrano.pgs.model.base.BaseShopBean;
import com.melrano.pgs.model.image.ImageBean;

import java.util.List;

public class ShopDetailsBeans extends BaseShopBean {

    private String bankCardNo;
    private String facadeImg  = "";
    private String innerImg  = "";
    private String licenseImg  = "";
    private String agreementImg  = "";
    private String cardImg  = "";


    /**
     * No list is created by default, unlike in the list beans, so getImages returns null until
     * setImages is called.
     */
    private List<ImageBean> images;
    /**
     * The amount is kept as text, so callers must parse it before doing arithmetic.
     */
    private String monthTradeAmount;
    private String repaymentDate;
    private String imageFlag;
    private String version;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    @Override
    public String getFacadeImg() {
        return facadeImg;
    }

    @Override
    public void setFacadeImg(String facadeImg) {
        this.facadeImg = facadeImg;
    }

    public String getInnerImg() {
        return innerImg;
    }

    public void setInnerImg(String innerImg) {
        this.innerImg = innerImg;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getAgreementImg() {
        return agreementImg;
    }

    public void setAgreementImg(String agreementImg) {
        this.agreementImg = agreementImg;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }


    /**
     * Overrides the inherited imageFlag accessors; the field stays null until it is set.
     */
    @Override
    public String getImageFlag() {
        return imageFlag;
    }
    @Override
    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public String getMonthTradeAmount() {
        return monthTradeAmount;
    }

    public void setMonthTradeAmount(String monthTradeAmount) {
        this.monthTradeAmount = monthTradeAmount;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
