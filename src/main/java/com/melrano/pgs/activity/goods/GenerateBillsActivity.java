/*
 * Shows a confirmation screen for a sale order or a return bill, built from the goods list held in
 * MainApplication, and submits it to the server. initData reads the total, remark, order id,
 * version and returns flag from the launching intent, then fills the header and the list, and for
 * sale orders shows the chosen secondary storage. The confirm click turns off submitting and sends
 * the request through the presenter. A sale order with no coordinates first goes through the
 * permission check and a Baidu location fix, whose listener then builds the body with
 * setSubmitHttpParams and initRequestBody. The presenter callbacks turn submitting back on; on
 * success the submitted cart rows are deleted, then a return bill finishes with RESULT_OK and a
 * sale order shows a dialog.
 */
package com.melrano.pgs.activity.goods;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.peldevel.baidulbs.LocationService;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.activity.home.PathShopListActivity;
import com.melrano.pgs.adapter.GenerateBillsAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.db.utils.ReturnsCartUtil;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.net.SuccessBean;
import com.melrano.pgs.model.shop.StorageBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ProgressDialogUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.NiftyDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成订单页面和生成退货单
 */
public class GenerateBillsActivity extends BaseActivity implements VisitServerView {

    /**
     * 布局
     */
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_count_money)
    LinearLayout llCountMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.lv_refresh)
    ListView lvRefresh;
    @BindView(R.id.bt_be_sure_generate_bills)
    Button btBeSureGenerateBills;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.store_owner)
    TextView storeOwner;
    @BindView(R.id.store_phone)
    TextView storePhone;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;


    private NiftyDialogBuilder dialogBuilder;
    private GenerateBillsAdapter generateBillsAdapter;

    /**
     * 数据
     */
    private double totalMoney;
    /**
     * Holds the same list object as MainApplication.selectedGoodsList when that is set, so changes
     * through either reference are seen by both; otherwise initData uses a new empty list.
     */
    private List<BaseGoodsBean> goodsList;//销售单或者退货单
    private String remark;//备注
    /**
     * Set only by a successful submit response, and handed back to the caller through
     * setGoBackData.
     */
    private boolean isSubmitSuccess;
    /**
     * The launching intent, reused as the result intent, so extras added in setGoBackData go back
     * along with the extras it arrived with.
     */
    Intent intent;
    /**
     * Built once on the first submit; later submits only refresh its body and dialog flag.
     */
    private HttpParamsInfo submitShopCarParamsInfo;//提交订单请求参数
    private boolean isReturns;//是否生成退货单
    IVisitServerPresenter visitServerPresenter;
    /**
     * MainApplication.shopId is read when the activity object is created, so this sale URL is
     * fixed then; setSubmitHttpParams replaces it with the return URL for return bills.
     */
    private String submitShopCarUrl = "https://www.ordering-server.example/pgs/mobileapi/v1/store/" + MainApplication.shopId + "/saleCartNew";
    private String orderId;
    /**
     * Sent back unchanged with orderId in every request body; 0 when the extras lack it, since
     * that is Bundle.getInt's default.
     */
    private int version;

    /**
     * Read from the intent only for sale orders; when set, its code goes into the request as
     * storageSecondaryCode.
     */
    private StorageBean selectBean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_generate_bills);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The presenter is created here, so attemptToServer can only work after initData has run.
        visitServerPresenter = new VisitServerPresenterImpl(context, this);
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            totalMoney = bundle.getDouble("totalMoney");
            remark = bundle.getString("remark");
            if (MainApplication.selectedGoodsList == null) {
                goodsList = new ArrayList<>();
            } else {
                goodsList = MainApplication.selectedGoodsList;
            }
            // The key is "IsReturns" with a capital I; a missing flag means a sale order.
            isReturns = bundle.getBoolean("IsReturns", false);
            orderId = bundle.getString("orderId");
            version = bundle.getInt("version");
        }
        if (isReturns) {
            tvTitleName.setText("生成退货单");
        } else {
            tvTitleName.setText("生成订单");
            // Coordinates passed in by the caller; if either is empty, the confirm click gets a
            // fresh location fix before submitting.
            longitude = bundle.getString("longitude");
            latitude = bundle.getString("latitude");
            L.d(GenerateBillsActivity.class, "initData longitude=:" + longitude + ",latitude=" + latitude);
            selectBean = intent.getParcelableExtra("StorageBean");
            if (selectBean != null) {
                llStoreInfo.setVisibility(View.VISIBLE);
                storeName.setText("二级仓名称：" + selectBean.getStorageSecondaryName());
                storeAddress.setText("二级仓地址：" + selectBean.getAddress());
                storeOwner.setText("联系人：" + selectBean.getLinkName());
                storePhone.setText("电话：" + selectBean.getLinkMobile());
            }
        }
        // The count is the number of list lines, not the sum of quantities: three lines of 5 each
        // show "共3品".
        setCountAndTotalMoney(String.valueOf(goodsList.size()), totalMoney);
        setAdapter();
    }

    @Override
    protected void onDestroy() {
        // mLocService is only created when a sale-order confirm click needs a location, so it is
        // null on every other path.
        if (mLocService != null) {
            mLocService.getLocationClient(MainApplication.mContext).unRegisterLocationListener(mListener); //注销掉监听
            mLocService.stop(); //停止定位服务
        }
        super.onDestroy();
    }

    @Override
    public void attemptToServer(Context context, HttpParamsInfo httpParamsInfo) {
        visitServerPresenter.visitToServer(context, httpParamsInfo);
    }

    @Override
    public void showProgress(boolean needMask, boolean needWaiting) {

    }

    @Override
    public void closeProgress(boolean isValidCloseDialog, boolean isClearAll) {
    }

    @Override
    public void showSuccessResult(String data, String httpUrl) {
        // Re-enabled before parsing, so a response whose success flag is false leaves the button
        // usable for another try, with no message shown.
        changeButtonColor(true);
        SuccessBean successBean = JSON.parseObject(data, SuccessBean.class);
        if (successBean != null) {
            if (successBean.isSuccess()) {
                isSubmitSuccess = true;
                // A successful order for a newly added shop clears isNewShop and sets
                // isShopNeedRefresh in the shared application state.
                if (MainApplication.isNewShop) {
                    MainApplication.isNewShop = false;
                    MainApplication.isShopNeedRefresh = true;
                }
                remark = "";
                // Runs before finishing or showing the dialog, while goodsList still holds exactly
                // what was submitted.
                deleteSubmittedGoods();//删除本地数据库和用户已经点中的商品集合
                if (isReturns) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    PathShopListActivity.shopOrderId = MainApplication.shopId;

                    dialogBuilder = NiftyDialogBuilder.getInstance(context);
                    dialogBuilder.isCancelableOnTouchOutside(false);
                    // The listener consumes every key by returning true; Back also closes the
                    // dialog and finishes with the same result as "继续订货".
                    dialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if ((keyCode == KeyEvent.KEYCODE_BACK) && intent != null) {
                                if (dialogBuilder != null) {
                                    dialogBuilder.dismiss();
                                }
                                setGoBackData(isSubmitSuccess, true, false);
                                finish();
                            }
                            return true;
                        }
                    });
                    dialogBuilder.setCustomView(null);
                    dialogBuilder.withMessage(null);
                    dialogBuilder.withTitle("生成订单成功").withDuration(400).withType(5).
                            withButton1Text("继续订货", R.color.blue_5199f8).withButton2Text("查看订单", R.color.blue_5199f8).setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setGoBackData(isSubmitSuccess, true, false);
                            finish();
                            dialogBuilder.dismiss();
                        }
                    }).setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens MainSalesmanActivity with defaultFlg 2 and leaves this
                            // activity open without setting a result.
                            Intent intent = new Intent(context, MainSalesmanActivity.class);
                            intent.putExtra("defaultFlg", 2);
                            context.startActivity(intent);
                            dialogBuilder.dismiss();
                        }
                    });
                    dialogBuilder.show();
                }
            }
        }
    }

    /**
     * 提交订单成功则删除不需要的商品
     */
    public void deleteSubmittedGoods() {
        // Each line is removed from the local cart by shop id and channel SKU id; the sale cart is
        // also keyed by goods type, the returns cart is not.
        for (BaseGoodsBean goods : goodsList) {
            if (isReturns) {
                ReturnsCartUtil.deleteReturnsCart(MainApplication.shopId, goods.getChannelSkuId());
            } else {
                ShoppingCartUtil.deleteShoppingCart(MainApplication.shopId, goods.getChannelSkuId(),goods.getType());
            }
        }
    }

    /**
     * 填充返回数据
     */
    public void setGoBackData(boolean isSubmitSuccess, boolean isGoToShopping, boolean isGoToBills) {
        intent.putExtra("isSubmitSuccess", isSubmitSuccess);//提交订单是否成功
        intent.putExtra("isGoToShopping", isGoToShopping);//是否跳转到购物车页面
        intent.putExtra("isGoToBills", isGoToBills);//是否跳转到订单页面
        setResult(RESULT_OK, intent);
    }

    @Override
    public void showErrorResult(int resultCode, String httpUrl, String errorMsg) {
        changeButtonColor(true);
        // Only code -55 shows a toast; every other code only turns submitting back on.
        switch (resultCode) {
            case -55:
                ToastUtils.showToast("网络连接错误", Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * 设置购物车商品列表
     */
    public void setAdapter() {
        generateBillsAdapter = new GenerateBillsAdapter(context, goodsList);
        lvRefresh.setAdapter(generateBillsAdapter);
    }

    /**
     * 设置商品数量和总价
     */
    public void setCountAndTotalMoney(String count, double totalMoney) {
        // "共" sits at index 0 and "品" at the end, so the span from 1 to length-1 covers only the
        // count: "共12品" colours and enlarges [1,3), the "12".
        String countHead = "共" + count + "品";
        SpannableStringBuilder builder = new SpannableStringBuilder(countHead);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(MainApplication.mContext.getResources().getColor(R.color.goods_price_color));
        builder.setSpan(redSpan, 1, countHead.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan heightSpan = new AbsoluteSizeSpan(16, true);
        builder.setSpan(heightSpan, 1, countHead.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCount.setText(builder);

        // "合计：" is three characters, so indexOf finds "¥" at 3 and both spans cover the symbol
        // plus the formatted amount up to the end.
        String totalMoneyHead = "合计：¥" + NumberUtils.format(totalMoney);
        int lastStartIndex = totalMoneyHead.indexOf("¥");
        SpannableStringBuilder builderTotal = new SpannableStringBuilder(totalMoneyHead);
        ForegroundColorSpan redSpanTotal = new ForegroundColorSpan(MainApplication.mContext.getResources().getColor(R.color.goods_price_color));
        builderTotal.setSpan(redSpanTotal, lastStartIndex, totalMoneyHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan heightSpanTotal = new AbsoluteSizeSpan(16, true);
        builderTotal.setSpan(heightSpanTotal, lastStartIndex, totalMoneyHead.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTotalMoney.setText(builderTotal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_be_sure_generate_bills:
                // mCanSubmit blocks a second submit while a request is in flight;
                // changeButtonColor(false) clears it here and either server callback restores it.
                if (mCanSubmit) {
                    changeButtonColor(false);
                    if (isReturns) {
                        setSubmitHttpParams(true);
                        attemptToServer(context, submitShopCarParamsInfo);
                    } else {
                        L.d(GenerateBillsActivity.class, "longitude:" + longitude + ",latitude:" + latitude);
                        // Without coordinates, the loading dialog is shown and the location client
                        // is configured; the location listener or a denied permission then sends
                        // the request.
                        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                            ProgressDialogUtil.showLoadingDialog(context);
                            // -----------location config ------------
                            mLocService = LocationService.getLocationService();
                            // 获取locationservice实例
                            mLocService.getLocationClient(MainApplication.mContext).setLocOption(mLocService.getDefaultLocationClientOption(false,false,false));
                            getLocationWithCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        } else {
                            setSubmitHttpParams(true);
                            attemptToServer(context, submitShopCarParamsInfo);
                        }
                    }
                }
                break;
            case R.id.lin_left:
                // A return bill reports RESULT_OK only when submitted, which its callers read as done.
                if (!isReturns) setGoBackData(isSubmitSuccess, false, false);
                finish();
                break;
        }
    }

    /**
     * The request code 16 passed here is the one onRequestPermissionsResult matches; when
     * ToolUtils.setPermission returns false the fix is requested at once.
     */
    public void getLocationWithCheckPermission(String permission){
        if(!ToolUtils.setPermission(context,this,permission,16)){
            requestLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 16){
            // A denied or empty result still submits, with whatever coordinates are held, which
            // are empty strings if none came from the intent.
            if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                requestLocation();
            }else{
                setSubmitHttpParams(true);
                attemptToServer(context, submitShopCarParamsInfo);
            }
        }
    }

    /**
     * Needs mLocService already set by onClick; the listener stays registered until onDestroy, and
     * each fix it receives sends the request.
     */
    public void requestLocation() {
        //注册监听
        mLocService.registerListener(mListener);
        //开启定位
        mLocService.start();
    }


    /**
     * 设置提交订单点击事件请求url和参数
     *
     * @param showSubmitDialog 是否显示提交对话框
     */
    public void setSubmitHttpParams(boolean showSubmitDialog) {
        // Only the first call picks the URL, tag and method; isReturns does not change after
        // initData, so the URL choice holds for later calls.
        if (submitShopCarParamsInfo == null) {
            if (isReturns) {
                submitShopCarUrl = "https://www.ordering-server.example/pgs/mobileapi/v1/storebackmobile/submitStoreBack/" + MainApplication.shopId;
            }
            submitShopCarParamsInfo = new HttpParamsInfo();
            submitShopCarParamsInfo.setTag(getClassName());
            submitShopCarParamsInfo.setUrl(submitShopCarUrl);
            submitShopCarParamsInfo.setRequestMethod(1);
        }
        submitShopCarParamsInfo.setShowSubmitDialog(showSubmitDialog);
        // The body is rebuilt on every call, so the latest coordinates and remark are always sent.
        submitShopCarParamsInfo.setRequestBody(initRequestBody().toString());
    }

    /**
     * 初始化提交参数的请求体
     */
    public JSONObject initRequestBody() {
        JSONObject jsonObject = new JSONObject();
        JSONArray skuJsonArray = new JSONArray();
        JSONArray packageJsonArray = new JSONArray();
        for (int i = 0; i < goodsList.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                BaseGoodsBean good = goodsList.get(i);
                // Type 2 lines go into "packages" keyed by packageId; all other types go into
                // "skus" keyed by channelSkuId, plus skuCode for return bills. Both carry the
                // required count.
                if (good.getType() == 2) {
                    obj.put("packageId", NumberUtils.parseInt(good.getChannelSkuId()));
                    obj.put("count", good.getOrderRequireCount());
                    packageJsonArray.put(obj);
                } else {
                    if (isReturns) {
                        obj.put("skuCode", good.getSkuCode());
                    }
                    obj.put("channelSkuId", NumberUtils.parseInt(good.getChannelSkuId()));
                    obj.put("count", good.getOrderRequireCount());
                    skuJsonArray.put(obj);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (selectBean != null) {
            try {
                jsonObject.put("storageSecondaryCode", selectBean.getStorageSecondaryCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("packages", packageJsonArray);
            jsonObject.put("skus", skuJsonArray);
            jsonObject.put("remark", remark);
            if(!isReturns){
                jsonObject.put("orderType","2");
                // If either coordinate equals Double.MIN_VALUE as text ("4.9E-324"), both become
                // null, and org.json's put with a null value leaves those keys out.
                if(String.valueOf(Double.MIN_VALUE).equals(longitude) || String.valueOf(Double.MIN_VALUE).equals(latitude)){
                    longitude = null;
                    latitude = null;
                }
                jsonObject.put("longitude", longitude);
                jsonObject.put("latitude", latitude);
            }
            // orderId and version are sent in both modes; a null orderId is likewise left out of
            // the body.
            jsonObject.put("orderId", orderId);
            jsonObject.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Starts true, so the first click is allowed; only changeButtonColor changes it.
     */
    private boolean mCanSubmit = true;

    /**
     * Sets the submit gate together with the button look: grey with white text while blocked, the
     * themed drawable when allowed.
     */
    public void changeButtonColor(boolean isCanSubmit) {
        mCanSubmit = isCanSubmit;
        if (!isCanSubmit) {
            btBeSureGenerateBills.setBackgroundColor(getResources().getColor(R.color.salesman_button_cannot_submit));
            btBeSureGenerateBills.setTextColor(Color.WHITE);
        } else {
            btBeSureGenerateBills.setBackgroundDrawable(getResources().getDrawable(R.drawable.salesman_button_round_theme));
            btBeSureGenerateBills.setTextColor(MainApplication.mContext.getResources().getColor(R.color.brown_754b0b));
        }
    }

/***
 *
 *定位
 *
 */
    private LocationService mLocService;
    /**
     * Empty by default, so without coordinates from the intent a sale order needs a location fix
     * first.
     */
    String longitude="",latitude="";
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // The doubles are stored as decimal strings and sent that way in the body.
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            L.d(GenerateBillsActivity.class, "longitude=" + longitude + ",latitude=" + latitude);
            // The request is sent straight from the listener.
            setSubmitHttpParams(true);
            attemptToServer(context, submitShopCarParamsInfo);
        }

    };
}
