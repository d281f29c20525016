/*
 * Plain holder for one purchase record shown with a goods detail, with no superclass and no logic.
 * Its string fields stay null and deliveryType stays 0 until a setter assigns them.
 */
package com.melrano.pgs.model.goods;

/**
 * 商品详情 购买记录
 */
public class GoodsDetailsRecordBean {

    /**
     * A primitive int, so an unset value reads 0.
     */
    private int deliveryType;

    private String orderSumId;

    private String billNum;

    private String submitTime;

    /**
     * Kept as a string, so a received count is never parsed or checked in this class.
     */
    private String realRecCount;

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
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

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getRealRecCount() {
        return realRecCount;
    }

    public void setRealRecCount(String realRecCount) {
        this.realRecCount = realRecCount;
    }
}
