/*
 * Wraps a list of BackOrderBean items together with the shared list fields inherited from
 * BaseListBean.
 */
package com.melrano.pgs.model.order;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单列表bean
 */

public class BackOrderListBean extends BaseListBean {

    /**
     * Starts as an empty list, so getResults is never null unless setResults stores null.
     */
    private List<BackOrderBean> results = new ArrayList<>();

    public List<BackOrderBean> getResults() {
        return results;
    }

    public void setResults(List<BackOrderBean> results) {
        this.results = results;
    }
}
