/*
 * Holds one page of shop order list results: a total, a page size and a list of OrderListNew rows.
 * Each row describes one order with its store, contacts, status, quantities, dates, distance and
 * flags. The outer bean and the row class are both Serializable, and the list is exposed under the
 * accessor name aaData rather than its field name. Every value passes through unchanged; no method
 * filters, sorts or parses.
 */
package com.melrano.pgs.model.manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MGShopOrderListBean implements Serializable {

    /**
     * Total and page size are strings that default to empty, so any paging arithmetic must parse
     * them first.
     */
    private String total = "";
    private String pagerSize = "";

    /**
     * Starts as an empty ArrayList, so getAaData is non-null unless setAaData is given null.
     */
    private List<OrderListNew> orderListNew = new ArrayList<>();

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPagerSize() {
        return pagerSize;
    }

    public void setPagerSize(String pagerSize) {
        this.pagerSize = pagerSize;
    }

    /**
     * Bean tools see this list as the property aaData, because both accessors use that name while
     * the field is orderListNew.
     */
    public List<OrderListNew> getAaData() {
        return orderListNew;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setAaData(List<OrderListNew> orderListBean) {
        this.orderListNew = orderListBean;
    }

    /**
     * This is a non-static inner class, so each row keeps a reference to the enclosing
     * MGShopOrderListBean. A row must therefore be created from an outer instance, and serializing
     * a row also writes that outer bean and its whole list.
     */
    public class OrderListNew implements Serializable{
        private String storeId = "";
        private String storeName = "";
        private String storeAddress = "";
        private String firstLink = "";
        private String firstLinkMobile = "";
        /**
         * The order id is a string here, while the detail beans hold orderSumId as an int.
         */
        private String orderSumId = "";
        private String billNum = "";
        private String orderStatus = "";
        private String orderRequireVarieties = "";
        private String orderRequireAmount = "";
        private String orderSendoutAmount = "";
        private String orderRecAmount = "";
        private String creatorName = "";
        /**
         * Creator mobile sits beside the store's first-link mobile, and each has its own setter.
         */
        private String creatorMobile = "";
        /**
         * Submit, send-out and store-receive dates are strings with empty defaults, formatted by
         * whoever sets them.
         */
        private String orderSubmitDate = "";
        private String orderSendoutDate = "";
        private String storeRecDate = "";
        /**
         * Coordinate and distance are kept as raw text; this class does no distance calculation.
         */
        private String storeCoordinate = "";
        private String distance = "";
        private String version = "";
        /**
         * Cancel permission is a string here, whereas the detail bean keeps canCancel as a
         * boolean.
         */
        private String canCancel = "";
        /**
         * Defaults to false. The getter is isAllReject() and the setter is setIsAllReject, which
         * JavaBeans naming reads as the properties allReject and isAllReject.
         */
        private boolean isAllReject;

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        /**
         * Declared after its accessors; an int that defaults to 0, with no range check in
         * setDeliveryType.
         */
        private int deliveryType;

        public void setIsAllReject(boolean allReject) {
            // The parameter name differs from the field, so the plain assignment writes the field.
            isAllReject = allReject;
        }

        public boolean isAllReject() {
            return isAllReject;
        }

        public String getCanCancel() {
            return canCancel;
        }

        public void setCanCancel(String canCancel) {
            this.canCancel = canCancel;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCreatorMobile() {
            return creatorMobile;
        }

        public void setCreatorMobile(String creatorMobile) {
            this.creatorMobile = creatorMobile;
        }

        public String getFirstLinkMobile() {
            return firstLinkMobile;
        }

        public void setFirstLinkMobile(String firstLinkMobile) {
            this.firstLinkMobile = firstLinkMobile;
        }

        public String getFirstLink() {
            return firstLink;
        }

        public void setFirstLink(String firstLink) {
            this.firstLink = firstLink;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public String getStoreCoordinate() {
            return storeCoordinate;
        }

        public void setStoreCoordinate(String storeCoordinate) {
            this.storeCoordinate = storeCoordinate;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getOrderRequireAmount() {
            return orderRequireAmount;
        }

        public void setOrderRequireAmount(String orderRequireAmount) {
            this.orderRequireAmount = orderRequireAmount;
        }

        public String getOrderSendoutAmount() {
            return orderSendoutAmount;
        }

        public void setOrderSendoutAmount(String orderSendoutAmount) {
            this.orderSendoutAmount = orderSendoutAmount;
        }

        public String getOrderRecAmount() {
            return orderRecAmount;
        }

        public void setOrderRecAmount(String orderRecAmount) {
            this.orderRecAmount = orderRecAmount;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getOrderSumId() {
            return orderSumId;
        }

        public void setOrderSumId(String orderSumId) {
            this.orderSumId = orderSumId;
        }

        public String getBillNum() {
            return billNum;
        }

        public void setBillNum(String billNum) {
            this.billNum = billNum;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderRequireVarieties() {
            return orderRequireVarieties;
        }

        public void setOrderRequireVarieties(String orderRequireVarieties) {
            this.orderRequireVarieties = orderRequireVarieties;
        }

        public String getOrderSubmitDate() {
            return orderSubmitDate;
        }

        public void setOrderSubmitDate(String orderSubmitDate) {
            this.orderSubmitDate = orderSubmitDate;
        }

        public String getOrderSendoutDate() {
            return orderSendoutDate;
        }

        public void setOrderSendoutDate(String orderSendoutDate) {
            this.orderSendoutDate = orderSendoutDate;
        }

        public String getStoreRecDate() {
            return storeRecDate;
        }

        public void setStoreRecDate(String storeRecDate) {
            this.storeRecDate = storeRecDate;
        }
    }
}
