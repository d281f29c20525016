/*
 * Response model for the details of one combined goods entry: its item list plus two summary
 * values, on top of what BaseListBean provides.
 */
package com.melrano.pgs.model.goods;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合商品 --- 详情
 */
public class CommodityCombinationDetailsBean extends BaseListBean {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int totalKind;
    /**
     * Kept as text and starts as an empty string; no arithmetic is done on it here.
     */
    private String totalPrice = "";

    /**
     * Starts empty rather than null; the setter replaces the list reference and does not copy it.
     */
    private List<CommodityCombinationDetailsListBean> aaData = new ArrayList<>();

    public List<CommodityCombinationDetailsListBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<CommodityCombinationDetailsListBean> aaData) {
        this.aaData = aaData;
    }

    public int getTotalKind() {
        return totalKind;
    }

    public void setTotalKind(int totalKind) {
        this.totalKind = totalKind;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
