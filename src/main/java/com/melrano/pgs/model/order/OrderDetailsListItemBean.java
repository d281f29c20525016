/*
 * Describes one goods row of an order. It extends BaseGoodsBean with package data, paired counts
 * and amounts for required, sent-out, received and store-received quantities, discount and price
 * values, and status and date strings. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter learns each row's view type through
 * getItemType. The two constants name types 1 and 2 for that purpose. Apart from getItemType,
 * every method is a plain accessor with no checks.
 */
package com.melrano.pgs.model.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melrano.pgs.model.base.BaseGoodsBean;

/**
 * 订单列表 item bean
 */
public class OrderDetailsListItemBean extends BaseGoodsBean implements MultiItemEntity{

    /**
     * Stored as a string, so it is null until set.
     */
    private String amount; //购买总金额

    /**
     * View-type values for getItemType. A multi-type adapter in that library maps each int to its
     * own layout, so the two values must stay distinct.
     */
    public static final int ITEM_TYPE_MEAL = 1; //多SKU
    public static final int ITEM_TYPE_NORMAL = 2; //单SKU

    /**
     * Stays 0 until setItemType is called, and 0 matches neither ITEM_TYPE_MEAL nor
     * ITEM_TYPE_NORMAL.
     */
    private int itemType;
    /**
     * discountTotalPrice and showDiscount are doubles, while originalTotalPrice below is an int
     * and so holds whole units only.
     */
    private double discountTotalPrice;
    private int orderPackagesId;
    private int orderSumId;
    //商品原价
    private int originalTotalPrice;
    private String packageCode;
    private int packageId;
    private String packageName;
    /**
     * packCount and count are strings, not numbers, and both are null until set.
     */
    private String packCount;
    /**
     * Counts are ints and amounts are doubles, in four pairs: required, sent out, received and
     * store received. None of them is derived from another in this class.
     */
    private double recAmount;
    private int recCount;
    private double reqAmount;
    private int reqCount;
    private double sendoutAmount;
    private int sendoutCount;
    private double storeRecAmount;
    private int storeRecCount;
    private int skuNumber;
    private  double showDiscount;
    private String packageMaterial;
    private String count;
    private int orderDetailId;
    /**
     * Unlike these ""-initialised strings, realSendoutAmount, realPrice, orderRequireAmount,
     * realRecAmount and realRecCount start as null, so callers must null-check those.
     */
    private String realSendoutCount  ="";
    private String skuBrand  ="";
    private String hasGift  ="";
    /**
     * Plain int with no use inside this class; 0 until set.
     */
    private int version;
    private String realSendoutAmount;
    //商品实销单价
    private String realPrice;
    private String orderSubmitDate  ="";
    private String orderRequireCount  ="";
    private String orderRequireAmount;
    private String realRecAmount;
    private String realRecCount;
    private String orderStatus  ="";


    /**
     * Leaves itemType at 0 and the numeric fields at 0, so a row needs setItemType before an
     * adapter can place it.
     */
    public OrderDetailsListItemBean(){}

    /**
     * Required by MultiItemEntity and returns the stored itemType unchanged, e.g. 2 for a row set
     * to ITEM_TYPE_NORMAL.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Accepts any int; nothing limits it to the two constants.
     */
    public  void  setItemType(int itemType){
        this.itemType=itemType;
    }

    public double getDiscountTotalPrice() {
        return discountTotalPrice;
    }

    public void setDiscountTotalPrice(double discountTotalPrice) {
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

    public double getRecAmount() {
        return recAmount;
    }

    public void setRecAmount(double recAmount) {
        this.recAmount = recAmount;
    }

    public int getRecCount() {
        return recCount;
    }

    public void setRecCount(int recCount) {
        this.recCount = recCount;
    }

    public double getReqAmount() {
        return reqAmount;
    }

    public void setReqAmount(double reqAmount) {
        this.reqAmount = reqAmount;
    }

    public int getReqCount() {
        return reqCount;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public double getSendoutAmount() {
        return sendoutAmount;
    }

    public void setSendoutAmount(double sendoutAmount) {
        this.sendoutAmount = sendoutAmount;
    }

    public int getSendoutCount() {
        return sendoutCount;
    }

    public void setSendoutCount(int sendoutCount) {
        this.sendoutCount = sendoutCount;
    }

    public double getStoreRecAmount() {
        return storeRecAmount;
    }

    public void setStoreRecAmount(double storeRecAmount) {
        this.storeRecAmount = storeRecAmount;
    }

    public int getStoreRecCount() {
        return storeRecCount;
    }

    public void setStoreRecCount(int storeRecCount) {
        this.storeRecCount = storeRecCount;
    }

    public int getSkuNumber() {
        return skuNumber;
    }

    public void setSkuNumber(int skuNumber) {
        this.skuNumber = skuNumber;
    }

    public double getShowDiscount() {
        return showDiscount;
    }

    public void setShowDiscount(double showDiscount) {
        this.showDiscount = showDiscount;
    }

    public String getPackageMaterial() {
        return packageMaterial;
    }

    public void setPackageMaterial(String packageMaterial) {
        this.packageMaterial = packageMaterial;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getPackCount() {
        return packCount;
    }

    public void setPackCount(String packCount) {
        this.packCount = packCount;
    }

    public void setRealSendoutAmount(String realSendoutAmount) {
        this.realSendoutAmount = realSendoutAmount;
    }

    public String getRealSendoutAmount() {
        return realSendoutAmount;
    }

    public void setRealSendoutCount(String realSendoutCount) {
        this.realSendoutCount = realSendoutCount;
    }

    public String getRealSendoutCount() {
        return realSendoutCount;
    }

    public String getSkuBrand() {
        return skuBrand;
    }

    public void setSkuBrand(String skuBrand) {
        this.skuBrand = skuBrand;
    }

    public String getHasGift() {
        return hasGift;
    }

    public void setHasGift(String hasGift) {
        this.hasGift = hasGift;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    /**
     * Returns the stored text as is, with no date parsing or formatting.
     */
    public String getOrderSubmitDate() {

        return orderSubmitDate;
    }

    public void setOrderSubmitDate(String orderSubmitDate) {
        this.orderSubmitDate = orderSubmitDate;
    }

    public String getOrderRequireCount() {
        return orderRequireCount;
    }

    public void setOrderRequireCount(String orderRequireCount) {
        this.orderRequireCount = orderRequireCount;
    }

    public String getOrderRequireAmount() {
        return orderRequireAmount;
    }

    public void setOrderRequireAmount(String orderRequireAmount) {
        this.orderRequireAmount = orderRequireAmount;
    }

    public String getRealRecAmount() {
        return realRecAmount;
    }

    public void setRealRecAmount(String realRecAmount) {
        this.realRecAmount = realRecAmount;
    }

    public String getRealRecCount() {
        return realRecCount;
    }

    public void setRealRecCount(String realRecCount) {
        this.realRecCount = realRecCount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
