/*
 * Holds one visit route (id, name, store count, status code and remark) and can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the same
 * five fields in the same order, and CREATOR is what Android uses to rebuild the object.
 */
package com.melrano.pgs.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 巡店线路：visitStatus 0 未巡店，1 巡店中，其他为已完成。
 */
public class VisitRouteForMobileBean implements Parcelable {

    private int routeId;

    private String realRouteName;

    private int storeCount;

    private int visitStatus;

    private String remark;

    public VisitRouteForMobileBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly (int, string, int, int, string); a change to
     * either order must be made in the other too.
     */
    protected VisitRouteForMobileBean(Parcel in) {
        routeId = in.readInt();
        realRouteName = in.readString();
        storeCount = in.readInt();
        visitStatus = in.readInt();
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(routeId);
        dest.writeString(realRouteName);
        dest.writeInt(storeCount);
        dest.writeInt(visitStatus);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<VisitRouteForMobileBean> CREATOR = new Creator<VisitRouteForMobileBean>() {
        @Override
        public VisitRouteForMobileBean createFromParcel(Parcel in) {
            return new VisitRouteForMobileBean(in);
        }

        @Override
        public VisitRouteForMobileBean[] newArray(int size) {
            // Builds typed arrays whose slots all start as null.
            return new VisitRouteForMobileBean[size];
        }
    };

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getRealRouteName() {
        return realRouteName;
    }

    public void setRealRouteName(String realRouteName) {
        this.realRouteName = realRouteName;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
