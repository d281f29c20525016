/*
 * Installs one internal scroll listener at construction; it forwards every event to the caller's
 * listener and then decides whether to ask for the next page. Two flags gate the request.
 * isLoadingMore blocks repeats until the caller ends the load, and isNoMore blocks it until
 * refreshComplete or a new adapter. The end test runs on each scroll event while the list is
 * moving and once more when scrolling stops.
 */
package com.melrano.pgs.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带加载更多的 ListView。
 * 最后一项可见且在滑动时调用 LoadMoreListener.onLoadMore()，在 loadMoreComplete()/loadMoreEnd()/refreshComplete()
 * 之前不会重复调用；loadMoreEnd() 表示没有更多数据，直到 refreshComplete() 或重新设置适配器后才再次加载。
 * 调用方用 setOnScrollListener 设置的监听照常收到回调，setOnScrollListenerM 的监听在每次滚动时回调。
 */
public class LoadMoreListView extends ListView {
    private LoadMoreListener mLoadMoreListener;
    private OnScrollListenerM mOnScrollListenerM;
    private OnScrollListener mUserScrollListener;
    private boolean isLoadingMore;
    private boolean isNoMore;
    /**
     * Updated before the end check, so onScroll calls that arrive while idle, such as after a
     * layout, do not start a load.
     */
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses super so the internal listener is installed once and is not replaced by the
        // override below.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    checkLoadMore(getFirstVisiblePosition(), getChildCount(), getCount());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (mOnScrollListenerM != null) {
                    mOnScrollListenerM.onScrollM();
                }
                if (mScrollState != SCROLL_STATE_IDLE) {
                    checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stores the caller's listener; the internal one keeps running and passes events on
        // to it.
        mUserScrollListener = l;
    }

    public void setOnScrollListenerM(OnScrollListenerM l) {
        mOnScrollListenerM = l;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // A new adapter starts with no pending load and more data allowed.
        isLoadingMore = false;
        isNoMore = false;
    }

    /**
     * 本次加载更多结束
     */
    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    /**
     * 没有更多数据
     */
    public void loadMoreEnd() {
        isLoadingMore = false;
        isNoMore = true;
    }

    /**
     * 下拉刷新结束，重新允许加载更多
     */
    public void refreshComplete() {
        isLoadingMore = false;
        isNoMore = false;
    }

    private void checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mLoadMoreListener == null || isLoadingMore || isNoMore || totalItemCount == 0) {
            return;
        }
        // With first visible 15, 5 visible and 20 in total, 15 + 5 reaches 20. The flag is set
        // before the callback, so later scroll events skip until the caller clears it.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoadingMore = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    public interface OnScrollListenerM {
        void onScrollM();
    }
}
