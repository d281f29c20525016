/*
 * Fills WaitCheckShopFragment's recycler view, swipe refresh layout and loading view from the
 * inflated source view by id, failing if a required view is missing. unbind clears those fields
 * and the target again.
 */
package com.melrano.pgs.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class WaitCheckShopFragment_ViewBinding<T extends WaitCheckShopFragment> implements Unbinder {
  protected T target;

  public WaitCheckShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup carries the field name, so a missing view is reported against the field it was
    // meant for.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.viewLoading = null;

    this.target = null;
  }
}
