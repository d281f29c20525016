/*
 * Holds one product's attributes as plain strings. Most fields default to the empty string, so
 * their getters return "" rather than null until set. promStockoutPrice, skuPrice and
 * giftReferencePrice have no initializer and start as null. Besides flags such as isChecked and
 * isShowLabel, a bean can carry a nested list of related beans of the same type, together with a
 * relation column and value. The only logic is in getType, which turns an unset type of 0 into 1.
 */
package com.melrano.pgs.model.base;

import java.util.ArrayList;
import java.util.List;

public class BaseGoodsBean {
	private String skuName = "";
	private String channelSkuId = "";
	private String skuCode = "";
	private String barcode = "";
	private String shortCut = "";
	private String brandName = "";
	private String skuSpec = "";
	private String skuUnit = "";
	private String saleStatus = "";
	private String skuImages = "";
	private String isNew = "";
	private String isGift = "";
	private String isRecommend = "";
	private String stockoutPrice = "";
	private String sendoutPrice = "";
	private String pastPrice = "";
	private String referencePrice = "";
	/**
	 * Defaults to "1" rather than the empty string, so a bean that never received a value still
	 * reports a minimum count of 1.
	 */
	private String minCount = "1";
	/**
	 * Unlike most neighbouring fields this starts as null, so anyone reading it must handle null.
	 */
	private String promStockoutPrice;// 促销价
	private String storageTotalCount = "";
	private String skuDes = "";
	/**
	 * Selection flag that is local to the bean and starts as false. It is read through isChecked()
	 * and written through setChecked.
	 */
	private boolean isChecked = false;
	private String collects = "";
	private String purchStatus = "";
	private String supplierName = "";
	private String supplierCode = "";
	private String lastPurchDate = "";
	private String orderRequireCount = "";
	private String relationColumn = "";
	private String relationValue = "";
	/**
	 * Starts as an empty ArrayList, so getRelationValues returns a non-null list until
	 * setRelationValues is called. The setter stores the reference it is given, which may be null.
	 */
	private List<BaseGoodsBean> relationValues = new ArrayList<BaseGoodsBean>();
	/**
	 * Defaults to true. setShowLabel and setIsShowLabel both write this one field.
	 */
	private boolean isShowLabel = true;
	/**
	 * Has no initializer, so it is null until set, unlike the empty-string defaults around it.
	 */
	private String skuPrice;
	/**
	 * Zero stands for unset here, and getType replaces it with 1 on the first read.
	 */
	private int type;
	private String giftReferencePrice;

	/**
	 * Normalizes the type when it is read. A new bean returns 1, a bean after setType(0) returns
	 * 1, and a bean after setType(3) returns 3. Negative values pass through unchanged.
	 */
	public int getType() {
		if (type == 0) {
			// Writes the field, so calling this getter changes the bean, and later reads see 1
			// without the check.
			type = 1;
		}
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getGiftReferencePrice() {
		return giftReferencePrice;
	}

	public void setGiftReferencePrice(String giftReferencePrice) {
		this.giftReferencePrice = giftReferencePrice;
	}

	public String getSkuPrice() {
		return skuPrice;
	}

	public void setSkuPrice(String skuPrice) {
		this.skuPrice = skuPrice;
	}

	public void setShowLabel(boolean isShowLabel) {
		this.isShowLabel = isShowLabel;
	}

	public boolean isShowLabel() {
		return isShowLabel;
	}

	/**
	 * Writes the same field as setShowLabel, so the two setters can be used interchangeably.
	 */
	public void setIsShowLabel(boolean isShowLabel) {
		this.isShowLabel = isShowLabel;
	}

	public String getRelationColumn() {
		return relationColumn;
	}

	public void setRelationColumn(String relationColumn) {
		this.relationColumn = relationColumn;
	}

	public String getRelationValue() {
		return relationValue;
	}

	public void setRelationValue(String relationValue) {
		this.relationValue = relationValue;
	}

	/**
	 * Returns the stored list itself, not a copy, so elements the caller adds or removes show up
	 * in this bean.
	 */
	public List<BaseGoodsBean> getRelationValues() {
		return relationValues;
	}

	/**
	 * Replaces the whole list. Passing null makes getRelationValues return null afterwards.
	 */
	public void setRelationValues(List<BaseGoodsBean> relationValues) {
		this.relationValues = relationValues;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getIsGift() {
		return isGift;
	}

	public void setIsGift(String isGift) {
		this.isGift = isGift;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getLastPurchDate() {
		return lastPurchDate;
	}

	public void setLastPurchDate(String lastPurchDate) {
		this.lastPurchDate = lastPurchDate;
	}

	public String getPromStockoutPrice() {
		return promStockoutPrice;
	}

	public void setPromStockoutPrice(String promStockoutPrice) {
		this.promStockoutPrice = promStockoutPrice;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSkuImages() {
		return skuImages;
	}

	public void setSkuImages(String skuImages) {
		this.skuImages = skuImages;
	}

	public String getPastPrice() {
		return pastPrice;
	}

	public void setPastPrice(String pastPrice) {
		this.pastPrice = pastPrice;
	}

	public String getShortCut() {
		return shortCut;
	}

	public void setShortCut(String shortCut) {
		this.shortCut = shortCut;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}

	public String getStockoutPrice() {
		return stockoutPrice;
	}

	public void setStockoutPrice(String stockoutPrice) {
		this.stockoutPrice = stockoutPrice;
	}

	public String getSkuUnit() {
		return skuUnit;
	}

	public void setSkuUnit(String skuUnit) {
		this.skuUnit = skuUnit;
	}

	public String getOrderRequireCount() {
		return orderRequireCount;
	}

	public void setOrderRequireCount(String orderRequireCount) {
		this.orderRequireCount = orderRequireCount;
	}

	public String getMinCount() {
		return minCount;
	}

	public void setMinCount(String minCount) {
		this.minCount = minCount;
	}

	public String getSendoutPrice() {
		return sendoutPrice;
	}

	public void setSendoutPrice(String sendoutPrice) {
		this.sendoutPrice = sendoutPrice;
	}

	public String getChannelSkuId() {
		return channelSkuId;
	}

	public void setChannelSkuId(String channelSkuId) {
		this.channelSkuId = channelSkuId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getStorageTotalCount() {
		return storageTotalCount;
	}

	public void setStorageTotalCount(String storageTotalCount) {
		this.storageTotalCount = storageTotalCount;
	}

	public String getSkuSpec() {
		return skuSpec;
	}

	public void setSkuSpec(String skuSpec) {
		this.skuSpec = skuSpec;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCollects() {
		return collects;
	}

	public void setCollects(String collects) {
		this.collects = collects;
	}

	public String getPurchStatus() {
		return purchStatus;
	}

	public void setPurchStatus(String purchStatus) {
		this.purchStatus = purchStatus;
	}

	public String getSkuDes() {
		return skuDes;
	}

	public void setSkuDes(String skuDes) {
		this.skuDes = skuDes;
	}

}
