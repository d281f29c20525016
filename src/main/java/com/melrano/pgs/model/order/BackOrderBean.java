/*
 * Carries one line item of a back order: SKU identity and image, display flags, requested and real
 * back counts and amounts, and prices. It implements Parcelable so one item can pass between
 * Android components. writeToParcel writes twenty fields in a fixed sequence, the Parcel
 * constructor reads them back in that same sequence, and the framework reaches that constructor
 * through CREATOR. The audited flag and skuBrand are held only in memory and are not written, so a
 * copy rebuilt from a parcel has false and null for them. BackOrderListBean holds a list of these
 * items.
 */
package com.melrano.pgs.model.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开单详情返回item数据
 */

public class BackOrderBean implements Parcelable {

    /**
     * Reads each field with the same type and in the same position that writeToParcel writes it.
     * Adding, removing or reordering a field on only one side shifts every later read; swapping
     * showStatus and isNew on one side, for example, would read an int where a string was written.
     * A null written for isNew, isGift or isRecommend comes back as null, which replaces their ""
     * defaults.
     */
    protected BackOrderBean(Parcel in) {
        skuImage = in.readString();
        skuName = in.readString();
        skuSpec = in.readString();
        skuPrice = in.readString();
        showStatus = in.readInt();
        isNew = in.readString();
        isGift = in.readString();
        isRecommend = in.readString();
        backDetailId = in.readInt();
        channelSkuId = in.readInt();
        skuCode = in.readString();
        skuBackPrice = in.readDouble();
        skuUnit = in.readString();
        backCount = in.readInt();
        backAmount = in.readDouble();
        realBackCount = in.readInt();
        realBackAmount = in.readDouble();
        giftReferencePrice = in.readString();
        relationColumn = in.readString();
        relationValue = in.readString();
    }

    /**
     * Leaves every field at its default: isNew, isGift and isRecommend are "", numbers are 0,
     * audited is false and the other strings are null. Values then come in through the setters.
     */
    public BackOrderBean() {
    }

    /**
     * The Parcelable contract requires this public static field. createFromParcel delegates to the
     * protected constructor, and newArray gives a typed array of nulls for the framework to fill.
     */
    public static final Creator<BackOrderBean> CREATOR = new Creator<BackOrderBean>() {
        @Override
        public BackOrderBean createFromParcel(Parcel in) {
            return new BackOrderBean(in);
        }

        @Override
        public BackOrderBean[] newArray(int size) {
            return new BackOrderBean[size];
        }
    };

    public boolean isAudited() {
        return audited;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    /**
     * Not written by writeToParcel, so it is false again after a parcel round trip.
     */
    private boolean audited;

    /**
     * Also missing from the parcel, so it reads null after unparcelling, whatever was set before.
     */
    private String skuBrand;

    public String getSkuBrand() {
        return skuBrand;
    }
    public void setSkuBrand(String skuBrand) {
        this.skuBrand = skuBrand;
    }


    /*0:不显示     非0:显示*/
    private int showStatus;
    /*不显示*/
    private String isNew = "";
    /*不显示*/
    private String isGift = "";
    /*不显示*/
    private String isRecommend = "";

    /**
     * Prices mix types: skuBackPrice, backAmount and realBackAmount are doubles, while skuPrice
     * and giftReferencePrice are strings. Arithmetic on the string prices needs parsing first.
     */
    private int backDetailId;
    private int channelSkuId;
    private String skuImage;
    private String skuName;
    private String skuCode;
    private double skuBackPrice;
    private String skuUnit;
    private String skuSpec;
    private String skuPrice;
    /**
     * Each requested count and amount has a real counterpart below it. No method here derives or
     * checks one pair against the other.
     */
    private int backCount;
    private double backAmount;
    private int realBackCount;
    private double realBackAmount;
    private String giftReferencePrice;
    private String relationColumn;
    private String relationValue;

    public String getGiftReferencePrice() {
        return giftReferencePrice;
    }

    public void setGiftReferencePrice(String giftReferencePrice) {
        this.giftReferencePrice = giftReferencePrice;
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

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public String getIsGift() {
        return isGift;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getSkuSpec() {
        return skuSpec;
    }
    public void setSkuSpec(String skuSpec) {
        this.skuSpec = skuSpec;
    }

    public String getSkuPrice() {
        return skuPrice;
    }
    public double getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(double backAmount) {
        this.backAmount = backAmount;
    }

    public double getRealBackAmount() {
        return realBackAmount;
    }

    public void setRealBackAmount(double realBackAmount) {
        this.realBackAmount = realBackAmount;
    }

    public double getSkuBackPrice() {
        return skuBackPrice;
    }

    public void setSkuBackPrice(double skuBackPrice) {
        this.skuBackPrice = skuBackPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }
    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }



    public String getSkuUnit() {
        return skuUnit;
    }

    public void setSkuUnit(String skuUnit) {
        this.skuUnit = skuUnit;
    }

    public int getBackCount() {
        return backCount;
    }

    public void setBackCount(int backCount) {
        this.backCount = backCount;
    }

    public int getBackDetailId() {
        return backDetailId;
    }

    public void setBackDetailId(int backDetailId) {
        this.backDetailId = backDetailId;
    }

    public int getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(int channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public int getRealBackCount() {
        return realBackCount;
    }

    public void setRealBackCount(int realBackCount) {
        this.realBackCount = realBackCount;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor expects, so any change here must
        // be made there in the same position.
        dest.writeString(skuImage);
        dest.writeString(skuName);
        dest.writeString(skuSpec);
        dest.writeString(skuPrice);
        dest.writeInt(showStatus);
        dest.writeString(isNew);
        dest.writeString(isGift);
        dest.writeString(isRecommend);
        dest.writeInt(backDetailId);
        dest.writeInt(channelSkuId);
        dest.writeString(skuCode);
        dest.writeDouble(skuBackPrice);
        dest.writeString(skuUnit);
        dest.writeInt(backCount);
        dest.writeDouble(backAmount);
        dest.writeInt(realBackCount);
        dest.writeDouble(realBackAmount);
        dest.writeString(giftReferencePrice);
        dest.writeString(relationColumn);
        dest.writeString(relationValue);
    }
}
