/*
 * Binds ShopAddressActivity's views by id into the activity's fields and routes clicks to its
 * handlers, then undoes all of it in unbind. The constructor looks up each required view and wires
 * four clickable views with DebouncingOnClickListener: three call onClick with the clicked view,
 * and the supermarket name calls onViewClicked with no argument. unbind may run only once; it
 * nulls the target's fields, detaches the listeners and clears the target, and a second call
 * throws.
 */
package com.melrano.pgs.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melrano.pgs.R;

public class ShopAddressActivity_ViewBinding<T extends ShopAddressActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewSupermarketName;

  private View viewNaviIcon;

  private View viewStartNavigation;

  private View viewLinLeft;

  public ShopAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, with the quoted
    // description in the message.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_supermarket_name, "field 'tvSupermarketName' and method 'onViewClicked'");
    target.tvSupermarketName = Utils.castView(view, R.id.tv_supermarket_name, "field 'tvSupermarketName'", TextView.class);
    viewSupermarketName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvShopAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_details, "field 'tvShopAddressDetails'", TextView.class);
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'ivPin'", ImageView.class);
    target.llPopupAddress = Utils.findRequiredViewAsType(source, R.id.ll_popup_address, "field 'llPopupAddress'", LinearLayout.class);
    target.ivHideShopAddress = Utils.findRequiredViewAsType(source, R.id.iv_hide_shop_address, "field 'ivHideShopAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_navi_icon, "field 'tvNaviIcon' and method 'onClick'");
    target.tvNaviIcon = Utils.castView(view, R.id.tv_navi_icon, "field 'tvNaviIcon'", TextView.class);
    viewNaviIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dividedLine = Utils.findRequiredView(source, R.id.divided_line, "field 'dividedLine'");
    view = Utils.findRequiredView(source, R.id.start_navigation, "field 'startNavigation' and method 'onClick'");
    target.startNavigation = Utils.castView(view, R.id.start_navigation, "field 'startNavigation'", ImageView.class);
    viewStartNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view is wired only for clicks; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.lin_left, "method 'onClick'");
    viewLinLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.mMapView = null;
    target.tvSupermarketName = null;
    target.tvShopAddressDetails = null;
    target.ivPin = null;
    target.llPopupAddress = null;
    target.ivHideShopAddress = null;
    target.tvNaviIcon = null;
    target.dividedLine = null;
    target.startNavigation = null;

    // Removing the listeners drops the views' references to the target.
    viewSupermarketName.setOnClickListener(null);
    viewSupermarketName = null;
    viewNaviIcon.setOnClickListener(null);
    viewNaviIcon = null;
    viewStartNavigation.setOnClickListener(null);
    viewStartNavigation = null;
    viewLinLeft.setOnClickListener(null);
    viewLinLeft = null;

    this.target = null;
  }
}
