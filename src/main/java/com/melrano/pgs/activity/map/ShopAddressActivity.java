/*
 * Shows a map screen in one of two modes chosen from the launching intent: a single shop's
 * location with navigation to it, or a browsable map of nearby shops fetched from the server.
 * Location fixes update the user's position layer. In list mode each fix also requests a page of
 * shops around lastRequestPoint, and panning more than 500 away from that point fetches again.
 * Server results become markers whose icons are tracked in markerIconList so they can be recycled
 * when overlays are cleared or restyled. Tapping a marker fills the address popup, and navigation
 * plans a route from the current fix to mCurShopLngLat once the navigation SDK reports itself
 * initialised.
 */
package com.melrano.pgs.activity.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.peldevel.baidulbs.DemoGuideActivity;
import cn.com.peldevel.baidulbs.DirectionSensor;
import cn.com.peldevel.baidulbs.Location;
import cn.com.peldevel.baidulbs.LocationListener;
import cn.com.peldevel.baidulbs.LocationService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.base.BaseShopBean;
import com.melrano.pgs.model.map.LngLat;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.shop.ShopListBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.NiftyDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示店铺地址
 */
public class ShopAddressActivity extends BaseActivity implements VisitServerView {

    /**
     * Request code for the single location permission request; onRequestPermissionsResult matches
     * on it, so it has to stay different from authBaseRequestCode (1) or both branches would run
     * for one result.
     */
    private int PERMISSION_REQUEST_CODE = 17;
    /**
     * Created in initData; setLocationListener dereferences it without a null check, so initData
     * has to have run before the listeners are set.
     */
    private Location mLocation;

    //当前经纬度
    private LngLat myPoint = new LngLat();
    //从详情页带来的店铺当前经纬度
    private LngLat mCurShopLngLat = new LngLat();
    //目标店铺经纬度
    private LngLat mTargetShopLngLat = new LngLat();
    //上一次（百度地图上一次有效位置）请求的经纬度
    LngLat lastRequestPoint = new LngLat();
    /**
     * Taken from mMapView in getMap; every overlay, marker and status change in this screen goes
     * through it.
     */
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    /**
     * Entries are recycled and removed by recycleOverlyIcon and changeMarkBackGround, so any icon
     * added elsewhere must also be added here to be freed.
     */
    private ArrayList<BitmapDescriptor> markerIconList = new ArrayList<>();  // 存放添加在地图上的所有Overlay图标
    MapView mMapView;
    ImageView startNavigation, ivPin;
    TextView tvTitleName, tvSupermarketName, tvShopAddressDetails;
    LinearLayout llPopupAddress;

    private String mStoreName, mStoreAddress;
    /**
     * True only when the extras carry pageFromWhere equal to "shopDetails"; missing extras also
     * leave it false, which selects the list-mode listeners.
     */
    private boolean isFromShopDetails;
    /**
     * Kept in step with lastClickedShopBean by the marker listener so changeMarkBackGround can
     * restore the previous marker's plain icon and name.
     */
    private Marker lastClickedMark;//上次选择的
    private Marker shopDetailMark;//详情页店铺标记
    private BaseShopBean lastClickedShopBean;//上次选择的
    private Intent intent;
    /**
     * Built lazily on the first setHttpParams call and reused; later calls only replace the
     * animation flags and the request body.
     */
    private HttpParamsInfo paramsInfo;
    private IVisitServerPresenter visitServerPresenter;
    private View preferenceSetView;
    View dividedLine;

    ImageView ivHideShopAddress;
    TextView tvNaviIcon;

    // 初始缩放级别
    private float mZoom = 12.0f;
    /**
     * Negated when applied in putLocationInScreenCenter, so the map is actually tilted with an
     * overlook of 120.
     */
    private final int OVERLOOK = -120;
    //定位指针所在屏幕坐标
    int[] pointCenter = new int[2];
    /**
     * Latest page of shops from the server; marker taps look up the tapped shop here by exact
     * coordinate equality.
     */
    private List<BaseShopBean> shopBeanList;
    /**
     * Set by the marker-tap loop and read by onViewClicked; after a matched tap it is the tapped
     * shop, but a tap with no match leaves it on the last list entry.
     */
    private BaseShopBean sb;

