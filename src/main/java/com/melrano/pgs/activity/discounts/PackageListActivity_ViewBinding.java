/*
 * Binds the title TextView from an inflated layout to the activity's tvTitleName field and clears
 * it on unbind.
 */
package com.melrano.pgs.activity.discounts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class PackageListActivity_ViewBinding<T extends PackageListActivity> implements Unbinder {
  protected T target;

  public PackageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;

    this.target = null;
  }
}
