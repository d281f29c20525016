/*
 * Resolves data binding objects for this app's layouts. getDataBinder first turns an R.layout ID
 * into a local constant from 1 to 14 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the
 * root view's tag equals "layout/<name>_0" before constructing the matching binding class.
 * getLayoutId does the reverse, from tag string to resource ID, and convertBrIdToString turns BR
 * integers back into variable names. collectDependencies adds the base-adapters library mapper so
 * its layouts resolve too.
 */
package com.melrano.pgs;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melrano.pgs.databinding.ActivityHomeGoodsDetailsBindingImpl;
import com.melrano.pgs.databinding.ActivityPackageDetailsBindingImpl;
import com.melrano.pgs.databinding.ActivityPackageListBindingImpl;
import com.melrano.pgs.databinding.ActivitySalesmanAddShopBindingImpl;
import com.melrano.pgs.databinding.ActivityShopSignBindingImpl;
import com.melrano.pgs.databinding.ActivityShoppingShopBindingImpl;
import com.melrano.pgs.databinding.DialogPackageGoodsBindingImpl;
import com.melrano.pgs.databinding.DialogPackageShoppingCarBindingImpl;
import com.melrano.pgs.databinding.FragmentPackageGoodsBindingImpl;
import com.melrano.pgs.databinding.FragmentPackageInfoBindingImpl;
import com.melrano.pgs.databinding.FragmentSalesmanOrderBindingImpl;
import com.melrano.pgs.databinding.GoodsDetailsInfoBindingImpl;
import com.melrano.pgs.databinding.ItemPopwindowBindingImpl;
import com.melrano.pgs.databinding.PopWindowRecycleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYHOMEGOODSDETAILS = 1;

  private static final int LAYOUT_ACTIVITYPACKAGEDETAILS = 2;

  private static final int LAYOUT_ACTIVITYPACKAGELIST = 3;

  private static final int LAYOUT_ACTIVITYSALESMANADDSHOP = 4;

  private static final int LAYOUT_ACTIVITYSHOPSIGN = 5;

  private static final int LAYOUT_ACTIVITYSHOPPINGSHOP = 6;

  private static final int LAYOUT_DIALOGPACKAGEGOODS = 7;

  private static final int LAYOUT_DIALOGPACKAGESHOPPINGCAR = 8;

  private static final int LAYOUT_FRAGMENTPACKAGEGOODS = 9;

  private static final int LAYOUT_FRAGMENTPACKAGEINFO = 10;

  private static final int LAYOUT_FRAGMENTSALESMANORDER = 11;

  private static final int LAYOUT_GOODSDETAILSINFO = 12;

  private static final int LAYOUT_ITEMPOPWINDOW = 13;

  private static final int LAYOUT_POPWINDOWRECYCLE = 14;

  /**
   * The initial capacity matches the fourteen layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_goods_details, LAYOUT_ACTIVITYHOMEGOODSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_details, LAYOUT_ACTIVITYPACKAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_list, LAYOUT_ACTIVITYPACKAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_salesman_add_shop, LAYOUT_ACTIVITYSALESMANADDSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_sign, LAYOUT_ACTIVITYSHOPSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping_shop, LAYOUT_ACTIVITYSHOPPINGSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_package_goods, LAYOUT_DIALOGPACKAGEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_package_shopping_car, LAYOUT_DIALOGPACKAGESHOPPINGCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_goods, LAYOUT_FRAGMENTPACKAGEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_info, LAYOUT_FRAGMENTPACKAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_salesman_order, LAYOUT_FRAGMENTSALESMANORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_details_info, LAYOUT_GOODSDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popwindow, LAYOUT_ITEMPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_window_recycle, LAYOUT_POPWINDOWRECYCLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout ID maps to 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched, so it fails at once rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOMEGOODSDETAILS: {
          // For example, R.layout.activity_home_goods_details maps to 1 and needs the tag
          // "layout/activity_home_goods_details_0". Any other tag throws IllegalArgumentException
          // naming the received tag.
          if("layout/activity_home_goods_details_0".equals(tag)) {
            return new ActivityHomeGoodsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_goods_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKAGEDETAILS: {
          if("layout/activity_package_details_0".equals(tag)) {
            return new ActivityPackageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKAGELIST: {
          if("layout/activity_package_list_0".equals(tag)) {
            return new ActivityPackageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALESMANADDSHOP: {
          if("layout/activity_salesman_add_shop_0".equals(tag)) {
            return new ActivitySalesmanAddShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_salesman_add_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPSIGN: {
          if("layout/activity_shop_sign_0".equals(tag)) {
            return new ActivityShopSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPINGSHOP: {
          if("layout/activity_shopping_shop_0".equals(tag)) {
            return new ActivityShoppingShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPACKAGEGOODS: {
          if("layout/dialog_package_goods_0".equals(tag)) {
            return new DialogPackageGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_package_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPACKAGESHOPPINGCAR: {
          if("layout/dialog_package_shopping_car_0".equals(tag)) {
            return new DialogPackageShoppingCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_package_shopping_car is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKAGEGOODS: {
          if("layout/fragment_package_goods_0".equals(tag)) {
            return new FragmentPackageGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKAGEINFO: {
          if("layout/fragment_package_info_0".equals(tag)) {
            return new FragmentPackageInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALESMANORDER: {
          if("layout/fragment_salesman_order_0".equals(tag)) {
            return new FragmentSalesmanOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_salesman_order is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSDETAILSINFO: {
          if("layout/goods_details_info_0".equals(tag)) {
            return new GoodsDetailsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_details_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPWINDOW: {
          if("layout/item_popwindow_0".equals(tag)) {
            return new ItemPopwindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWINDOWRECYCLE: {
          if("layout/pop_window_recycle_0".equals(tag)) {
            return new PopWindowRecycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_window_recycle is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root overload returns null for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout it only checks that the first view is tagged, then still returns null,
    // because no case here builds a binding from several roots.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. The lookup result is unboxed only after the null
    // check, so a missing key cannot throw.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get gives null for an ID that is not registered, so callers get null for
    // anything outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so this map is filled the first time sKeys is read; its entries mirror the
   * constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "activity");
      sKeys.put(3, "pdBean");
      sKeys.put(4, "bean");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks. A new layout needs a constant,
   * entries in both lookups and a switch case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_home_goods_details_0", com.melrano.pgs.R.layout.activity_home_goods_details);
      sKeys.put("layout/activity_package_details_0", com.melrano.pgs.R.layout.activity_package_details);
      sKeys.put("layout/activity_package_list_0", com.melrano.pgs.R.layout.activity_package_list);
      sKeys.put("layout/activity_salesman_add_shop_0", com.melrano.pgs.R.layout.activity_salesman_add_shop);
      sKeys.put("layout/activity_shop_sign_0", com.melrano.pgs.R.layout.activity_shop_sign);
      sKeys.put("layout/activity_shopping_shop_0", com.melrano.pgs.R.layout.activity_shopping_shop);
      sKeys.put("layout/dialog_package_goods_0", com.melrano.pgs.R.layout.dialog_package_goods);
      sKeys.put("layout/dialog_package_shopping_car_0", com.melrano.pgs.R.layout.dialog_package_shopping_car);
      sKeys.put("layout/fragment_package_goods_0", com.melrano.pgs.R.layout.fragment_package_goods);
      sKeys.put("layout/fragment_package_info_0", com.melrano.pgs.R.layout.fragment_package_info);
      sKeys.put("layout/fragment_salesman_order_0", com.melrano.pgs.R.layout.fragment_salesman_order);
      sKeys.put("layout/goods_details_info_0", com.melrano.pgs.R.layout.goods_details_info);
      sKeys.put("layout/item_popwindow_0", com.melrano.pgs.R.layout.item_popwindow);
      sKeys.put("layout/pop_window_recycle_0", com.melrano.pgs.R.layout.pop_window_recycle);
    }
  }
}
