/*
 * Gives typed access to the views of the activity_package_list layout: a recycler view, a
 * swipe-to-refresh container, two plain views and a stub for a loading hint. The static inflate
 * overloads build the views from that layout, and the bind overloads attach to a view already
 * inflated from it. Both paths end in ViewDataBinding helpers that look the binding up by layout
 * id and set each final field once through the constructor.
 */
package com.melrano.pgs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public abstract class ActivityPackageListBinding extends ViewDataBinding {
  @NonNull
  public final MyRecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View title;

  @NonNull
  public final View viewLoading;

  /**
   * The proxy stays valid after the stub inflates, while the ViewStub itself leaves the tree at
   * that point, so reach the hint content through this field.
   */
  @NonNull
  public final ViewStubProxy vsLoadingHint;

  /**
   * The subclass finds the views by id and passes them here in field order, not in layout order.
   */
  protected ActivityPackageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRecyclerView recycleView, SwipeRefreshLayout swipeRefreshLayout, View title,
      View viewLoading, ViewStubProxy vsLoadingHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.viewLoading = viewLoading;
    this.vsLoadingHint = vsLoadingHint;
  }

  /**
   * Shortcut that fills in the default component set through DataBindingUtil.
   */
  @NonNull
  public static ActivityPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPackageListBinding)ViewDataBinding.<ActivityPackageListBinding>inflateInternal(inflater, R.layout.activity_package_list, root, attachToRoot, component);
  }

  /**
   * With no parent the layout root is inflated detached, so root layout parameters from the XML
   * take effect only once the caller adds the view to a parent.
   */
  @NonNull
  public static ActivityPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPackageListBinding)ViewDataBinding.<ActivityPackageListBinding>inflateInternal(inflater, R.layout.activity_package_list, null, false, component);
  }

  /**
   * The view must have been inflated from activity_package_list, because the binding is looked up
   * by that layout id.
   */
  public static ActivityPackageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPackageListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPackageListBinding)bind(component, view, R.layout.activity_package_list);
  }
}
