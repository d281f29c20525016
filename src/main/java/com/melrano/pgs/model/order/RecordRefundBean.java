/*
 * Holds one refund record as plain fields with getters and setters. No method reads another field
 * or checks its input, so each getter returns exactly what was last set, including null. Most text
 * fields start as empty strings, but refuseRemark and auditTime start null, so readers of those
 * two must handle null until a setter runs. Times and the amount are kept as strings, not parsed
 * dates or numbers.
 */
package com.melrano.pgs.model.order;

/**
 * <退货单实体bean>
 */
public class RecordRefundBean {

    /**
     * These fields start as empty strings, so their getters return non-null text before any setter
     * is called; passing null to a setter still stores null.
     */
    private String backSumId ="";
    private String billNum ="";
    private String storeName = "";
    private String finishTime = "";
    /**
     * The amount is text, so any sum or comparison needs the caller to parse it first.
     */
    private String backAmount = "";
    private String storeId ="";
    private String showStatus = "";
    private String refuseRemark;// 签单拒签内容
    /**
     * Unlike submitTime below, this starts null rather than empty.
     */
    private String auditTime;// 审核时间
    /**
     * An int that is 0 until set, unlike the string version fields in the shop beans.
     */
    private int version;
    /**
     * Both booleans default to false, and their getters use the is prefix instead of get.
     */
    private boolean audited;// 审核
    private boolean allReject;// 全部拒签
    private String submitTime = "";// 提交时间

    public boolean isAudited() {
        return audited;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getRefuseRemark() {
        return refuseRemark;
    }

    public void setRefuseRemark(String refuseRemark) {
        this.refuseRemark = refuseRemark;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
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

    public String getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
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

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setAllReject(boolean allReject) {
        this.allReject = allReject;
    }

    public boolean isAllReject() {
        return allReject;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
