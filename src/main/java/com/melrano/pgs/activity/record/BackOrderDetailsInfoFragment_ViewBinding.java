/*
 * Binds BackOrderDetailsInfoFragment's nineteen view fields by id from the fragment's root view.
 * Each lookup is required: a missing id throws, using the quoted field description, and all of
 * them except viewLoading are also cast to the declared widget type, so a layout with a different
 * widget class fails here rather than later. unbind nulls each field so that the fragment holds no
 * views after onDestroyView, and a second call throws.
 */
package com.melrano.pgs.activity.record;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BackOrderDetailsInfoFragment_ViewBinding<T extends BackOrderDetailsInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread after the layout is inflated, since every field is looked up in
   * source.
   */
  @UiThread
  public BackOrderDetailsInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Bill number value; set in both modes by setBackOrderViewData.
    target.tvBillsNumValue = Utils.findRequiredViewAsType(source, R.id.tv_bills_num_value, "field 'tvBillsNumValue'", TextView.class);
    target.tvBackKinds = Utils.findRequiredViewAsType(source, R.id.tv_back_kinds, "field 'tvBackKinds'", TextView.class);
    // Real-kinds row and its value; shown only for status code 3.
    target.llRealBackKinds = Utils.findRequiredViewAsType(source, R.id.ll_real_back_kinds, "field 'llRealBackKinds'", LinearLayout.class);
    target.tvRealBackKinds = Utils.findRequiredViewAsType(source, R.id.tv_real_back_kinds, "field 'tvRealBackKinds'", TextView.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
    // Real-money row and its value; also shown only for status code 3.
    target.llRealBackMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_back_money, "field 'llRealBackMoney'", LinearLayout.class);
    target.tvRealBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_back_money, "field 'tvRealBackMoney'", TextView.class);
    target.tvBillSubmitDateValue = Utils.findRequiredViewAsType(source, R.id.tv_bills_submit_date_value, "field 'tvBillSubmitDateValue'", TextView.class);
    // Close-date label; its text is changed in refuse mode and for fully rejected orders.
    target.tvBillsCloseDate = Utils.findRequiredViewAsType(source, R.id.tv_bills_close_date, "field 'tvBillsCloseDate'", TextView.class);
    target.tvBillsCloseDateValue = Utils.findRequiredViewAsType(source, R.id.tv_bills_close_date_value, "field 'tvBillsCloseDateValue'", TextView.class);
    // End-date row; initView hides it until a status 3 order or refuse mode shows it.
    target.llEndData = Utils.findRequiredViewAsType(source, R.id.ll_end_data, "field 'llEndData'", LinearLayout.class);
    target.tvBillStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_status_value, "field 'tvBillStatusValue'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.llBackKinds = Utils.findRequiredViewAsType(source, R.id.ll_back_kinds, "field 'llBackKinds'", AutoLinearLayout.class);
    target.llBackMoney = Utils.findRequiredViewAsType(source, R.id.ll_back_money, "field 'llBackMoney'", AutoLinearLayout.class);
    // The field tvBillCause is bound to the id et_bill_cause and holds the refuse remark.
    target.tvBillCause = Utils.findRequiredViewAsType(source, R.id.et_bill_cause, "field 'tvBillCause'", TextView.class);
    target.llBillCause = Utils.findRequiredViewAsType(source, R.id.ll_bill_cause, "field 'llBillCause'", AutoLinearLayout.class);
    target.llBillStatus = Utils.findRequiredViewAsType(source, R.id.ll_bill_status, "field 'llBillStatus'", AutoLinearLayout.class);
    // Kept as a plain View because it is only shown or hidden, never cast.
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillsNumValue = null;
    target.tvBackKinds = null;
    target.llRealBackKinds = null;
    target.tvRealBackKinds = null;
    target.tvBackMoney = null;
    target.llRealBackMoney = null;
    target.tvRealBackMoney = null;
    target.tvBillSubmitDateValue = null;
    target.tvBillsCloseDate = null;
    target.tvBillsCloseDateValue = null;
    target.llEndData = null;
    target.tvBillStatusValue = null;
    target.tvRemarks = null;
    target.llBackKinds = null;
    target.llBackMoney = null;
    target.tvBillCause = null;
    target.llBillCause = null;
    target.llBillStatus = null;
    target.viewLoading = null;
  }
}
