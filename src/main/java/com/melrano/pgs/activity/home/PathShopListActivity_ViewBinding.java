/*
 * Connects the activity's package-visible view fields to views found under a source root and sends
 * clicks on R.id.btn to onViewClicked through a debouncing listener. unbind undoes all of this,
 * nulls the fields and can run only once.
 */
package com.melrano.pgs.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class PathShopListActivity_ViewBinding<T extends PathShopListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View btnView;

  @UiThread
  public PathShopListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the text
    // argument names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap opens a
    // single start dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
    target.orderLl = Utils.findRequiredViewAsType(source, R.id.order_ll, "field 'orderLl'", LinearLayout.class);
    target.seeLl = Utils.findRequiredViewAsType(source, R.id.see_ll, "field 'seeLl'", LinearLayout.class);
    target.seeCount = Utils.findRequiredViewAsType(source, R.id.see_count, "field 'seeCount'", TextView.class);
    target.noseeCount = Utils.findRequiredViewAsType(source, R.id.nosee_count, "field 'noseeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.btn = null;
    target.orderCount = null;
    target.orderAmount = null;
    target.orderLl = null;
    target.seeLl = null;
    target.seeCount = null;
    target.noseeCount = null;

    // Detaching the listener stops the button from calling back into a released activity.
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
