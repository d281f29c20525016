/*
 * Holds the summary of one back order. It keeps bill and sum identifiers, the back and refuse
 * remarks, the audited and all-reject flags, and the submit, audit and finish times as ints. It
 * also holds planned and real totals of amount and varieties. It is a mutable bean with no logic:
 * each accessor reads or writes exactly one field, and nothing is validated.
 */
package com.melrano.pgs.model.order;

public class BackOrderDetailsBean {

    public int getAuditTime() {
        return auditTime;
    }

    public boolean isAudited() {
        return audited;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public void setAuditTime(int auditTime) {
        this.auditTime = auditTime;
    }

    public String getRefuseRemark() {
        return refuseRemark;
    }

    public void setRefuseRemark(String refuseRemark) {
        this.refuseRemark = refuseRemark;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getBackSumId() {
        return backSumId;
    }

    public void setBackSumId(String backSumId) {
        this.backSumId = backSumId;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public boolean isAllReject() {
        return isAllReject;
    }

    /**
     * The setter drops the is prefix, so it pairs with isAllReject() as the boolean accessor of an
     * allReject property.
     */
    public void setAllReject(boolean allReject) {
        isAllReject = allReject;
    }

    public int getRealTotalVarieties() {
        return realTotalVarieties;
    }

    public void setRealTotalVarieties(int realTotalVarieties) {
        this.realTotalVarieties = realTotalVarieties;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(int submitTime) {
        this.submitTime = submitTime;
    }

    public int getTotalVarieties() {
        return totalVarieties;
    }

    public void setTotalVarieties(int totalVarieties) {
        this.totalVarieties = totalVarieties;
    }

    public double getRealTotalAmount() {
        return realTotalAmount;
    }

    public void setRealTotalAmount(double realTotalAmount) {
        this.realTotalAmount = realTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Times are stored as int, so no value above 2147483647 fits; the code gives them no unit or
     * conversion.
     */
    private int auditTime;
    private boolean audited;
    private String refuseRemark;
    private String backRemark;
    private String backSumId;
    private String billNum;
    private int finishTime;
    private boolean isAllReject;
    /**
     * The real totals sit beside totalAmount and totalVarieties, and nothing here keeps the two
     * sets consistent.
     */
    private double realTotalAmount;
    private int realTotalVarieties;
    private int showStatus;
    private int submitTime;
    private int totalVarieties;
    private double totalAmount;
}
