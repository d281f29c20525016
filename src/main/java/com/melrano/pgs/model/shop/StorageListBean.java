/*
 * Holds StorageBean records as a list inside a BaseListBean subclass.
 */
package com.melrano.pgs.model.shop;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

public class StorageListBean extends BaseListBean {
    /**
     * Starts empty; setAaData stores the caller's list directly, so later changes to that list
     * show here.
     */
    private List<StorageBean>  aaData  = new ArrayList<>();

    public List<StorageBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<StorageBean> aaData) {
        this.aaData = aaData;
    }
}
