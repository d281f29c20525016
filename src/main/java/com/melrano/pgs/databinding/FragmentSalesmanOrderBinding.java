/*
 * Declares typed fields for the salesman-order layout's title bar, radio buttons and content
 * frame, plus a bindable MainOrderSalesmanFragment variable. Static helpers inflate
 * fragment_salesman_order, or bind an existing view of it, and return this type. The overloads
 * without a component pass DataBindingUtil's default component to the variants that take one.
 */
package com.melrano.pgs.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrano.pgs.activity.order.MainOrderSalesmanFragment;

public abstract class FragmentSalesmanOrderBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView imvLeft;
    @NonNull
    public final ImageView imvRight;
    @NonNull
    public final LinearLayout linLeft;
    @NonNull
    public final LinearLayout linRight;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbOrder;
    @NonNull
    public final RadioButton rbRetreat;
    @NonNull
    public final TextView tvRight;
    // variables
    @Bindable
    protected MainOrderSalesmanFragment mFragment;

    /**
     * Receives the views already located and keeps each as a final field, so callers reach them
     * without lookups.
     */
    protected FragmentSalesmanOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent
        , ImageView imvLeft
        , ImageView imvRight
        , LinearLayout linLeft
        , LinearLayout linRight
        , LinearLayout llTitle
        , RadioGroup radioGroup
        , RadioButton rbOrder
        , RadioButton rbRetreat
        , TextView tvRight
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.imvLeft = imvLeft;
        this.imvRight = imvRight;
        this.linLeft = linLeft;
        this.linRight = linRight;
        this.llTitle = llTitle;
        this.radioGroup = radioGroup;
        this.rbOrder = rbOrder;
        this.rbRetreat = rbRetreat;
        this.tvRight = tvRight;
    }
    /**
     * Implementations store the fragment and rebind. That rebind is what connects the click
     * handlers.
     */
    public abstract void setFragment(@Nullable MainOrderSalesmanFragment Fragment);
    @Nullable
    public MainOrderSalesmanFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentSalesmanOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSalesmanOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSalesmanOrderBinding) ViewDataBinding.inflateInternal(inflater, com.melrano.pgs.R.layout.fragment_salesman_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSalesmanOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSalesmanOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentSalesmanOrderBinding) ViewDataBinding.inflateInternal(inflater, com.melrano.pgs.R.layout.fragment_salesman_order, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSalesmanOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSalesmanOrderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentSalesmanOrderBinding)bind(bindingComponent, view, com.melrano.pgs.R.layout.fragment_salesman_order);
    }

}
