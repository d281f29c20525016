/*
 * Holds RecordSingleGoodsBean entries as a list inside a BaseListBean subclass.
 */
package com.melrano.pgs.model.order;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <拒签拆单商品>
 */
public class RecordSingleGoodsListBean extends BaseListBean {

    /**
     * Empty by default; setResults keeps the caller's list reference rather than copying it.
     */
    private List<RecordSingleGoodsBean> results = new ArrayList<>();

    public List<RecordSingleGoodsBean> getResults() {
        return results;
    }

    public void setResults(List<RecordSingleGoodsBean> results) {
        this.results = results;
    }
}
