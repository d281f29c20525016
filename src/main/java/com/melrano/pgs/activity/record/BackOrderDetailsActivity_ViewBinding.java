/*
 * Binds BackOrderDetailsActivity's indicator, viewPager, imvRight and linRight by id from the
 * source view, and each lookup fails with the quoted field description if the view is missing or
 * of the wrong type. Clicks on lin_right go through a debouncing listener to target.onViewClicked.
 * unbind clears the fields and the listener, and a second unbind throws.
 */
package com.melrano.pgs.activity.record;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;

public class BackOrderDetailsActivity_ViewBinding<T extends BackOrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the target's field is cleared.
   */
  private View linRightView;

  @UiThread
  public BackOrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SimpleViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imvRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'imvRight'", ImageView.class);
    View view;
    // One view lookup serves both the linRight field and the click hook.
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onViewClicked'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    linRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled first, so a repeated unbind throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.imvRight = null;
    target.linRight = null;

    linRightView.setOnClickListener(null);
    linRightView = null;
  }
}
