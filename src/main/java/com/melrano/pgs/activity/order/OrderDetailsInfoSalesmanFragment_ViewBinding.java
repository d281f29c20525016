/*
 * Binds an OrderDetailsInfoSalesmanFragment to its inflated layout. The constructor looks up each
 * required view under source by resource id, casts it and stores it in a target field. It also
 * attaches debounced click listeners that forward to target.onClick, one for the remarks text and
 * one for the cancel-order button. The two clickable views are kept in this binder so unbind can
 * detach their listeners. unbind nulls every field the constructor set and clears target, so
 * calling it a second time throws IllegalStateException.
 */
package com.melrano.pgs.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class OrderDetailsInfoSalesmanFragment_ViewBinding<T extends OrderDetailsInfoSalesmanFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Remarks text view, kept here only so unbind can remove its click listener.
   */
  private View view7f090cc6;

  /**
   * Cancel-order button; no target field is set for it, so this reference is the handle unbind
   * uses to remove its listener.
   */
  private View view7f090418;

  public OrderDetailsInfoSalesmanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has the wrong type. A layout that drops one of these ids therefore fails here rather than
    // leaving a null field.
    target.tvBillsNum = Utils.findRequiredViewAsType(source, R.id.tv_bills_num, "field 'tvBillsNum'", TextView.class);
    target.tvKindsNum = Utils.findRequiredViewAsType(source, R.id.tv_kinds_num, "field 'tvKindsNum'", TextView.class);
    target.llRealOutKinds = Utils.findRequiredViewAsType(source, R.id.ll_real_out_kinds, "field 'llRealOutKinds'", LinearLayout.class);
    target.tvOutKindsNum = Utils.findRequiredViewAsType(source, R.id.tv_out_kinds_num, "field 'tvOutKindsNum'", TextView.class);
    target.llRealReceiveKinds = Utils.findRequiredViewAsType(source, R.id.ll_real_receive_kinds, "field 'llRealReceiveKinds'", LinearLayout.class);
    target.tvReceiveKindsNum = Utils.findRequiredViewAsType(source, R.id.tv_receive_kinds_num, "field 'tvReceiveKindsNum'", TextView.class);
    target.tvBillsMoney = Utils.findRequiredViewAsType(source, R.id.tv_bills_money, "field 'tvBillsMoney'", TextView.class);
    target.llOutMoney = Utils.findRequiredViewAsType(source, R.id.ll_out_money, "field 'llOutMoney'", LinearLayout.class);
    target.tvOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_out_money, "field 'tvOutMoney'", TextView.class);
    target.llReceiveMoney = Utils.findRequiredViewAsType(source, R.id.ll_receive_money, "field 'llReceiveMoney'", LinearLayout.class);
    target.tvReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_receive_money, "field 'tvReceiveMoney'", TextView.class);
    target.tvBillsSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_bills_submit_date, "field 'tvBillsSubmitDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.llBillsType = Utils.findRequiredViewAsType(source, R.id.ll_bills_type, "field 'llBillsType'", LinearLayout.class);
    target.tvBillsType = Utils.findRequiredViewAsType(source, R.id.tv_bills_type, "field 'tvBillsType'", TextView.class);
    target.tvBillsStatus = Utils.findRequiredViewAsType(source, R.id.tv_bills_status, "field 'tvBillsStatus'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
    // Fetched untyped first because the same view both fills the field and receives a listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_remarks_content, "field 'tvRemarksContent' and method 'onClick'");
    target.tvRemarksContent = Utils.castView(view, R.id.tv_remarks_content, "field 'tvRemarksContent'", TextView.class);
    view7f090cc6 = view;
    // The debouncing listener ignores further clicks until its reset has run on the main thread,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick receives either the remarks view or the
        // cancel button and can branch on its id.
        target.onClick(p0);
      }
    });
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.llSalesman = Utils.findRequiredViewAsType(source, R.id.ll_salesman, "field 'llSalesman'", LinearLayout.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    target.llBillsSubmitDate = Utils.findRequiredViewAsType(source, R.id.ll_bills_submit_date, "field 'llBillsSubmitDate'", LinearLayout.class);
    // Only a click handler is bound for this id; nothing is assigned on target.
    view = Utils.findRequiredView(source, R.id.bt_cancel_order, "method 'onClick'");
    view7f090418 = view;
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
    // Guards against a repeated unbind, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.tvBillsNum = null;
    target.tvKindsNum = null;
    target.llRealOutKinds = null;
    target.tvOutKindsNum = null;
    target.llRealReceiveKinds = null;
    target.tvReceiveKindsNum = null;
    target.tvBillsMoney = null;
    target.llOutMoney = null;
    target.tvOutMoney = null;
    target.llReceiveMoney = null;
    target.tvReceiveMoney = null;
    target.tvBillsSubmitDate = null;
    target.tvEndDate = null;
    target.tvEndDateValue = null;
    target.llEndDate = null;
    target.llBillsType = null;
    target.tvBillsType = null;
    target.tvBillsStatus = null;
    target.tvShopName = null;
    target.tvSalesman = null;
    target.tvRemarksContent = null;
    target.llCancel = null;
    target.llSalesman = null;
    target.tvDelivery = null;
    target.tvDeliveryName = null;
    target.llDelivery = null;
    target.llBillsSubmitDate = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that reach target.
    view7f090cc6.setOnClickListener(null);
    view7f090cc6 = null;
    view7f090418.setOnClickListener(null);
    view7f090418 = null;

    // Arms the guard above for any later call.
    this.target = null;
  }
}
