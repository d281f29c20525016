/*
 * Extends BaseListBean with a salesperson's monthly stock-out total and a list of stores with
 * name, address and amount. All amounts are strings, so the total is taken as sent rather than
 * summed from the list here.
 */
package com.melrano.pgs.model.manager;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员统计：本月出库总额和各店铺的金额。
 */
public class SalesmanStaticBean extends BaseListBean {

    private String monthStockoutAmount;

    /**
     * Starts empty rather than null until a setter replaces it.
     */
    private List<StaticData> aaData = new ArrayList<>();

    public String getMonthStockoutAmount() {
        return monthStockoutAmount;
    }

    public void setMonthStockoutAmount(String monthStockoutAmount) {
        this.monthStockoutAmount = monthStockoutAmount;
    }

    public List<StaticData> getAaData() {
        return aaData;
    }

    public void setAaData(List<StaticData> aaData) {
        this.aaData = aaData;
    }

    /**
     * 一家店铺的名称、地址和金额。
     */
    public static class StaticData {

        private String storeName;

        private String storeAddress;

        /**
         * The amount is text; it must be parsed before store amounts are added together.
         */
        private String amount;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
