/*
 * Exposes every named view of the activity_salesman_add_shop form as a final, non-null field: text
 * fields, image slots, radio groups with their buttons, containers, labels and a loading-hint
 * stub. Callers get an instance either by inflating the layout or by binding a view already
 * inflated from it, and both routes end in ViewDataBinding helpers keyed by the layout id. The
 * class holds no form state of its own, so reading entries, checking choices and showing or hiding
 * containers all happen on these view fields. The constructor is the only place the fields are
 * assigned.
 */
package com.melrano.pgs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrano.pgs.R;

public abstract class ActivitySalesmanAddShopBinding extends ViewDataBinding {
  /**
   * Comes from id bt_add_shop. Like every field here, it is assigned once and never replaced for
   * the life of the binding.
   */
  @NonNull
  public final Button btAddShop;

  /**
   * The text fields only expose the views, so reading, trimming or validating what was typed is
   * left to the screen that uses this binding.
   */
  @NonNull
  public final EditText etIcbcCardNo;

  @NonNull
  public final EditText etPayDate;

  @NonNull
  public final EditText etShopArea;

  @NonNull
  public final EditText etShopCustomers;

  /**
   * The town, village and address fields follow tv_shop_detail_city in the id mapping, at slots 24
   * to 26 after the label at 23.
   */
  @NonNull
  public final EditText etShopDetailAddress;

  @NonNull
  public final EditText etShopDetailTown;

  @NonNull
  public final EditText etShopDetailVillage;

  @NonNull
  public final EditText etShopIDNumber;

  @NonNull
  public final EditText etShopManager;

  @NonNull
  public final EditText etShopManagerPhone;

  @NonNull
  public final EditText etShopManagerPhone2;

  @NonNull
  public final EditText etShopManagerTel;

  @NonNull
  public final EditText etShopName;

  /**
   * The five image slots are listed in the mapping as facade, inner, license, agreement, card
   * (slots 6 to 10), not in the alphabetical order used here.
   */
  @NonNull
  public final ImageView imvAgreement;

  @NonNull
  public final ImageView imvCard;

  @NonNull
  public final ImageView imvFacade;

  @NonNull
  public final ImageView imvInner;

  @NonNull
  public final ImageView imvLicense;

  /**
   * Typed only as View, so the views inside it are not fields of this binding and must be looked
   * up on this view directly.
   */
  @NonNull
  public final View incMainTitle;

  @NonNull
  public final ImageView ivIcbcCardState;

  @NonNull
  public final ImageView ivMediaState;

  @NonNull
  public final LinearLayout llAddStorage;

  @NonNull
  public final LinearLayout llBillCause;

  @NonNull
  public final LinearLayout llEditPayDate;

  @NonNull
  public final LinearLayout llShopAddress;

  /**
   * rbNotHave, rbNew and rbAffiliation follow rg_warehouse in the mapping at slots 36, 37 and 38.
   */
  @NonNull
  public final RadioButton rbAffiliation;

  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RadioButton rbNotHave;

  /**
   * The three attribute buttons follow rg_shop_attr at slots 18 to 20, in A, B, C order.
   */
  @NonNull
  public final RadioButton rbShopAttrA;

  @NonNull
  public final RadioButton rbShopAttrB;

  @NonNull
  public final RadioButton rbShopAttrC;

  /**
   * The four type buttons follow rg_shop_type at slots 13 to 16 in the order community, business,
   * school, channel.
   */
  @NonNull
  public final RadioButton rbShopTypeBusiness;

  @NonNull
  public final RadioButton rbShopTypeChannel;

  @NonNull
  public final RadioButton rbShopTypeCommunity;

  @NonNull
  public final RadioButton rbShopTypeSchool;

  /**
   * A RadioGroup reports its choice through getCheckedRadioButtonId, which is -1 when nothing is
   * checked. Compare it with a button field's getId, or call isChecked on the buttons.
   */
  @NonNull
  public final RadioGroup rgShopAttr;

  @NonNull
  public final RadioGroup rgShopType;

  @NonNull
  public final RadioGroup rgWarehouse;

  /**
   * Mapped at slot 3, ahead of every form field in the id table.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAddStorage;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopDetailCity;

  @NonNull
  public final TextView tvShopManagerBirth;

  /**
   * A plain view with id view_loading, separate from the stub wrapped by vsLoadingHint.
   */
  @NonNull
  public final View viewLoading;

  /**
   * After the stub inflates, the ViewStub is no longer in the tree, so keep using this proxy to
   * reach the inflated hint.
   */
  @NonNull
  public final ViewStubProxy vsLoadingHint;

