/*
 * Connects the fragment's load-more list and swipe refresh layout, found under the fragment's root
 * view, to its fields. unbind clears both fields so the fragment stops referencing those views.
 */
package com.melrano.pgs.activity.goods;

import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.LoadMoreListView;

public class CollectionSMGoodsFragment_ViewBinding<T extends CollectionSMGoodsFragment> implements Unbinder {
  protected T target;

  public CollectionSMGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view has another type, so a
    // layout mismatch fails at bind time.
    target.lvLoad = Utils.findRequiredViewAsType(source, R.id.lv_load, "field 'lvLoad'", LoadMoreListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLoad = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
