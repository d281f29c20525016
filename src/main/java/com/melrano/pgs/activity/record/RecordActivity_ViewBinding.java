/*
 * Binds RecordActivity's title, indicator and pager fields from source with ButterKnife and sends
 * clicks on lin_left to target.onClick, which finishes the activity. unbind clears those fields,
 * removes the listener, and may run only once.
 */
package com.melrano.pgs.activity.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.LazyViewPager;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  private View view2131298120;

  public RecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SimpleViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", LazyViewPager.class);
    // lin_left is bound only for its click, so no field receives it; its view is kept so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.lin_left, "method 'onClick'");
    view2131298120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.indicator = null;
    target.viewPager = null;

    view2131298120.setOnClickListener(null);
    view2131298120 = null;

    this.target = null;
  }
}
