/*
 * Gives typed access to the two views of the dialog_package_goods layout, a RecyclerView and a
 * count TextView, and declares no bound variables. The inflate and bind factories resolve the
 * binding registered for that layout id and cast it to this type. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.melrano.pgs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrano.pgs.R;

/**
 * Both fields are set once in the constructor. There is no bindable state, so nothing in this type
 * asks for a rebind.
 */
public abstract class DialogPackageGoodsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;
  @NonNull
  public final TextView tvCount;

  protected DialogPackageGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tvCount = tvCount;
  }

  @NonNull
  public static DialogPackageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPackageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only to
    // supply layout params.
    return (DialogPackageGoodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_package_goods, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogPackageGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPackageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with no attaching means the returned root is not added to any view group.
    return (DialogPackageGoodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_package_goods, null, false, bindingComponent);
  }

  public static DialogPackageGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPackageGoodsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of an inflated dialog_package_goods layout, so that the cast to
    // this type holds.
    return (DialogPackageGoodsBinding)bind(bindingComponent, view, R.layout.dialog_package_goods);
  }
}
