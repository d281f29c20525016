/*
 * Runs the salesperson form that creates a shop application. When the starting intent carries
 * extras, it instead reloads a rejected application and resubmits it to another endpoint. Form
 * state lives in the activity's fields, filled from widgets, listeners, the map screen, the region
 * dialog and the warehouse picker. sumbit copies the text inputs, validates them in a fixed order
 * and calls visitHttp with HTTP_ADD. visitHttp records the request kind in httpName, and the
 * shared responseListener switches on that field. Photos pass through remindReplyInfo, camera or a
 * picked image, onActivityResult and setImageView, which stores the compressed file path sent in
 * the multipart upload.
 */
package com.melrano.pgs.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.map.BaiDuMapActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.databinding.ActivitySalesmanAddShopBinding;
import com.melrano.pgs.db.Region;
import com.melrano.pgs.db.utils.RegionUtil;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.shop.NewStoresDetailsBean;
import com.melrano.pgs.model.shop.StorageBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.CircleDialog;
import com.melrano.pgs.utils.Constants;
import com.melrano.pgs.utils.FileUtils;
import com.melrano.pgs.utils.IDCard;
import com.melrano.pgs.utils.IOUtils;
import com.melrano.pgs.utils.ImageUtils;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.upgrade.FileUtil;
import com.melrano.pgs.widget.wheel.ChangeAddressDialog;
import com.melrano.pgs.widget.wheel.DateSelectView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 销售人员--添加店铺
 */

public class AddShopSalesmanActivity extends BaseActivity {
    /**
     * Shared by all three request kinds sent from visitHttp. Which branch handles a response
     * depends on httpName, not on the request that produced it.
     */
    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;
    /**
     * Empty for a new shop and taken from the intent extras when editing. It is always sent as
     * storeId. sumbit requires a facade photo only while it is empty.
     */
    private String storeId = "";
    /**
     * Only shopManagerPhone starts as an empty string; the other two stay null until sumbit reads
     * the inputs. shopManagerPhone is rebuilt only when both landline parts are filled, so
     * otherwise it keeps its earlier value.
     */
    private String shopManager, shopManagerTel, shopManagerPhone = "";
    /**
     * Kept in step with rgWarehouse by its listener and by setData. Only the value "3" makes
     * visitHttp also send the selected warehouse codes.
     */
    private String storeCreateType = "1";// 1 无二级仓，2 新建，3 关联已有二级仓
    private String filePath = "";
    private String photoName = "";//照片名称
    /**
     * Set by button() before a photo is taken and read by setImageView when the result arrives, so
     * the image lands in the matching slot. Being static, it is shared by every instance of this
     * activity.
     */
    public static int iPhoto;//信息照片类型
    private RadioGroup rg_type, rg_attr, rgWarehouse;
    private RadioButton rbNew;
    private EditText et_shop_name, et_shop_town, et_shop_village, et_shop_detail_address;
    private EditText et_shop_area, et_shop_customers, et_shop_manager, et_shop_manager_tel, et_shop_manager_idcard;
    private EditText et_shop_manager_phone, et_shop_manager_phone2;
    /**
     * Each holds the path written by setFilePath for a newly taken or picked photo. A value that
     * FileUtils.getFilePath rejects adds no file part to the upload.
     */
    private String facadePhoto = "", innerPhoto = "", licensePhoto = "", agreementPhoto = "", cardPhoto = "";//照片，路径为空且id也为空则需要提示
    private View view_loading;
    private String province = "", city = "", country = "", countryId = "";
    private String shopName, shopArea, shopCustomers, shopTown, shopVillage, shopAddress, shopManagerIdcard, str_shop_manager_birth;
    private EditText et_pay_date, et_icbc_card_no;
    private View noNetView = null;
    /**
     * Filled from the detail response in edit mode and sent only when non-empty.
     */
    private String version = "";
    private String mediaCooperation = "1"; // 1 合作   0 不合作
    /**
     * "0" means no date. Otherwise it holds the day, from "1" to "31", as clamped by the
     * et_pay_date watcher.
     */
    private String repaymentDate = "0"; // 还款日期
    /**
     * Flipped by onClick and set by setData. It decides whether the card number is sent and
     * whether a repayment date is required.
     */
    private boolean hasAddedIcbcCard = false;// 是否有信用卡
    private ImageView imv_facade, imv_inner, imv_license, imv_agreement, imv_card, iv_media_state, iv_icbc_card_state;
    private LinearLayout ll_shop_address, ll_add_storage, ll_edit_pay_date;
    private TextView tv_shop_address, tv_shop_detail_city, tv_shop_manager_birth, tv_add_storage;
    /**
     * latitude and longitude come from the map result or the detail bean, and sumbit requires
     * both. storeType ("1" to "4") and storeAttr ("A" to "C") come from the radio listeners or
     * setData. fileName is written by setFilePath.
     */
    private String latitude, longitude, fileName, storeType, storeAttr;
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Request code used only for the location permission. Codes 1 and 2 used by
     * ToolUtils.setPermission are handled separately in onRequestPermissionsResult.
     */
    private int PERMISSION_REQUEST_CODE = 16;
    /**
     * Stays -1 until the first visitHttp call. The reload button reuses it to repeat the last
     * request kind.
     */
    private int httpName = -1;
    private final int HTTP_DETELES = 1, HTTP_ADD = 2, HTTP_GET_AUTHORITY = 3;
    /**
     * Holds the create endpoint by default. initData swaps in the update endpoint when the
     * activity starts in edit mode.
     */
    private String addUrl = "https://www.shop.example/app/mainStore/addOrUpdateStore.do";
    private ActivitySalesmanAddShopBinding bindingView;
    /**
     * Warehouses returned by StorageSelectActivity (request 101) or loaded in setData. visitHttp
     * joins their codes when storeCreateType is "3".
     */
    ArrayList<StorageBean> selectBeans = new ArrayList<>();

