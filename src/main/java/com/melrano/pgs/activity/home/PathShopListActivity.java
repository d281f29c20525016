/*
 * Shows the shops on one inspection route in a pull-to-refresh list, fetched with the device's
 * current coordinates, and lets the user start the route and see visit and order totals. initView
 * reads the route bean and the running route id from the intent and picks which controls to show.
 * initData wires the adapter and starts a location request after a permission check; the location
 * listener calls visitHttp, and its response arrives in onFinish, which replaces the list. The
 * public static shopId and shopOrderId are cleared on creation and read in onRestart to mark a
 * shop visited and re-fetch the totals, then cleared again. isRefresh turns true when the route is
 * started here or has no unvisited stores, and leaving then returns RESULT_OK.
 */
package com.melrano.pgs.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.peldevel.baidulbs.LocationService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.adapter.ShopListSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseShopBean;
import com.melrano.pgs.model.home.VisitRouteForMobileBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PathShopListActivity extends BaseActivity {

    /**
     * Package-visible so PathShopListActivity_ViewBinding can assign these views; they stay null
     * until ButterKnife.bind runs in onCreate.
     */
    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    Button btn;
    TextView orderCount;
    TextView orderAmount;
    LinearLayout orderLl;
    LinearLayout seeLl;
    TextView seeCount;
    TextView noseeCount;

    /**
     * The adapter is built over this same list object, so it is only changed in place
     * (clear/addAll, remove/add) and followed by notifyDataSetChanged; reassigning it would leave
     * the adapter showing the old list.
     */
    List<BaseShopBean> beanList = new ArrayList<>();
    private ShopListSalesmanAdapter adapter;
    private VisitRouteForMobileBean bean;
    /**
     * Static, so values outlive any one instance; setContentView and onRestart clear both so a
     * stale id cannot mark a shop in a later screen.
     */
    public static String shopId;
    public static String shopOrderId;
    private View view_loading;
    private View hintView = null;
    /**
     * Once true, both the title-bar back button and the hardware back key set RESULT_OK before
     * finishing.
     */
    private boolean isRefresh;
    /**
     * Id of the route currently started, or 0 when the intent carries none (the getIntExtra
     * default); onViewClicked overwrites it after a successful start.
     */
    private int visistingRouteId;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_new_goods_recommend);
        // Reset before any restart can read them, so ids left by an earlier instance are not
        // applied to this route's list.
        shopId = null;
        shopOrderId = null;
    }

    @Override
    protected void initView() {
        // The route bean is required: a missing extra makes the title line below throw.
        bean = getIntent().getParcelableExtra("VisitRouteForMobileBean");
        visistingRouteId = getIntent().getIntExtra("visistingRouteId", 0);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(bean.getRealRouteName() + "巡店线路");
        findViewById(R.id.layout_search_box).setVisibility(View.GONE);
        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new RecycleViewDivider(context, 0, 1, getResources().getColor(R.color.diver_line)));
		/* 首先判断线路的巡店状态 再判断是否是启动的线路 */
        if (bean.getVisitStatus() == 2) {
            btn.setVisibility(View.GONE);
            orderLl.setVisibility(View.GONE);
            seeLl.setVisibility(View.GONE);
        } else if (visistingRouteId == bean.getRouteId()) {
            showRouteInfo(true, true);
        } else if (visistingRouteId == 0) {
            btn.setVisibility(View.VISIBLE);
        } else {
            // visistingRouteId!=0 当前含有启动的线路 但不是该线路的启动 让该线路的启动线路不可用
            btn.setVisibility(View.VISIBLE);
            btn.setEnabled(false);
            btn.setBackgroundColor(Color.argb(255, 141, 141, 141));
            btn.setTextColor(Color.WHITE);
        }
    }

    /**
     * @param showSee   显示巡店
     * @param showOrder 显示巡店下单
     */
    private void showRouteInfo(boolean showSee, boolean showOrder) {
        // The start button is hidden whatever the flags are, so even showRouteInfo(false, false)
        // from onRestart hides it. Each request is asynchronous and independent; a panel becomes
        // visible only when its own request succeeds, and failures are ignored, leaving panels as
        // they were.
        btn.setVisibility(View.GONE);
        if (showSee) {
            VolleyUtils.volleyHttps(context, true, getClassName(), 0, "https://www.pgs-api.example/pgs/mobileapi/v1/routes/" + bean.getRouteId() + "/getStoreCount", null, null, new ResponseSListener(context) {
                @Override
                public void onSuccess(String json, int totalCount) {
                    try {
                        L.d(PathShopListActivity.class, "onViewClicked response=" + json);
                        JSONObject object = JSONObject.parseObject(json);
                        seeCount.setText(object.getInteger("visitedStoreCount") + "");
                        noseeCount.setText(object.getInteger("unVisitedStoreCount") + "");
                        seeLl.setVisibility(View.VISIBLE);
                        // With zero unvisited stores left, the caller is told to refresh when this
                        // screen closes.
                        if (object.getInteger("unVisitedStoreCount") == 0 ){
                            isRefresh = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new ResponseErrorListener() {
                @Override
                public void onFailure(int errorState) {

                }
            });
        }
        if (showOrder) {
            // Uses a tag distinct from the store-count request so both can be in flight together
            // under different names.
            VolleyUtils.volleyHttps(context, true, getClassName() + "Order", 0, "https://www.pgs-api.example/pgs/mobileapi/v1/routes/" + bean.getRouteId() + "/getOrderAndOrderAmount", null, null, new ResponseSListener(context) {
                @Override
                public void onSuccess(String json, int totalCount) {
                    try {
                        L.d(PathShopListActivity.class, "onViewClicked response=" + json);
                        JSONObject object = JSONObject.parseObject(json);
                        orderCount.setText(object.getInteger("orderCount") + "");
                        // The amount string is shown as returned, after a currency sign, with no
                        // number formatting.
                        orderAmount.setText("¥" + object.getString("orderAmount"));
                        orderLl.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }, new ResponseErrorListener() {
                @Override
                public void onFailure(int errorState) {

                }
            });
        }
    }

    @Override
    protected void initData() {
        // The adapter must exist before any response reaches onFinish, which calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        mLocService = LocationService.getLocationService();
        //获取locationservice实例
        LocationClientOption option = mLocService.getDefaultLocationClientOption(false, false, false);
        mLocClient = mLocService.getLocationClient(MainApplication.mContext);
        mLocClient.setLocOption(option);
        // Location is requested right away only when ToolUtils.setPermission returns false;
        // otherwise it waits for onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        getLocationWithCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION);//请求定位权限
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the started route tracks visits. The first list entry whose store id equals shopId
        // gets visit status 1 and is put back at the same index, so its position is kept. Example:
        // returning with shopId set and shopOrderId null re-fetches only the visit totals;
        // clearing both afterwards means a later restart with no new ids fetches nothing.
        if ( visistingRouteId == bean.getRouteId()) {
            if (!TextUtils.isEmpty(shopId)) {
                for (int i = 0; i < beanList.size(); i++) {
                    BaseShopBean bean = beanList.get(i);
                    if (shopId.equals(bean.getStoreId()) ) {
                        bean.setVisitStatus(1);
                        beanList.remove(i);
                        beanList.add(i, bean);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
            showRouteInfo(!TextUtils.isEmpty(shopId), !TextUtils.isEmpty(shopOrderId));
            shopId = null;
            shopOrderId = null;
        }
    }

    public void getLocationWithCheckPermission(final String requestPermissionType) {
        if (!ToolUtils.setPermission(context, this, requestPermissionType, PERMISSION_REQUEST_CODE)) {
            requestLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An interrupted permission request yields an empty grantResults, so the length
                // check comes before reading index 0.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                } else {
                    // Permission Denied
                    alertToast("权限被拒绝，无法使用此功能", Toast.LENGTH_SHORT);
                }
                break;
            case PERMISSION_SCAN:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The scanner opens for a result under the same code (1) that was used for the
                    // scan permission request.
                    Intent intent = new Intent(context, ScanActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, PERMISSION_SCAN);
                } else {
                    // Permission Denied
                    alertToast("权限被拒绝，无法使用此功能", Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    private LocationService mLocService;
    private LocationClient mLocClient;
    private String longitude, latitude;
    /**
     * Each call registers the listener and starts the service; the listener unregisters itself
     * after its first callback, so one call gives one fix.
     */
    public void requestLocation() {
        mLocService.registerListener(mListener);//注册监听函数
        mLocService.start();
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or type 167 is treated as a failure; any other fix is kept as
            // decimal strings.
            if (location != null && location.getLocType() != 167) {
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
                // && binds tighter than ||, so this reads as type 62, or both coordinates equal to
                // the Double.MIN_VALUE string; either way the coordinates are dropped and a
                // failure toast is shown.
                if (location.getLocType() == 62 || (Double.MIN_VALUE + "").equals(longitude) && (Double.MIN_VALUE + "").equals(latitude)) {
                    longitude = null;
                    latitude = null;
                    alertToast("定位失败", Toast.LENGTH_SHORT);
                }
                // The shop list is still fetched after a failed fix, then without coordinates.
                visitHttp();
            } else {
                alertToast("定位失败", Toast.LENGTH_SHORT);
                longitude = null;
                latitude = null;
                visitHttp();
            }
            //注销监听
            mLocClient.unRegisterLocationListener(mListener);
            mLocService.stop();
        }
    };

    private void visitHttp() {
        // Java string concatenation turns null coordinates into the literal text "null" in the
        // query. The response is delivered to onFinish through this, under the tag
        // "PathShopListActivity".
        request = HttpFactory.visitHttpGet(context, this, "PathShopListActivity", "mobileapi/v1/routes/stores/" + bean.getRouteId() + "?longitude=" + longitude + "&latitude=" + latitude, new HashMap<String, String>());
    }

    /**
     * 添加适配器
     */
    public void setAdapter() {
        adapter = new ShopListSalesmanAdapter(context, beanList);
        recycleView.setAdapter(adapter);
    }

    /**
     * These request codes tell the two permission outcomes apart in onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST_CODE = 16;
    private final int PERMISSION_SCAN = 1;

    @Override
    protected void setOnClickListener() {
        // Pull-to-refresh reuses the last coordinates; it does not request a new location.
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp();
            }
        });
    }

    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:// 返回按钮
                // Without isRefresh, finish leaves the activity's default result
                // (RESULT_CANCELED).
                if (isRefresh){
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isRefresh) {
            setResult(Activity.RESULT_OK);
        }

        // Still delegates, so back finishes the activity as usual after the result is set.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFinish(boolean success, String respond, String tag) {
        super.onFinish(success, respond, tag);
        // Ends the refresh or load-more spinner and hides loading and hint views, whether the
        // request succeeded or failed.
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(view_loading);
        ViewUtils.setViewGone(hintView);
        L.d(PathShopListActivity.class, "onFinish success=" + success + ",respond=" + respond);
        // On success the whole list is replaced by the parsed array; on failure the current rows
        // stay on screen.
        if (success) {
            beanList.clear();
            beanList.addAll(JSON.parseArray(respond, BaseShopBean.class));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示空提示
     */
    public void showHintView(int type) {
        // The hint view is reused across calls, and its retry callback reloads the list with the
        // last coordinates.
        hintView = HintUtil.getHintView(type, hintView, getWindow(), recycleView, new Callback() {
            @Override
            public void onCallback(Object data) {
                visitHttp();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, which provides the inflated layout whose views the
        // binding looks up.
        ButterKnife.bind(this);
    }

    /**
     * Opened by the binding's click listener on the start button. Cancel only dismisses; confirm
     * asks the server to start this route.
     */
    public void onViewClicked() {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        View view = View.inflate(context, R.layout.dialog_import_goods_cart, null);
        TextView content = (TextView) view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        content.setText("选择线路后不可更改，是否继续？");
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null).withDuration(400).withType(5).withButton1Text("取消", R.color.text_black)
                .withButton2Text("确认", R.color.blue_5199f8).showDelete(false).setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VolleyUtils.volleyHttps(context, true, getClassName(), 0, "https://www.pgs-api.example/pgs/mobileapi/v1/routes/" + bean.getRouteId() + "/start", null, null, new ResponseSListener(context) {
                    @Override
                    public void onSuccess(String json, int totalCount) {
                        L.d(PathShopListActivity.class, "onViewClicked response=" + json);
                        // This local bean shadows the route field, so the route id below is read
                        // through PathShopListActivity.this.
                        PublicBean bean = JSON.parseObject(json, PublicBean.class);
                        // On success the route becomes the running one, so onRestart tracks
                        // visits, the totals load and the caller is told to refresh; on failure
                        // the dialog stays open. The server's message is shown in both cases.
                        if (bean.isSuccess()) {
                            visistingRouteId = PathShopListActivity.this.bean.getRouteId();
                            showRouteInfo(true, true);
                            isRefresh = true;
                            dialogBuilder.dismiss();
                        }
                        ToastUtils.showToast(bean.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, new ResponseErrorListener() {
                    @Override
                    public void onFailure(int errorState) {
                        ToastUtils.showToast("开始巡店失败", Toast.LENGTH_LONG);
                    }
                });
            }
        });

        dialogBuilder.show();
    }

    @Override
    protected void onDestroy() {
        // Relies on initData having set mLocClient and mLocService; removing the listener again is
        // harmless when it already unregistered itself.
        mLocClient.unRegisterLocationListener(mListener);
        mLocService.stop();//停止定位
        super.onDestroy();
    }
}
