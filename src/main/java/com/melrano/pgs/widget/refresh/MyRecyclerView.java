/*
 * Adds three things to RecyclerView: a next-page request when the last adapter position becomes
 * visible, an empty view kept in step with the adapter's item count, and an AdapterView-style
 * long-click listener applied to each attached child. One shared observer watches the adapter set
 * through setAdapter. It refreshes the empty view and, on full changes and inserts, allows loading
 * again. Loading is gated by isLoadingMore, cleared by the three completion calls, and by
 * isNoMore, cleared by refreshComplete, a new adapter or new data.
 */
package com.melrano.pgs.widget.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 带加载更多和空布局的 RecyclerView。
 * 滑到最后一项时调用 LoadMoreListener.onLoadMore()，在 loadMoreComplete()/loadMoreEnd()/refreshComplete()
 * 之前不会重复调用；loadMoreEnd() 表示没有更多数据，直到 refreshComplete() 或数据变化后才再次加载。
 * 设置了空布局时，适配器没有条目则显示空布局，有条目则隐藏。
 */
public class MyRecyclerView extends RecyclerView {
    private LoadMoreListener mLoadMoreListener;
    private boolean isLoadingMore;
    private boolean isNoMore;
    private View mEmptyView;
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Kept apart from getAdapter so the observer can be removed from the old adapter before a new
     * one is set.
     */
    private Adapter mObservedAdapter;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            isNoMore = false;
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            isNoMore = false;
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removal only updates the empty view; it does not allow loading again after
            // loadMoreEnd.
            checkEmpty();
        }
    };

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only forward scrolling, down or to the right, triggers the check; scrolling back
                // never starts a load.
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (mOnItemLongClickListener != null) {
                    setLongClick(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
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
        checkEmpty();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            setLongClick(getChildAt(i));
        }
    }

    private void setLongClick(final View child) {
        child.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Read at click time, so a recycled view reports its current row. Views being
                // removed, or waiting for a pending update, give NO_POSITION and are not handled.
                int position = getChildAdapterPosition(v);
                if (mOnItemLongClickListener == null || position == NO_POSITION) {
                    return false;
                }
                // There is no AdapterView here, so the parent argument is null; the id is NO_ID
                // unless the adapter has stable ids.
                return mOnItemLongClickListener.onItemLongClick(null, v, position, getChildItemId(v));
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first keeps the observer attached to at most one adapter.
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        isNoMore = false;
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        // A missing adapter counts as empty, so the empty view shows until an adapter with items
        // is set.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void checkLoadMore() {
        if (mLoadMoreListener == null || isLoadingMore || isNoMore) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return;
        }
        int lastVisible = findLastVisiblePosition(layoutManager);
        // With 20 items the last index is 19, and once position 19 is visible the flag is set
        // before the callback. NO_POSITION is -1 and never reaches count - 1 here, since count is
        // at least 1.
        if (lastVisible >= adapter.getItemCount() - 1) {
            isLoadingMore = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    private int findLastVisiblePosition(LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so the cast holds for both; managers
        // other than these and staggered return NO_POSITION and never load.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position, and the largest one stands for the
            // list. Spans with nothing visible report NO_POSITION, which the max ignores.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int position : into) {
                max = Math.max(max, position);
            }
            return max;
        }
        return NO_POSITION;
    }
}
