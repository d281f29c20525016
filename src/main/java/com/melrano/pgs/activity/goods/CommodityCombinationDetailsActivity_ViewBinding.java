/*
 * Copies the recycler list and the swipe refresh layout out of the activity's layout into its
 * fields; unbind nulls them again.
 */
package com.melrano.pgs.activity.goods;

import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class CommodityCombinationDetailsActivity_ViewBinding<T extends CommodityCombinationDetailsActivity> implements Unbinder {
  protected T target;

  public CommodityCombinationDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup checks the found view against MyRecyclerView and throws if the view with this id
    // is of another class.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind clears the fields; target is nulled afterwards, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
