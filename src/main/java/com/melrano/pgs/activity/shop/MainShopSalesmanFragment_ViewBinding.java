/*
 * Binds MainShopSalesmanFragment's list, refresh layout and two radio buttons from a root view,
 * and sends clicks on both buttons to target.onViewClicked through debouncing listeners. unbind
 * clears those fields and detaches the listeners, and may run only once.
 */
package com.melrano.pgs.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class MainShopSalesmanFragment_ViewBinding<T extends MainShopSalesmanFragment> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept so that unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View rbTypeView;

  private View rbCityView;

  public MainShopSalesmanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description string names the field and method and is used in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.rb_type, "field 'rbType' and method 'onViewClicked'");
    target.rbType = Utils.castView(view, R.id.rb_type, "field 'rbType'", RadioButton.class);
    rbTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_city, "field 'rbCity' and method 'onViewClicked'");
    target.rbCity = Utils.castView(view, R.id.rb_city, "field 'rbCity'", RadioButton.class);
    rbCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.rbType = null;
    target.rbCity = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    rbTypeView.setOnClickListener(null);
    rbTypeView = null;
    rbCityView.setOnClickListener(null);
    rbCityView = null;

    this.target = null;
  }
}
