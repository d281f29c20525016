/*
 * Gives typed access to the views of the fragment_package_goods layout and holds the
 * PackageDetailsBean that the layout binds to. The views include a RecyclerView, a LinearLayout
 * and a RelativeLayout container, and several price, count and order TextViews. The concrete
 * subclass implements setBean, and getBean returns the stored field. The inflate and bind
 * factories all load or attach the fragment_package_goods layout and cast the binding found for it
 * to this type. The overloads without a component use DataBindingUtil's default component.
 */
package com.melrano.pgs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.discounts.PackageDetailsBean;

/**
 * Abstract. The view fields are final and assigned only by the constructor, so they cannot be
 * swapped later.
 */
public abstract class FragmentPackageGoodsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoCanOrder;
  @NonNull
  public final RecyclerView recycleView;
  @NonNull
  public final RelativeLayout rlCanOrder;
  @NonNull
  public final TextView tvNumber;
  @NonNull
  public final TextView tvOrderGoods;
  @NonNull
  public final TextView tvOriginalPrice;
  @NonNull
  public final TextView tvOriginalPriceValue;
  @NonNull
  public final TextView tvPackagePrice;
  @NonNull
  public final TextView tvPrice;
  @Bindable
  protected PackageDetailsBean mBean;

  protected FragmentPackageGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoCanOrder, RecyclerView recycleView,
      RelativeLayout rlCanOrder, TextView tvNumber, TextView tvOrderGoods,
      TextView tvOriginalPrice, TextView tvOriginalPriceValue, TextView tvPackagePrice,
      TextView tvPrice) {
    // The superclass receives the root and the observable field count first. The nine view
    // references are then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoCanOrder = llNoCanOrder;
    this.recycleView = recycleView;
    this.rlCanOrder = rlCanOrder;
    this.tvNumber = tvNumber;
    this.tvOrderGoods = tvOrderGoods;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPriceValue = tvOriginalPriceValue;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPrice = tvPrice;
  }

  /**
   * The parameter is nullable, so callers may clear the bean by passing null.
   */
  public abstract void setBean(@Nullable com.melrano.pgs.model.discounts.PackageDetailsBean bean);

  @Nullable
  public PackageDetailsBean getBean() {
    return mBean;
  }

  @NonNull
  public static FragmentPackageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal returns the binding that is registered for
    // R.layout.fragment_package_goods.
    return (FragmentPackageGoodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_package_goods, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPackageGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the returned root detached and without parent
    // layout params.
    return (FragmentPackageGoodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_package_goods, null, false, bindingComponent);
  }

  public static FragmentPackageGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackageGoodsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of an inflated fragment_package_goods layout, so that the
    // binding found for it has this type.
    return (FragmentPackageGoodsBinding)bind(bindingComponent, view, R.layout.fragment_package_goods);
  }
}
