/*
 * Serializable record of one store-visit sign-in, with each field set and read through its own
 * accessor.
 */
package com.melrano.pgs.model.shop;

import java.io.Serializable;

/**
 * 巡店签到记录：备注、照片和签到时间（毫秒）。
 */
public class SignBean implements Serializable {

    private String trailId;

    private String record;

    private String imagePath;

    /**
     * Epoch milliseconds, held as a primitive long, so it reads 0 until setTrailDate is called.
     */
    private long trailDate;

    public String getTrailId() {
        return trailId;
    }

    public void setTrailId(String trailId) {
        this.trailId = trailId;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getTrailDate() {
        return trailDate;
    }

    public void setTrailDate(long trailDate) {
        this.trailDate = trailDate;
    }
}
