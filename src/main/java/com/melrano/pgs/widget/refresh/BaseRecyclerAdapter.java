/*
 * Maps adapter positions onto an optional header at 0, then the data list, then an optional footer
 * at the end, and binds only data rows through the subclass. Header and footer are single views
 * reused by every holder of their type, so each is detached from any old parent before use. With a
 * header, a footer and three items the count is five: position 0 is the header, 4 is the footer,
 * and positions 1 to 3 bind data indexes 0 to 2.
 */
package com.melrano.pgs.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器，可带一个头部和一个尾部。
 * 子类给出条目布局 getLayoutId() 并在 bindData 中绑定数据，position 为 dataList 中的下标。
 * refresh/addData 直接修改构造时传入的 dataList，调用方持有的同一个列表随之变化。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_ITEM = 0;

    public Context context;
    public List<T> dataList;
    private View mHeaderView;
    private View mFooterView;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    /**
     * 条目布局
     */
    public abstract int getLayoutId();

    /**
     * 绑定数据，position 为数据下标(不含头部)
     */
    protected abstract void bindData(BaseViewHolder holder, int position);

    /**
     * 用新数据替换列表内容
     */
    public void refresh(List<T> list) {
        // When the caller passes the adapter's own list, clearing it first would empty the source
        // too, so the contents are left as they are and only a redraw is requested.
        if (list != dataList) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addData(List<T> list) {
        // Appending dataList to itself is skipped so the same rows are not doubled.
        if (list != null && list != dataList) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Checked after the header, so with no data and both views (count 2) position 0 is the
        // header and position 1 the footer.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(detach(mHeaderView));
        }
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(detach(mFooterView));
        }
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(itemView);
    }

    // 头部/尾部只能有一个父布局
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        // Subtracts the header so subclasses index dataList from 0.
        bindData(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + dataList.size() + (mFooterView == null ? 0 : 1);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches findViewById results per id for the life of this holder's itemView.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        /**
         * Returns the holder so several setText calls can be chained.
         */
        public BaseViewHolder setText(int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
            return this;
        }
    }
}
