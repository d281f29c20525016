/*
 * Binds OrderFragment's views with ButterKnife: the constructor finds both sort headers, the
 * loading view, the list and the refresh layout in source, assigns them to the fragment's fields,
 * and sends clicks on both headers to target.onClick. unbind undoes this exactly once, clearing
 * the fields and listeners, and it throws if called again.
 */
package com.melrano.pgs.activity.record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * The header views are kept so unbind can remove their click listeners.
   */
  private View view2131298758;

  private View view2131298756;

  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both headers.
    view = Utils.findRequiredView(source, R.id.order_submit_time, "field 'orderSubmitTime' and method 'onClick'");
    target.orderSubmitTime = Utils.castView(view, R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
    view2131298758 = view;
    // The debouncing listener filters out repeated clicks that arrive together, so they do not
    // trigger duplicate sort requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_money, "field 'orderMoney' and method 'onClick'");
    target.orderMoney = Utils.castView(view, R.id.order_money, "field 'orderMoney'", TextView.class);
    view2131298756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderSubmitTime = null;
    target.orderMoney = null;
    target.viewLoading = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;

    view2131298758.setOnClickListener(null);
    view2131298758 = null;
    view2131298756.setOnClickListener(null);
    view2131298756 = null;

    this.target = null;
  }
}
