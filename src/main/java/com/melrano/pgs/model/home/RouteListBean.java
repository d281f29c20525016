/*
 * Holds the user's visit routes together with the id of the route in progress.
 */
package com.melrano.pgs.model.home;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡店线路列表，visistingRouteId 为正在巡店的线路（0 表示没有）。
 */
public class RouteListBean {

    private List<VisitRouteForMobileBean> routeForMobileBeans = new ArrayList<>();

    /**
     * Defaults to 0 when unset, which is the value for no route in progress.
     */
    private int visistingRouteId;

    public List<VisitRouteForMobileBean> getRouteForMobileBeans() {
        return routeForMobileBeans;
    }

    public void setRouteForMobileBeans(List<VisitRouteForMobileBean> routeForMobileBeans) {
        this.routeForMobileBeans = routeForMobileBeans;
    }

    public int getVisistingRouteId() {
        return visistingRouteId;
    }

    public void setVisistingRouteId(int visistingRouteId) {
        this.visistingRouteId = visistingRouteId;
    }
}
