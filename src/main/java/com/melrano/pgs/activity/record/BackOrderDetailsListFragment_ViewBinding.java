/*
 * Binds eight view fields of the fragment by id from the given root view and routes clicks on the
 * scroll-to-top image and the submit button to the fragment's onViewClicked. It keeps the target
 * and both clickable views so that unbind can null the fields and detach the listeners. After
 * unbind the binding cannot be used again.
 */
package com.melrano.pgs.activity.record;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class BackOrderDetailsListFragment_ViewBinding<T extends BackOrderDetailsListFragment> implements Unbinder {
  protected T target;

  private View view2131298028;

  private View view2131297312;

  /**
   * Each lookup throws with the quoted field description when the id is missing or the view has
   * another type, so the layout must contain all these ids.
   */
  public BackOrderDetailsListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_to_list_top, "field 'ivToListTop' and method 'onViewClicked'");
    target.ivToListTop = Utils.castView(view, R.id.iv_to_list_top, "field 'ivToListTop'", ImageView.class);
    view2131298028 = view;
    // The debouncing listener ignores clicks that come too soon after the previous one, which
    // keeps a quick double tap on submit from starting the bill screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbAllSelected = Utils.findRequiredViewAsType(source, R.id.cb_all_selected, "field 'cbAllSelected'", CheckBox.class);
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvShouldPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_money, "field 'tvShouldPayMoney'", TextView.class);
    target.viewRemark = Utils.findRequiredView(source, R.id.view_remark, "field 'viewRemark'");
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shopcarSubmit = Utils.findRequiredViewAsType(source, R.id.shopcar_submit, "field 'shopcarSubmit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivToListTop = null;
    target.cbAllSelected = null;
    target.tvSelectedCount = null;
    target.tvShouldPayMoney = null;
    target.viewRemark = null;
    target.tvRemark = null;
    target.btSubmit = null;
    target.shopcarSubmit = null;

    // The listeners are removed so the released views no longer refer back to the fragment.
    view2131298028.setOnClickListener(null);
    view2131298028 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;

    this.target = null;
  }
}
