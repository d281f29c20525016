/*
 * Fills the activity's swipe refresh layout and recycler view from the inflated layout; unbind
 * sets both fields back to null.
 */
package com.melrano.pgs.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class NewGoodsRecommendSalesmanActivity_ViewBinding<T extends NewGoodsRecommendSalesmanActivity> implements Unbinder {
  protected T target;

  public NewGoodsRecommendSalesmanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing or has a different view type, so a broken layout
    // fails when binding.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard throws on a repeated unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.swipeRefreshLayout = null;
    target.recycleView = null;

    this.target = null;
  }
}
