/*
 * Carries refund records as a list inside a BaseListBean subclass.
 */
package com.melrano.pgs.model.order;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <退货单实体bean>
 */
public class RecordRefundListBean extends BaseListBean {

    /**
     * The list starts empty, so getResults returns a list and not null until setResults stores
     * null.
     */
    private List<RecordRefundBean> results = new ArrayList<>();

    public List<RecordRefundBean> getResults() {
        return results;
    }

    public void setResults(List<RecordRefundBean> results) {
        this.results = results;
    }
}
