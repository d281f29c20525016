/*
 * Wires GenerateBillsActivity to its layout: each annotated field is looked up in source by
 * resource id and cast to its type. Clicks on the confirm button and the title-bar back view both
 * go to the activity's onClick through debouncing listeners. unbind nulls every field, detaches
 * both listeners and can run only once.
 */
package com.melrano.pgs.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;

public class GenerateBillsActivity_ViewBinding<T extends GenerateBillsActivity> implements Unbinder {
  protected T target;

  private View viewLinLeft;

  private View viewBeSureGenerateBills;

  public GenerateBillsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source; the quoted text names the
    // field in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llCountMoney = Utils.findRequiredViewAsType(source, R.id.ll_count_money, "field 'llCountMoney'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.lvRefresh = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'lvRefresh'", ListView.class);
    // The confirm button is looked up once as a plain View; the same reference serves the cast
    // field and the click listener, and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_be_sure_generate_bills, "field 'btBeSureGenerateBills' and method 'onClick'");
    target.btBeSureGenerateBills = Utils.castView(view, R.id.bt_be_sure_generate_bills, "field 'btBeSureGenerateBills'", Button.class);
    viewBeSureGenerateBills = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step it posts
    // after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.storeOwner = Utils.findRequiredViewAsType(source, R.id.store_owner, "field 'storeOwner'", TextView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'", TextView.class);
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    // lin_left has no field, only the click handler, so it is kept solely in viewLinLeft.
    view = Utils.findRequiredView(source, R.id.lin_left, "method 'onClick'");
    viewLinLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.llCountMoney = null;
    target.tvCount = null;
    target.tvTotalMoney = null;
    target.lvRefresh = null;
    target.btBeSureGenerateBills = null;
    target.llTitle = null;
    target.storeName = null;
    target.storeAddress = null;
    target.storeOwner = null;
    target.storePhone = null;
    target.llStoreInfo = null;

    // Listeners are removed through the stored views, because the target's fields have already
    // been nulled.
    viewBeSureGenerateBills.setOnClickListener(null);
    viewBeSureGenerateBills = null;
    viewLinLeft.setOnClickListener(null);
    viewLinLeft = null;

    this.target = null;
  }
}
