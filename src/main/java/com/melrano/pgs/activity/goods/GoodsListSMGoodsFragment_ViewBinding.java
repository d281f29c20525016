/*
 * Binds the fragment's three package-private views: the constructor looks each up by id in source
 * and casts it, failing if the view is absent. unbind sets the three fields and its own target to
 * null, and throws IllegalStateException if it is called a second time.
 */
package com.melrano.pgs.activity.goods;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class GoodsListSMGoodsFragment_ViewBinding<T extends GoodsListSMGoodsFragment> implements Unbinder {
  protected T target;

  public GoodsListSMGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;

    this.target = null;
  }
}
