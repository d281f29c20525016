/*
 * Holds purchase records for a goods detail view: a count and a list of records that starts empty
 * rather than null.
 */
package com.melrano.pgs.model.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 购买记录列表
 */
public class GoodsDetailsRecordListBean {

    private int total;

    private List<GoodsDetailsRecordBean> results = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GoodsDetailsRecordBean> getResults() {
        return results;
    }

    public void setResults(List<GoodsDetailsRecordBean> results) {
        this.results = results;
    }
}
