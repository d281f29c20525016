/*
 * Binds the four package-related views that setViewData uses for package entry onto
 * GoodsDetailsCommonalityActivity's fields, and clears them again in unbind, which throws if it is
 * called a second time.
 */
package com.melrano.pgs.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class GoodsDetailsCommonalityActivity_ViewBinding<T extends GoodsDetailsCommonalityActivity> implements Unbinder {
  protected T target;

  public GoodsDetailsCommonalityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llGoodsPackage = Utils.findRequiredViewAsType(source, R.id.ll_goods_package, "field 'llGoodsPackage'", LinearLayout.class);
    // The field llMainCount is bound to the ll_min_count id.
    target.llMainCount = Utils.findRequiredViewAsType(source, R.id.ll_min_count, "field 'llMainCount'", LinearLayout.class);
    // Bound as a plain View, with no cast.
    target.viewGoodsPackage = Utils.findRequiredView(source, R.id.view_goods_package, "field 'viewGoodsPackage'");
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.llGoodsPackage = null;
    target.llMainCount = null;
    target.viewGoodsPackage = null;
    target.tvPackageName = null;

    // A null target marks this binding as used, so a further unbind throws.
    this.target = null;
  }
}
