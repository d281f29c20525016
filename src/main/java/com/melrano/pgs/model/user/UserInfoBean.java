/*
 * One-flag holder for the profile page; the int stays 0 when the response leaves the field out.
 */
package com.melrano.pgs.model.user;

/**
 * user/employee 接口中“我的”页用到的部分：hasRejectStore 为 1 表示有门店被驳回
 */
public class UserInfoBean {
    private int hasRejectStore;

    public int getHasRejectStore() {
        return hasRejectStore;
    }

    public void setHasRejectStore(int hasRejectStore) {
        this.hasRejectStore = hasRejectStore;
    }
}
