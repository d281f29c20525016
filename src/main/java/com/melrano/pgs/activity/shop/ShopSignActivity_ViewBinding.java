/*
 * Binds the title's lin_left view to ShopSignActivity.onClick through ButterKnife's debouncing
 * listener, and undoes that binding in unbind.
 */
package com.melrano.pgs.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class ShopSignActivity_ViewBinding<T extends ShopSignActivity> implements Unbinder {
  protected T target;

  private View view2131298120;

  public ShopSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // A second unbind throws, since the first clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener and the view reference lets the activity and the view be released.
    view2131298120.setOnClickListener(null);
    view2131298120 = null;

    this.target = null;
  }
}