    @Override
    protected void setContentView() {
        // initData and setData read views through bindingView, so this must run before either of
        // them.
        bindingView = DataBindingUtil.setContentView(this, R.layout.activity_salesman_add_shop);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("添加店铺申请");

        view_loading = findViewById(R.id.view_loading);
        et_shop_name = (EditText) findViewById(R.id.et_shop_name);
        // The same emoji filter is attached to the shop name, detail address, manager name and ID
        // card fields.
        dealInputFace(et_shop_name);
        rg_type = (RadioGroup) findViewById(R.id.rg_shop_type);
        rg_attr = (RadioGroup) findViewById(R.id.rg_shop_attr);
        tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
        tv_shop_manager_birth = (TextView) findViewById(R.id.tv_shop_manager_birth);// 店主生日
        ll_shop_address = (LinearLayout) findViewById(R.id.ll_shop_address);
        et_shop_town = (EditText) findViewById(R.id.et_shop_detail_town);
        et_shop_village = (EditText) findViewById(R.id.et_shop_detail_village);
        et_shop_detail_address = (EditText) findViewById(R.id.et_shop_detail_address);
        dealInputFace(et_shop_detail_address);
        et_shop_area = (EditText) findViewById(R.id.et_shop_area);
        et_shop_customers = (EditText) findViewById(R.id.et_shop_customers);
        et_shop_manager = (EditText) findViewById(R.id.et_shop_manager);
        dealInputFace(et_shop_manager);
        et_shop_manager_tel = (EditText) findViewById(R.id.et_shop_manager_tel);
        et_shop_manager_phone = (EditText) findViewById(R.id.et_shop_manager_phone);
        et_shop_manager_phone2 = (EditText) findViewById(R.id.et_shop_manager_phone2);
        et_shop_manager_idcard = (EditText) findViewById(R.id.et_shop_ID_number);
        dealInputFace(et_shop_manager_idcard);
        tv_shop_detail_city = (TextView) findViewById(R.id.tv_shop_detail_city);
        rgWarehouse = (RadioGroup) findViewById(R.id.rg_warehouse);
        rbNew = (RadioButton) findViewById(R.id.rb_new);
        tv_add_storage = (TextView) findViewById(R.id.tv_add_storage);
        ll_add_storage = (LinearLayout) findViewById(R.id.ll_add_storage);
        // Passed to ToolUtils.gpsIsOk in goMapActivity.
        dialogBuilder = NiftyDialogBuilder.getInstance(context);

        imv_facade = (ImageView) findViewById(R.id.imv_facade);
        imv_inner = (ImageView) findViewById(R.id.imv_inner);
        imv_license = (ImageView) findViewById(R.id.imv_license);
        imv_agreement = (ImageView) findViewById(R.id.imv_agreement);
        imv_card = (ImageView) findViewById(R.id.imv_card);
        iv_media_state = (ImageView) findViewById(R.id.iv_media_state);
        et_pay_date = (EditText) findViewById(R.id.et_pay_date);
        et_icbc_card_no = (EditText) findViewById(R.id.et_icbc_card_no);
        iv_icbc_card_state = (ImageView) findViewById(R.id.iv_icbc_card_state);
        ll_edit_pay_date = (LinearLayout) findViewById(R.id.ll_edit_pay_date);
    }

