/*
 * Mutable holder for the signed-in salesperson, which UserUtil turns into JSON and back through
 * these getters and setters. userKey is the session credential, and the other fields are profile
 * data.
 */
package com.melrano.pgs.model.user;

/**
 * 当前登录的业务员。userKey 是登录返回的 user_token，其余字段来自 user/employee 接口。
 * userType 为 5 表示业务员。
 */
public class User {
    /**
     * Session token. UserUtil.getUser always replaces it with the value from its own preference
     * entry, so the copy inside the stored JSON is never what callers receive.
     */
    private String userKey;
    /**
     * A primitive int, so it stays 0 when the stored JSON lacks the field; 0 is not the
     * salesperson value 5.
     */
    private int userType;
    private String username;
    private String fullname;
    private String mobile;
    private String identityCard;
    private String areaName;
    private String userIcon;
    private String agreement;
    private String aboutus;

    public String getUserKey() {
        return userKey;
    }

    /**
     * Passing a user with an empty key to UserUtil.setUser removes the stored credential, which
     * logs the user out.
     */
    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getAboutus() {
        return aboutus;
    }

    public void setAboutus(String aboutus) {
        this.aboutus = aboutus;
    }
}
