/*
 * Shows one store's visit records as a paged list, and runs a location check before a new visit
 * can be recorded. The ShopDetailsBeans extra supplies the title, the store id at the end of the
 * list request path, and the store coordinates used in the distance check. visitHttp sets the
 * inherited isLoadMore flag before each request, and refreshUI reads it to choose between
 * appending and replacing mSignList. A tap on the right button starts location; a fix close enough
 * to the store opens ShopSignActivity for a result, and a successful return reloads the list from
 * offset 0.
 */
package com.melrano.pgs.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.peldevel.baidulbs.LocationService;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.home.PathShopListActivity;
import com.melrano.pgs.adapter.SignAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.shop.ShopDetailsBeans;
import com.melrano.pgs.model.shop.SignBean;
import com.melrano.pgs.model.shop.SignListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到列表
 */
public class SignListActivity  extends BaseActivity {

    /**
     * Used only to ask the user to open the app's settings when the location result is abnormal.
     */
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Configured in initData but not started there; mListener is registered only when the sign
     * button is tapped.
     */
    private LocationService mLocService;//定位类
    /**
     * Blocks repeated taps from registering and starting location again; cleared on tap and set
     * back to true when any location callback arrives.
     */
    private boolean canSign = true;
    private List<SignBean> mSignList = new ArrayList<>();
    private SignAdapter adapter;
    /**
     * Server-reported total, parsed in refreshUI; load-more stops once mSignList.size() reaches
     * it.
     */
    private int totalItem;
    /**
     * Set in visitHttp to 0 on refresh, or to the number of rows already shown on load more.
     */
    private int offset;//偏移量，默认第一次为0
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    MyRecyclerView recycleView;

    private ResponseSListener responseListener;
    private ResponseErrorListener errorListener;

    /**
     * Empty or error overlay from HintUtil; null until first shown, and hidden again after every
     * response.
     */
    private View hintView = null;

