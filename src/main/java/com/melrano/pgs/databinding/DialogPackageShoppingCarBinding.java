/*
 * Holds typed references to the views of the dialog_package_shopping_car layout and the
 * PackageDetailsBean they display. A concrete subclass implements setPdBean to store the bean and
 * schedule a rebind, and getPdBean reads back the same protected field. The static inflate and
 * bind overloads load or attach to that layout and cast the result to this type. The overloads
 * without a component use DataBindingUtil's default component.
 */
package com.melrano.pgs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.discounts.PackageDetailsBean;

/**
 * Abstract. The view fields are final and set only in the constructor, so they stay the same for
 * the life of the binding.
 */
public abstract class DialogPackageShoppingCarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentPanel;
  @NonNull
  public final EditText etNumber;
  @NonNull
  public final TextView tvAll;
  @NonNull
  public final TextView tvGoodsName;
  @NonNull
  public final TextView tvNumTip;
  @NonNull
  public final TextView tvPrice;
  @Bindable
  protected PackageDetailsBean mPdBean;

  /**
   * _localFieldCount is the number of observable fields that the subclass tracks, and the
   * implementation class passes 0.
   */
  protected DialogPackageShoppingCarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentPanel, EditText etNumber, TextView tvAll,
      TextView tvGoodsName, TextView tvNumTip, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPanel = contentPanel;
    this.etNumber = etNumber;
    this.tvAll = tvAll;
    this.tvGoodsName = tvGoodsName;
    this.tvNumTip = tvNumTip;
    this.tvPrice = tvPrice;
  }

  /**
   * A null bean is allowed. In the implementation the price text then becomes the rmb string
   * followed by 0.0.
   */
  public abstract void setPdBean(@Nullable com.melrano.pgs.model.discounts.PackageDetailsBean pdBean);

  @Nullable
  public PackageDetailsBean getPdBean() {
    return mPdBean;
  }

  @NonNull
  public static DialogPackageShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPackageShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return (DialogPackageShoppingCarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_package_shopping_car, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogPackageShoppingCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPackageShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This inflates with no parent, so the returned binding's root view is detached.
    return (DialogPackageShoppingCarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_package_shopping_car, null, false, bindingComponent);
  }

  public static DialogPackageShoppingCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPackageShoppingCarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated dialog_package_shopping_car layout, so
    // the cast to this type holds.
    return (DialogPackageShoppingCarBinding)bind(bindingComponent, view, R.layout.dialog_package_shopping_car);
  }
}
