/*
 * Holds a salesperson's track items with a record count; the list starts empty rather than null.
 */
package com.melrano.pgs.model.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员轨迹列表
 */
public class TrackListBean {

    private int iTotalRecords;

    private List<TrackItemBean> aaData = new ArrayList<>();

    /**
     * The getter name keeps the lower-case i of the iTotalRecords field.
     */
    public int getiTotalRecords() {
        return iTotalRecords;
    }

    public void setiTotalRecords(int iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public List<TrackItemBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<TrackItemBean> aaData) {
        this.aaData = aaData;
    }
}
