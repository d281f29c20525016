// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (library not served by any
// registry): a row that tells a BaseMultiItemQuickAdapter which of its layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
