/*
 * Connects SingleGoodsFragment's fields to the views in a root view. Clicks on the scan, delete
 * and rank views are passed to target.onClick through Butter Knife's DebouncingOnClickListener.
 * unbind clears those fields and listeners, and a second call throws.
 */
package com.melrano.pgs.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class SingleGoodsFragment_ViewBinding<T extends SingleGoodsFragment> implements Unbinder {
    protected T target;
    /**
     * Keeps the three clickable views so that unbind can remove their click listeners.
     */
    private View view2131298017;
    private View view2131297984;
    private View view2131299505;

    @UiThread
    public SingleGoodsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The required-view lookups throw if a view id is missing from the layout, so a layout
        // change surfaces here at bind time.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        view2131298017 = view;
        // The debouncing listener ignores quick repeat taps, so one tap on scan or rank sends one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131297984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onClick'");
        target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
        view2131299505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so calling unbind again throws this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;
        target.ivScan = null;
        target.ivDelete = null;
        target.tvRank = null;
        target.viewLoading = null;
        target.recycleView = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners drops their references to target, so the views no longer keep the
        // fragment reachable.
        view2131298017.setOnClickListener(null);
        view2131298017 = null;
        view2131297984.setOnClickListener(null);
        view2131297984 = null;
        view2131299505.setOnClickListener(null);
        view2131299505 = null;

        this.target = null;
    }
}
