/*
 * Holds one combination of goods: its id, name, description and price, all as strings.
 */
package com.melrano.pgs.model.goods;

/**
 * 组合商品：组合 id、名称、简介和价格。
 */
public class CommodityCombinationListBean {

    private String groupId;

    private String groupName;

    private String groupDesc;

    /**
     * The price is text, so any arithmetic needs parsing first, and a non-numeric value would fail
     * at that step.
     */
    private String price;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
