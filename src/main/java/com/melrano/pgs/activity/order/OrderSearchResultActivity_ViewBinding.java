/*
 * Binds an OrderSearchResultActivity's search screen views into its fields and sends clicks on the
 * search field, the delete icon and the left header area to the target's onViewClicked through
 * debouncing listeners. The constructor looks up every view by id in source, and Utils throws if a
 * required view is missing or has the wrong type. The three clicked views are kept in private
 * fields so unbind can detach their listeners later. unbind nulls the target's view fields, clears
 * those listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.melrano.pgs.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.LoadMoreListView;

public class OrderSearchResultActivity_ViewBinding<T extends OrderSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable search field so unbind can remove its listener; the two fields below serve
   * the same purpose for the delete icon and the left area.
   */
  private View viewSearchEt;

  private View viewSearchDelete;

  private View viewLinLeft;

  public OrderSearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // search_et is both a field and a click source, so one lookup serves both, and the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    viewSearchEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'searchDelete' and method 'onViewClicked'");
    target.searchDelete = Utils.castView(view, R.id.search_delete, "field 'searchDelete'", ImageView.class);
    viewSearchDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.cbOver = Utils.findRequiredViewAsType(source, R.id.cb_over, "field 'cbOver'", CheckBox.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.lvLoad = Utils.findRequiredViewAsType(source, R.id.lv_load, "field 'lvLoad'", LoadMoreListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchScan = Utils.findRequiredViewAsType(source, R.id.search_scan, "field 'searchScan'", ImageView.class);
    target.searchSubmit = Utils.findRequiredViewAsType(source, R.id.search_submit, "field 'searchSubmit'", TextView.class);
    // lin_left only gets the click handler; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.lin_left, "method 'onViewClicked'");
    viewLinLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEt = null;
    target.searchDelete = null;
    target.radioGroup = null;
    target.cbOver = null;
    target.viewLoading = null;
    target.lvLoad = null;
    target.swipeRefreshLayout = null;
    target.searchScan = null;
    target.searchSubmit = null;

    // Clearing the listeners drops the anonymous listeners that still reference the target.
    viewSearchEt.setOnClickListener(null);
    viewSearchEt = null;
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
    viewLinLeft.setOnClickListener(null);
    viewLinLeft = null;

    this.target = null;
  }
}
