/*
 * Binds the activity's view fields from the inflated layout and routes clicks on lin_left and
 * lin_right to the activity's button method. The constructor looks up each required view and fails
 * if one is missing or of the wrong type. unbind clears the fields and listeners and may be called
 * only once per binding. A second call throws.
 */
package com.melrano.pgs.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;

public class NewStoresListSalesmanActivity_ViewBinding<T extends NewStoresListSalesmanActivity> implements Unbinder {
  protected T target;

  private View linRightView;

  private View linLeftView;

  @UiThread
  public NewStoresListSalesmanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.imvRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'imvRight'", ImageView.class);
    target.ivRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom, "field 'ivRightBottom'", ImageView.class);
    View view;
    // lin_right is fetched as a plain View first because it is both a bound field and a click
    // source; the cast to LinearLayout is checked separately.
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'button'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    // The view is kept so unbind can remove its listener after the target's field has been
    // cleared.
    linRightView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so button is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button(v);
      }
    });
    target.linIndicator = Utils.findRequiredViewAsType(source, R.id.lin_indicator, "field 'linIndicator'", SimpleViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // lin_left has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.lin_left, "method 'button'");
    linLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeat calls fail loudly instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.imvRight = null;
    target.ivRightBottom = null;
    target.linRight = null;
    target.linIndicator = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    linRightView.setOnClickListener(null);
    linRightView = null;
    linLeftView.setOnClickListener(null);
    linLeftView = null;

    this.target = null;
  }
}
