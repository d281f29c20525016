/*
 * Extends BaseListBean with a list of favourite items, which starts empty rather than null.
 */
package com.melrano.pgs.model.goods;

import com.melrano.pgs.model.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品列表
 */
public class CollectListBean extends BaseListBean {

    private List<CollectBean> favorites = new ArrayList<>();

    public List<CollectBean> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<CollectBean> favorites) {
        this.favorites = favorites;
    }
}
