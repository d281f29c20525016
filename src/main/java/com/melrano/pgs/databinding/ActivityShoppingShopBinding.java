/*
 * Exposes the views of the activity_shopping_shop layout as typed final fields and holds the
 * ShoppingShop instance that the layout binds to. Each static inflate and bind factory passes the
 * same layout id to ViewDataBinding.inflateInternal or bind. The binding that comes back is cast
 * down to this type. The overloads without a component argument pass DataBindingUtil's default
 * component. A subclass implements setActivity, and getActivity reads back the protected field
 * that the subclass writes.
 */
package com.melrano.pgs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.order.ShoppingShop;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

/**
 * Abstract because the setter and the rebinding logic live in the implementation class. The public
 * view fields are assigned once in the constructor and stay the same for the life of the binding.
 */
public abstract class ActivityShoppingShopBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSort;
  @NonNull
  public final EditText etSearch;
  @NonNull
  public final ImageView imvDelete;
  @NonNull
  public final MyRecyclerView recycleView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final View title;
  @NonNull
  public final View viewLoading;
  /**
   * The proxy stands in for a ViewStub, so its inflated view and nested binding are reached
   * through the proxy and not through a plain view field.
   */
  @NonNull
  public final ViewStubProxy vsLoadingHint;
  @Bindable
  protected ShoppingShop mActivity;

  protected ActivityShoppingShopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSort, EditText etSearch, ImageView imvDelete,
      MyRecyclerView recycleView, SwipeRefreshLayout swipeRefreshLayout, View title,
      View viewLoading, ViewStubProxy vsLoadingHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSort = cbSort;
    this.etSearch = etSearch;
    this.imvDelete = imvDelete;
    this.recycleView = recycleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.viewLoading = viewLoading;
    this.vsLoadingHint = vsLoadingHint;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind. Passing null
   * removes the click listeners from cbSort and imvDelete on the next pass.
   */
  public abstract void setActivity(@Nullable com.melrano.pgs.activity.order.ShoppingShop activity);

  @Nullable
  public com.melrano.pgs.activity.order.ShoppingShop getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityShoppingShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShoppingShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal returns the binding that is registered for
    // R.layout.activity_shopping_shop.
    return (ActivityShoppingShopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_shopping_shop, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityShoppingShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShoppingShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false gives a detached root view that has no parent layout
    // params.
    return (ActivityShoppingShopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_shopping_shop, null, false, bindingComponent);
  }

  public static ActivityShoppingShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShoppingShopBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated activity_shopping_shop layout, so that
    // the binding found for it has this type.
    return (ActivityShoppingShopBinding)bind(bindingComponent, view, R.layout.activity_shopping_shop);
  }
}
