/*
 * Holds one package line of a shop order detail: package id, code, name and material, plus
 * requested, sent-out, received and store-received counts and amounts, prices, SKU number, a
 * show-discount value, version and status. Values move in and out through setters and getters
 * only, with no checks or derived totals.
 */
package com.melrano.pgs.model.manager;

public class MGShopOrderDetailMealMsgBean {

    /**
     * Numeric fields are ints that default to 0; unlike the other manager beans, the string fields
     * here have no initializer and read as null until set.
     */
    private int orderPackagesId;
    private int orderSumId;
    private int packageId;
    private String packageCode;
    private String packageMaterial;
    private String packageName;
    /**
     * Counts and amounts come in pairs for each stage (requested, sent out, received, store
     * received), and each is set on its own; nothing here keeps a count in step with its amount.
     */
    private int recCount;
    private int sendoutAmount;
    private int skuNumber;
    /**
     * Original and discounted totals are held separately; nothing here derives one from the other
     * or checks which is larger.
     */
    private int discountTotalPrice;
    private int storeRecAmount;
    private int sendoutCount;
    private int originalTotalPrice;
    private int recAmount;
    /**
     * Version is an int here, while the basic detail bean and the list bean keep it as a string.
     */
    private int version;
    private int showDiscount;
    private int storeRecCount;
    private int reqAmount;
    private int reqCount;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Declared after its accessors and given no initializer, so getOrderStatus returns null until
     * setOrderStatus runs.
     */
    private String orderStatus;

    public int getDiscountTotalPrice() {
        return discountTotalPrice;
    }

    public void setDiscountTotalPrice(int discountTotalPrice) {
        this.discountTotalPrice = discountTotalPrice;
    }

    public int getOrderPackagesId() {
        return orderPackagesId;
    }

    public void setOrderPackagesId(int orderPackagesId) {
        this.orderPackagesId = orderPackagesId;
    }

    public int getOrderSumId() {
        return orderSumId;
    }

    public void setOrderSumId(int orderSumId) {
        this.orderSumId = orderSumId;
    }

    public int getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public void setOriginalTotalPrice(int originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getRecAmount() {
        return recAmount;
    }

    public void setRecAmount(int recAmount) {
        this.recAmount = recAmount;
    }

    public int getRecCount() {
        return recCount;
    }

    public void setRecCount(int recCount) {
        this.recCount = recCount;
    }

    public int getReqAmount() {
        return reqAmount;
    }

    public void setReqAmount(int reqAmount) {
        this.reqAmount = reqAmount;
    }

    public int getReqCount() {
        return reqCount;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public int getSendoutAmount() {
        return sendoutAmount;
    }

    public void setSendoutAmount(int sendoutAmount) {
        this.sendoutAmount = sendoutAmount;
    }

    public int getSendoutCount() {
        return sendoutCount;
    }

    public void setSendoutCount(int sendoutCount) {
        this.sendoutCount = sendoutCount;
    }

    public int getStoreRecAmount() {
        return storeRecAmount;
    }

    public void setStoreRecAmount(int storeRecAmount) {
        this.storeRecAmount = storeRecAmount;
    }

    public int getStoreRecCount() {
        return storeRecCount;
    }

    public void setStoreRecCount(int storeRecCount) {
        this.storeRecCount = storeRecCount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSkuNumber() {
        return skuNumber;
    }

    public void setSkuNumber(int skuNumber) {
        this.skuNumber = skuNumber;
    }

    /**
     * Stored and returned as an int; this class does not restrict it to 0 or 1.
     */
    public int getShowDiscount() {
        return showDiscount;
    }

    public void setShowDiscount(int showDiscount) {
        this.showDiscount = showDiscount;
    }

    /**
     * The last of the four string fields; like the others it can be null.
     */
    public String getPackageMaterial() {
        return packageMaterial;
    }

    public void setPackageMaterial(String packageMaterial) {
        this.packageMaterial = packageMaterial;
    }
}
