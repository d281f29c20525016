/*
 * Binds the statistics screen's single swipe refresh layout to the activity's field, and nulls
 * that field on unbind.
 */
package com.melrano.pgs.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class StatisticsSalesmanActivity_ViewBinding<T extends StatisticsSalesmanActivity> implements Unbinder {
  protected T target;

  public StatisticsSalesmanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if R.id.swipeRefreshLayout is missing from source or is not a
    // SwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
