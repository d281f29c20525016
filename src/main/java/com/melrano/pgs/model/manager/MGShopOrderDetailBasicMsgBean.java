/*
 * Carries the header data for one shop order's detail view: bill number, dates, store and contact
 * details, required, sent-out, received and paid totals, status, cancel and reject flags, and the
 * list of line items. Callers fill it through setters and read it back through getters. No method
 * computes or checks anything, so every value arrives already formatted. Most quantities and dates
 * are strings, while creation time, sale varieties and the flags are primitives.
 */
package com.melrano.pgs.model.manager;

import com.melrano.pgs.model.order.OrderDetailsListItemBean;

import java.util.List;

public class MGShopOrderDetailBasicMsgBean {

    /**
     * Unlike the fields below, these two have no initializer and stay null until set.
     */
    private String deliveryUser;//配送人员
    private String storageSecondaryName;//配送仓库
    /**
     * Initialized to an empty string, so an unset field reads as "" rather than null; amounts,
     * counts and dates here are text, so any arithmetic needs parsing first.
     */
    private String billNum = "";
    private String orderSubmitDate = "";
    private String orderSendoutDate = "";
    private String aboutArriveDate = "";
    private String storeRecDate = "";
    /**
     * Required varieties and amount come in as strings, as the same pair does in the list bean.
     */
    private String orderRequireVarieties = "";
    private String orderRequireAmount = "";
    private String creatorName = "";
    private String storeName = "";
    private String firstLink = "";
    private String firstLinkMobile = "";
    private String orderRemark = "";
    /**
     * Version is a string here, while the meal bean holds it as an int.
     */
    private String version = "";
    private String orderSendoutVarieties = "";
    private String orderSendoutAmount = "";
    private String orderRecVarieties = "";
    private String orderRecAmount = "";
    /**
     * Paid amount sits beside the requested, sent-out and received amounts; this class does not
     * compare or total them.
     */
    private String orderPaidAmount = "";

    public String getOrderPaidAmount() {
        return orderPaidAmount;
    }

    public void setOrderPaidAmount(String orderPaidAmount) {
        this.orderPaidAmount = orderPaidAmount;
    }

    public List<OrderDetailsListItemBean> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getOrderDetails.
     */
    public void setOrderDetails(List<OrderDetailsListItemBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * No initializer, so getOrderDetails returns null until setOrderDetails is called.
     */
    private List<OrderDetailsListItemBean> orderDetails;
    /**
     * Defaults to false; it is exposed through getIsAllReject and setIsAllReject, so JavaBeans
     * introspection names the property isAllReject rather than allReject.
     */
    private boolean isAllReject;

    /**
     * Status is text with an empty default; this class attaches no meaning to its values.
     */
    private String orderStatus = "";
    private String orderAmount = "";
    /**
     * Held as a long rather than text, and defaults to 0 until setCreateTime runs.
     */
    private long createTime;

    private int orderPackagesId;
    private int orderSumId;
    private int packageId;
    private String packageCode;
    private String packageMaterial;
    private String packageName;
    private int recCount;
    private int sendoutAmount;
    private int skuNumber;
    private int discountTotalPrice;
    private int storeRecAmount;
    private int sendoutCount;
    private int originalTotalPrice;
    private int recAmount;
    private int showDiscount;
    private int storeRecCount;
    private int reqAmount;
    private int reqCount;

    public String getDeliveryUser() {
        return deliveryUser;
    }

    public void setDeliveryUser(String deliveryUser) {
        this.deliveryUser = deliveryUser;
    }

    public String getStorageSecondaryName() {
        return storageSecondaryName;
    }

    public void setStorageSecondaryName(String storageSecondaryName) {
        this.storageSecondaryName = storageSecondaryName;
    }

    /**
     * Defaults to 0 and is read and written only through getSaleVarieties and setSaleVarieties.
     */
    private int saleVarieties;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSaleVarieties() {
        return saleVarieties;
    }

    public void setSaleVarieties(int saleVarieties) {
        this.saleVarieties = saleVarieties;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Defaults to false; its boolean getter uses the get prefix, getCanCancel, rather than is.
     */
    private boolean canCancel;

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean getCanCancel() {
        return canCancel;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderSendoutVarieties() {
        return orderSendoutVarieties;
    }

    public void setOrderSendoutVarieties(String orderSendoutVarieties) {
        this.orderSendoutVarieties = orderSendoutVarieties;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean getIsAllReject() {
        return isAllReject;
    }

    /**
     * The parameter is named allReject, so the assignment reaches the field without a this prefix.
     */
    public void setIsAllReject(boolean allReject) {
        isAllReject = allReject;
    }

    public String getOrderSendoutAmount() {
        return orderSendoutAmount;
    }

    public void setOrderSendoutAmount(String orderSendoutAmount) {
        this.orderSendoutAmount = orderSendoutAmount;
    }

    public String getOrderSendoutDate() {
        return orderSendoutDate;
    }

    public void setOrderSendoutDate(String orderSendoutDate) {
        this.orderSendoutDate = orderSendoutDate;
    }

    public String getOrderRecVarieties() {
        return orderRecVarieties;
    }

    public void setOrderRecVarieties(String orderRecVarieties) {
        this.orderRecVarieties = orderRecVarieties;
    }

    public String getOrderRecAmount() {
        return orderRecAmount;
    }

    public void setOrderRecAmount(String orderRecAmount) {
        this.orderRecAmount = orderRecAmount;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getFirstLink() {
        return firstLink;
    }

    public void setFirstLink(String firstLink) {
        this.firstLink = firstLink;
    }

    public String getFirstLinkMobile() {
        return firstLinkMobile;
    }

    public void setFirstLinkMobile(String firstLinkMobile) {
        this.firstLinkMobile = firstLinkMobile;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getAboutArriveDate() {
        return aboutArriveDate;
    }

    public void setAboutArriveDate(String aboutArriveDate) {
        this.aboutArriveDate = aboutArriveDate;
    }

    public String getStoreRecDate() {
        return storeRecDate;
    }

    public void setStoreRecDate(String storeRecDate) {
        this.storeRecDate = storeRecDate;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public String getOrderSubmitDate() {
        return orderSubmitDate;
    }

    public void setOrderSubmitDate(String orderSubmitDate) {
        this.orderSubmitDate = orderSubmitDate;
    }

    public String getOrderRequireVarieties() {
        return orderRequireVarieties;
    }

    public void setOrderRequireVarieties(String orderRequireVarieties) {
        this.orderRequireVarieties = orderRequireVarieties;
    }

    public String getOrderRequireAmount() {
        return orderRequireAmount;
    }

    public void setOrderRequireAmount(String orderRequireAmount) {
        this.orderRequireAmount = orderRequireAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
