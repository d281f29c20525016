/*
 * Assigns ShoppingShop's header views, the left area and the title text, by looking them up by id
 * in source. unbind nulls both fields and drops the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.melrano.pgs.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class ShoppingShop_ViewBinding<T extends ShoppingShop> implements Unbinder {
  protected T target;

  public ShoppingShop_ViewBinding(T target, View source) {
    this.target = target;

    target.linLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linLeft = null;
    target.tvTitleName = null;

    this.target = null;
  }
}
