/*
 * Abstract view binding for the activity_home_goods_details layout. It exposes the layout's views
 * as final fields, holds the bound GoodsDetailsBean in mBean, and offers static inflate and bind
 * factories. The constructor stores each view and registers the included GoodsDetailsInfoBinding
 * with setContainedBinding. The overloads without a component argument take DataBindingUtil's
 * default component and forward to the deprecated Object-typed overloads, which do the work
 * through inflateInternal or ViewDataBinding.bind with this layout id. setBean is abstract; the
 * implementation stores the bean and marks the binding dirty.
 */
package com.melrano.pgs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.goods.GoodsDetailsBean;
import com.melrano.pgs.widget.ViewPagerScrollView;

public abstract class ActivityHomeGoodsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final GoodsDetailsInfoBinding incMainTitle;
  @NonNull
  public final ImageView ivStateGift;
  @NonNull
  public final ImageView ivStateNew;
  @NonNull
  public final ImageView ivStateRecommend;
  @NonNull
  public final LinearLayout llPackage;
  @NonNull
  public final ViewPagerScrollView scrollview;
  @NonNull
  public final TextView tvGoodName;
  @NonNull
  public final TextView tvGoodsPriceOld;
  @NonNull
  public final TextView tvNewPriceValue;
  @NonNull
  public final View viewLoading;
  /**
   * A proxy over a ViewStub. Its inflated view and binding exist only after the stub has been
   * inflated.
   */
  @NonNull
  public final ViewStubProxy viewLoadingAbnormity;
  @NonNull
  public final View viewPackage;
  /**
   * May be null. The implementation reads it on each rebind and writes the edited goods name back
   * into it.
   */
  @Bindable
  protected GoodsDetailsBean mBean;

  protected ActivityHomeGoodsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GoodsDetailsInfoBinding incMainTitle, ImageView ivStateGift,
      ImageView ivStateNew, ImageView ivStateRecommend, LinearLayout llPackage,
      ViewPagerScrollView scrollview, TextView tvGoodName, TextView tvGoodsPriceOld,
      TextView tvNewPriceValue, View viewLoading, ViewStubProxy viewLoadingAbnormity,
      View viewPackage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incMainTitle = incMainTitle;
    // Registering the included binding ties it to this parent, so its pending bindings and rebinds
    // are driven from here.
    setContainedBinding(this.incMainTitle);
    this.ivStateGift = ivStateGift;
    this.ivStateNew = ivStateNew;
    this.ivStateRecommend = ivStateRecommend;
    this.llPackage = llPackage;
    this.scrollview = scrollview;
    this.tvGoodName = tvGoodName;
    this.tvGoodsPriceOld = tvGoodsPriceOld;
    this.tvNewPriceValue = tvNewPriceValue;
    this.viewLoading = viewLoading;
    this.viewLoadingAbnormity = viewLoadingAbnormity;
    this.viewPackage = viewPackage;
  }

  /**
   * The implementation sets mBean, flags the bean as dirty, notifies listeners of the property and
   * requests a rebind.
   */
  public abstract void setBean(@Nullable GoodsDetailsBean bean);

  @Nullable
  public GoodsDetailsBean getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityHomeGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments behave as in LayoutInflater.inflate: with attachToRoot
    // false, root only supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and wraps it in a binding, using the given component for custom binding
    // adapters.
    return ViewDataBinding.<ActivityHomeGoodsDetailsBinding>inflateInternal(inflater, R.layout.activity_home_goods_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached anywhere and no parent layout params are
    // applied.
    return ViewDataBinding.<ActivityHomeGoodsDetailsBinding>inflateInternal(inflater, R.layout.activity_home_goods_details, null, false, component);
  }

  @NonNull
  public static ActivityHomeGoodsDetailsBinding bind(@NonNull View view) {
    // For a view that is already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHomeGoodsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so that ViewDataBinding.bind creates a binding of this type; the
    // result is then cast.
    return (ActivityHomeGoodsDetailsBinding)bind(component, view, R.layout.activity_home_goods_details);
  }
}