    DirectionSensor directionSensor;
    /**
     * Bearing from the direction sensor truncated to whole degrees, e.g. 87.9 becomes 87.
     */
    int mDirection;
    MyLocationData locData;
    private NiftyDialogBuilder dialogBuilder;

    @Override
    protected void setContentView() {
        setContentView(R.layout.shop_address_map);
    }

    @Override
    protected void initView() {
        dialogBuilder = NiftyDialogBuilder.getInstance(context);
    }

    @Override
    protected void initData() {
        // Picks the mode from the extras before the map and location service are set up; with no
        // extras neither branch runs and the title and popup keep their layout defaults.
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String pageFromWhere = bundle.getString("pageFromWhere");
            // Calling equals on the constant means a missing pageFromWhere yields false instead of
            // throwing.
            isFromShopDetails = "shopDetails".equals(pageFromWhere);
            if (isFromShopDetails) {
                tvTitleName.setText("店铺地址");
                //从详情页进入
                mStoreName = bundle.getString("store_name", "");
                mStoreAddress = bundle.getString("store_address", "");
                String lat = bundle.getString("latitude");
                String lng = bundle.getString("longitude");
                // Coordinates arrive as strings and are parsed with NumberUtils.parseDouble; the
                // result is both the marker position and the navigation destination.
                mCurShopLngLat.latitude = NumberUtils.parseDouble(lat);
                mCurShopLngLat.longitude = NumberUtils.parseDouble(lng);
                // In detail mode the popup is filled at once because the shop is known before any
                // location fix.
                setStoreMsg();
            } else {
                tvTitleName.setText("地图");
                // List mode turns the navigation button into a back-to-my-location button, hides
                // the popup until a marker is tapped, shows the centre pin and creates the
                // presenter used by attemptToServer.
                startNavigation.setImageResource(R.drawable.shop_list_map_goback_mylocation);
                ViewUtils.setViewGone(llPopupAddress);
                ViewUtils.setViewVisible(ivPin);
                visitServerPresenter = new VisitServerPresenterImpl(context, this);
            }
        }
        initOrientationListener();//方向传感器初始化，显示方向信息
        // Must run before the location listener is set, because onLocateSuccess uses mBaiduMap.
        getMap();
        mLocation = new Location(context, LocationService.getLocationService());
        //定位配置
        mLocation.initLocation(LocationService.getLocationService().getDefaultLocationClientOption(true, true, true));
        //是否打开权限
        mLocation.alertLocationPermissionForbidden(true, context);
        // Navigation is only initialised when the app folder under external storage exists or can
        // be created; otherwise startNavigation does nothing while the SDK reports itself not
        // inited.
        if (initDirs()) {
            initNavi();
        }
    }

    @Override
    public void attemptToServer(Context context, HttpParamsInfo paramsInfo) {
        // Results come back through showSuccessResult or showErrorResult on this view.
        visitServerPresenter.visitToServer(context, paramsInfo);
    }

    /**
     * Prepares a page request of 20 shops starting at offset start and centred on
     * lastRequestPoint; for example start 0 asks for the first 20 shops near that point.
     */
    public void setHttpParams(int start, boolean enableShowBigLoadAnimation, boolean enableCloseBigLoadAnimation) {
        String url = "http://shop.example/app/mainStore/getStorePageList.do?";
        if (null == paramsInfo) {
            paramsInfo = new HttpParamsInfo();
            paramsInfo.setTag(getClassName());
            paramsInfo.setRequestMethod(1);
            paramsInfo.setUrl(url);
        }
        paramsInfo.setShowBigLoadAnimation(enableShowBigLoadAnimation);
        paramsInfo.setCloseBigLoadAnimation(enableCloseBigLoadAnimation);
        // The body is rebuilt on every call so the latest lastRequestPoint is always sent, even
        // though paramsInfo itself is reused.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("iDisplayStart", start);
        jsonParam.put("iDisplayLength", "20");
        jsonParam.put("longitude", lastRequestPoint.longitude);
        jsonParam.put("latitude", lastRequestPoint.latitude);
        paramsInfo.setRequestBody(jsonParam.toString());
    }

    /**
     * Progress and error callbacks are empty, so a failed request simply leaves the current
     * markers on the map.
     */
    @Override
    public void showProgress(boolean enableShowBigLoadAnimation, boolean enableCloseBigLoadAnimation) {

    }

    @Override
    public void closeProgress(boolean enableShowBigLoadAnimation, boolean enableCloseBigLoadAnimation) {

    }

    @Override
    public void showErrorResult(int connectErrorType, String requestIdentifier, String responseResult) {
    }

    @Override
    public void showSuccessResult(String responseResult, String requestIdentifier) {
        // The response is parsed twice: first as PublicBean to read resultFlag, then as
        // ShopListBean for the shop list.
        PublicBean publicBean = (PublicBean) JSON.parseObject(responseResult, PublicBean.class);
        // Integer.parseInt throws if resultFlag is null or not numeric; only a flag of 1 replaces
        // the markers.
        if (Integer.parseInt(publicBean.getResultFlag()) == 1) {
            ShopListBean shopResponseMsg = (ShopListBean) JSON.parseObject(responseResult, ShopListBean.class);
            // The popup is made invisible rather than gone, because the marker it described is
            // about to be cleared by addMark.
            ViewUtils.setViewInVisible(llPopupAddress);
            shopBeanList = shopResponseMsg.getAaData();
            // addMark clears the whole map and recycles every tracked icon before drawing this
            // page.
            addMark(shopBeanList);
        }
    }

    /**
     * 设置各种监听
     */
    @Override
    protected void setOnClickListener() {
        // The location listener is set before location is requested so the fix has a receiver.
        setLocationListener();
        getLocationWithCheckPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        setMarkerClickListener();
        // The hide button is wired only in list mode; passing null as the current marker restores
        // the previous marker's plain icon without highlighting another.
        if (!isFromShopDetails) {
            ivHideShopAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeMarkBackGround(lastClickedMark, null, lastClickedShopBean, null);
                    ViewUtils.setViewGone(llPopupAddress);
                }
            });
        }
    }

    private void setOnMapStatusChangeListener() {
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 开始改变
             *
             * @param mapStatus 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            /**
             * 地图状态改变中
             *
             * @param mapStatus 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            /**
             * 地图状态改变结束
             *
             * @param mapStatus 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Remembering the zoom lets later recentering keep the level the user chose.
                mZoom = mapStatus.zoom;
                // Records the screen target only if no centre point was stored yet; see
                // setCenterPoint.
                setCenterPoint(mapStatus.targetScreen.x, mapStatus.targetScreen.y);
                if (!isFromShopDetails) {
                    // Compares the new map centre with the point of the last request, in the units
                    // ToolUtils.getDistance returns.
                    double distance = ToolUtils.getDistance(lastRequestPoint.longitude, lastRequestPoint.latitude, mapStatus.target.longitude, mapStatus.target.latitude);
                    // For example a pan of 300 sends nothing, while a pan of 800 moves
                    // lastRequestPoint to the new centre and fetches page 0 around it.
                    if (distance > 500) {
                        lastRequestPoint.longitude = mapStatus.target.longitude;
                        lastRequestPoint.latitude = mapStatus.target.latitude;
                        setHttpParams(0, false, false);
                        attemptToServer(context, paramsInfo);
                    }
                }
            }
        });
    }

    private void setLocationListener() {
        mLocation.setLocationListener(new LocationListener() {
            @Override
            public void onLocateSuccess(BDLocation location) {
                // Ignores empty fixes and fixes that arrive after onDestroy has nulled mMapView.
                if (location == null || mMapView == null) {
                    return;
                }
                myPoint.longitude = location.getLongitude();
                myPoint.latitude = location.getLatitude();
                if (!isFromShopDetails) {
                    // lastRequestPoint is seeded from a fix only while one of its coordinates is
                    // still 0; after that it follows the map centre set by panning.
                    if (lastRequestPoint.longitude == 0 || lastRequestPoint.latitude == 0) {
                        lastRequestPoint.longitude = location.getLongitude();
                        lastRequestPoint.latitude = location.getLatitude();
                    }
                    // Each fix in list mode triggers a fresh request around lastRequestPoint.
                    setHttpParams(0, false, false);
                    attemptToServer(context, paramsInfo);
                }
                // Direction is 0 here; the direction sensor listener overwrites the location data
                // with the real bearing.
                locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(0)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
                mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

                mBaiduMap.setMyLocationData(locData);

                // In detail mode, the shop marker is added at the first fix only, and every fix
                // recenters on the shop rather than on the user.
                if (isFromShopDetails) {
                    if (shopDetailMark == null) {
                        shopDetailMark = addMark(mCurShopLngLat.latitude, mCurShopLngLat.longitude, initShopMark());
                    }
                    putLocationInScreenCenter(mCurShopLngLat.latitude, mCurShopLngLat.longitude);
                } else {
                    putLocationInScreenCenter(myPoint.latitude, myPoint.longitude);
                }
            }

            // Failed fixes are ignored; the map keeps its last position and markers.
            @Override
            public void onLocateFailure(BDLocation location) {
            }
        });
    }


    /*
  marker点击事件监听器
 */
    public void setMarkerClickListener() {
        // Sets the target from the tapped marker, leaves early if its popup is already open,
        // otherwise finds the shop with the same coordinates and shows its details.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng latlng = marker.getPosition();
                mTargetShopLngLat.longitude = latlng.longitude;
                mTargetShopLngLat.latitude = latlng.latitude;
                // popupIsShow compares mTargetShopLngLat, just set, with mCurShopLngLat, the shop
                // currently in the popup.
                boolean b = popupIsShow();
                if (b) {//判断是否已经显示了窗口（针对同一家店铺的点击）
                    return true;
                }
                // In detail mode the only marker is the shop, whose popup is visible with matching
                // coordinates, so the early return above keeps this loop from reading the
                // still-null list.
                for (int i = 0; i < shopBeanList.size(); i++) {
                    sb = shopBeanList.get(i);
                    double latitude = NumberUtils.parseDouble(sb.getLatitude());
                    double longitude = NumberUtils.parseDouble(sb.getLongitude());
                    // Exact double equality works because the markers were placed from the same
                    // parsed values in addMark.
                    if (latlng != null && latlng.latitude == latitude && latlng.longitude == longitude) {
                        mStoreName = sb.getStoreName();
                        mStoreAddress = sb.getStoreAddress();
                        mCurShopLngLat.latitude = latitude;
                        mCurShopLngLat.longitude = longitude;
                        // Restores the previous marker's icon and highlights this one before the
                        // pair is remembered for the next tap.
                        changeMarkBackGround(lastClickedMark, marker, lastClickedShopBean, sb);
                        lastClickedMark = marker;
                        lastClickedShopBean = sb;
                        ViewUtils.setViewVisible(llPopupAddress);
                        ViewUtils.setViewVisible(ivHideShopAddress);
                        ViewUtils.setViewVisible(tvNaviIcon);
                        ViewUtils.setViewVisible(dividedLine);
                        setStoreMsg();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /*
        地图是否显示了窗口，与mCurShopLngLat、mTargetShopLngLat配合使用判定相同Marker是否已显示窗口
     */
    public boolean popupIsShow() {
        // True only when the popup is visible and already shows the shop at mTargetShopLngLat.
        if (llPopupAddress == null || llPopupAddress.getVisibility() != View.VISIBLE)
            return false;
        if (mCurShopLngLat.longitude != mTargetShopLngLat.longitude || mCurShopLngLat.latitude != mTargetShopLngLat.latitude)
            return false;
        return true;
    }

    /*
    设置并记录地图中心点,取定位图钉在屏幕的坐标
     */
    public void setCenterPoint() {
        // The centre is recorded once; later calls keep the first value unless either coordinate
        // is still 0.
        if (pointCenter[0] != 0 && pointCenter[1] != 0)
            return;
        // x is the pin's horizontal middle and y its bottom edge, so the pin's tip marks the
        // target; for example left 100 and width 40 give x 120.
        pointCenter[0] = ivPin.getLeft() + ivPin.getWidth() / 2;
        pointCenter[1] = ivPin.getBottom();
    }

    /*
    设置并记录地图中心点,传参为定位点在点在屏幕的坐标
     */
    public void setCenterPoint(int targetScreenX, int targetScreenY) {
        // Shares the once-only guard with the other overload, so whichever records a point first
        // wins.
        if (pointCenter[0] != 0 && pointCenter[1] != 0)
            return;
        pointCenter[0] = targetScreenX;
        pointCenter[1] = targetScreenY;
    }


    /*
        传入经纬度，无缩放
     */
    public void putLocationInScreenCenter(double lat, double lng) {
        LatLng center = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Ensures pointCenter is filled before it is used as the on-screen target.
        setCenterPoint();
        Point point = new Point(pointCenter[0], pointCenter[1]);
        // targetScreen puts the coordinate under the pin tip rather than at the view centre, and
        // mZoom keeps the current zoom level.
        builder.target(center).zoom(mZoom).targetScreen(point).overlook(-OVERLOOK);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /*
        设置店铺名称，地址
     */
    public void setStoreMsg() {
        tvSupermarketName.setText(mStoreName);
        tvShopAddressDetails.setText(mStoreAddress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.start_navigation:
                // The same button navigates in detail mode and recentres on the user in list mode,
                // matching the icon set in initData.
                if (isFromShopDetails) {
                    startNavigation();
                } else {
                    putLocationInScreenCenter(myPoint.latitude, myPoint.longitude);
                }
                break;
            case R.id.tv_navi_icon:
                startNavigation();
                break;
        }
    }

    private void startNavigation() {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            // A fix of exactly (0, 0) means no location has arrived yet, so no route is planned.
            if (myPoint.latitude == 0 && myPoint.longitude == 0) {
                return;
            }

            // Routes from the latest fix to mCurShopLngLat, which in list mode is the last tapped
            // shop.
            routePlanToNavi(
                    new BNRoutePlanNode.Builder()
                            .latitude(myPoint.latitude)
                            .longitude(myPoint.longitude)
                            .coordinateType(3)
                            .build(),
                    new BNRoutePlanNode.Builder()
                            .latitude(mCurShopLngLat.latitude)
                            .longitude(mCurShopLngLat.longitude)
                            .name(mStoreName)
                            .description(mStoreAddress)
                            .coordinateType(3)
                            .build(),
                    0
            );
        }
    }

    private void getMap() {
        // Registers the status listener here so map pans drive the shop requests from the start.
        mBaiduMap = mMapView.getMap();
        setOnMapStatusChangeListener();
        mUiSettings = mBaiduMap.getUiSettings();
        mBaiduMap.setMyLocationEnabled(true);//显示位置
        mMapView.showZoomControls(false);//不显示加减控件

        MapStatus mapStatus = new MapStatus.Builder()
                .zoom(mZoom)
                .build();

        // 设置是否允许指南针图层
        mUiSettings.setCompassEnabled(false);
    }

    /**
     * Builds the detail-mode marker icon showing the shop name; it goes into markerIconList so
     * onDestroy recycles it.
     */
    public BitmapDescriptor initShopMark() {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_mark_from_detail, null, false);
        TextView tvStoreName = view.findViewById(R.id.tv_store_name);
        ViewUtils.setViewVisible(tvStoreName);
        tvStoreName.setText(mStoreName);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        markerIconList.add(bitmap);
        return bitmap;
    }

    /*
        添加超市具体位置标记,先清除之前添加的标记
     */
    public void addMark(List<BaseShopBean> shopBeanList) {
        // A null list leaves the existing markers untouched; an empty list clears the map and
        // draws nothing.
        if (shopBeanList == null) {
            return;
        }
        // Overlays are removed first so no marker still uses an icon when recycleOverlyIcon frees
        // it.
        mBaiduMap.clear();
        recycleOverlyIcon();
        double latitude;
        double longitude;
        for (int i = 0; i < shopBeanList.size(); i++) {
            latitude = NumberUtils.parseDouble(shopBeanList.get(i).getLatitude());
            longitude = NumberUtils.parseDouble(shopBeanList.get(i).getLongitude());
            LatLng centerLng = new LatLng(latitude, longitude);
            View view = LayoutInflater.from(context).inflate(R.layout.shop_mark_from_list, null);
            TextView tvStoreName = view.findViewById(R.id.tv_store_name);
            tvStoreName.setText(shopBeanList.get(i).getStoreName());
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
            addMark(centerLng, bitmap);
            markerIconList.add(bitmap);
        }
    }

    /*
    在地图上添加标记
 */
    public void addMark(LatLng center, BitmapDescriptor bitmap) {
        // List markers use zIndex 2, below the detail marker's 9.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(center)
                .icon(bitmap)
                .zIndex(2)
                .draggable(false);
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        mBaiduMap.addOverlay(markerOptions);
    }

    /**
     * Returns the Marker so the caller can keep it, as the location listener does with
     * shopDetailMark.
     */
    public Marker addMark(double lat, double lng, BitmapDescriptor bitmap) {
        LatLng me = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(me)
                .icon(bitmap)
                .zIndex(9)
                .draggable(false);
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        return (Marker) mBaiduMap.addOverlay(markerOptions);
    }

    /*
    修改标记样式
     */
    public void changeMarkBackGround(Marker preMark,Marker curMark,BaseShopBean preShop,BaseShopBean curShop) {
        // The previous marker gets a fresh plain list icon; the current one gets the list layout
        // with iv_shop_mark_icon hidden and the location icon shown.
        if (preMark != null) {
            BitmapDescriptor preIcon = preMark.getIcon();
            if (preIcon != null) {
                // The old icon is recycled and dropped from markerIconList before it is replaced,
                // so the list holds only icons in use.
                preIcon.recycle();
                markerIconList.remove(preIcon);
            }
            View preView = LayoutInflater.from(context).inflate(R.layout.shop_mark_from_list, null);
            if (preShop != null) {
                ((TextView) preView.findViewById(R.id.tv_store_name)).setText(preShop.getStoreName());
            }
            BitmapDescriptor preBitmap = BitmapDescriptorFactory.fromView(preView);
            preMark.setIcon(preBitmap);
            markerIconList.add(preBitmap);
        }
        if (curMark != null) {
            BitmapDescriptor curIcon = curMark.getIcon();
            if (curIcon != null) {
                curIcon.recycle();
                markerIconList.remove(curIcon);
            }
            View curView = LayoutInflater.from(context).inflate(R.layout.shop_mark_from_list, null);
            ImageView ivCurShopMark = (ImageView) curView.findViewById(R.id.iv_shop_mark_icon);
            ViewUtils.setViewGone(ivCurShopMark);//当前选中的点隐藏数字
            ImageView ivLocationIcon = (ImageView) curView.findViewById(R.id.iv_location_icon);//显示位置图标
            ViewUtils.setViewVisible(ivLocationIcon);
            if (curShop != null) {
                ((TextView) curView.findViewById(R.id.tv_store_name)).setText(curShop.getStoreName());
            }
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(curView);
            curMark.setIcon(bitmap);
            markerIconList.add(bitmap);
        }
    }

    public void recycleOverlyIcon() {
        // 倒序遍历，删除元素时不会跳过后面的图标
        for (int i = markerIconList.size() - 1; i >= 0; i--) {
            // Null entries are skipped and stay in the list.
            if (markerIconList.get(i) != null) {
                markerIconList.get(i).recycle();
                markerIconList.remove(i);
            }
        }
    }

    /**
     * Each bearing change rebuilds the location data so the position arrow turns with the device.
     */
    private void initOrientationListener() {
        directionSensor = new DirectionSensor(MainApplication.mContext);
        directionSensor.setOnOrientationListener(new DirectionSensor.OnOrientationListener() {
            //实现接口
            @Override
            public void onOrientationChanged(float bearing) {
                mDirection = (int) bearing;
                // Uses myPoint, which is still (0, 0) before the first fix, and an accuracy of 0.
                MyLocationData data = new MyLocationData.Builder().accuracy(0)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mDirection).latitude(myPoint.latitude)
                        .longitude(myPoint.longitude).build();
                mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
                mBaiduMap.setMyLocationData(data);
            }
        });
    }

    /**
     * 定位权限判断
     */
    public void getLocationWithCheckPermission(Activity ctx, String per) {
        // Does nothing when the location wrapper was never created.
        if (mLocation == null) {
            return;
        }
        // Below Android M the permission is granted at install time, so location is requested
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ctx, per) != PackageManager.PERMISSION_GRANTED) {//判断是否获取了权限
                // The outcome arrives in onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
                requestPermissions(new String[]{per}, PERMISSION_REQUEST_CODE);//没有就申请
            } else {
                mLocation.requestLocation();
            }
        } else {
            mLocation.requestLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The location request code asks for a fix; the navigation code resumes its init.
            mLocation.requestLocation();
        }
        // Navigation init resumes only when every permission in authBaseArr is now held.
        if (requestCode == authBaseRequestCode && hasBasePhoneAuth()) {
            initNavi();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting and stopping with onStart and onStop limits sensor updates to when the screen
        // is visible.
        if (directionSensor != null) {
            directionSensor.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (directionSensor != null) {
            directionSensor.stop();
        }
    }

    @Override
    protected void onPause() {
        // The map view's lifecycle is forwarded as the map SDK requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops location, frees every tracked icon and disables the location layer before the view
        // is destroyed; nulling mMapView makes late fixes return early.
        mLocation.stopLocate();
        recycleOverlyIcon();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views with ButterKnife after the base class has created the activity.
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        if (sb == null) {// 从详情页进入时没有店铺列表
            return;
        }
        Intent intent = new Intent(context, ShopDetailsSalesmanActivity.class);
        Bundle bundle = new Bundle();
        // Shop identity goes through MainApplication statics, while status and coordinates go
        // through the bundle.
        MainApplication.shopId = sb.getStoreId();
        MainApplication.shopName = sb.getStoreName();
        MainApplication.isNewShop = sb.isNew();
        bundle.putString("storeSatus",sb.getStoreStatus());
        bundle.putString("latitude", sb.getLatitude());
        bundle.putString("longitude", sb.getLongitude());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 开始路线规划
     */
    private void routePlanToNavi(BNRoutePlanNode sNode, BNRoutePlanNode eNode, int type) {
        // The route list is start then end, in that order.
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sNode);
        list.add(eNode);
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(
                list,
                1,
                null,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Each known message code shows a toast; 8000 also opens the guidance
                        // screen.
                        switch (msg.what) {
                            case 1000:
                                Toast.makeText(getApplicationContext(), "算路开始", Toast.LENGTH_SHORT).show();
                                break;
                            case 1002:
                                Toast.makeText(getApplicationContext(), "算路成功", Toast.LENGTH_SHORT).show();
                                break;
                            case 1003:
                                Toast.makeText(getApplicationContext(), "算路失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 8000:
                                Toast.makeText(getApplicationContext(), "算路成功准备进入导航", Toast.LENGTH_SHORT).show();

                                Intent intent = null;
                                // startNavigation passes 0, which selects DemoGuideActivity.
                                if (type == 0) {
                                    intent = new Intent(ShopAddressActivity.this, DemoGuideActivity.class);
                                }
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Both permissions must be held before the navigation SDK is initialised.
     */
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    private static final int authBaseRequestCode = 1;

    /**
     * Returns false at the first permission not granted to this package.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /*******************************初始化百度导航SDK*********************************************/
    private static final String APP_FOLDER_NAME = "pgs";
    /**
     * Set by initDirs, which must run before initNavi so the SDK receives the storage root.
     */
    private String mSDCardPath = null;

    /**
     * 百度导航SDK初始化方法
     */
    private void initNavi() {

        // 申请权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Init is skipped until every permission in authBaseArr is held;
            // onRequestPermissionsResult resumes it once they are granted.
            if (!hasBasePhoneAuth()) {
                // Requests both permissions and stops; the result comes back to
                // onRequestPermissionsResult under authBaseRequestCode.
                this.requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }
        // Skips a second init, for example when the permission callback calls initNavi again.
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return;
        }
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this,
                mSDCardPath,
                APP_FOLDER_NAME,
                new IBaiduNaviManager.INaviInitListener() {

                    @Override
                    public void onAuthResult(int status, String msg) {
                        String result;
                        // A status of 0 means the key check passed; any other status appends the
                        // SDK's message.
                        if (0 == status) {
                            result = "key校验成功!";
                        } else {
                            result = "key校验失败, " + msg;
                        }
                        Toast.makeText(ShopAddressActivity.this, result, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void initStart() {
                        Toast.makeText(getApplicationContext(), "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void initSuccess() {
                        Toast.makeText(getApplicationContext(), "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
                        // Text-to-speech is set up only after the engine reports success.
                        initTTS();
                    }

                    @Override
                    public void initFailed(int errCode) {
                        Toast.makeText(getApplicationContext(), "百度导航引擎初始化失败 " + errCode, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Returns false when external storage is not mounted or folder creation throws, which stops
     * initNavi from being called.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private String getSdcardDir() {
        // External storage counts only when its state is mounted; otherwise null is returned.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Uses the same storage root and app folder as the navigation init.
     */
    private void initTTS() {
        // 初始化tts
        BaiduNaviManagerFactory.getTTSManager().initTTS(getApplicationContext(),
                getSdcardDir(), APP_FOLDER_NAME, "YOUR_TTS_APP_ID");
    }


}
