/*
 * Binds and releases the four title-bar views of PackageDetailsActivity. The constructor looks up
 * each id under source, casts the view to the field's type and stores it on target, and unbind
 * clears those fields and the target reference. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.melrano.pgs.activity.discounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class PackageDetailsActivity_ViewBinding<T extends PackageDetailsActivity> implements Unbinder {
  protected T target;

  public PackageDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the view is missing or of the
    // wrong type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'tvTitleNum'", TextView.class);
    target.imvRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'imvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.linRight = null;
    target.tvTitleNum = null;
    target.imvRight = null;

    // Cleared last so the null check above catches a repeated unbind.
    this.target = null;
  }
}
