/*
 * Binds the views of a ShopDetailsSalesmanActivity layout onto the activity's fields and sends
 * clicks on thirteen views to the activity's single onClick(View). The constructor looks up each
 * view by id under the given source view. It casts the view when an activity field receives it.
 * Each clickable view is also stored in a private field of its own. unbind later uses those
 * private fields to detach the listeners, and it nulls the activity's view fields. The binding is
 * therefore built once per activity and unbound at most once.
 */
package com.melrano.pgs.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * T lets the same binding fill the fields of ShopDetailsSalesmanActivity or of any subclass of it.
 */
public class ShopDetailsSalesmanActivity_ViewBinding<T extends ShopDetailsSalesmanActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof that it already
     * ran.
     */
    protected T target;
    /**
     * Each view* field keeps a clickable view only so unbind can remove its listener. For
     * lin_left, ibt_returns, ibt_order_goods, ibt_record, bt_add_pic and ll_shop_address these
     * fields are the only reference, since the activity has no matching field.
     */
    private View viewIbtSignIn;
    private View viewTvShopAddressValue;
    private View viewTvShopAddressValueStreet;
    private View viewTvShopManagerTelValue;
    private View viewTvShopManagerFixedTelValue;
    private View viewBtAdd;
    private View viewBtAlteration;
    private View viewLinLeft;
    private View viewIbtReturns;
    private View viewIbtOrderGoods;
    private View viewIbtRecord;
    private View viewBtAddPic;
    private View viewLlShopAddress;

    /**
     * Every lookup is required: findRequiredView throws IllegalStateException when the id is
     * missing under source, so the layout must contain all of these ids. The quoted description
     * strings only feed those error messages.
     */
    public ShopDetailsSalesmanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused holder for each view that needs both a field and a listener, so the cast, the
        // stored reference and the listener all apply to the same instance.
        View view;
        // Views without a listener are found and cast in one call; if the view has a different
        // class, the cast fails with an IllegalStateException instead of a ClassCastException.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", AutoLinearLayout.class);
        // Looked up untyped first, then cast, because the same instance must also be kept for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ibt_sign_in, "field 'ibtSignIn' and method 'onClick'");
        target.ibtSignIn = Utils.castView(view, R.id.ibt_sign_in, "field 'ibtSignIn'", ImageView.class);
        viewIbtSignIn = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released on the main thread, so a double tap reaches target.onClick once. Each
        // listener forwards the clicked view, and the activity tells the sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvShopCode = Utils.findRequiredViewAsType(source, R.id.tv_shop_code, "field 'tvShopCode'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.ivShopCheckState = Utils.findRequiredViewAsType(source, R.id.iv_shop_check_state, "field 'ivShopCheckState'", ImageView.class);
        target.tvShopAbbreviation = Utils.findRequiredViewAsType(source, R.id.tv_shop_abbreviation, "field 'tvShopAbbreviation'", TextView.class);
        target.tvShopAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_city, "field 'tvShopAddressCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_address_value, "field 'tvShopAddressValue' and method 'onClick'");
        target.tvShopAddressValue = Utils.castView(view, R.id.tv_shop_address_value, "field 'tvShopAddressValue'", TextView.class);
        viewTvShopAddressValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_address_value_street, "field 'tvShopAddressValueStreet' and method 'onClick'");
        target.tvShopAddressValueStreet = Utils.castView(view, R.id.tv_shop_address_value_street, "field 'tvShopAddressValueStreet'", TextView.class);
        viewTvShopAddressValueStreet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivFixedTel = Utils.findRequiredViewAsType(source, R.id.iv_fixed_tel, "field 'ivFixedTel'", ImageView.class);
        target.tvShopManagerName = Utils.findRequiredViewAsType(source, R.id.tv_shop_manager_name, "field 'tvShopManagerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_manager_tel_value, "field 'tvShopManagerTelValue' and method 'onClick'");
        target.tvShopManagerTelValue = Utils.castView(view, R.id.tv_shop_manager_tel_value, "field 'tvShopManagerTelValue'", TextView.class);
        viewTvShopManagerTelValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_manager_fixed_tel_value, "field 'tvShopManagerFixedTelValue' and method 'onClick'");
        target.tvShopManagerFixedTelValue = Utils.castView(view, R.id.tv_shop_manager_fixed_tel_value, "field 'tvShopManagerFixedTelValue'", TextView.class);
        viewTvShopManagerFixedTelValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvShopCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_create_time, "field 'tvShopCreateTime'", TextView.class);
        // This activity field name begins with a capital letter; renaming it on the activity needs
        // the same change here and in unbind.
        target.AutollFixedPhone = Utils.findRequiredViewAsType(source, R.id.autoll_fixed_phone, "field 'AutollFixedPhone'", AutoLinearLayout.class);
        target.tvCreditCard = Utils.findRequiredViewAsType(source, R.id.tv_credit_card, "field 'tvCreditCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
        target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
        viewBtAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRepaymentDay = Utils.findRequiredViewAsType(source, R.id.tv_repayment_day, "field 'tvRepaymentDay'", TextView.class);
        target.llRepaymentDay = Utils.findRequiredViewAsType(source, R.id.ll_repayment_day, "field 'llRepaymentDay'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_alteration, "field 'btAlteration' and method 'onClick'");
        target.btAlteration = Utils.castView(view, R.id.bt_alteration, "field 'btAlteration'", Button.class);
        viewBtAlteration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMonthAmount = Utils.findRequiredViewAsType(source, R.id.tv_month_amount, "field 'tvMonthAmount'", TextView.class);
        // This view and the five after it have no activity field, so their error text names only
        // the method, and the view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.lin_left, "method 'onClick'");
        viewLinLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_returns, "method 'onClick'");
        viewIbtReturns = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_order_goods, "method 'onClick'");
        viewIbtOrderGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_record, "method 'onClick'");
        viewIbtRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_add_pic, "method 'onClick'");
        viewBtAddPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_address, "method 'onClick'");
        viewLlShopAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Call once, when the views are no longer used; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // This check works only because the last step sets this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every activity view field so the activity stops holding the views of this layout;
        // reading any of them after unbind gives null.
        target.mBanner = null;
        target.llAddPic = null;
        target.ibtSignIn = null;
        target.tvShopCode = null;
        target.tvShopName = null;
        target.ivShopCheckState = null;
        target.tvShopAbbreviation = null;
        target.tvShopAddressCity = null;
        target.tvShopAddressValue = null;
        target.tvShopAddressValueStreet = null;
        target.ivFixedTel = null;
        target.tvShopManagerName = null;
        target.tvShopManagerTelValue = null;
        target.tvShopManagerFixedTelValue = null;
        target.tvShopCreateTime = null;
        target.AutollFixedPhone = null;
        target.tvCreditCard = null;
        target.btAdd = null;
        target.tvRepaymentDay = null;
        target.llRepaymentDay = null;
        target.btAlteration = null;
        target.tvMonthAmount = null;

        // Removing each listener drops the anonymous class that captured target, so the view tree
        // no longer holds the activity. These calls need the view fields still set, which holds
        // only on the first unbind.
        viewIbtSignIn.setOnClickListener(null);
        viewIbtSignIn = null;
        viewTvShopAddressValue.setOnClickListener(null);
        viewTvShopAddressValue = null;
        viewTvShopAddressValueStreet.setOnClickListener(null);
        viewTvShopAddressValueStreet = null;
        viewTvShopManagerTelValue.setOnClickListener(null);
        viewTvShopManagerTelValue = null;
        viewTvShopManagerFixedTelValue.setOnClickListener(null);
        viewTvShopManagerFixedTelValue = null;
        viewBtAdd.setOnClickListener(null);
        viewBtAdd = null;
        viewBtAlteration.setOnClickListener(null);
        viewBtAlteration = null;
        viewLinLeft.setOnClickListener(null);
        viewLinLeft = null;
        viewIbtReturns.setOnClickListener(null);
        viewIbtReturns = null;
        viewIbtOrderGoods.setOnClickListener(null);
        viewIbtOrderGoods = null;
        viewIbtRecord.setOnClickListener(null);
        viewIbtRecord = null;
        viewBtAddPic.setOnClickListener(null);
        viewBtAddPic = null;
        viewLlShopAddress.setOnClickListener(null);
        viewLlShopAddress = null;

        // Marks the binding as cleared for the check at the top of this method.
        this.target = null;
    }
}
