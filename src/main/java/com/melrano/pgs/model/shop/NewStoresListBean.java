/*
 * Holds NewStoresBean entries as a list inside a BaseListBean subclass.
 */
package com.melrano.pgs.model.shop;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

public class NewStoresListBean extends BaseListBean {
    /**
     * Starts empty, so getAaData is non-null until setAaData stores null.
     */
    private List<NewStoresBean>  aaData  = new ArrayList<>();

    public List<NewStoresBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<NewStoresBean> aaData) {
        this.aaData = aaData;
    }
}
