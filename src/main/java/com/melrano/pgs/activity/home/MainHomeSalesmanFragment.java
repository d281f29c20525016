/*
 * Salesman home screen: it shows order totals, new and recommended product strips, package offers,
 * information articles and a cycling banner, and it drives daily clock-in and clock-out with a
 * photo and a GPS position. On start with a network, a location permission check leads to http(),
 * which both sends the "home" request (answered in onFinish) and starts Baidu location. The first
 * location fix, or a failed one, triggers visitHttp() for banners and articles. While the user is
 * clocked in, later fixes upload the position. Clocking goes workSign dialog, then permissions,
 * then camera(), then onActivityResult, then workSignHttp. The "signCount" and "signTime"
 * preferences hold the clock state shared by all of these steps.
 */
package com.melrano.pgs.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.peldevel.baidulbs.LocationService;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.WebViewActivity;
import com.melrano.pgs.activity.discounts.PackageListActivity;
import com.melrano.pgs.activity.my.NewStoresListSalesmanActivity;
import com.melrano.pgs.adapter.HomeInNewProductSalesmanAdapter;
import com.melrano.pgs.adapter.HomeInformationSalesmanAdapter;
import com.melrano.pgs.adapter.HomePackageAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.home.SalesmanHomeBean;
import com.melrano.pgs.model.image.ImageBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.FileUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.IOUtils;
import com.melrano.pgs.utils.ImageUtils;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.SharedPrefUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VerticalSwipeRefreshLayout;
import com.melrano.pgs.view.ViewPager.ADInfo;
import com.melrano.pgs.view.ViewPager.MainHomeViewPagerFragment;
import com.melrano.pgs.view.ViewPager.ViewFactory;
import com.melrano.pgs.widget.HorizontalListView;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.ScrollListView;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.upgrade.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务员主页
 */
public class MainHomeSalesmanFragment extends BaseFragment {
    /**
     * Filled by setData with the bean's yesTotalOrderAmount, from either the live "home" response
     * or the offline cache.
     */
    @BindView(R.id.tv_month_order_total_money_num)
    TextView tvMonthOrderTotalMoneyNum;
    @BindView(R.id.rv_package)
    RecyclerView rvPackage;
    /**
     * Clock button whose text and top icon refreshWork switches between the clock-in and clock-out
     * variants.
     */
    @BindView(R.id.home_work)
    TextView homeWork;
    /**
     * initView sets this strip's height to a third of the screen width; a tap on any item opens
     * the new-goods list with the title "新品上市".
     */
    @BindView(R.id.hl_show_new_goods)
    HorizontalListView hlShowNewGoods;
    /**
     * Sized like hlShowNewGoods; a tap on any item opens the same activity titled "精品推荐".
     */
    @BindView(R.id.hl_show_new_price)

    HorizontalListView hlShowNewPrice;
    @BindView(R.id.sl_information)
    ScrollListView slInformation;
    /**
     * Pull-to-refresh re-arms isRefresh and calls http(), so both the home data and the banner
     * data are fetched again.
     */
    @BindView(R.id.swipe_refresh_layout_recycle_view)
    VerticalSwipeRefreshLayout swipeRefreshLayoutRecycleView;
    private MyRecyclerView recyclerView;
    @BindView(R.id.sv)
    ScrollView sv;