    /**
     * Relative path; visitHttp appends "/" and the store id to it.
     */
    private java.lang.String url = "mobileTrail/getTrailPageList";
    private ShopDetailsBeans detailsBean;
    private java.lang.String latitude = "";//定位到的纬度
    private java.lang.String longitude = "";//定位到的经度

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData ran; unregistering first stops
        // callbacks into this finished activity.
        if (mLocService != null) {
            mLocService.getLocationClient(MainApplication.mContext).unRegisterLocationListener(mListener);
            mLocService.stop();// 关闭定位服务
        }
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_query_stores);
    }

    @Override
    protected void initView() {
        // Callers must pass this extra, because every later use calls detailsBean getters
        // directly.
        detailsBean = (ShopDetailsBeans) getIntent().getSerializableExtra("ShopDetailsBeans");
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        ImageView imv_right = (ImageView)findViewById(R.id.imv_right);
        imv_right.setImageResource(R.drawable.sales_man_sign);
        setDivTitle("巡店记录", detailsBean.getStoreName());
        dialogBuilder = NiftyDialogBuilder.getInstance(context);
        // The shared layout has a search bar, which this screen does not use.
        findViewById(R.id.ll_search).setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, R.color.diver_line)));
    }

    @Override
    protected void initData() {
        // The adapter and both listeners must exist before the first request, since its callbacks
        // use them.
        setAdapter();
        initRequestListener();
        visitHttp(true, false);
        mLocService = LocationService.getLocationService();
        LocationClientOption mOption = mLocService.getDefaultLocationClientOption(false, false, false);
        mLocService.getLocationClient(MainApplication.mContext).setLocOption(mOption);
    }

    public void setAdapter() {
        adapter = new SignAdapter(context,mSignList);
        adapter.setShopName(detailsBean.getStoreName());
        recycleView.setAdapter(adapter);
    }

    /**
     * Example: with 10 rows shown, a load-more call sends offset=10 and pageSize=10, and a refresh
     * sends offset=0.
     */
    public void visitHttp(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            offset = 0;
        } else {
            offset = mSignList.size();
        }
        // Shared with the callbacks and refreshUI, so it must be set before the request is sent.
        isLoadMore = !isRefresh;
        Map<java.lang.String, java.lang.String> map = new HashMap<>();
        map.put("offset", offset + "");
        map.put("pageSize", 10 + "");
        // GET request with the paging values in the map; isShowLoading decides whether a loading
        // dialog is shown.
        VolleyUtils.volleyHttps(context, isShowLoading, getClassName(), Request.Method.GET, "http://api.example/pgs/mobileapi/v1/" + url + "/" + detailsBean.getStoreId(), map, null, responseListener, errorListener);
    }

    public void initRequestListener() {
        responseListener = new ResponseSListener(context) {
            @Override
            public void onSuccess(java.lang.String response, int tag) {
                // Ends whichever indicator is active, the pull-to-refresh spinner or the load-more
                // footer.
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                refreshUI(response.toString());
            }
        };
        errorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int volleyError) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                // Only error code 0 shows the -2 hint; other codes just stop the indicators and
                // keep the current rows.
                if (volleyError == 0) {
                    showHintView(-2);
                }
            }
        };
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.lin_left).setOnClickListener(this);
        findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
        findViewById(R.id.lin_right).setOnClickListener(this);
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Pull-to-refresh reloads the first page without a loading dialog.
                visitHttp(true, false);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: totalItem 23 with 20 rows shown requests the next page; with 23 rows
                // shown the footer is ended instead.
                offset = mSignList.size();
                if (offset < totalItem) {
                    visitHttp(false, false);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in mListener; after a successful
        // visit the list reloads with a dialog, and the store id is stored on
        // PathShopListActivity.
        if (resultCode == RESULT_OK && requestCode == 0) {
            visitHttp(true, true);
            PathShopListActivity.shopId = detailsBean.getStoreId();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.lin_right:
                // Ignores taps while a location request started by an earlier tap is still waiting
                // for its callback.
                if (!canSign) {
                    return;
                }
                canSign = false;
                // The listener is registered before start so the first fix is not missed.
                mLocService.getLocationClient(MainApplication.mContext).registerLocationListener(mListener); //注册监听函数
                mLocService.start();// 启动定位
                break;
        }
    }

    private void refreshUI(java.lang.String response) {
        SignListBean bean = JSON.parseObject(response, SignListBean.class);
        // The total is sent as a string and parsed with NumberUtils.
        totalItem = NumberUtils.parseInt(bean.getTotal());
        // Pages are appended on load more; a refresh replaces all rows, shows the -1 hint when the
        // first page is empty, and otherwise scrolls back to the top.
        if (isLoadMore) {
            mSignList.addAll(bean.getResults());
            adapter.notifyDataSetChanged();
        } else {
            mSignList.clear();
            mSignList.addAll(bean.getResults());
            adapter.notifyDataSetChanged();
            if(mSignList.size() == 0 ){
                showHintView(-1);
            }else{
                recycleView.smoothScrollToPosition(0);
            }
        }
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Reset before any branch, so every outcome allows the user to tap again.
            canSign = true;
            // A null result or a server error only shows a toast; the method returns before the
            // service is stopped.
            if (null == location || location.getLocType() == BDLocation.TypeServerError) {
                alertToast("定位失败",0);
                canSign = true;
                return;
            }
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";

            // "4.9E-324" is the string form of Double.MIN_VALUE. Together with location type 62,
            // it is treated as having no usable fix, so the user is offered the settings page.
            if (location.getLocType() == 62 || ("4.9E-324".equals(longitude + "") && "4.9E-324".equals(latitude + ""))) {
                dialogBuilder.withMessage("定位异常，请检查定位信息权限是否开启");
                dialogBuilder.showBottomDivided(true);
                dialogBuilder.withTitle(null).withDuration(400).withType(5).withButton1Text("暂不检查", R.color.text_black).withButton2Text("立即检查", R.color.blue_5199f8).setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens this app's details page in system settings, where the location
                        // permission can be granted.
                        Uri packageURI = Uri.parse("package:com.melrano.pgs");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        dialogBuilder.dismiss();
                    }
                });
                dialogBuilder.show();
            } else {

                // The store coordinates are strings in detailsBean, and longitude goes first in
                // the getDistance call.
                double currentLongitude = Double.valueOf(detailsBean.getLongitude());//当前店铺经度
                double currentLatitude = Double.valueOf(detailsBean.getLatitude());//当前店铺纬度

                double distance = ToolUtils.getDistance(currentLongitude, currentLatitude, location.getLongitude(), location.getLatitude());
                // Strictly less than 501 in the unit getDistance returns: 500.9 passes, while 501
                // fails with the out-of-range toast.
                if (distance < 501) {
                    Intent intent = new Intent(SignListActivity.this, ShopSignActivity.class);
                    intent.putExtra("Latitude", latitude + "");
                    intent.putExtra("Longitude", longitude + "");
                    intent.putExtra("Longitude", longitude + "");
                    // Request code 0 is the one onActivityResult checks before it reloads the
                    // list.
                    startActivityForResult(intent, 0);
                } else {
                    alertToast("您已超出范围，巡店失败",0);
                }
                // Location stops after any usable fix, in range or not; the next tap registers and
                // starts it again.
                mLocService.getLocationClient(MainApplication.mContext).unRegisterLocationListener(mListener);
                mLocService.stop();// 关闭定位服务
                isShowLoadingDialog=true;
            }
        }
    };

    /**
     * The hint's retry callback reloads the first page with a loading dialog; -1 is passed for an
     * empty first page and -2 for a failed request.
     */
    public void showHintView(int result){
        hintView = HintUtil.getHintView(result, hintView, getWindow(), recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttp(true, true);
            }
        });
    }
}
