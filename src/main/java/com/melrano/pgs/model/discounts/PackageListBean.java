/*
 * Holds package data as a total count and a list of packages, each with an id, name, material and
 * remark text, two prices and a discount label.
 */
package com.melrano.pgs.model.discounts;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐列表
 */
public class PackageListBean {

    /**
     * Reported alongside the list and not derived from aaData, so it may differ from the list's
     * size.
     */
    private int total;

    /**
     * Starts as an empty list, so a reader gets an empty list rather than null until a setter
     * replaces it.
     */
    private List<AaDataBean> aaData = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AaDataBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDataBean> aaData) {
        this.aaData = aaData;
    }

    /**
     * 套餐：名称、图片、简介、套餐价、原价和折扣。
     */
    public static class AaDataBean {

        private int packageId;

        private String packageName;

        private String packageMaterial;

        private String packageRemark;

        /**
         * Both prices are doubles, so sums can carry binary rounding error; for example 0.1 plus
         * 0.2 gives 0.30000000000000004.
         */
        private double discountTotalPrice;

        private double originalTotalPrice;

        /**
         * The discount is shown as text and is kept separate from the two numeric prices rather
         * than computed from them here.
         */
        private String showDiscount;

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

        public String getPackageMaterial() {
            return packageMaterial;
        }

        public void setPackageMaterial(String packageMaterial) {
            this.packageMaterial = packageMaterial;
        }

        public String getPackageRemark() {
            return packageRemark;
        }

        public void setPackageRemark(String packageRemark) {
            this.packageRemark = packageRemark;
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

        public String getShowDiscount() {
            return showDiscount;
        }

        public void setShowDiscount(String showDiscount) {
            this.showDiscount = showDiscount;
        }
    }
}