  /**
   * Takes all 47 views sorted by field name. The subclass casts each one from its mapping slot, so
   * adding, removing or renaming a view changes both this parameter list and the argument list in
   * the subclass.
   */
  protected ActivitySalesmanAddShopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btAddShop, EditText etIcbcCardNo, EditText etPayDate,
      EditText etShopArea, EditText etShopCustomers, EditText etShopDetailAddress,
      EditText etShopDetailTown, EditText etShopDetailVillage, EditText etShopIDNumber,
      EditText etShopManager, EditText etShopManagerPhone, EditText etShopManagerPhone2,
      EditText etShopManagerTel, EditText etShopName, ImageView imvAgreement, ImageView imvCard,
      ImageView imvFacade, ImageView imvInner, ImageView imvLicense, View incMainTitle,
      ImageView ivIcbcCardState, ImageView ivMediaState, LinearLayout llAddStorage,
      LinearLayout llBillCause, LinearLayout llEditPayDate, LinearLayout llShopAddress,
      RadioButton rbAffiliation, RadioButton rbNew, RadioButton rbNotHave, RadioButton rbShopAttrA,
      RadioButton rbShopAttrB, RadioButton rbShopAttrC, RadioButton rbShopTypeBusiness,
      RadioButton rbShopTypeChannel, RadioButton rbShopTypeCommunity, RadioButton rbShopTypeSchool,
      RadioGroup rgShopAttr, RadioGroup rgShopType, RadioGroup rgWarehouse, ScrollView scrollview,
      TextView tvAddStorage, TextView tvCause, TextView tvShopAddress, TextView tvShopDetailCity,
      TextView tvShopManagerBirth, View viewLoading, ViewStubProxy vsLoadingHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddShop = btAddShop;
    this.etIcbcCardNo = etIcbcCardNo;
    this.etPayDate = etPayDate;
    this.etShopArea = etShopArea;
    this.etShopCustomers = etShopCustomers;
    this.etShopDetailAddress = etShopDetailAddress;
    this.etShopDetailTown = etShopDetailTown;
    this.etShopDetailVillage = etShopDetailVillage;
    this.etShopIDNumber = etShopIDNumber;
    this.etShopManager = etShopManager;
    this.etShopManagerPhone = etShopManagerPhone;
    this.etShopManagerPhone2 = etShopManagerPhone2;
    this.etShopManagerTel = etShopManagerTel;
    this.etShopName = etShopName;
    this.imvAgreement = imvAgreement;
    this.imvCard = imvCard;
    this.imvFacade = imvFacade;
    this.imvInner = imvInner;
    this.imvLicense = imvLicense;
    this.incMainTitle = incMainTitle;
    this.ivIcbcCardState = ivIcbcCardState;
    this.ivMediaState = ivMediaState;
    this.llAddStorage = llAddStorage;
    this.llBillCause = llBillCause;
    this.llEditPayDate = llEditPayDate;
    this.llShopAddress = llShopAddress;
    this.rbAffiliation = rbAffiliation;
    this.rbNew = rbNew;
    this.rbNotHave = rbNotHave;
    this.rbShopAttrA = rbShopAttrA;
    this.rbShopAttrB = rbShopAttrB;
    this.rbShopAttrC = rbShopAttrC;
    this.rbShopTypeBusiness = rbShopTypeBusiness;
    this.rbShopTypeChannel = rbShopTypeChannel;
    this.rbShopTypeCommunity = rbShopTypeCommunity;
    this.rbShopTypeSchool = rbShopTypeSchool;
    this.rgShopAttr = rgShopAttr;
    this.rgShopType = rgShopType;
    this.rgWarehouse = rgWarehouse;
    this.scrollview = scrollview;
    this.tvAddStorage = tvAddStorage;
    this.tvCause = tvCause;
    this.tvShopAddress = tvShopAddress;
    this.tvShopDetailCity = tvShopDetailCity;
    this.tvShopManagerBirth = tvShopManagerBirth;
    this.viewLoading = viewLoading;
    this.vsLoadingHint = vsLoadingHint;
  }

  /**
   * Inflates into the given parent with the default component from DataBindingUtil. attachToRoot
   * decides whether the new views are added to root now or only get its layout parameters.
   */
  @NonNull
  public static ActivitySalesmanAddShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library result to this type, and the layout id passed in is what selects the
   * concrete subclass.
   */
  @NonNull
  @Deprecated
  public static ActivitySalesmanAddShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySalesmanAddShopBinding)ViewDataBinding.<ActivitySalesmanAddShopBinding>inflateInternal(inflater, R.layout.activity_salesman_add_shop, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false for attaching, so the returned root has no parent and gets none of
   * the XML root's layout parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySalesmanAddShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySalesmanAddShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySalesmanAddShopBinding)ViewDataBinding.<ActivitySalesmanAddShopBinding>inflateInternal(inflater, R.layout.activity_salesman_add_shop, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_salesman_add_shop, because the
   * binding is found by that layout id.
   */
  public static ActivitySalesmanAddShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed on unchanged, and the overload above passes the default one.
   */
  @Deprecated
  public static ActivitySalesmanAddShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySalesmanAddShopBinding)bind(component, view, R.layout.activity_salesman_add_shop);
  }
}