    private View view_loading;
    private int screenWidth;
    private SharedPrefUtil spu;
    private HomeInNewProductSalesmanAdapter newProductAdapter;
    private HomeInNewProductSalesmanAdapter recommendedAdapter;
    private HomeInformationSalesmanAdapter informationAdapter;
    /**
     * Looked up in prepareData from the activity's fragment manager on each banner load;
     * onImageClick reads its cycle flag.
     */
    MainHomeViewPagerFragment mainHomeViewPagerFragment;
    /**
     * Replaced wholesale by the images list of each visitHttp response; onImageClick indexes into
     * it, so it must stay aligned with infos.
     */
    private List<ImageBean> bannerList = new ArrayList<ImageBean>();
    /**
     * Error or no-network overlay created by showNoNetworkView and hidden again at the start of
     * every onFinish.
     */
    private View hintView = null;
    /**
     * Request code for the location permission; the storage and camera requests for clocking use
     * the literal codes 11 and 12.
     */
    private final int PERMISSION_REQUEST_CODE = 16;
    /**
     * Date-only format, used to decide whether the stored clock state belongs to today by
     * comparing two formatted strings.
     */
    SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Chosen in onViewClicked before the dialog opens; workSignHttp and its callbacks read it to
     * pick clock-in or clock-out and the state to store.
     */
    private boolean isWork;//true:上班打卡标志
    private LocationService mLocService;
    /**
     * Starts true so the first location callback loads the banners; visitHttp clears it, and only
     * a pull-to-refresh sets it again.
     */
    private boolean isRefresh = true;
    /**
     * Last fix as decimal strings, or null after a failed fix; workSign refuses to clock while
     * either is empty.
     */
    private String longitude, latitude;

    /**
     * Receives each Baidu location result: it stores or clears the coordinates, loads banners once
     * per refresh, and uploads the position at most every four minutes while clocked in.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result or a server error type goes to the else branch; every other result is
            // first copied into the string fields.
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                longitude = bdLocation.getLongitude() + ""; //经度
                latitude = bdLocation.getLatitude() + "";   //纬度

                // A criteria error, or both coordinates printing as Double.MIN_VALUE, is treated
                // as no fix, so the fields are nulled and later steps see empty values.
                if(bdLocation.getLocType() == BDLocation.TypeCriteriaException || (Double.MIN_VALUE+"").equals(longitude) && (Double.MIN_VALUE+"").equals(latitude) ){
                    longitude = null;
                    latitude = null;
                    alertToast("定位失败",Toast.LENGTH_SHORT);
                }

                //数据
                if(isRefresh) {
                    // Runs even when the fix failed, so the banners still load; the coordinates
                    // are then sent as the text "null".
                    visitHttp();
                }

                L.d(MainHomeSalesmanFragment.class,"mListener longitude="+longitude+",latitude="+latitude);

                // Without valid coordinates there is nothing to upload, and the rest of the
                // callback is skipped.
                if(TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                    return;
                }

                //每隔4分钟上传一次位置
                long lastSignCurTime = spu.getLong("signTime", 0l);
                // Same daily reset as refreshWork: if the last clock time falls on another date,
                // for example yesterday or epoch 0 when never clocked, the count goes back to 0.
                String nowDateStr = YMD.format(new Date());
                String lastDateStr = YMD.format(new Date(lastSignCurTime));
                if(!nowDateStr.equals(lastDateStr)){
                    spu.putInt("signCount",0);
                    spu.commit();
                }
                // Position is uploaded only in state 1, between clock-in and clock-out.
                int signCount = spu.getInt("signCount",0);
                long curTime = spu.getLong("uploadTime", 0l);
                // 4 * 60 * 1000 = 240000 ms; an upload at 10:00:00 blocks the next one until a fix
                // arrives after 10:04:00.
                if(signCount==1 && (System.currentTimeMillis() - curTime) > 4 * 60 * 1000 ){
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("longitude", longitude+"");
                    params.put("latitude", latitude+"");
                    // Flag 1 and the "Position" suffix on the tag keep this request apart from the
                    // banner request, which uses the plain class name and flag 0.
                    VolleyUtils.volleyHttps(mContext, false, getClassName() + "Position", 1,
                            "https://api.example/pgs/mobileapi/v1/mobileStoreVisitLog/uploadPosition",
                            params, null,
                            new ResponseSListener(mContext) {
                                @Override
                                public void onSuccess(String response, int flag) {
                                    L.d(MainHomeSalesmanFragment.class,"mListener response="+response);
                                    // The timestamp is written only on success, so after a failed
                                    // upload the next valid fix tries again at once.
                                    spu.putLong("uploadTime",System.currentTimeMillis());
                                    spu.commit();
                                }
                            },
                            new ResponseErrorListener() {
                                @Override
                                public void onFailure(int errorFlag) {
                                }
                            }
                    );
                }
            } else {
                // Clears the coordinates and still loads banners if a refresh is pending,
                // mirroring the invalid-fix path above.
                alertToast("定位失败",Toast.LENGTH_SHORT);
                longitude = null;
                latitude = null;
                if(isRefresh) {
                    visitHttp();
                }
            }
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width in pixels, kept for sizing the product strips in initView.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        setContentView(R.layout.fragment_salesman_home);

        // Turns off the base class loading dialog; this screen shows its own view_loading instead.
        isShowLoadingDialog = false;
        // Preferences that hold signCount, signTime and uploadTime across launches.
        spu = new SharedPrefUtil(mContext, UserUtil.FILENAME);
    }


    @Override
    protected void initView() {

        // Hides the title bar's left area, since this screen has no back target.
        findViewById(R.id.lin_left).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_title_name)).setText("首页");
        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layParams1 = hlShowNewGoods.getLayoutParams();
        ViewGroup.LayoutParams layParams2 = hlShowNewPrice.getLayoutParams();
        // Each strip is a third of the screen width minus 5 px tall; on a 1080 px wide screen that
        // is 355 px.
        layParams1.height = screenWidth / 3 - 5;
        layParams2.height = screenWidth / 3 - 5;
        hlShowNewGoods.setLayoutParams(layParams1);
        hlShowNewPrice.setLayoutParams(layParams2);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPackage.setLayoutManager(manager);

        // setOnClickListener and setData both use this footer, so they rely on initView having run
        // first.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_package_foot,null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing 0 makes refreshWork reread today's state from the preferences, so the button is
        // correct after returning from the camera or another screen.
        refreshWork(0);
    }


    /**
     * A signCount of 0 means "look it up": it applies the daily reset and reads the stored value.
     * Callers that already know the new state (1 or 2) pass it directly; 1 shows clock-out, and
     * any other value shows clock-in.
     */
    private void refreshWork(int signCount){
        if(signCount==0) {
            long lastSignCurTime = spu.getLong("signTime", 0l);
            String nowDateStr = YMD.format(new Date());
            String lastDateStr = YMD.format(new Date(lastSignCurTime));
            if (!nowDateStr.equals(lastDateStr)) {
                spu.putInt("signCount", 0);
                spu.commit();
            }
            signCount = spu.getInt("signCount", 0);
        }

        Drawable drawable;
        if(signCount==1) {
            homeWork.setText("下班打卡");
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_workout);
        }else{
            homeWork.setText("上班打卡");
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_work);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // from its own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        homeWork.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    protected void initData() {
        // Offline, the last successful "home" response stored by onFinish is parsed and shown;
        // with no cache the screen stays empty, and no location or banner request is made.
        if (!ToolUtils.isNetwork(mContext)) {
            view_loading.setVisibility(View.GONE);
            String cache = mContext.getSharedPreferences("mainSalesmanCache", Context.MODE_PRIVATE).getString("mainSalesmanCache", null);
            if (cache != null) {
                setData(JSON.parseObject(cache, SalesmanHomeBean.class));
            }
        } else {
            // Online, loading is gated on the fine location permission, because http() also starts
            // location.
            getLocationWithCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }


