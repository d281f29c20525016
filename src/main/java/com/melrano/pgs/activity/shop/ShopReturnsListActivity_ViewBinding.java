/*
 * Binds a ShopReturnsListActivity's views to its fields by id, and routes clicks on the
 * clear-search, scan and back-to-top images to the target's single onViewClicked method. Because
 * all three share that method, it has to branch on the clicked view's id. unbind undoes the field
 * assignments and listeners and can succeed only once.
 */
package com.melrano.pgs.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class ShopReturnsListActivity_ViewBinding<T extends ShopReturnsListActivity> implements Unbinder {
    protected T target;

    /**
     * These three views are kept solely so that unbind can remove the click listeners it attached.
     */
    private View searchDeleteView;

    private View searchScanView;

    private View ivToListTopView;

    public ShopReturnsListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // missing from source or the view has a different type, so layout changes fail at bind
        // time.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.goodsReturnsSearch = Utils.findRequiredViewAsType(source, R.id.goods_returns_search, "field 'goodsReturnsSearch'", AutoLinearLayout.class);
        target.goodsReturnsSelect = Utils.findRequiredViewAsType(source, R.id.goods_returns_select, "field 'goodsReturnsSelect'", RadioButton.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        View view;
        // The lookup and cast are split so the uncast view can be stored for unbind while the
        // typed field goes to the target.
        view = Utils.findRequiredView(source, R.id.search_delete, "field 'searchDelete' and method 'onViewClicked'");
        target.searchDelete = Utils.castView(view, R.id.search_delete, "field 'searchDelete'", ImageView.class);
        searchDeleteView = view;
        // Debounced so repeated taps collapse; this listener and the other two all forward to
        // onViewClicked with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_scan, "field 'searchScan' and method 'onViewClicked'");
        target.searchScan = Utils.castView(view, R.id.search_scan, "field 'searchScan'", ImageView.class);
        searchScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vsLoadingHint is bound like the other fields but gets no listener, so unbind only nulls
        // it.
        target.vsLoadingHint = Utils.findRequiredViewAsType(source, R.id.vs_loading_hint, "field 'vsLoadingHint'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.iv_to_list_top, "field 'ivToListTop' and method 'onViewClicked'");
        target.ivToListTop = Utils.castView(view, R.id.iv_to_list_top, "field 'ivToListTop'", ImageView.class);
        ivToListTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After a first unbind target is null, so a repeated call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.swipeRefreshLayout = null;
        target.goodsReturnsSearch = null;
        target.goodsReturnsSelect = null;
        target.searchEt = null;
        target.searchDelete = null;
        target.searchScan = null;
        target.vsLoadingHint = null;
        target.ivToListTop = null;

        // Detaching the listeners removes the views' references to listeners that capture the
        // target.
        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
        searchScanView.setOnClickListener(null);
        searchScanView = null;
        ivToListTopView.setOnClickListener(null);
        ivToListTopView = null;

        // Cleared last because the guard at the top of unbind tests this field.
        this.target = null;
    }
}
