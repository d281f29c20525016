/*
 * Holds one result set from an order or return search: a count and a list of rows. Each row
 * carries its kind, ids, store, bill number, submit time, delivery type, amounts, status, a
 * rejection flag and a version string; amounts and status are text, and the time is a long.
 */
package com.melrano.pgs.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单/退货单搜索结果
 */
public class OrderSearchResultBean {

    /**
     * Reported with the list and not computed from results.
     */
    private int total;

    /**
     * Starts empty rather than null until a setter replaces it.
     */
    private List<ResultsBean> results = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * orderType 1 为订单，其他为退货单；submitTime 为毫秒。
     */
    public static class ResultsBean {

        private int orderType;

        private String orderId;

        private String storeId;

        private String storeName;

        private String billNum;

        /**
         * Held as a long because millisecond values pass the int limit of 2147483647 after about
         * 24.8 days.
         */
        private long submitTime;

        private int deliveryType;

        /**
         * Submitted and received amounts are both text, so comparing them needs parsing first.
         */
        private String submitAmount;

        private String recAmount;

        private String orderStatus;

        /**
         * The getter is named isIsAllReject because the field name already starts with is.
         */
        private boolean isAllReject;

        /**
         * Version is kept as a string with the row and is not checked here.
         */
        private String version;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        public String getBillNum() {
            return billNum;
        }

        public void setBillNum(String billNum) {
            this.billNum = billNum;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(long submitTime) {
            this.submitTime = submitTime;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getSubmitAmount() {
            return submitAmount;
        }

        public void setSubmitAmount(String submitAmount) {
            this.submitAmount = submitAmount;
        }

        public String getRecAmount() {
            return recAmount;
        }

        public void setRecAmount(String recAmount) {
            this.recAmount = recAmount;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public boolean isIsAllReject() {
            return isAllReject;
        }

        public void setIsAllReject(boolean isAllReject) {
            this.isAllReject = isAllReject;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
