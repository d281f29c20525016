/*
 * A ButterKnife binding for RefundFragment. Its constructor looks up the four views by id in the
 * source view and stores them in the fragment's fields, throwing if one is missing or of the wrong
 * type. unbind clears those fields and the target.
 */
package com.melrano.pgs.activity.record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.RefundSubIndicator;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class RefundFragment_ViewBinding<T extends RefundFragment> implements Unbinder {
  protected T target;

  public RefundFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refundSubIndicator = Utils.findRequiredViewAsType(source, R.id.refund_sub_indicator, "field 'refundSubIndicator'", RefundSubIndicator.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refundSubIndicator = null;
    target.viewLoading = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
