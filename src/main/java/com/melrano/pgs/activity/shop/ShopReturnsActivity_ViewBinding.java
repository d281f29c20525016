/*
 * Binds a ShopReturnsActivity's views into its fields by id, and sends clicks on the back-to-top
 * image and the submit button to the target's onViewClicked. The constructor does all binding at
 * once. unbind nulls those fields, detaches the two click listeners and then drops the target, so
 * the binding can be used for only one bind/unbind cycle.
 */
package com.melrano.pgs.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.LoadMoreListView;

public class ShopReturnsActivity_ViewBinding<T extends ShopReturnsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the raw clickable view only so that unbind can remove its listener later; the typed
     * field on the target is cleared separately.
     */
    private View ivToListTopView;

    private View btSubmitView;

    public ShopReturnsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent
        // from source or the view is of another type, and the quoted text names the field in that
        // message, so a layout mismatch fails here at bind time.
        target.imvLeft = Utils.findRequiredViewAsType(source, R.id.imv_left, "field 'imvLeft'", ImageView.class);
        target.linRight0 = Utils.findRequiredViewAsType(source, R.id.lin_right0, "field 'linRight0'", LinearLayout.class);
        target.imvRight0 = Utils.findRequiredViewAsType(source, R.id.imv_right0, "field 'imvRight0'", ImageView.class);
        target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
        target.imvRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'imvRight'", ImageView.class);
        target.lvRefresh = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'lvRefresh'", LoadMoreListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        // For clickable views, lookup and cast are split so that the uncast View can be stored for
        // unbind; the description names both the field and the method because both depend on this
        // id.
        view = Utils.findRequiredView(source, R.id.iv_to_list_top, "field 'ivToListTop' and method 'onViewClicked'");
        target.ivToListTop = Utils.castView(view, R.id.iv_to_list_top, "field 'ivToListTop'", ImageView.class);
        ivToListTopView = view;
        // Debounced so repeated taps are collapsed; this and the submit listener both call the
        // same onViewClicked, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
        target.tvShouldPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_money, "field 'tvShouldPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        btSubmitView = view;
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
        // A second call finds target already null and throws, so each binding may be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imvLeft = null;
        target.linRight0 = null;
        target.imvRight0 = null;
        target.linRight = null;
        target.imvRight = null;
        target.lvRefresh = null;
        target.swipeRefreshLayout = null;
        target.ivToListTop = null;
        target.tvSelectedCount = null;
        target.tvShouldPayMoney = null;
        target.btSubmit = null;

        // Detaching the listeners breaks the views' references to the anonymous listeners, which
        // capture the target.
        ivToListTopView.setOnClickListener(null);
        ivToListTopView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;

        // Cleared last because it is the value the guard above tests.
        this.target = null;
    }
}
