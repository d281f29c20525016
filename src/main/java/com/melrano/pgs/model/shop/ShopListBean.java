/*
 * Holds two separately settable lists of BaseShopBean in a BaseListBean subclass.
 */
package com.melrano.pgs.model.shop;

import com.melrano.pgs.model.base.BaseListBean;
import com.melrano.pgs.model.base.BaseShopBean;

import java.util.ArrayList;
import java.util.List;

public class ShopListBean extends BaseListBean {

    /**
     * Both lists start empty and are independent, so setting one leaves the other unchanged, and
     * either becomes null if its setter is given null.
     */
    private List<BaseShopBean>  aaData  = new ArrayList<>();
    private List<BaseShopBean>  store  = new ArrayList<>();

    public List<BaseShopBean> getStore() {
        return store;
    }

    public void setStore(List<BaseShopBean> store) {
        this.store = store;
    }

    public List<BaseShopBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<BaseShopBean> aaData) {
        this.aaData = aaData;
    }
}
