/*
 * Holds one cart entry as the server reports it: the goods or package id, how many are in the
 * cart, and an int type code that tells goods from packages.
 */
package com.melrano.pgs.model.goods;

/**
 * 服务器上购物车里的一款商品或套餐及其数量，type 0 为商品，1 为套餐。
 */
public class GoodsNumBean {

    private String channelSkuId;

    private int count;

    private int type;

    public String getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(String channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
