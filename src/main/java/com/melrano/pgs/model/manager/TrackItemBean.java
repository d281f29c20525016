/*
 * Holds one trail record for a logged-in user: a user id, a distance value and a trail date, all
 * as strings, added to whatever BaseShopBean supplies.
 */
package com.melrano.pgs.model.manager;

import com.melrano.pgs.model.base.BaseShopBean;

public class TrackItemBean extends BaseShopBean {

    /**
     * All three fields default to an empty string rather than null.
     */
    private String loginUserid = "";
    private String distanceBetween = "";
    private String trailDate = "";

    public String getLoginUserid() {
        return loginUserid;
    }

    public void setLoginUserid(String loginUserid) {
        this.loginUserid = loginUserid;
    }

    public String getDistanceBetween() {
        return distanceBetween;
    }

    public void setDistanceBetween(String distanceBetween) {
        this.distanceBetween = distanceBetween;
    }

    public String getTrailDate() {
        return trailDate;
    }

    public void setTrailDate(String trailDate) {
        this.trailDate = trailDate;
    }
}
