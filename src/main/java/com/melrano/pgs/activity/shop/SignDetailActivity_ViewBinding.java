/*
 * Injects the three detail views of SignDetailActivity by id and clears them again in unbind.
 * findRequiredViewAsType fails when a view is missing or of another type, naming the field in its
 * message.
 */
package com.melrano.pgs.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class SignDetailActivity_ViewBinding<T extends SignDetailActivity> implements Unbinder {
  protected T target;

  public SignDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.signDetailTime = Utils.findRequiredViewAsType(source, R.id.sign_detail_time, "field 'signDetailTime'", TextView.class);
    target.tvSignContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_content, "field 'tvSignContent'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields stops the activity from holding the views after unbinding.
    target.signDetailTime = null;
    target.tvSignContent = null;
    target.ivSign = null;

    this.target = null;
  }
}
