/*
 * Holds a list of stores that have goods in the cart or awaiting payment, each with its id, name,
 * address, a link and a front picture.
 */
package com.melrano.pgs.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车或待付款中有商品的店铺
 */
public class ShoppingShopBean {

    /**
     * Starts empty rather than null until a setter replaces it.
     */
    private List<ResultsBean> results = new ArrayList<>();

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One store; all fields are strings and stay null until set.
     */
    public static class ResultsBean {

        private String storeId;

        private String storeName;

        private String storeAddress;

        /**
         * The link is held as given; nothing here builds or checks it.
         */
        private String firstLink;

        private String facadeImg;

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

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public String getFirstLink() {
            return firstLink;
        }

        public void setFirstLink(String firstLink) {
            this.firstLink = firstLink;
        }

        public String getFacadeImg() {
            return facadeImg;
        }

        public void setFacadeImg(String facadeImg) {
            this.facadeImg = facadeImg;
        }
    }
}