    /**
     * When setPermission returns false, http() runs at once; when it returns true, loading waits
     * for onRequestPermissionsResult with the same request code.
     */
    public void getLocationWithCheckPermission(String permission) {
        if (!ToolUtils.setPermission(mContext, this, permission, PERMISSION_REQUEST_CODE)) {
            http();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 11 and 12 come from the clock dialog, and PERMISSION_REQUEST_CODE comes from
        // getLocationWithCheckPermission.
        switch (requestCode) {
            case 11:
                // Storage was granted, so the camera permission is checked next; camera() runs now
                // only if no further request was needed, otherwise code 12 finishes the chain.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(!ToolUtils.setPermission(mContext, this, Manifest.permission.CAMERA, 12)){
                        camera();
                    }
                } else {
                    alertToast("权限被拒绝,无法使用此功能",Toast.LENGTH_SHORT);
                }
                break;
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    alertToast("权限被拒绝,无法使用此功能",Toast.LENGTH_SHORT);
                }
                break;
            case PERMISSION_REQUEST_CODE:
                // Only the first result is checked, since a single permission was requested.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    http();
                }else{
                    alertToast("权限被拒绝，无法使用此功能",Toast.LENGTH_SHORT);
                }
                break;
        }

    }



    /**
     * The location listener is registered before start() so the first fix reaches mListener. Both
     * calls use the application context, which matches the context used for unregistering.
     */
    private void requestLocation() {
        L.d(MainHomeSalesmanFragment.class,"开启定位");
        mLocService = LocationService.getLocationService();
        // Default client options from the location service, with three boolean options all false.
        LocationClientOption mOption = mLocService.getDefaultLocationClientOption(false, false, false);
        mLocService.getLocationClient(MainApplication.mContext).setLocOption(mOption);
        mLocService.getLocationClient(MainApplication.mContext).registerLocationListener(mListener);
        mLocService.start();
    }

    /**
     * Stops location before the view goes, because mListener writes to the views through visitHttp
     * and the rest of the callback.
     */
    @Override
    public void onDestroyView() {
        if(mLocService!=null){
            mLocService.getLocationClient(MainApplication.mContext).unRegisterLocationListener(mListener);
            mLocService.stop();
        }
        super.onDestroyView();
        // Unbinds ButterKnife after the base teardown; the bound view fields must not be used
        // after this.
        unbinder.unbind();
    }

    /**
     * Clears isRefresh before the request, so fixes that arrive while it is in flight do not start
     * another one.
     */
    private void visitHttp(){
        isRefresh = false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("longitude",longitude+"");
        params.put("latitude",latitude+"");
        VolleyUtils.volleyHttps(mContext,false,getClassName(),0,"https://api.example/pgs/mobileapi/v1/mobileImage/getImageAndArticleByUser",params,null,new ResponseSListener(mContext){
        @Override
        public void onSuccess(String response, int flag) {
            // Flag 1 in the response stands for success here; other flags leave the articles and
            // banners as they were.
            if (flag == 1) {
                SalesmanHomeBean bean = JSON.parseObject(response, SalesmanHomeBean.class);
                informationAdapter = new HomeInformationSalesmanAdapter(mContext, bean.getInfomation());
                slInformation.setAdapter(informationAdapter);

                // The old list is cleared and then replaced by the response's list, so the banner
                // always shows exactly the images of the latest response.
                bannerList.clear();
                bannerList = bean.getImages();
                int num = bannerList.size();
                L.d(MainHomeSalesmanFragment.class,"visitHttp bannerList.size="+num);
                // A banner setup failure is only printed, so it cannot stop the articles already
                // set above.
                try {
                    prepareData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    },new ResponseErrorListener() {
        @Override
        public void onFailure(int errorFlag) {
        }
    });


    }
    /**
     * The "home" request is answered in onFinish. Calling requestLocation here means every refresh
     * registers the listener again and restarts the service.
     */
    private void http() {
        request = HttpFactory.requestData(mContext, this, "home", "mainEmployee/getSalerHome.do?");
        requestLocation();

    }

    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayoutRecycleView, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Re-arms the banner load that the next location fix performs.
                isRefresh = true;
                http();
            }
        });

        // The clicked position is ignored; both strips open the whole list, and only the title
        // passed differs.
        hlShowNewGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startIntent(NewGoodsRecommendSalesmanActivity.class,"新品上市");
            }
        });

        hlShowNewPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startIntent(NewGoodsRecommendSalesmanActivity.class,"精品推荐");
            }
        });

        // The footer at the end of the package row opens the full package list with no filter.
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageListActivity.startActivity(mContext, null);
            }
        });

    }

    /**
     * Opens the given activity with a "title" extra, which the product list uses as its heading.
     */
    public void startIntent(Class<? extends Activity> Activity,String title) {
        Intent intent = new Intent(mContext, Activity);
        intent.putExtra("title",title);
        mContext.startActivity(intent);
    }

    /**
     * Every outcome ends the refresh spinner and the loading view and hides any error overlay
     * before the result is handled.
     */
    @Override
    public void onFinish(boolean isSucess, String response, String tag) {
        super.onFinish(isSucess, response, tag);
        swipeRefreshLayoutRecycleView.setRefreshing(false);
        view_loading.setVisibility(View.GONE);
        isShowLoadingDialog = false;
        ViewUtils.setViewGone(hintView);
        if (isSucess) { // 请求成功
            PublicBean bean = JSON.parseObject(response, PublicBean.class);
            // resultFlag must be numeric; parseInt throws on any other text. 1 is success, 11 is
            // passed to UserUtil.userPastDue, and any other value shows the server message.
            int resultCode = Integer.parseInt(bean.getResultFlag());
            switch (resultCode) {
                case 1:
                    if ("home".equals(tag)) {
                        // Only the "home" tag fills the page, and only then is the raw response
                        // cached for offline start in initData.
                        setData(JSON.parseObject(response, SalesmanHomeBean.class));
                        // 将首页的信息缓存起来
                        mContext.getSharedPreferences("mainSalesmanCache",
                                Context.MODE_PRIVATE).edit()
                                .putString("mainSalesmanCache", response).commit();
                    }
                    break;
                case 11:
                    UserUtil.userPastDue(mContext);
                    break;
                default:
                    alertToast(bean.getMessage(),Toast.LENGTH_SHORT);
                    break;
            }
        } else {
            // On a transport failure the overlay goes up, and the toast names a server error if
            // the device has a network, or a connectivity problem if it does not.
            showNoNetworkView();
            alertToast(ToolUtils.isNetwork(mContext)?"服务连接出错...":"请检查网络连接!",Toast.LENGTH_SHORT);
        }
    }

    /**
     * The overlay's retry callback shows the base loading dialog and runs http() again.
     */
    public void showNoNetworkView() {
        hintView = HintUtil.getHintView(-2, hintView, mRootView, recyclerView, new Callback() {
            @Override
            public void onCallback(Object obj) {
                isShowLoadingDialog = true;
                http();
            }
        });
    }

    /**
     * New adapters are built on every call, so each refresh replaces the lists instead of merging
     * into them.
     */
    private void setData(SalesmanHomeBean bean) {
        tvMonthOrderTotalMoneyNum.setText(bean.getYesTotalOrderAmount() + "");

        newProductAdapter = new HomeInNewProductSalesmanAdapter(mContext, bean.getNewSku());
        hlShowNewGoods.setAdapter(newProductAdapter);

        recommendedAdapter = new HomeInNewProductSalesmanAdapter(mContext, bean.getCommendSku());
        hlShowNewPrice.setAdapter(recommendedAdapter);

        // The "more" footer is attached to the package adapter so it sits after the packages in
        // the horizontal row.
        HomePackageAdapter adapter = new HomePackageAdapter(mContext,bean.getSkuPackage());
        adapter.setFooterView(mFooterView);
        rvPackage.setAdapter(adapter);

        // Posted so the scroll reset runs after the new adapters have laid out; otherwise the page
        // could stay scrolled down.
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.scrollTo(0,0);
            }
        });

    }

    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private List<ImageView> views = new ArrayList<ImageView>();
    /**
     * Builds the banner pages. For cycling, the view list gets a copy of the last image in front
     * and a copy of the first at the end: images a, b, c give views c, a, b, c, a, while infos
     * stays a, b, c.
     */
    private void prepareData() {
        mainHomeViewPagerFragment = (MainHomeViewPagerFragment) getActivity().getFragmentManager().findFragmentById(R.id.fragment_circle_viewpager_content);

        infos.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            ADInfo info = new ADInfo();
            info.setUrl(bannerList.get(i).getImagePath());
            info.setContent(bannerList.get(i).getImageId());
            infos.add(info);
        }

        // With no images the pager is left unchanged, so an empty response keeps the banners from
        // before.
        if(infos==null|| infos.size()==0){
            return;
        }
        views.clear();
        views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));

        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
        }
        views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

        // Cycling, auto-scroll every 3000 ms and a centred indicator are set after the data, every
        // time banners load.
        mainHomeViewPagerFragment.setCycle(true);
        mainHomeViewPagerFragment.setData(views, infos, mAdCycleViewListener);
        mainHomeViewPagerFragment.setWheel(true);
        mainHomeViewPagerFragment.setTime(3000);
        mainHomeViewPagerFragment.setIndicatorCenter();
    }

    /**
     * Opens a banner's link in the in-app web view, titled "详情" and with isIntercept "false";
     * banners with an empty link do nothing.
     */
    private MainHomeViewPagerFragment.ImageCycleViewListener mAdCycleViewListener = new
            MainHomeViewPagerFragment.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (mainHomeViewPagerFragment.isCycle()) {
                // Subtracts one from position, in line with the leading copy of the last image
                // that prepareData puts at index 0 of views.
                String linkUrl = bannerList.get(position - 1).getLinkAddress();
                if (!TextUtils.isEmpty(linkUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", linkUrl);
                    intent.putExtra("isIntercept", "false");
                    startActivity(intent);
                }

            }
        }

    };
    private View mFooterView;

    /**
     * Each click rereads signCount from the preferences; states 0, 1 and anything above lead to
     * clock-in, clock-out, or the "already clocked out" toast.
     */
    @OnClick({R.id.tv_package,R.id.home_shop, R.id.home_work, R.id.home_path})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_package:
                PackageListActivity.startActivity(mContext, null);
                break;
            case R.id.home_shop:
                Intent intent = new Intent(mContext, NewStoresListSalesmanActivity.class);
                startActivity(intent);
                break;
            case R.id.home_work:
                int signCount = spu.getInt("signCount",0);
                if(signCount==0){
                    isWork = true;
                    workSign("新的一天开始啦！打卡后可开始拜访线路店铺，是否继续？");
                }else if(signCount==1){
                    isWork = false;
                    workSign("工作一天辛苦啦！打卡后将结束线路店铺拜访，是否继续？");
                }else{
                    ToastUtils.showToast("你已下班打卡",Toast.LENGTH_LONG);
                }
                break;
            case R.id.home_path:
                // The route list opens only between clock-in and clock-out.
                int signCount2 = spu.getInt("signCount",0);
                if(signCount2==0){
                    ToastUtils.showToast("请先上班打卡",Toast.LENGTH_LONG);
                }else if(signCount2==1){
                    Intent intentPathList = new Intent(mContext, PathListActivity.class);
                    startActivity(intentPathList);
                }else{
                    ToastUtils.showToast("你已下班打卡",Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Clocking needs a current fix, because workSignHttp sends the coordinates along with the
     * photo.
     */
    private void workSign(String content) {
        if(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)){
            ToastUtils.showToast("定位失败，请稍后重新打卡", Toast.LENGTH_LONG);
            return;
        }
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        View view = View.inflate(mContext, R.layout.dialog_import_goods_cart,null);
        TextView tv_title = ((TextView)view.findViewById(R.id.tv_title));
        tv_title.setText(content);
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        // Button 1 only closes the dialog; button 2 starts the permission and camera chain.
        dialogBuilder.withTitle(null).withDuration(400).withType(5)
                .withButton1Text("取消", R.color.text_black).withButton2Text("确认", R.color.blue_5199f8).showDelete(false)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 依次检查存储与拍照权限，都已授予时直接拍照
                if (ToolUtils.setPermission(mContext, MainHomeSalesmanFragment.this,
                        new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        11) || ToolUtils.setPermission(mContext, MainHomeSalesmanFragment.this,
                        Manifest.permission.CAMERA,
                        12)) {
                }else{
                    camera();
                }
                // The dialog closes right away on confirm; if a permission request went out,
                // camera() is called later from onRequestPermissionsResult.
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }


    /**
     * Sends the photo saved at filePath together with the coordinates. isWork selects the clockIn
     * or clockOut endpoint, and the list of part names is clockIn, plus clockOut when clocking
     * out.
     */
    private void workSignHttp() {
        List<File> file = new ArrayList<>();
        file.add(new File(filePath));
        String url;
        List<String> paramNames = new ArrayList<>();
        paramNames.add("clockIn");
        if (!isWork) {
            url = "mobileStoreVisitLog/clockOut";
            paramNames.add("clockOut");
        } else {
            url = "mobileStoreVisitLog/clockIn";
        }
        Map<String, String> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        VolleyUtils.uploadMultipart(mContext, true, getClassName(), 1,
                "https://api.example/pgs/mobileapi/v1/" + url,
                paramNames, file,
                params, null,
                new ResponseSListener(mContext) {
                    @Override
                    public void onSuccess(String response, int flag) {
                        L.d(MainHomeSalesmanFragment.class,response);
                        PublicBean bean = JSON.parseObject(response, PublicBean.class);
                        // Only a success flag moves the state: clock-in stores 1 and clock-out
                        // stores 2, each with the current time, which the daily reset compares
                        // against today.
                        if (bean.isSuccess()) {
                            spu.putLong("signTime",System.currentTimeMillis());
                            if(isWork){
                                spu.putInt("signCount",1);
                            }else{
                                spu.putInt("signCount",2);
                            }
                            spu.commit();
                            // Keeps the next location fix from reloading banners after a clock;
                            // position uploads are not affected by this flag.
                            isRefresh = false;
                            L.d(MainHomeSalesmanFragment.class,"workSign 打卡成功，刷新页面");
                            // Passes the new state directly, so the button flips without waiting
                            // for onResume.
                            refreshWork(isWork?1:2);
                        }
                            // The server message is shown whether or not the clock succeeded.
                            ToastUtils.showToast(bean.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onFailure(int errorFlag) {

                        // A transport failure leaves the stored state unchanged, so the same clock
                        // action can be tried again.
                        if (isWork) {
                            ToastUtils.showToast("上班打卡失败", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.showToast("下班打卡失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Empty until camera() runs; onActivityResult and workSignHttp both read the same path.
     */
    private String filePath = "";

    /**
     * Each capture targets the same sign.jpg in the record directory, so a new photo overwrites
     * the previous one.
     */
    private void camera() {
        filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File outDir = IOUtils.getExternalDirForRecord();
            filePath = outDir.toString() + "/sign.jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File out = new File(filePath);
            // 获取拍照后未压缩的原图片,并保存在uri路径中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(mContext, out));
            // Request code 1 is the one onActivityResult handles.
            startActivityForResult(intent, 1);
        } else {
            alertToast("请确认已将插入SD卡",Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns here, so no upload happens and the state stays as
        // it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (FileUtils.getFilePath(filePath)) {
                    // Decodes within 640 by 480 bounds to limit memory; a null bitmap stops the
                    // upload.
                    Bitmap bm = ImageUtils.decodeBitmapFromFile(filePath, 640, 480);
                    if (bm != null) {
                        Bitmap saveBitmap;
                        // A nonzero EXIF orientation rotates the bitmap by that many degrees
                        // before it is saved back.
                        if(ImageUtils.getExifOrientation(filePath) == 0){
                            saveBitmap = bm;
                        }else{
                            saveBitmap = ImageUtils.rotateBitmapByDegree(bm, ImageUtils.getExifOrientation(filePath));
                        }
                        // The processed image is written back to filePath before the upload, so
                        // workSignHttp sends the reduced file.
                        setFilePath(saveBitmap);
                        workSignHttp();
                    }
                }
                break;
        }
    }

    /**
     * Writes the bitmap back to filePath through ImageUtils.setMinSize, passing 40.
     */
    private void setFilePath(Bitmap bm) {
        int degree = ImageUtils.getExifOrientation(filePath);
        if (degree != 0) {
            ImageUtils.rotateBitmapByDegree(bm, degree);
        }
        ImageUtils.setMinSize(mContext,bm,40,filePath);
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bind Fragment
        unbinder = ButterKnife.bind(this, view);
        // ButterKnife binds to the view the base class builds from the layout given to
        // setContentView in onCreate.
        return view;
    }

    /**
     * Intentionally empty, since pager changes need no handling on this screen.
     */
    @Override
    public void onPagerChange(int currentPageIndex) {

    }

}
