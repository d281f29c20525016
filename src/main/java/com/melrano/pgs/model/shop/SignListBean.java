/*
 * Holds SignBean entries as a list inside a BaseListBean subclass.
 */
package com.melrano.pgs.model.shop;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <签收实体集合bean>
 */
public class SignListBean extends BaseListBean {

    /**
     * Empty by default; setResults replaces the reference without copying.
     */
    private List<SignBean>  results  = new ArrayList<>();

    public List<SignBean> getResults() {
        return results;
    }

    public void setResults(List<SignBean> results) {
        this.results = results;
    }
}