    /**
     * Adds a watcher that undoes any edit whose resulting text contains a character from the
     * pattern. The matcher scans the whole text, not only the inserted part, so a match already in
     * the field makes every later edit get undone.
     */
    private void dealInputFace(final EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //过滤掉emoji表情
                String pattern = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";

                // Compiled again on every text change. The first two alternatives match a high
                // surrogate followed by a low surrogate, which covers characters outside the Basic
                // Multilingual Plane. The third matches a single range inside it.
                Pattern emoji = Pattern.compile(pattern, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                Matcher emojiMatcher = emoji.matcher(s);

                if (emojiMatcher.find()) {
                    // On a match the inserted text is dropped and the text around it is kept.
                    // For example, inserting a match at position 2 of "abcd" leaves "abcd". setText also
                    // runs this watcher, and a whole-text replacement arrives with start 0, so
                    // text set from code that contains a match ends up empty.
                    et.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                    // Puts the cursor back where the rejected insert began. Without this, setText
                    // would move it to the start.
                    et.setSelection(start);
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        responseListener = new ResponseSListener(context) {
            @Override
            public void onSuccess(final String response, int tag) {
                // The branch follows the most recent visitHttp call. A response that arrives after
                // a newer request has started is therefore handled as the newer kind.
                switch (httpName) {
                    case HTTP_GET_AUTHORITY:
                        // A response of "1" shows the new-warehouse option and any other non-empty
                        // response hides it. An empty response leaves its visibility unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            if (response.equals("1")) {
                                ViewUtils.setViewVisible(rbNew);
                            } else {
                                ViewUtils.setViewGone(rbNew);
                            }
                        }
                        break;
                    case HTTP_DETELES:
                        ViewUtils.setViewGone(view_loading);
                        ViewUtils.setViewGone(noNetView);
                        // The detail JSON is mapped to a bean, and setData then fills every form
                        // field and the derived state fields from it.
                        NewStoresDetailsBean bean = JSON.parseObject(response, NewStoresDetailsBean.class);
                        setData(bean);
                        break;
                    case HTTP_ADD:
                        // Submitting is re-enabled for both outcomes, so a rejected upload can be
                        // sent again.
                        canSubmit = true;
                        // Only a tag of 1 counts as success: it sets the shop refresh flag,
                        // returns RESULT_OK and closes. Any other tag parses the response as
                        // PublicBean and shows its message.
                        if (tag == 1) {
                            ToastUtils.showToast("添加成功", 0);
                            MainApplication.isShopNeedRefresh = true;
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            final PublicBean baseBean = JSON.parseObject(response, PublicBean.class);
                            ToastUtils.showToast(baseBean.getMessage(), 0);
                        }
                        break;
                }

            }
        };
        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int whichNet) {
                // Every failure hides the loader and re-enables submitting. A reload view appears
                // only for code -55 on the detail request.
                ViewUtils.setViewGone(view_loading);
                canSubmit = true;
                // 无网络时显示重新加载
                if (whichNet == -55) {
                    if (httpName == HTTP_DETELES) {
                        showEmptyView();
                    }
                }
            }
        };
        // Any extras bundle switches to edit mode, even one without storeId. The detail request
        // runs only when storeId is non-empty. In edit mode the authority request is not sent;
        // setData sets rbNew's visibility from the detail bean instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeId = bundle.getString("storeId");
            addUrl = "https://www.shop.example/app/mainStore/updateRejectStore.do";
            bindingView.llBillCause.setVisibility(View.VISIBLE);
            bindingView.btAddShop.setText("重新确认提交");
            tv_title_name.setText("修改店铺申请");
            if (!TextUtils.isEmpty(storeId)) {
                ViewUtils.setViewVisible(view_loading);
                visitHttp(false, HTTP_DETELES);
            }
        } else {
            visitHttp(true, HTTP_GET_AUTHORITY);
        }
    }

    /**
     * 网络请求
     */
    private void visitHttp(Boolean isShowLoadingDialog, int httpName) {
        this.httpName = httpName;
        switch (this.httpName) {
            case HTTP_GET_AUTHORITY:
                VolleyUtils.volleyHttps(context,isShowLoadingDialog, getClassName(), 0, "https://www.shop.example/app/mobileapi/v1/storeMobile/getHasCreateSecondaryFunction", null, null, responseListener, responseErrorListener);
                break;
            case HTTP_DETELES:
                Map<String, String> parameters = new HashMap<>();
                parameters.put("storeId", storeId);
                VolleyUtils.volleyHttps(context,isShowLoadingDialog, getClassName(), 0, "https://www.shop.example/app/mobileapi/v1/store/editStore", parameters, null, responseListener, responseErrorListener);
                break;
            case HTTP_ADD:
                List<String> nameList = new ArrayList<>();
                List<File> fileList = new ArrayList<>();
                // A photo is attached only when its path passes FileUtils.getFilePath. nameList
                // and fileList grow together, so the part names and files pair up by index. In
                // edit mode, photos that were not replaced add no part.
                if (FileUtils.getFilePath(facadePhoto)) {
                    nameList.add("facade_img");
                    fileList.add(new File(facadePhoto));
                }
                if (FileUtils.getFilePath(innerPhoto)) {
                    nameList.add("inner_img");
                    fileList.add(new File(innerPhoto));
                }
                if (FileUtils.getFilePath(licensePhoto)) {
                    nameList.add("license_img");
                    fileList.add(new File(licensePhoto));
                }
                if (FileUtils.getFilePath(agreementPhoto)) {
                    nameList.add("agreement_img");
                    fileList.add(new File(agreementPhoto));
                }
                if (FileUtils.getFilePath(cardPhoto)) {
                    nameList.add("card_img");
                    fileList.add(new File(cardPhoto));
                }
                // The text values were copied from the inputs by sumbit just before this call.
                // storeCoordinate is always sent empty.
                HashMap<String, String> requestBody = new HashMap<>();
                requestBody.put("storeId", storeId);
                if (!TextUtils.isEmpty(version)) {
                    requestBody.put("version", version);
                }
                requestBody.put("storeName", shopName);
                requestBody.put("storeType", storeType);
                requestBody.put("storeLevel", storeAttr);
                requestBody.put("town", shopTown);
                requestBody.put("village", shopVillage);
                requestBody.put("storeAddress", shopAddress);
                requestBody.put("firstLink", shopManager);
                requestBody.put("firstLinkMobile", shopManagerTel);
                requestBody.put("storeSize", shopArea);
                requestBody.put("passengerFlow", shopCustomers);
                requestBody.put("storeCoordinate", "");
                requestBody.put("storeProvince", province);
                requestBody.put("storeCity", city);
                requestBody.put("storeCountry", country);
                // "4.9E-324" is the string form of Double.MIN_VALUE. If either axis equals it,
                // both coordinates are sent empty, so the server never gets a pair with only one
                // half filled.
                if ("4.9E-324".equals(longitude) || "4.9E-324".equals(latitude)) {
                    longitude = "";
                    latitude = "";
                }
                requestBody.put("latitude", latitude);
                requestBody.put("longitude", longitude);
                requestBody.put("areaId", countryId);
                requestBody.put("storeCreateType", storeCreateType);
                requestBody.put("telephone", shopManagerPhone);
                requestBody.put("birthday", str_shop_manager_birth);
                requestBody.put("mediaCooperation", mediaCooperation);
                requestBody.put("idcard", shopManagerIdcard);
                requestBody.put("repaymentDate", repaymentDate);
                // When the card toggle is off, an empty card number is sent even if the field
                // still holds text.
                if (hasAddedIcbcCard) {
                    requestBody.put("bankCardno", et_icbc_card_no.getText().toString().trim());
                } else {
                    requestBody.put("bankCardno", "");
                }
                // Each code is prefixed with a comma, and substring(1) drops the first one. For
                // example, codes "A1" and "B2" build ",A1,B2", which is sent as "A1,B2". The size
                // check keeps substring from running on an empty string.
                if (storeCreateType.equals("3") && selectBeans.size() > 0) {
                    String storageSecondaryCodes = "";
                    for (StorageBean bean : selectBeans) {
                        storageSecondaryCodes = storageSecondaryCodes + "," + bean.getStorageSecondaryCode();
                    }
                    requestBody.put("storageSecondaryCode", storageSecondaryCodes.substring(1));
                }
                VolleyUtils.uploadMultipart(context,isShowLoadingDialog, getClassName(), 1, addUrl, nameList, fileList, requestBody, null, responseListener, responseErrorListener);
                break;
        }
    }

    @Override
    protected void setOnClickListener() {
        // Maps each type radio id to the code sent as storeType. When setData checks a button,
        // this listener runs again with the same value.
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_shop_type_community:// 社区店
                        storeType = "1";
                        break;
                    case R.id.rb_shop_type_business:// 商务店
                        storeType = "2";
                        break;
                    case R.id.rb_shop_type_school:// 校园店
                        storeType = "3";
                        break;
                    case R.id.rb_shop_type_channel:// 渠道店
                        storeType = "4";
                        break;
                    default:
                        break;
                }
            }
        });

        rg_attr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_shop_attr_a:// A类店
                        storeAttr = "A";
                        break;
                    case R.id.rb_shop_attr_b:// B类店
                        storeAttr = "B";
                        break;
                    case R.id.rb_shop_attr_c:// C类店
                        storeAttr = "C";
                        break;
                    default:
                        break;
                }
            }
        });
        // For "1" and "2" the selection list and the add button both end up hidden, because
        // showStorage already hides the button whenever the list is shown. selectBeans is not
        // cleared here, so switching back to "3" shows the earlier selection again.
        rgWarehouse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_not_have:
                        storeCreateType = "1";
                        ViewUtils.setViewGone(tv_add_storage);
                        if (ll_add_storage.getVisibility() == View.VISIBLE) {
                            ViewUtils.setViewGone(ll_add_storage);
                        } else {
                            ViewUtils.setViewGone(tv_add_storage);
                        }
                        break;
                    case R.id.rb_new:
                        storeCreateType = "2";
                        if (ll_add_storage.getVisibility() == View.VISIBLE) {
                            ViewUtils.setViewGone(ll_add_storage);
                        } else {
                            ViewUtils.setViewGone(tv_add_storage);
                        }
                        break;
                    case R.id.rb_affiliation:
                        storeCreateType = "3";
                        if (selectBeans.size() > 0) {
                            ViewUtils.setViewGone(tv_add_storage);
                            ViewUtils.setViewVisible(ll_add_storage);
                        } else {
                            ViewUtils.setViewVisible(tv_add_storage);
                        }
                        break;
                }
            }
        });
        ll_shop_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The map is opened only when a network is available and, from API 23 on, only
                // after location permission is granted.
                if (!ToolUtils.isNetwork(context)) {
                    ToastUtils.showToast("请检查网络连接!", 0);
                    return;
                }
                checkLocationPermission(AddShopSalesmanActivity.this, ACCESS_FINE_LOCATION);
            }
        });
        tv_shop_detail_city.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog starts from the current region when all three parts are set, and from
                // a fixed default otherwise.
                ChangeAddressDialog dialog = new ChangeAddressDialog(context);
                L.d(AddShopSalesmanActivity.class, "setOnClickListener province=" + province + ",city=" + city + ",country=" + country);
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(country)) {
                    dialog.setAddress(province, city, country);
                } else {
                    dialog.setAddress("北京", "北京市", "海淀区");
                }
                dialog.show();

                dialog.setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {
                    @Override
                    public void onClick(Region region) {
                        if (region != null) {
                            province = region.getProvince();
                            city = region.getCity();
                            country = region.getCountry();
                            tv_shop_detail_city.setText(province + city + country);
                            // countryId is sent as areaId, and sumbit refuses to submit without
                            // it.
                            countryId = region.getArea_id() + "";
                        }
                    }
                });
            }
        });

        tv_shop_manager_birth.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // The picker starts from 1985-01-01 every time, not from the date already shown.
                // The confirm button writes the chosen date into the text view, which sumbit reads
                // as the birthday.
                final NiftyDialogBuilder submitDia = NiftyDialogBuilder.getInstance(context);
                View v1 = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
                final DateSelectView dateSelectView = (DateSelectView) v1.findViewById(R.id.date);
                dateSelectView.setDefaultDate(1985, 1, 1);

                submitDia.withTitle(null);
                submitDia.withButton1Text("取消", R.color.text_black)
                        .setButton1Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitDia.dismiss();
                            }
                        });
                submitDia.withButton2Text("确定", R.color.blue_5199f8)
                        .setButton2Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_shop_manager_birth.setText(dateSelectView.getDate());
                                isShowLoadingDialog = true;
                                submitDia.dismiss();
                            }
                        });
                submitDia.setCustomView(v1);
                submitDia.withMessage(null).withDuration(400);
                submitDia.isCancelable(false);
                submitDia.show();
            }
        });
        iv_media_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than "0", including one loaded from the server, counts as
                // cooperating and is flipped to "0".
                if ("0".equals(mediaCooperation)) {
                    mediaCooperation = "1";
                    iv_media_state.setBackgroundResource(R.drawable.sm_add_shop_media_yes);
                } else {
                    mediaCooperation = "0";
                    iv_media_state.setBackgroundResource(R.drawable.sm_add_shop_media_no);
                }
            }
        });
        // Clicks on the card toggle go to this activity's onClick override.
        iv_icbc_card_state.setOnClickListener(this);
        et_pay_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Calling setText inside afterTextChanged runs this watcher again. For example, "45"
            // is over 31, so the text becomes "31" and the second pass stores "31". A parsed 0, as
            // from "0" or "00", clears the text, and the second pass takes the empty branch.
            @Override
            public void afterTextChanged(Editable s) {
                // 判断输入的日期是否合理
                if (TextUtils.isEmpty(s.toString())) {
                    repaymentDate = "0";
                    return;
                }
                int i = NumberUtils.parseInt(s.toString().trim());

                if (i > 31) {
                    et_pay_date.setText(31 + "");
                    et_pay_date.setSelection((31 + "").length());
                } else if (i == 0) {
                    et_pay_date.setText("");
                    repaymentDate = "0";
                } else {
                    repaymentDate = i + "";
                }
            }
        });
        // Opens the warehouse picker. Its result comes back to onActivityResult as request 101.
        tv_add_storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSelectStorage();
            }
        });
    }

    /**
     * After the base class handles the click, the card flag flips and the date section is shown or
     * hidden to match.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        hasAddedIcbcCard = !hasAddedIcbcCard;
        if (hasAddedIcbcCard) {
            payDateIsOk();
        } else {
            payDateIsNotOk();
        }
    }

    /**
     * The map opens only when ToolUtils.gpsIsOk passes. Its result arrives as request 100 with the
     * coordinates and address.
     */
    public void goMapActivity() {
        if (ToolUtils.gpsIsOk(context, dialogBuilder)) {
            Intent intent = new Intent(this, BaiDuMapActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * android 6.0及以上版本，动态获取权限
     *
     * @param activity
     * @param permission
     */
    public void checkLocationPermission(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(AddShopSalesmanActivity.this, new String[]{permission}, PERMISSION_REQUEST_CODE);
            } else {
                goMapActivity();
            }
        } else {
            goMapActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty result arrays when a permission request is cancelled, so nothing
        // is done then.
        if (grantResults.length == 0) return;
        // Code 16 retries the map. Code 1, for storage, repeats remindReplyInfo with the saved
        // photoName. Code 2 opens the camera. Each acts only on a grant.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goMapActivity();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {       //被禁止
                ToastUtils.showToast(getString(R.string.no_location_permission), 1);
            }
        } else if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                remindReplyInfo(photoName);
        } else if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                camera();
        }
    }

    /**
     * 信用卡可还款
     */
    public void payDateIsOk() {
        iv_icbc_card_state.setBackgroundResource(R.drawable.sm_add_shop_icbc_card_yes);
        ViewUtils.setViewVisible(ll_edit_pay_date);
        repaymentDate = et_pay_date.getText().toString().trim();
        if (TextUtils.isEmpty(repaymentDate)) {
            repaymentDate = "0";
        }
    }

    /**
     * 信用卡不还款
     */
    public void payDateIsNotOk() {
        repaymentDate = "0";
        iv_icbc_card_state.setBackgroundResource(R.drawable.sm_add_shop_icbc_card_no);
        ViewUtils.setViewGone(ll_edit_pay_date);
    }

    /**
     * 表单图片上传按钮点击
     *
     * @param v
     */
    public void button(View v) {
        switch (v.getId()) {
            case R.id.lin_left://返回
                finish();
                break;
            case R.id.bt_add_shop://提交添加店铺，判断各项信息
                sumbit();
                break;
            case R.id.imv_facade://照片--门面
                iPhoto = 1;
                remindReplyInfo("facade_img");
                break;
            case R.id.imv_inner://照片--内饰
                iPhoto = 2;
                remindReplyInfo("inner_img");
                break;
            case R.id.imv_license://照片--营业执照
                iPhoto = 3;
                remindReplyInfo("license_img");
                break;
            case R.id.imv_agreement://照片--合作协议
                iPhoto = 4;
                remindReplyInfo("agreement_img");
                break;
        }

    }

    /**
     * Copies the inputs into fields, then checks them in order. The first failed check shows a
     * toast and stops. The upload starts only when every check passes and no other upload is in
     * progress.
     */
    private void sumbit() {
        shopName = et_shop_name.getText().toString().trim();
        shopTown = et_shop_town.getText().toString().trim();
        shopVillage = et_shop_village.getText().toString().trim();
        shopAddress = et_shop_detail_address.getText().toString().trim();
        shopArea = et_shop_area.getText().toString().trim();
        shopCustomers = et_shop_customers.getText().toString().trim();
        shopManager = et_shop_manager.getText().toString().trim();
        shopManagerTel = et_shop_manager_tel.getText().toString().trim();
        str_shop_manager_birth = tv_shop_manager_birth.getText().toString().trim();
        String phone = et_shop_manager_phone.getText().toString().trim();
        String phone2 = et_shop_manager_phone2.getText().toString().trim();
        // For example, "010" and "12345678" become "010-12345678". setData splits this value on
        // "-" when loading.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phone2)) {
            shopManagerPhone = phone + "-" + phone2;
        }
        shopManagerIdcard = et_shop_manager_idcard.getText().toString().trim();
        // The facade photo is required only for a new shop (empty storeId). In edit mode the
        // server's images are only displayed, so this path stays empty.
        if (TextUtils.isEmpty(storeId) && TextUtils.isEmpty(facadePhoto)) {
            ToastUtils.showToast("请您添加店铺店头图片", 0);
            return;
        } else if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showToast("请您输入店铺名称", 0);
            return;
        } else if (TextUtils.isEmpty(storeType)) {
            ToastUtils.showToast("请先选择店铺类型", 0);
            return;
        } else if (TextUtils.isEmpty(storeAttr)) {
            ToastUtils.showToast("请先选择店铺属性", 0);
            return;
        } else if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            ToastUtils.showToast("请在地图上选取店铺 位置信息", 0);
            return;
        } else if (TextUtils.isEmpty(countryId)) {
            ToastUtils.showToast("请先选择所在地区", 0);
            return;
        } else if (TextUtils.isEmpty(shopTown)) {
            ToastUtils.showToast("请您输入镇/乡", 0);
            return;
        } else if (TextUtils.isEmpty(shopVillage)) {
            ToastUtils.showToast("请您输入村", 0);
            return;
        } else if (TextUtils.isEmpty(et_shop_detail_address.getText().toString().trim())) {
            ToastUtils.showToast("请您输入街道、门牌号、店铺名等详细信息", 0);
            return;
        } else if (TextUtils.isEmpty(shopManager)) {
            ToastUtils.showToast("请您输入店铺联系人", 0);
            return;
        } else if (!onlyCnEng(shopManager)) {
            ToastUtils.showToast("联系人名字只能有中文和英文", 0);
            return;
        } else if (TextUtils.isEmpty(shopManagerTel)) {
            ToastUtils.showToast("请您输入店铺联系人手机号码", 0);
            return;
        } else if (!(shopManagerTel.length() == 11 && shopManagerTel.startsWith("1"))) {
            ToastUtils.showToast("手机号码输入有误或格式错误", 0);
            return;
        } else if (!(("").equals(phone) && ("").equals(phone2))
                && !((phone.length() == 3 || phone.length() == 4) && (phone2.length() == 7 || phone2.length() == 8))) {
            ToastUtils.showToast("电话号码输入有误或格式错误", 0);
            return;
        } else if (!TextUtils.isEmpty(shopManagerIdcard) && !IDCard.IDCardValidate(shopManagerIdcard)) {
            ToastUtils.showToast("身份证号输入格式错误", 0);
            return;
        }
        if (hasAddedIcbcCard && TextUtils.isEmpty(et_icbc_card_no.getText().toString().trim())) {
            ToastUtils.showToast("请输入信用卡卡号", 0);
        } else if (hasAddedIcbcCard && "0".equals(repaymentDate)) {
            ToastUtils.showToast("请输入信用卡还款日期", 0);
        } else {
            // canSubmit stays false until a response or failure reaches the listeners, so repeated
            // taps during an upload only show a toast.
            if (canSubmit) {
                canSubmit = false;
                visitHttp(true, HTTP_ADD);
            } else {
                ToastUtils.showToast("正在提交中", 0);
            }
        }
    }

    /**
     * 是否是中英文
     *
     * @param string
     * @return
     */
    private boolean onlyCnEng(String string) {
        // Accepts only ASCII letters and characters from U+4E00 to U+9FA5, one or more. A name
        // with a space or a dot, such as "Li Ming", fails.
        Pattern pattern = Pattern.compile("^[a-zA-Z\u4e00-\u9fa5]+$");
        Matcher isCnEng = pattern.matcher(string);
        return isCnEng.matches();
    }

    /**
     * 照片--提示回复图片信息
     */
    public void remindReplyInfo(String urlPhoto) {
        // photoName is saved so the storage-permission callback can repeat this call. When
        // ToolUtils.setPermission returns true, nothing more happens here.
        this.photoName = urlPhoto;
        if (!ToolUtils.setPermission(context, AddShopSalesmanActivity.this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, 1)) {
            // Removes any earlier file with this photo's name in the record directory. The camera
            // then writes to the same path.
            FileUtils.deletePhoto(IOUtils.getExternalDirForRecord().toString() + "/" + photoName + ".jpg", context);
            // These four names go straight to the camera. Any other name gets a chooser between
            // the gallery and the camera.
            if ("facade_img".equals(urlPhoto) || "inner_img".equals(urlPhoto)
                    || "license_img".equals(urlPhoto) || "agreement_img".equals(urlPhoto)) {
                if (!ToolUtils.setPermission(context, AddShopSalesmanActivity.this, CAMERA, 2))
                    camera();
            } else {
                CircleDialog.createDialog(this, new String[]{"相册", "拍照"}, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0:
                                // filePath is cleared so that no earlier camera path is reused for
                                // the picked image.
                                filePath = "";
                                ImageUtils.toGallery(context);
                                break;
                            case 1:
                                if (!ToolUtils.setPermission(context, AddShopSalesmanActivity.this, CAMERA, 2))
                                    camera();
                                break;
                        }
                    }
                }).show();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    // Request 1 is the camera. The image is read back from the filePath set in
                    // camera(), decoded at 640 by 480, turned upright by its EXIF orientation,
                    // then displayed and saved by setImageView.
                    if (!FileUtils.getFilePath(filePath)) {
                        break;
                    }
                    Bitmap photo = ImageUtils.decodeBitmapFromFile(filePath, 640, 480);
                    if (photo != null) {
                        int orientation = ImageUtils.getExifOrientation(filePath);
                        if (orientation != 0) {
                            photo = ImageUtils.rotateBitmapByDegree(photo, orientation);
                        }
                        setImageView(photo);
                    }
                    break;
                case 100:
                    Bundle bundle = null;
                    if (data != null) {
                        bundle = data.getBundleExtra(Constants.LATLNG);
                    }

                    // A missing bundle leaves every location field unchanged.
                    if (bundle != null) {
                        latitude = bundle.getString("latitude");
                        longitude = bundle.getString("longitude");
                        String address = bundle.getString("shopAddress");
                        province = bundle.getString("province");
                        city = bundle.getString("city");
                        country = bundle.getString("country");
                        L.i(AddShopSalesmanActivity.class, "onActivityResult province=" + province + ",city=" + city + ",country=" + country);
                        L.d(AddShopSalesmanActivity.class, "onActivityResult address=" + address);
                        if (TextUtils.isEmpty(address)) {
                            tv_shop_address.setText("点击获取地址信息");
                        } else {
                            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(country)) {
                                // "市" is removed from the province before the lookup. If no
                                // district matches, a second lookup uses "省直辖" as the city and the
                                // city as the district. If both fail, countryId and the region
                                // text keep their earlier values.
                                province = province.replace("市", "");
                                Region region = RegionUtil.queryRegionDistrict(province, city, country);
                                if (region != null) {
                                    countryId = region.getArea_id() + "";
                                    tv_shop_detail_city.setText(province + city + country);
                                } else {
                                    //查询直辖市
                                    region = RegionUtil.queryRegionDistrict(province, "省直辖", city);
                                    if (region != null) {
                                        countryId = region.getArea_id() + "";
                                        tv_shop_detail_city.setText(province + region.getCity() + region.getCountry());
                                    }
                                }
                            }
                            tv_shop_address.setTextColor(getResources().getColor(R.color.blue_5199f8));
                            // Only the displayed copies are cut to six decimals; the full strings
                            // are sent. For example, "31.2345678" has the dot at index 2 and seven
                            // fraction digits, so it shows as "31.234567".
                            String mLatitude = latitude;
                            String mLongitude = longitude;
                            if ("4.9E-324".equals(longitude) || "4.9E-324".equals(latitude)) {
                                mLongitude = "";
                                mLatitude = "";
                            } else {
                                if (latitude.substring(latitude.indexOf(".") + 1, latitude.length()).length() > 6) {
                                    mLatitude = latitude.substring(0, latitude.indexOf(".") + 7);
                                }
                                if (longitude.substring(longitude.indexOf(".") + 1, longitude.length()).length() > 6) {
                                    mLongitude = longitude.substring(0, longitude.indexOf(".") + 7);
                                }
                            }
                            tv_shop_address.setText("(" + mLatitude + " , " + mLongitude + ")");
                        }
                    }
                    break;
                case 11:
                    // Request 11 carries a content Uri. The file path is read from the MediaStore
                    // DATA column.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        L.d(AddShopSalesmanActivity.class, "onActivityResult uri=" + uri.toString());
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        L.d(AddShopSalesmanActivity.class, "onActivityResult cursor filePath=" + filePath);
                        if (TextUtils.isEmpty(filePath)) {
                            filePath = uri.toString().replace("file://", "");
                        }
                        L.d(AddShopSalesmanActivity.class, "onActivityResult filePath=" + filePath);
                        Bitmap bitmap = ImageUtils.decodeBitmapFromFile(filePath, 640, 480);
                        if (bitmap != null) {
                            if (ImageUtils.getExifOrientation(filePath) != 0) {
                                bitmap = ImageUtils.rotateBitmapByDegree(bitmap, ImageUtils.getExifOrientation(filePath));
                            }
                            setImageView(bitmap);
                        }
                    }
                    break;
                case 101:
                    // The returned list replaces the whole selection. An empty list shows only the
                    // add button.
                    selectBeans = data.getParcelableArrayListExtra("StorageBean");
                    if (selectBeans.size() > 0) {
                        showStorage();
                    } else {
                        tv_add_storage.setVisibility(View.VISIBLE);
                        ll_add_storage.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds the rows from scratch on each call, so repeated calls never duplicate entries. Each
     * row's edit link reopens the picker with the current selection.
     */
    private void showStorage() {
        tv_add_storage.setVisibility(View.GONE);
        ll_add_storage.setVisibility(View.VISIBLE);
        ll_add_storage.removeAllViews();
        for (StorageBean bean : selectBeans) {
            View view = View.inflate(context, R.layout.item_select_storage, null);
            ((TextView) view.findViewById(R.id.tv_storage_name)).setText("二级仓名称：" + bean.getStorageSecondaryName());
            ((TextView) view.findViewById(R.id.tv_storage_address)).setText("二级仓地址：" + bean.getAddress());
            ((TextView) view.findViewById(R.id.tv_storage_manage)).setText("联系人：" + bean.getLinkName());
            ((TextView) view.findViewById(R.id.tv_storage_phone)).setText("电话：" + bean.getLinkMobile());
            view.findViewById(R.id.tv_storage_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterSelectStorage();
                }
            });
            ll_add_storage.addView(view);
        }
    }

    /**
     * Passes the current selection to the picker, together with a storeId extra of 0. The result
     * comes back as request 101.
     */
    private void enterSelectStorage() {
        Intent intent = new Intent(this, StorageSelectActivity.class);
        intent.putExtra("StorageBean", selectBeans);
        intent.putExtra("storeId", 0);
        startActivityForResult(intent, 101);
    }

    /**
     * 拍照，需要SD卡
     */
    private void camera() {
        filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡是否存在
            String photoFileName = photoName + ".jpg";
            filePath = IOUtils.getExternalDirForRecord().toString() + "/" + photoFileName;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(context, new File(filePath)));
            startActivityForResult(intent, 1);
        } else {
            alertToast("请确认已将插入SD卡", 0);
        }
    }

    /**
     * 设置照片
     */
    private void setImageView(Bitmap photo) {
        switch (iPhoto) {
            case 1:
                imv_facade.setImageBitmap(photo);
                setFilePath(photo, "facade_img");
                facadePhoto = fileName;
                break;
            case 2:
                imv_inner.setImageBitmap(photo);
                setFilePath(photo, "inner_img");
                innerPhoto = fileName;
                break;
            case 3:
                imv_license.setImageBitmap(photo);
                setFilePath(photo, "license_img");
                licensePhoto = fileName;
                break;
            case 4:
                imv_agreement.setImageBitmap(photo);
                setFilePath(photo, "agreement_img");
                agreementPhoto = fileName;
                break;
            case 5:
                imv_card.setImageBitmap(photo);
                setFilePath(photo, "card_img");
                cardPhoto = fileName;
                break;
        }
    }

    /**
     * Saves the bitmap through ImageUtils.setMinSize to the record directory under the slot's
     * name. For example, "facade_img" gives ".../facade_img.jpg", and fileName is rebuilt from
     * that path for upload.
     */
    private void setFilePath(Bitmap photo, String urlPhoto) {
        String photoFileName = urlPhoto + ".jpg";
        filePath = IOUtils.getExternalDirForRecord().toString() + "/" + photoFileName;
        int orientation = ImageUtils.getExifOrientation(filePath);
        if (orientation != 0) {
            ImageUtils.rotateBitmapByDegree(photo, orientation);
        }
        ImageUtils.setMinSize(context, photo, 40, filePath);
        fileName = IOUtils.getExternalDirForRecord().toString() + "/" + FileUtils.getFileName(filePath) + ".jpg";
    }

    /**
     * Fills the form from the detail bean and resets the state fields sent on submit. Checking
     * radio buttons here also runs their listeners.
     */
    private void setData(NewStoresDetailsBean bean) {
        countryId = bean.getAreaId();
        version = bean.getVersion();
        bindingView.tvCause.setText(bean.getStoreRemark());
        et_shop_name.setText(bean.getStoreName());
        storeType = bean.getStoreType();
        switch (storeType) {
            case "1":
                bindingView.rbShopTypeCommunity.setChecked(true);
                break;
            case "2":
                bindingView.rbShopTypeBusiness.setChecked(true);
                break;
            case "3":
                bindingView.rbShopTypeSchool.setChecked(true);
                break;
            case "4":
                bindingView.rbShopTypeChannel.setChecked(true);
                break;
        }
        storeAttr = bean.getStoreLevel();
        switch (storeAttr) {
            case "A":
                bindingView.rbShopAttrA.setChecked(true);
                break;
            case "B":
                bindingView.rbShopAttrB.setChecked(true);
                break;
            case "C":
                bindingView.rbShopAttrC.setChecked(true);
                break;
        }

        province = bean.getStoreProvince();
        city = bean.getStoreCity();
        country = bean.getStoreCountry();
        tv_shop_detail_city.setText(bean.getStoreProvince() + bean.getStoreCity() + bean.getStoreCountry());
        bindingView.etShopDetailTown.setText(bean.getTown());
        bindingView.etShopDetailVillage.setText(bean.getVillage());
        et_shop_detail_address.setText(bean.getStoreAddress());
        et_shop_area.setText(bean.getStoreSize());
        et_shop_customers.setText(bean.getPassengerFlow());
        et_shop_manager.setText(bean.getFirstLink());
        et_shop_manager_tel.setText(bean.getFirstLinkMobile());
        latitude = bean.getLatitude();
        longitude = bean.getLongitude();
        et_shop_manager_idcard.setText(bean.getIdcard());
        tv_shop_manager_birth.setText(bean.getBirthday());

        mediaCooperation = bean.getMediaCooperation();
        if ("0".equals(mediaCooperation)) {
            iv_media_state.setBackgroundResource(R.drawable.sm_add_shop_media_no);
        } else {
            iv_media_state.setBackgroundResource(R.drawable.sm_add_shop_media_yes);
        }
        String pay_date = bean.getRepaymentDate();
        et_icbc_card_no.setText(bean.getBankCardno());
        // A date of "0" or empty turns the card off. Otherwise the date text is set before
        // payDateIsOk runs, so it reads that date back into repaymentDate.
        if ("0".equals(pay_date) || TextUtils.isEmpty(pay_date)) {
            payDateIsNotOk();
            hasAddedIcbcCard = false;
        } else {
            et_pay_date.setText(pay_date);
            et_pay_date.setSelection(pay_date.length());
            hasAddedIcbcCard = true;
            payDateIsOk();
        }
        String mLatitude = latitude;
        String mLongitude = longitude;
        // Same six-decimal display cut as the map result. For example, "116.4041234" shows as
        // "116.404123".
        if (latitude.substring(latitude.indexOf(".") + 1, latitude.length()).length() > 6) {
            mLatitude = latitude.substring(0, latitude.indexOf(".") + 7);
        }
        if (longitude.substring(longitude.indexOf(".") + 1, longitude.length()).length() > 6) {
            mLongitude = longitude.substring(0, longitude.indexOf(".") + 7);
        }
        tv_shop_address.setText("(" + mLatitude + " , " + mLongitude + ")");
        tv_shop_address.setTextColor(getResources().getColor(R.color.blue_5199f8));

        // Server images are only displayed, with a placeholder while loading. The photo path
        // fields stay empty, so no file is uploaded unless a photo is replaced.
        if (!TextUtils.isEmpty(bean.getFacadeImg())) {
            ImageLoadUtil.displayImage(context, imv_facade, bean.getFacadeImg(), R.drawable.add_people);
        }
        if (!TextUtils.isEmpty(bean.getInnerImg())) {
            ImageLoadUtil.displayImage(context, imv_inner, bean.getInnerImg(), R.drawable.add_people);
        }
        if (!TextUtils.isEmpty(bean.getLicenseImg())) {
            ImageLoadUtil.displayImage(context, imv_license, bean.getLicenseImg(), R.drawable.add_people);
        }
        if (!TextUtils.isEmpty(bean.getAgreementImg())) {
            ImageLoadUtil.displayImage(context, imv_agreement, bean.getAgreementImg(), R.drawable.add_people);
        }
        String telephones = bean.getTelephone();
        // This reverses the "-" join done in sumbit. A value without "-" leaves both landline
        // fields empty.
        if (!TextUtils.isEmpty(telephones) && telephones.contains("-")) {
            String[] phones = telephones.split("-");
            if (phones.length > 1) {
                et_shop_manager_phone.setText(phones[0]);
                et_shop_manager_phone2.setText(phones[1]);
            }
        }
        if (bean.getHasCreateSecondaryFunction().equals("1")) {
            ViewUtils.setViewVisible(rbNew);
        } else {
            ViewUtils.setViewGone(rbNew);
        }
        // Existing warehouse links are fetched by store id and appended to selectBeans. A failure
        // shows the add button so the user can choose again.
        if (bean.getHasStorageSecondary() == 1) {
            storeCreateType = "3";
            bindingView.rbAffiliation.setChecked(true);
            tv_add_storage.setVisibility(View.GONE);
            ll_add_storage.setVisibility(View.VISIBLE);
            VolleyUtils.volleyHttps(context,false, getClassName(), 1, "https://www.shop.example/app/mobileapi/v1/storageSecondaryMobile/" + bean.getStoreId() + "/getStrorageSecondaryByStoreId", null, null, new ResponseSListener(context) {
                @Override
                public void onSuccess(String response, int tag) {
                    List<StorageBean> beans = JSONArray.parseArray(response, StorageBean.class);
                    if (beans != null && beans.size() > 0) {
                        selectBeans.addAll(beans);
                        showStorage();
                    }
                }
            }, new ResponseErrorListener() {
                @Override
                public void onFailure(int whichNet) {
                    ToastUtils.showToast("关联二级仓加载失败，请重新选择", 0);
                    tv_add_storage.setVisibility(View.VISIBLE);
                    ll_add_storage.setVisibility(View.GONE);
                }
            });
        } else {
            bindingView.rbNotHave.setChecked(true);
            storeCreateType = "1";
        }
    }

    /**
     * The ViewStub can be inflated only once, so later calls just show the view again. Reload
     * repeats visitHttp with the current httpName.
     */
    public void showEmptyView() {
        if (noNetView == null) {
            ViewStub vsShowView = findViewById(R.id.vs_loading_hint);
            noNetView = vsShowView.inflate();
            Button bt_reload = findViewById(R.id.bt_reload);
            bt_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    visitHttp(true, httpName);
                }
            });
        } else {
            noNetView.setVisibility(View.VISIBLE);
        }
    }
}
