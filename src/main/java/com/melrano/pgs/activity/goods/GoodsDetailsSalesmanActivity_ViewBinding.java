/*
 * Binds two views of GoodsDetailsSalesmanActivity: the constructor looks up view_package and
 * ll_package in the source view, stores them on the target and makes a debounced tap on ll_package
 * call onViewClicked. unbind clears both fields and the listener, and throws if called a second
 * time.
 */
package com.melrano.pgs.activity.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class GoodsDetailsSalesmanActivity_ViewBinding<T extends GoodsDetailsSalesmanActivity> implements Unbinder {
  protected T target;

  private View llPackageView;

  @UiThread
  public GoodsDetailsSalesmanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPackage = Utils.findRequiredView(source, R.id.view_package, "field 'viewPackage'");
    View view;
    view = Utils.findRequiredView(source, R.id.ll_package, "field 'llPackage' and method 'onViewClicked'");
    target.llPackage = Utils.castView(view, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    // Kept here so unbind can remove the click listener after the target's field is cleared.
    llPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPackage = null;
    target.llPackage = null;

    llPackageView.setOnClickListener(null);
    llPackageView = null;

    this.target = null;
  }
}
