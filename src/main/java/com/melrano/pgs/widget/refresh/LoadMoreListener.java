/*
 * Callback the list views fire once the last item comes into view.
 */
package com.melrano.pgs.widget.refresh;

/**
 * 列表滑到底部时加载下一页
 */
public interface LoadMoreListener {
    void onLoadMore();
}
