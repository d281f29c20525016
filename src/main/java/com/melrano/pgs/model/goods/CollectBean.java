/*
 * Pairs one favourite goods item with a checked flag for list selection.
 */
package com.melrano.pgs.model.goods;

import com.melrano.pgs.model.base.BaseGoodsBean;

/**
 * 收藏的商品，isChecked 为列表里是否勾选。
 */
public class CollectBean {

    private BaseGoodsBean channelSku;

    /**
     * False for a new object until set.
     */
    private boolean isChecked;

    public BaseGoodsBean getChannelSku() {
        return channelSku;
    }

    public void setChannelSku(BaseGoodsBean channelSku) {
        this.channelSku = channelSku;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
