/*
 * Holds an order header together with its item rows. The header has requested, sent-out and
 * received amounts and varieties, contact name, mobile and address, the creator, a cancel flag, a
 * package count, a result flag, a message, a total and a page size. The rows sit in aaData as
 * OrderDetailsListItemBean. Every field has a plain getter and setter. String fields start as ""
 * and the list starts empty, so reads give non-null values until a setter stores null.
 */
package com.melrano.pgs.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表bean
 */

public class OrderDetailsListBean {

    /**
     * Exposed through getCanCancel rather than the usual isCanCancel form for booleans.
     */
    private boolean canCancel;
    private int packageCount;
    /**
     * Amounts and varieties are strings, so summing or comparing them needs parsing. An unset one
     * is "" rather than 0, and parsing "" fails.
     */
    private String orderRequireAmount="";
    private String orderSendoutAmount="";
    private String orderRecAmount="";
    private String orderRequireVarieties="";
    private String orderSendoutVarieties="";
    private String orderRecVarieties="";
    private String fullname="";
    private String mobile="";
    private String address="";
    private String creatorName ="";
    private String resultFlag="";
    /**
     * Both start at 0, which a caller cannot tell apart from a real zero value.
     */
    private int total=0;
    private int pagerSize=0;
    private String message="";
    /**
     * Item rows of the order; starts empty rather than null.
     */
    private List<OrderDetailsListItemBean> aaData = new ArrayList<>();

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /**
     * Boolean getter named with get, matching the canCancel field.
     */
    public boolean getCanCancel() {
        return canCancel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderRecAmount() {
        return orderRecAmount;
    }

    public void setOrderRecAmount(String orderRecAmount) {
        this.orderRecAmount = orderRecAmount;
    }

    public String getOrderRecVarieties() {
        return orderRecVarieties;
    }

    public void setOrderRecVarieties(String orderRecVarieties) {
        this.orderRecVarieties = orderRecVarieties;
    }

    public String getOrderRequireAmount() {
        return orderRequireAmount;
    }

    public void setOrderRequireAmount(String orderRequireAmount) {
        this.orderRequireAmount = orderRequireAmount;
    }

    public String getOrderRequireVarieties() {
        return orderRequireVarieties;
    }

    public void setOrderRequireVarieties(String orderRequireVarieties) {
        this.orderRequireVarieties = orderRequireVarieties;
    }

    public String getOrderSendoutAmount() {
        return orderSendoutAmount;
    }

    public void setOrderSendoutAmount(String orderSendoutAmount) {
        this.orderSendoutAmount = orderSendoutAmount;
    }

    public String getOrderSendoutVarieties() {
        return orderSendoutVarieties;
    }

    public void setOrderSendoutVarieties(String orderSendoutVarieties) {
        this.orderSendoutVarieties = orderSendoutVarieties;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPagerSize() {
        return pagerSize;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OrderDetailsListItemBean> getAaData() {
        return aaData;
    }

    /**
     * Replaces the list reference rather than copying it. Passing null makes getAaData return
     * null.
     */
    public void setAaData(List<OrderDetailsListItemBean> aaData) {
        this.aaData = aaData;
    }

}
