/*
 * Holds the goods and packages that go back to the cart when an order is cancelled, as two lists
 * of id and count pairs. Both lists start empty, so a reader can loop over them without null
 * checks unless a setter puts null in.
 */
package com.melrano.pgs.model.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单后退回购物车的商品和套餐
 */
public class OrderGoodsCancelListBean {

    private List<SkusBean> skus = new ArrayList<>();

    private List<PackageBean> packages = new ArrayList<>();

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public List<PackageBean> getPackages() {
        return packages;
    }

    public void setPackages(List<PackageBean> packages) {
        this.packages = packages;
    }

    /**
     * One goods entry: its channel SKU id and the count that is returned.
     */
    public static class SkusBean {

        private String channelSkuId;

        private int count;

        public String getChannelSkuId() {
            return channelSkuId;
        }

        public void setChannelSkuId(String channelSkuId) {
            this.channelSkuId = channelSkuId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One package entry; unlike the discounts PackageBean it carries a count, and its id is a
     * string.
     */
    public static class PackageBean {

        private String packageId;

        private int count;

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
