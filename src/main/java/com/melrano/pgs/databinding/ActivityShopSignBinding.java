/*
 * Gives typed access to the four views of the activity_shop_sign layout: an included title view,
 * an image, a text field and a button. The static inflate overloads build the views from that
 * layout, and bind attaches to a view already inflated from it. Both go through ViewDataBinding
 * helpers keyed by the layout id, and each field is assigned once in the constructor.
 */
package com.melrano.pgs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrano.pgs.R;

public abstract class ActivityShopSignBinding extends ViewDataBinding {
  /**
   * Typed only as View, so the views inside it must be looked up on it directly.
   */
  @NonNull
  public final View incMainTitle;

  @NonNull
  public final Button shopSignBtn;

  @NonNull
  public final EditText shopSignEt;

  @NonNull
  public final ImageView shopSignIv;

  /**
   * Views arrive already located by the subclass, in field-name order.
   */
  protected ActivityShopSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View incMainTitle, Button shopSignBtn, EditText shopSignEt, ImageView shopSignIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incMainTitle = incMainTitle;
    this.shopSignBtn = shopSignBtn;
    this.shopSignEt = shopSignEt;
    this.shopSignIv = shopSignIv;
  }

  /**
   * Shortcut that uses the default component from DataBindingUtil, and attachToRoot decides
   * whether the views join root now.
   */
  @NonNull
  public static ActivityShopSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityShopSignBinding)ViewDataBinding.<ActivityShopSignBinding>inflateInternal(inflater, R.layout.activity_shop_sign, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout parameters are not applied until the caller
   * adds the view to one.
   */
  @NonNull
  public static ActivityShopSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityShopSignBinding)ViewDataBinding.<ActivityShopSignBinding>inflateInternal(inflater, R.layout.activity_shop_sign, null, false, component);
  }

  /**
   * The view must come from activity_shop_sign, because the binding is looked up by that layout
   * id.
   */
  public static ActivityShopSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopSignBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShopSignBinding)bind(component, view, R.layout.activity_shop_sign);
  }
}
