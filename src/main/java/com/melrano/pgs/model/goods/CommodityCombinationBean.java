/*
 * Response model for a paged list of combined goods; it adds one list to whatever paging fields
 * BaseListBean supplies.
 */
package com.melrano.pgs.model.goods;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合商品 --- 列表
 */
public class CommodityCombinationBean extends BaseListBean {

    /**
     * Starts as an empty list, so getAaData returns an empty list rather than null until a setter
     * passes null.
     */
    private List<CommodityCombinationListBean> aaData = new ArrayList<>();

    public List<CommodityCombinationListBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<CommodityCombinationListBean> aaData) {
        this.aaData = aaData;
    }
}
