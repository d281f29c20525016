/*
 * Wraps a list of RecordOrderBean rows with the shared list fields inherited from BaseListBean.
 */
package com.melrano.pgs.model.order;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表bean
 */

public class RecordOrderListBean extends BaseListBean {

    /**
     * Starts empty, so getResults never returns null unless setResults was given null.
     */
    private List<RecordOrderBean> results = new ArrayList<>();

    public List<RecordOrderBean> getResults() {
        return results;
    }

    public void setResults(List<RecordOrderBean> results) {
        this.results = results;
    }
}
