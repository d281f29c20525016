/*
 * Abstract binding for the activity_package_details layout. It exposes a TabLayout, a title view,
 * a loading view, a ViewPager and a ViewStubProxy for a loading hint, and declares no data
 * variables. The static inflate and bind overloads without a component take DataBindingUtil's
 * default component and forward to the deprecated Object-typed overloads. Those overloads inflate
 * or bind against this layout id.
 */
package com.melrano.pgs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrano.pgs.R;

public abstract class ActivityPackageDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final View title;
  @NonNull
  public final View viewLoading;
  @NonNull
  public final ViewPager viewpager;
  /**
   * Wraps the loading-hint ViewStub. Its view and binding exist only once the stub has been
   * inflated.
   */
  @NonNull
  public final ViewStubProxy vsLoadingHint;

  protected ActivityPackageDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, View title, View viewLoading, ViewPager viewpager,
      ViewStubProxy vsLoadingHint) {
    // The local field count is passed straight up; the implementation passes 0 because this layout
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewLoading = viewLoading;
    this.viewpager = viewpager;
    this.vsLoadingHint = vsLoadingHint;
  }

  @NonNull
  public static ActivityPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and wraps it in a binding, using the given component for custom binding
    // adapters.
    return ViewDataBinding.<ActivityPackageDetailsBinding>inflateInternal(inflater, R.layout.activity_package_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached anywhere and no parent layout params are
    // applied.
    return ViewDataBinding.<ActivityPackageDetailsBinding>inflateInternal(inflater, R.layout.activity_package_details, null, false, component);
  }

  @NonNull
  public static ActivityPackageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPackageDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id makes ViewDataBinding.bind return a binding of this type, which is
    // then cast.
    return (ActivityPackageDetailsBinding)bind(component, view, R.layout.activity_package_details);
  }
}
