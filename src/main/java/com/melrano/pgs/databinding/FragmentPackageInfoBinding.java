/*
 * Declares the typed view fields and the bindable PackageDetailsBean for the package-info layout.
 * It also provides static helpers that inflate that layout, or bind an existing view of it, and
 * return this type. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the variants that take one. Those variants hand the layout id to
 * ViewDataBinding.
 */
package com.melrano.pgs.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentPackageInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivPicture;
    @NonNull
    public final TextView tvDescribe;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOrderGoods;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvPackagePrice;
    // variables
    @Bindable
    protected com.melrano.pgs.model.discounts.PackageDetailsBean mBean;

    /**
     * Views are passed in already located, and each is stored as a final field for direct access.
     */
    protected FragmentPackageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPicture
        , TextView tvDescribe
        , TextView tvDiscount
        , TextView tvName
        , TextView tvOrderGoods
        , TextView tvOriginalPrice
        , TextView tvPackagePrice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
        this.tvDescribe = tvDescribe;
        this.tvDiscount = tvDiscount;
        this.tvName = tvName;
        this.tvOrderGoods = tvOrderGoods;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPackagePrice = tvPackagePrice;
    }
    /**
     * Implementations store the bean and schedule the rebind that pushes its values into the
     * views.
     */
    public abstract void setBean(@Nullable com.melrano.pgs.model.discounts.PackageDetailsBean Bean);
    @Nullable
    public com.melrano.pgs.model.discounts.PackageDetailsBean getBean() {
        return mBean;
    }

    @NonNull
    public static FragmentPackageInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPackageInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPackageInfoBinding) ViewDataBinding.inflateInternal(inflater, com.melrano.pgs.R.layout.fragment_package_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPackageInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPackageInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentPackageInfoBinding) ViewDataBinding.inflateInternal(inflater, com.melrano.pgs.R.layout.fragment_package_info, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPackageInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPackageInfoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentPackageInfoBinding)bind(bindingComponent, view, com.melrano.pgs.R.layout.fragment_package_info);
    }

}
