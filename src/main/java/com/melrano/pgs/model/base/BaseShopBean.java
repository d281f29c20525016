/*
 * Serializable record of one store: identifiers, contact details, address parts, coordinates,
 * distance, visit state and a new-store flag, almost all held as strings. Every string field
 * except shortName starts as the empty string, so its getter returns "" rather than null until
 * set. shortName starts as null. mediaCooperation is the only string with a non-empty default,
 * "1". The int visitStatus starts at 0 and the boolean isNew starts at false.
 */
package com.melrano.pgs.model.base;

import java.io.Serializable;

public class BaseShopBean implements Serializable {
	/**
	 * An explicit version id means serialization does not fall back to an id computed from the
	 * class's members, which would change whenever fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Plain int with no initializer, so it reads 0 until setVisitStatus is called.
	 */
	private int visitStatus;
    private String storeId ="";
    private String throughDate="";
    private String storeName ="";
    /**
     * The only string field without an initializer, so getShortName returns null until a value is
     * set.
     */
    private String shortName;
    private String storeCode ="";
    private String firstLink ="";
    private String storeSize ="";
    private String storeAddress ="";
    private String town ="";
    private String village ="";
    /**
     * Defaults to "1" instead of the empty string that the other string fields use.
     */
    private String mediaCooperation ="1";
    private String passengerFlow ="";
    private String facadeImg ="";
    private String firstLinkMobile ="";
    private String telephone ="";
    private String fullname ="";
    private String mobile ="";
    private String createDate ="";
    private String storeStatus ="";
    private String imageFlag ="";
    /**
     * Kept separately from latitude and longitude. Nothing in this class keeps the coordinate
     * string and those two fields consistent.
     */
    private String storeCoordinate ="";
    private String storeProvince ="";
    private String storeCity ="";
    private String storeCountry ="";
    /**
     * Distance, latitude and longitude are strings, so callers must parse them before doing
     * arithmetic. Their unset value "" makes Double.parseDouble throw NumberFormatException.
     */
    private String distance = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * Read through isNew() and written through setIsNew.
     */
    private boolean isNew;

	public int getVisitStatus() {
		return visitStatus;
	}

	public void setVisitStatus(int visitStatus) {
		this.visitStatus = visitStatus;
	}

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFirstLinkMobile() {
        return firstLinkMobile;
    }

    public void setFirstLinkMobile(String firstLinkMobile) {
        this.firstLinkMobile = firstLinkMobile;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getThroughDate() {
        return throughDate;
    }

    public void setThroughDate(String throughDate) {
        this.throughDate = throughDate;
    }

    /**
     * 门店ID
     */
    public String getStoreId() {
        // For a bean whose id was never set this returns "" rather than null, so a missing id
        // shows up as an empty string, not a null.
        return storeId;
    }

    /**
     * 门店ID
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    /**
     * 门面图
     */
    public String getFacadeImg() {
        return facadeImg;
    }

    /**
     *门面图
     */
    public void setFacadeImg(String facadeImg) {
        this.facadeImg = facadeImg;
    }
    /**
     * 是否为新店  默认为NO
     */
    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
    /**
     * 门店姓名
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * 门店姓名
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * 门店编码
     */
    public String getStoreCode() {
        return storeCode;
    }

    /**
     * 门店编码
     */
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
    /**
     * 前线联系人
     */
    public String getFirstLink() {
        return firstLink;
    }

    /**
     * 前线联系人
     */
    public void setFirstLink(String firstLink) {
        this.firstLink = firstLink;
    }

    /**
     * 手机号码
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 手机号码
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 门店状态
     */
    public String getStoreStatus() {
        return storeStatus;
    }

    /**
     * 门店状态
     */
    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    /**
     * 门店环境
     */
    public String getStoreSize() {
        return storeSize;
    }

    /**
     *门店环境
     */
    public void setStoreSize(String storeSize) {
        this.storeSize = storeSize;
    }

    /**
     * 门店地址
     */
    public String getStoreAddress() {
        return storeAddress;
    }

    /**
     * 门店地址
     */
    public void setStoreAddress(String storeAddress) {
        // Stores the argument as given. Passing null replaces the empty-string default with null,
        // and this holds for every setter in the class.
        this.storeAddress = storeAddress;
    }

    /**
     * 媒体合作
     */
    public String getMediaCooperation() {
        return mediaCooperation;
    }

    /**
     * 媒体合作
     */
    public void setMediaCooperation(String mediaCooperation) {
        this.mediaCooperation = mediaCooperation;
    }

    /**
     * 人流量
     */
    public String getPassengerFlow() {
        return passengerFlow;
    }

    /**
     *人流量
     */
    public void setPassengerFlow(String passengerFlow) {
        this.passengerFlow = passengerFlow;
    }

    /**
     * 门店坐标
     */
    public String getStoreCoordinate() {
        return storeCoordinate;
    }

    /**
     *门店坐标
     */
    public void setStoreCoordinate(String storeCoordinate) {
        this.storeCoordinate = storeCoordinate;
    }

    /**
     * 门店的(省)
     */
    public String getStoreProvince() {
        // Province, city and district are independent strings, and setting one of them does not
        // update storeAddress or storeCoordinate.
        return storeProvince;
    }

    /**
     * 门店的(省)
     */
    public void setStoreProvince(String storeProvince) {
        this.storeProvince = storeProvince;
    }

    /**
     * 门店所在的市
     */
    public String getStoreCity() {
        return storeCity;
    }

    /**
     * 门店所在的市
     */
    public void setStoreCity(String storeCity) {
        this.storeCity = storeCity;
    }

    /**
     * 门店所在的区
     */
    public String getStoreCountry() {
        return storeCountry;
    }

    /**
     * 门店所在的区
     */
    public void setStoreCountry(String storeCountry) {
        // Stores the district value as given. Like the other address parts it has no link to the
        // stored full address.
        this.storeCountry = storeCountry;
    }

}
