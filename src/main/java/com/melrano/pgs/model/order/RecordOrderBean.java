/*
 * Holds one order row of a record list. It keeps the bill number and order id, a status string, a
 * delivery type, a history marker and a reject flag. It also holds the submit and finish times as
 * ints and the requested, sent-out and received amounts as doubles. Each field is declared next to
 * its own getter and setter, and nothing links one field to another.
 */
package com.melrano.pgs.model.order;

/**
 * 订单列表bean
 */
public class RecordOrderBean {
    private double sendoutAmount;
    public  double getSendoutAmount(){
        return sendoutAmount;
    }
    public  void  setSendoutAmount(double sendoutAmount){
        this.sendoutAmount=sendoutAmount;
    }

    /*1: 待审  2：已审批*/
    private String orderStatus="";
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
    /**
     * Int code that stays 0 until it is set.
     */
    private int deliveryType;

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    private String billNum;

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    private int finishTime;
    public int getFinishTime() {
        return finishTime;
    }

    public void  setFinishTime(int finishTime){
        this.finishTime=finishTime;
    }

    /**
     * Read through isAllReject() and written through setAllReject, which drops the is prefix.
     */
    private boolean isAllReject;
    public boolean isAllReject() {
        return isAllReject;
    }
    public void  setAllReject(boolean isAllReject){
        this.isAllReject=isAllReject;
    }

    /**
     * A String rather than a boolean. It is null until set, unlike orderStatus, which starts as
     * "".
     */
    private String isHistory;
    public String getIsHistory() {
        return isHistory;
    }

    public void  setIsHistory(String isHistory){
        this.isHistory=isHistory;
    }

    private int orderSumId;
    public int getOrderSumId() {
        return orderSumId;
    }

    public void  setOrderSumId(int orderSumId){
        this.orderSumId=orderSumId;
    }

    /**
     * Like finishTime, held as an int with no unit or conversion here.
     */
    private int submitTime;
    public int getSubmitTime() {
        return submitTime;
    }

    public void  setSubmitTime(int submitTime){
        this.submitTime=submitTime;
    }

    /**
     * Received amount as a double, alongside sendoutAmount and reqAmount; no totals are computed
     * from them here.
     */
    private double recAmount;
    public double getRecAmount() {
        return recAmount;
    }

    public void  setRecAmount(double recAmount){
        this.recAmount=recAmount;
    }

    private double reqAmount;
    public double getReqAmount() {
        return reqAmount;
    }

    public void  setReqAmount(double reqAmount){
        this.reqAmount=reqAmount;
    }
}
