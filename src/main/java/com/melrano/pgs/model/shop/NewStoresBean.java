/*
 * Extends BaseShopBean with five image string fields and a store remark, each starting as an empty
 * string.
 */
package com.melrano.pgs.model.shop;

import com.melrano.pgs.model.base.BaseShopBean;

public class NewStoresBean extends BaseShopBean {

    private String facadeImg  = "";
    private String innerImg  = "";
    private String licenseImg  = "";
    private String agreementImg  = "";
    private String cardImg  = "";
    private String storeRemark  = "";
    /**
     * facadeImg is declared again here and the inherited accessors are overridden, so these two
     * methods read and write this class's field, and callers that hold a BaseShopBean reference
     * get this value.
     */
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

    public String getStoreRemark() {
        return storeRemark;
    }

    public void setStoreRemark(String storeRemark) {
        this.storeRemark = storeRemark;
    }

}
