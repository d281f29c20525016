/*
 * Holds one discount package and the SKUs it bundles, and lets both be passed between Android
 * components through a Parcel. writeToParcel flattens the package's fields in a fixed order, then
 * the nested SKU list, and the Parcel constructor reads them back in that same order. The two
 * CREATOR objects turn a Parcel back into a package or a SKU entry, and the outer CREATOR calls
 * the SKU CREATOR for each list element. Adding, removing or reordering a field means changing
 * both the write and read sides of the same class together.
 */
package com.melrano.pgs.model.discounts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 优惠详情
 */
public class PackageDetailsBean implements Parcelable {
    private String activityTime;
    /**
     * Prices are kept as doubles and cross the Parcel with writeDouble and readDouble, so no
     * rounding or formatting happens in this class.
     */
    private double discountTotalPrice;
    private double originalTotalPrice;
    private int packageId;
    private String packageMaterial;
    private String packageName;
    private String packageRemark;
    private int packageSkuCount;
    private String showDiscount;
    /**
     * Parcel has no boolean write here, so this flag is encoded as one byte in writeToParcel and
     * decoded in the Parcel constructor.
     */
    private boolean valid;
    /**
     * Starts as null, not an empty list, until a setter or the Parcel constructor assigns it;
     * callers iterating it must handle null.
     */
    private List<SkuPackageRelationsBean> skuPackageRelations;

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public double getDiscountTotalPrice() {
        return discountTotalPrice;
    }

    public void setDiscountTotalPrice(double discountTotalPrice) {
        this.discountTotalPrice = discountTotalPrice;
    }

