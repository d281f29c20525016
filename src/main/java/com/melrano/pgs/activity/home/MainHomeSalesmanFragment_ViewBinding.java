/*
 * Binds the views of the salesman home fragment's layout into fields of the target fragment and
 * routes clicks on four views to its onViewClicked. The constructor looks up each required view by
 * id in source and casts it to the field's type. It keeps each clickable view in a private field
 * so unbind can detach its listener. unbind may run only once: it clears target at the end, so a
 * second call throws IllegalStateException.
 */
package com.melrano.pgs.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.view.VerticalSwipeRefreshLayout;
import com.melrano.pgs.widget.HorizontalListView;
import com.melrano.pgs.widget.ScrollListView;

/**
 * 业务员首页
 */
public class MainHomeSalesmanFragment_ViewBinding<T extends MainHomeSalesmanFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is also how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener; the same instance is also stored as
   * target.homeWork.
   */
  private View homeWorkClickView;

  private View homePathClickView;

  private View homeShopClickView;

  private View tvPackageClickView;

  public MainHomeSalesmanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not found under source; the quoted text names the
    // field in that error.
    target.swipeRefreshLayoutRecycleView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_recycleView, "field 'swipeRefreshLayoutRecycleView'", VerticalSwipeRefreshLayout.class);
    target.tvMonthOrderTotalMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_month_order_total_money_num, "field 'tvMonthOrderTotalMoneyNum'", TextView.class);
    target.slInformation = Utils.findRequiredViewAsType(source, R.id.scrlv_information, "field 'slInformation'", ScrollListView.class);
    target.hlShowNewGoods = Utils.findRequiredViewAsType(source, R.id.hl_show_new_goods, "field 'hlShowNewGoods'", HorizontalListView.class);
    target.hlShowNewPrice = Utils.findRequiredViewAsType(source, R.id.hl_show_new_price, "field 'hlShowNewPrice'", HorizontalListView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerView.class);
    // home_work is both a field and a click target, so it is found once as a plain View, then cast
    // for the field while the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.home_work, "field 'homeWork' and method 'onViewClicked'");
    target.homeWork = Utils.castView(view, R.id.home_work, "field 'homeWork'", TextView.class);
    homeWorkClickView = view;
    // DebouncingOnClickListener ignores repeat clicks until the earlier one has been handled, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get only a listener and no field; onViewClicked tells them apart by
    // v.getId().
    view = Utils.findRequiredView(source, R.id.home_path, "method 'onViewClicked'");
    homePathClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_shop, "method 'onViewClicked'");
    homeShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package, "method 'onViewClicked'");
    tvPackageClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayoutRecycleView = null;
    target.tvMonthOrderTotalMoneyNum = null;
    target.slInformation = null;
    target.hlShowNewGoods = null;
    target.hlShowNewPrice = null;
    target.sv = null;
    target.rvPackage = null;
    target.homeWork = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target and would keep the fragment reachable through the view.
    homeWorkClickView.setOnClickListener(null);
    homeWorkClickView = null;

    homePathClickView.setOnClickListener(null);
    homePathClickView = null;

    homeShopClickView.setOnClickListener(null);
    homeShopClickView = null;

    tvPackageClickView.setOnClickListener(null);
    tvPackageClickView = null;

    this.target = null;
  }
}
