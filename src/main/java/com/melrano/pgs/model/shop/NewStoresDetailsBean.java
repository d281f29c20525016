/*
 * Extends BaseShopBean with a store's detail fields: image fields, ID and bank card fields, store
 * type and level, and the details of a secondary storage. Every added string field starts as an
 * empty string, while hasStorageSecondary is an int that starts at 0. The facade image and
 * telephone accessors override the inherited ones, so calls through a BaseShopBean reference use
 * this class's fields. Setters store whatever they are given, including null, without checks.
 */
package com.melrano.pgs.model.shop;

import com.melrano.pgs.model.base.BaseShopBean;

public class NewStoresDetailsBean extends BaseShopBean {

    private String areaId  = "";
    private String facadeImg  = "";
    private String innerImg  = "";
    private String licenseImg  = "";
    private String agreementImg  = "";
    private String cardImg  = "";
    private String idcard  = "";
    private String telephone  = "";
    private String bankCardno  = "";
    /**
     * Kept as text; this class enforces no date format.
     */
    private String repaymentDate  = "";
    private String storeRemark  = "";
    private String storeType  = "";
    private String storeLevel  = "";
    private String birthday  = "";
    /**
     * Secondary storage details are held here as flat strings, not as a StorageBean, so moving
     * data between the two takes a field-by-field copy.
     */
    private String storageSecondaryCode  = "";
    /**
     * This is a string, not a boolean or int, so callers compare its text; it starts empty.
     */
    private String hasCreateSecondaryFunction  = "";
    private String storageSecondaryName  = "";
    private String storageSecondaryAddress  = "";
    private String storageSecondaryLink  = "";
    private String storageSecondaryMobile  = "";
    /**
     * The only numeric field in the class, so unlike the string fields it reads as 0 rather than
     * empty when never set.
     */
    private int hasStorageSecondary;
    /**
     * Version is text here, whereas RecordRefundBean keeps it as an int.
     */
    private String version  = "";

    public int getHasStorageSecondary() {
        return hasStorageSecondary;
    }

    public void setHasStorageSecondary(int hasStorageSecondary) {
        this.hasStorageSecondary = hasStorageSecondary;
    }

    public String getStorageSecondaryAddress() {
        return storageSecondaryAddress;
    }

    public void setStorageSecondaryAddress(String storageSecondaryAddress) {
        this.storageSecondaryAddress = storageSecondaryAddress;
    }

    public String getStorageSecondaryCode() {
        return storageSecondaryCode;
    }

    public void setStorageSecondaryCode(String storageSecondaryCode) {
        this.storageSecondaryCode = storageSecondaryCode;
    }

    public String getHasCreateSecondaryFunction() {
        return hasCreateSecondaryFunction;
    }

    public void setHasCreateSecondaryFunction(String hasCreateSecondaryFunction) {
        this.hasCreateSecondaryFunction = hasCreateSecondaryFunction;
    }

    public String getStorageSecondaryName() {
        return storageSecondaryName;
    }

    public void setStorageSecondaryName(String storageSecondaryName) {
        this.storageSecondaryName = storageSecondaryName;
    }

    public String getStorageSecondaryLink() {
        return storageSecondaryLink;
    }

    public void setStorageSecondaryLink(String storageSecondaryLink) {
        this.storageSecondaryLink = storageSecondaryLink;
    }

    public String getStorageSecondaryMobile() {
        return storageSecondaryMobile;
    }

    public void setStorageSecondaryMobile(String storageSecondaryMobile) {
        this.storageSecondaryMobile = storageSecondaryMobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreLevel() {
        return storeLevel;
    }

    public void setStoreLevel(String storeLevel) {
        this.storeLevel = storeLevel;
    }
    public String getStoreRemark() {
        return storeRemark;
    }

    public void setStoreRemark(String storeRemark) {
        this.storeRemark = storeRemark;
    }

    public String getBankCardno() {
        return bankCardno;
    }

    public void setBankCardno(String bankCardno) {
        this.bankCardno = bankCardno;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Overrides the inherited facade image accessors so the value stored in this class's own field
     * is what BaseShopBean-typed callers read and write.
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


    /**
     * Starts empty and is returned unchanged, with no format check.
     */
    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Also overrides the inherited telephone accessors, so the value stored here is what any
     * BaseShopBean-typed caller sees.
     */
    @Override
    public String getTelephone() {
        return telephone;
    }

    @Override
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