    public double getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public void setOriginalTotalPrice(double originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageMaterial() {
        return packageMaterial;
    }

    public void setPackageMaterial(String packageMaterial) {
        this.packageMaterial = packageMaterial;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageRemark() {
        return packageRemark;
    }

    public void setPackageRemark(String packageRemark) {
        this.packageRemark = packageRemark;
    }

    public int getPackageSkuCount() {
        return packageSkuCount;
    }

    public void setPackageSkuCount(int packageSkuCount) {
        this.packageSkuCount = packageSkuCount;
    }

    public String getShowDiscount() {
        return showDiscount;
    }

    public void setShowDiscount(String showDiscount) {
        this.showDiscount = showDiscount;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public List<SkuPackageRelationsBean> getSkuPackageRelations() {
        return skuPackageRelations;
    }

    public void setSkuPackageRelations(List<SkuPackageRelationsBean> skuPackageRelations) {
        this.skuPackageRelations = skuPackageRelations;
    }

    /**
     * Static nested class, so a SKU entry can be created and unparcelled without an enclosing
     * PackageDetailsBean instance, which the outer createTypedArrayList call relies on.
     */
    public static class SkuPackageRelationsBean implements Parcelable {

        private String attributeDetailName;
        private String attributeName;
        private int channelSkuId;
        private int packageId;
        private String skuName;
        private int skuNumber;
        private String skuUnit;
        private double stockoutPrice;
        private String skuImage;

        public String getSkuImage() {
            return skuImage;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
        }

        public String getAttributeDetailName() {
            return attributeDetailName;
        }

        public void setAttributeDetailName(String attributeDetailName) {
            this.attributeDetailName = attributeDetailName;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public int getChannelSkuId() {
            return channelSkuId;
        }

        public void setChannelSkuId(int channelSkuId) {
            this.channelSkuId = channelSkuId;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getSkuNumber() {
            return skuNumber;
        }

        public void setSkuNumber(int skuNumber) {
            this.skuNumber = skuNumber;
        }

        public String getSkuUnit() {
            return skuUnit;
        }

        public void setSkuUnit(String skuUnit) {
            this.skuUnit = skuUnit;
        }

        public double getStockoutPrice() {
            return stockoutPrice;
        }

        public void setStockoutPrice(double stockoutPrice) {
            this.stockoutPrice = stockoutPrice;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor, so the Parcel carries no
         * special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine values in field order: strings, then ints, a double and the image string
         * last; the protected constructor below must read exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.attributeDetailName);
            dest.writeString(this.attributeName);
            dest.writeInt(this.channelSkuId);
            dest.writeInt(this.packageId);
            dest.writeString(this.skuName);
            dest.writeInt(this.skuNumber);
            dest.writeString(this.skuUnit);
            dest.writeDouble(this.stockoutPrice);
            dest.writeString(this.skuImage);
        }

        /**
         * Declaring the Parcel constructor removes the implicit one, so this keeps new
         * SkuPackageRelationsBean() available for ordinary construction.
         */
        public SkuPackageRelationsBean() {
        }

        /**
         * Mirrors writeToParcel step for step; if skuImage were read before stockoutPrice, the
         * eight bytes of the double would be misread as string data and every later value would
         * shift.
         */
        protected SkuPackageRelationsBean(Parcel in) {
            this.attributeDetailName = in.readString();
            this.attributeName = in.readString();
            this.channelSkuId = in.readInt();
            this.packageId = in.readInt();
            this.skuName = in.readString();
            this.skuNumber = in.readInt();
            this.skuUnit = in.readString();
            this.stockoutPrice = in.readDouble();
            this.skuImage = in.readString();
        }

        /**
         * Parcelable requires this public static field; createFromParcel delegates to the Parcel
         * constructor, and newArray only allocates an array of nulls of the requested size.
         */
        public static final Parcelable.Creator<SkuPackageRelationsBean> CREATOR = new Parcelable.Creator<SkuPackageRelationsBean>() {
            @Override
            public SkuPackageRelationsBean createFromParcel(Parcel source) {
                return new SkuPackageRelationsBean(source);
            }

            @Override
            public SkuPackageRelationsBean[] newArray(int size) {
                return new SkuPackageRelationsBean[size];
            }
        };
    }

    /**
     * Returns 0 since neither this object nor its SKU list holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is a contract with the Parcel constructor: activityTime, two doubles,
        // packageId, three strings, packageSkuCount, showDiscount, the valid byte, then the list.
        // Reading a double where an int was written would corrupt every value after it.
        dest.writeString(this.activityTime);
        dest.writeDouble(this.discountTotalPrice);
        dest.writeDouble(this.originalTotalPrice);
        dest.writeInt(this.packageId);
        dest.writeString(this.packageMaterial);
        dest.writeString(this.packageName);
        dest.writeString(this.packageRemark);
        dest.writeInt(this.packageSkuCount);
        dest.writeString(this.showDiscount);
        // Encodes true as 1 and false as 0; for example valid = true writes byte 1, which the
        // constructor turns back into true through readByte() != 0.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        // Writes the list length and then each element through its own writeToParcel; a null list
        // is written as length -1, which createTypedArrayList reads back as null, so null survives
        // the round trip.
        dest.writeTypedList(this.skuPackageRelations);
    }

    /**
     * Kept because the Parcel constructor would otherwise remove the implicit no-argument
     * constructor.
     */
    public PackageDetailsBean() {
    }

    /**
     * Restores fields in the same order writeToParcel wrote them; it is called only through
     * CREATOR.createFromParcel.
     */
    protected PackageDetailsBean(Parcel in) {
        this.activityTime = in.readString();
        this.discountTotalPrice = in.readDouble();
        this.originalTotalPrice = in.readDouble();
        this.packageId = in.readInt();
        this.packageMaterial = in.readString();
        this.packageName = in.readString();
        this.packageRemark = in.readString();
        this.packageSkuCount = in.readInt();
        this.showDiscount = in.readString();
        // Any nonzero byte counts as true, so only the 0 written for false yields false.
        this.valid = in.readByte() != 0;
        // Uses the nested CREATOR to rebuild each element, giving a new ArrayList; a list written
        // as null comes back as null rather than empty.
        this.skuPackageRelations = in.createTypedArrayList(SkuPackageRelationsBean.CREATOR);
    }

    /**
     * Entry point the platform uses to unparcel this class; createFromParcel hands the Parcel to
     * the protected constructor and newArray allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<PackageDetailsBean> CREATOR = new Parcelable.Creator<PackageDetailsBean>() {
        @Override
        public PackageDetailsBean createFromParcel(Parcel source) {
            return new PackageDetailsBean(source);
        }

        @Override
        public PackageDetailsBean[] newArray(int size) {
            return new PackageDetailsBean[size];
        }
    };
}
