/*
 * Goods list response on top of BaseListBean, carrying three separate goods lists (skus, results
 * and aaData) plus page count and summary totals. Each list starts empty and is replaced only by
 * its own setter, so filling one list leaves the other two unchanged.
 */
package com.melrano.pgs.model.goods;

import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表信息
 */

public class GoodsListBean extends BaseListBean {

    public String getPageTotal() {
        return pageTotal;
    }

    public List<BaseGoodsBean> getResults() {
        return results;
    }

    public void setResults(List<BaseGoodsBean> results) {
        this.results = results;
    }

    /**
     * Unlike the totals below, this has no initial value and is null until setPageTotal is called.
     */
    private String pageTotal; //总页数

    /**
     * Both totals are strings and start as "", so the getters return empty text, not null, before
     * being set.
     */
    private String totalAmount = ""; // 总金额
    private String totalVarieties = ""; // 总品种

    public List<BaseGoodsBean> getSkus() {
        return skus;
    }

    public void setSkus(List<BaseGoodsBean> skus) {
        this.skus = skus;
    }

    /**
     * The three lists are independent instances; setters store the caller's list by reference, not
     * a copy.
     */
    private List<BaseGoodsBean> skus = new ArrayList<>();
    private List<BaseGoodsBean> results = new ArrayList<>();
    private List<BaseGoodsBean> aaData = new ArrayList<>();

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    public String getTotalVarieties() {
        return totalVarieties;
    }

    public void setTotalVarieties(String totalVarieties) {
        this.totalVarieties = totalVarieties;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<BaseGoodsBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<BaseGoodsBean> aaData) {
        this.aaData = aaData;
    }
}
