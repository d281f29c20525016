/*
 * Shows a salesman's paged list of shops, fetched from the server with the device's coordinates
 * and an optional keyword, store level and area filter. initData builds the location client and
 * checks the location permission. Once a fix, or a failed fix, arrives, the listener calls
 * visitHttp, which sends a "list" request, and onFinish parses the reply into the adapter.
 * Pull-to-refresh, load-more, the retry hint and onResume reuse visitHttp, while scan results and
 * filter picks send a "search" request through http. The shared isLoadMore flag decides whether a
 * "list" reply is appended or replaces the rows, and in search mode the title bar becomes a
 * read-only search box that closes the page when touched.
 */
package com.melrano.pgs.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.peldevel.baidulbs.LocationService;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.activity.goods.GoodsSearchSalesmanActivity;
import com.melrano.pgs.activity.home.MainHomeSalesmanFragment;
import com.melrano.pgs.activity.map.ShopAddressActivity;
import com.melrano.pgs.adapter.PopAdapter;
import com.melrano.pgs.adapter.ShopListSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.databinding.PopWindowRecycleBinding;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseShopBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.shop.CityBean;
import com.melrano.pgs.model.shop.ShopListBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.MyPopupWindow;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MainShopSalesmanFragment extends BaseFragment {
    Unbinder unbinder;
    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_right;
    private ShopListSalesmanAdapter adapter;
    /**
     * Server-reported row count, set only from "list" replies; onLoadMore stops paging once
     * shopList reaches it.
     */
    private int total = 0;// 总条目数

    /**
     * Handed to the adapter in setAdapter; visitHttp uses its size as the next page offset, and
     * onLoadMore compares that size with total and with the page size.
     */
    private List<BaseShopBean> shopList = new ArrayList<>();
    private View view_loading;

    /**
     * Kept as a string because http sends it as a request parameter; onLoadMore parses it back to
     * the number 10 for its end-of-list check.
     */
    private String iDisplayLength = "10";// 每页显示的条目数
    /**
     * Request tags that onFinish routes on: "list" replies update total and may append, while
     * "search" replies always replace the rows.
     */
    private String THREADNAMELIST = "list";
    private String THREADNAMESEARCH = "search";


    private LinearLayout ll_salesman_shop_title;
    private LinearLayout lin_left;
    private LinearLayout lin_right;
    private ImageView imv_right;
    private View hintView = null;
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Request codes: 16 for the location permission, and 1 for both the scan permission and the
     * scan activity's result.
     */
    private final int PERMISSION_REQUEST_CODE = 16;
    private final int PERMISSION_SCAN = 1;
    private LocationService mLocService;
    private LocationClient mLocClient;
    /**
     * Sent as strings with each request; set to null when the last fix was not valid, so the
     * request then goes out without a usable position.
     */
    private String longitude, latitude;
    RadioButton rbCity;
    RadioButton rbType;
    private MyPopupWindow popCityWindow;
    private MyPopupWindow popTypeWindow;
    /**
     * Filters passed to every request, where null means no filter; only filtrate changes them.
     */
    String storeLevel, areaCode;//默认不传，null
    boolean isShowSearch;


    /**
     * Only the layout is chosen here; onCreateView later takes the view built by the base class
     * and binds it with ButterKnife.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_salesman_shop);
    }

    /**
     * Sets up the vertical list with a divider and the title bar, which takes one of two forms
     * depending on showSearchView.
     */
    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);//线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局
        recycleView.setLayoutManager(linearLayoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.diver_line));
        recycleView.addItemDecoration(divider);
        ll_salesman_shop_title = (LinearLayout) findViewById(R.id.ll_salesman_shop_title);
        tv_title_name = (TextView) ll_salesman_shop_title.findViewById(R.id.tv_title_name);
        lin_left = (LinearLayout) ll_salesman_shop_title.findViewById(R.id.lin_left);
        ImageView imv_left = (ImageView) findViewById(R.id.imv_left);
        imv_left.setImageResource(R.drawable.location_icon_white);
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        tv_left.setText("地图");
        tv_left.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        lin_right = (LinearLayout) ll_salesman_shop_title.findViewById(R.id.lin_right);
        imv_right = (ImageView) findViewById(R.id.imv_right);
        imv_right.setImageResource(R.drawable.title_search);

        // The dialog builder is created only while the soft context reference still holds an
        // object.
        if (softRefContext.get() != null) {
            dialogBuilder = NiftyDialogBuilder.getInstance(softRefContext.get());
        }
        view_loading = findViewById(R.id.view_loading);
        // The loading view stays up until the first reply reaches onFinish, which hides it whether
        // the request succeeded or not.
        view_loading.setVisibility(View.VISIBLE);
        // showSearchView is read once here, so showSearchView(boolean) and setKeyWord must be
        // called before this runs.
        if (showSearchView) {// 提供搜索功能
            ViewUtils.setViewGone(tv_title_name);
            ViewUtils.setViewGone(lin_right);
            System.out.println("===========lin_left==" + lin_left.getMeasuredWidth());
            imv_left.setImageResource(R.drawable.back_search);
            lin_left.setBackgroundColor(ContextCompat.getColor(MainApplication.mContext, R.color.white));// 头部的背景颜色
            //标题栏的背景颜色
            ll_salesman_shop_title.setBackgroundColor(ContextCompat.getColor(MainApplication.mContext, R.color.white));
            // In search mode the left button just closes the host activity.
            lin_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            showSearchView();
        } else {
            // The right text is hidden with invisible rather than gone while lin_right itself
            // stays visible, so its search icon still shows and opens the search page.
            tv_right = (TextView) findViewById(R.id.tv_right);
            tv_right.setText("地图");
            ViewUtils.setViewInVisible(tv_right);
            lin_right.setVisibility(View.VISIBLE);

            ViewUtils.setViewGone(findViewById(R.id.space));
            tv_title_name.setText("店铺");

            // Outside search mode the left "地图" button opens the shop map, tagged with
            // pageFromWhere "shopList".
            lin_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pageFromWhere", "shopList");
                    ToolUtils.transmitDataFromPageToPage(mContext, ShopAddressActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Colors a filter button accent (blue) or grey and puts the given arrow icon on its right
     * side. setBounds is needed because setCompoundDrawables draws a drawable only at the bounds
     * it already has.
     */
    private void setArrowsIcon(RadioButton r, int icon, boolean blue) {
        if (blue) {
            r.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            r.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey_666666));
        }
        Drawable nav_up = ContextCompat.getDrawable(mContext, icon);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        r.setCompoundDrawables(null, null, nav_up, null);
    }

    /**
     * Inflates the search stub into a box that shows keyWord but cannot be edited: the cursor is
     * hidden and the field is not focusable. A tap on the delete icon, the whole box or the field
     * closes the activity. ViewStub.inflate can run only once per stub, and initView is the one
     * caller.
     */
    public void showSearchView() {// 提供搜索功能
        ViewStub vs_info = (ViewStub) findViewById(R.id.title_search);
        View view = vs_info.inflate();
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(ContextCompat.getColor(MainApplication.mContext, R.color.text_grey_eeeeee));
        // The cast assumes the inflated box sits inside a LinearLayout; its right margin is set to
        // 16dp converted to pixels.
        LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) view.getLayoutParams();//取控件当前的布局参数
        linParams.rightMargin = ToolUtils.dip2px(mContext, 16);// 右边距设为16dp
        view.setLayoutParams(linParams);
        final EditText search_et = (EditText) findViewById(R.id.search_et);
        search_et.setCursorVisible(false);
        search_et.setFocusable(false);
        View search_delete = findViewById(R.id.search_delete);
        ViewUtils.setViewVisible(search_delete);
        search_delete.requestFocus();

        search_et.setText(keyWord);//输入框只显示关键字，不能编辑
        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        findViewById(R.id.search_scan).setVisibility(View.GONE);

        // 点击整个搜索区域和输入框，都可以把页面finish掉
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        search_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                getActivity().finish();
                // Returning false leaves the touch event unconsumed after the activity is asked to
                // finish.
                return false;
            }
        });
    }

    /**
     * Turns off the loading dialog and load-more mode, configures the location client, then checks
     * the location permission, which may start locating at once. The adapter is created here but
     * attached to the list only in onFinish.
     */
    @Override
    protected void initData() {
        isShowLoadingDialog = false;
        isLoadMore = false;
        mLocService = LocationService.getLocationService();
        LocationClientOption option = mLocService.getDefaultLocationClientOption(false, false, false);
        mLocClient = mLocService.getLocationClient(MainApplication.mContext);
        mLocClient.setLocOption(option);
        getLocationWithCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        setAdapter();
    }

    public void setAdapter() {
        adapter = new ShopListSalesmanAdapter(mContext, shopList);
    }

    /**
     * 开启接收服务
     */
    public void getLocationWithCheckPermission(String permission) {
        boolean needRequest = ToolUtils.setPermission(mContext, this, permission, PERMISSION_REQUEST_CODE);
        if (!needRequest) {
            requestLocation();
        }
    }

    /**
     * 请求权限结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case PERMISSION_SCAN:
                if (grantResults.length > 0 && grantResults[0] == permissionCheck) {
                    //权限获取成功
                    Intent intent_scan = new Intent(mContext, ScanActivity.class);
                    intent_scan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent_scan, PERMISSION_SCAN);
                } else {
                    //权限被拒绝
                    alertToast("权限被拒绝，无法使用此功能", Toast.LENGTH_SHORT);
                }
                break;
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == permissionCheck) {
                    //权限获取成功
                    requestLocation();
                } else {
                    //权限被拒绝
                    alertToast("权限被拒绝，无法使用此功能", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * One-shot listener: every callback, valid or not, triggers exactly one visitHttp, then
     * unregisters itself and stops the service, so each requestLocation produces one request.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                longitude = bdLocation.getLongitude() + "";// 自己的经纬度
                latitude = bdLocation.getLatitude() + "";
                // Since && binds tighter than ||, the fix is discarded either on a criteria
                // exception alone, or when both coordinates equal that exact string.
                if (bdLocation.getLocType() == BDLocation.TypeCriteriaException || "4.9E-324".equals(longitude) && "4.9E-324".equals(latitude)) {// 无法获取有效定位
                    longitude = null;// 自己的经纬度
                    latitude = null;
                    alertToast("定位失败", Toast.LENGTH_SHORT);
                }
            } else {
                alertToast("定位失败", Toast.LENGTH_SHORT);
                longitude = null;// 自己的经纬度
                latitude = null;
            }
            visitHttp();
            mLocClient.unRegisterLocationListener(mListener); //注销掉监听
            mLocService.stop(); //停止定位服务
        }
    };

    /**
     * 搜索框的搜索字段
     */
    private String keyWord;

    /**
     * Must be called before initView for the search box to show the keyword.
     */
    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    /**
     * 是否需要展示搜索框
     */
    private boolean showSearchView = false;

    /**
     * Must be called before initView, which reads the flag once to build the title bar.
     */
    public void showSearchView(boolean showSearchView) {
        this.showSearchView = showSearchView;
    }


    /**
     * Builds the shop list request through HttpFactory, with this fragment as the listener, so the
     * reply comes back to onFinish with mTag. The offset is sent as a string. If the soft context
     * reference holds nothing, no request is made and onFinish is never called.
     */
    private void http(String mTag, int offset) {

        if (this.softRefContext.get() != null) {
            request = HttpFactory.shopList(this.softRefContext.get(), this, "", "", keyWord, "",
                    offset + "", iDisplayLength, mTag, this.longitude, this.latitude, storeLevel, areaCode);
        }
    }

    /**
     * Wires pull-to-refresh, paging and the search icon.
     */
    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Dropping the city popup forces the next city tap to fetch the area list again.
                popCityWindow = null;
                isLoadMore = false;
                isShowLoadingDialog = false;
                getLocationWithCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                // When ToolUtils.isProperTime(20000) is true, a fresh fix is requested and the
                // listener sends the request. Otherwise the stored coordinates are reused through
                // visitHttp.
                if (ToolUtils.isProperTime(20000)) {
                    getLocationWithCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    visitHttp();
                }
            }
        });

        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging stops when every row is loaded or the first page came back short. For
                // example, with total 25 and 10 rows loaded, the next page is requested at offset
                // 10. With 8 rows loaded and total 8, it ends.
                if (shopList.size() >= total || shopList.size() < NumberUtils.parseInt(iDisplayLength)) {
                    recycleView.loadMoreEnd();
                } else {
                    // With isLoadMore set, visitHttp sends shopList.size() as the offset and
                    // onFinish appends the reply instead of replacing the rows.
                    isLoadMore = true;
                    isShowLoadingDialog = false;
                    if (ToolUtils.isProperTime(20000)) {
                        requestLocation();
                    } else {
                        visitHttp();
                    }
                }
            }
        });

        // The right search icon opens GoodsSearchSalesmanActivity, tagged with pageFromWhere
        // "SHOP".
        lin_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转到搜索页面
                Bundle bundle = new Bundle();
                bundle.putString("pageFromWhere", "SHOP");
                ToolUtils.transmitDataFromPageToPage(mContext, GoodsSearchSalesmanActivity.class, bundle);
            }
        });
    }

    @Override
    public void onPagerChange(int position) {
    }

    /**
     * Before deciding anything, it stops the refresh or load-more indicator and hides the loading
     * and hint views. The server's resultFlag then selects the outcome: 1 loads rows, 11 is
     * handled by UserUtil.userPastDue, and any other flag shows the server's message.
     */
    @Override
    public void onFinish(boolean isSuccess, String mData, String mTag) {
        super.onFinish(isSuccess, mData, mTag);
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);// 停止刷新
        ViewUtils.setViewGone(view_loading);
        ViewUtils.setViewGone(hintView);
        if (isSuccess) {
            isShowLoadingDialog = false;
            PublicBean publicBean = JSON.parseObject(mData, PublicBean.class);
            switch (Integer.parseInt(publicBean.getResultFlag())) {
                case 1:// 成功
                    // A "list" reply updates total. In load-more mode it appends the page;
                    // otherwise it replaces all rows and reattaches the adapter, which also
                    // attaches it the first time.
                    if (THREADNAMELIST.equals(mTag)) {
                        ShopListBean shopListBean = JSON.parseObject(mData, ShopListBean.class);
                        total = NumberUtils.parseInt(shopListBean.getTotal());// 返回的是总条目数
                        List<BaseShopBean> listAAData = shopListBean.getAaData();
                        if (isLoadMore) {// 加载更多的情况下
                            adapter.addData(listAAData);
                        } else {
                            adapter.refresh(listAAData);
                            recycleView.setAdapter(adapter);
                            // An empty first page shows the empty-data hint (code -1); an empty
                            // appended page shows nothing.
                            if (listAAData.size() == 0) {
                                showHintView(-1);
                            }
                        }
                    }
                    // A "search" reply always replaces the rows and leaves total as the last
                    // "list" reply set it.
                    if (THREADNAMESEARCH.equals(mTag)) {

                        ShopListBean shopListBean = JSON.parseObject(mData, ShopListBean.class);
                        List<BaseShopBean> listAAData = shopListBean.getAaData();
                        adapter.refresh(listAAData);

                        recycleView.setAdapter(adapter);
                        if (listAAData.size() == 0) {
                            showHintView(-1);
                        }
                    }
                    break;
                case 11:// 过期
                    UserUtil.userPastDue(mContext);
                    break;
                default:
                    alertToast(publicBean.getMessage(), Toast.LENGTH_SHORT);
                    break;
            }
        } else {
            // A transport failure shows the failure hint (code -2), and the toast text depends on
            // whether a network is available.
            showHintView(-2);
            alertToast(ToolUtils.isNetwork(mContext) ? "服务连接出错..." : "请检查网络连接!", Toast.LENGTH_SHORT);
        }
    }


    /**
     * 显示空数据或失败的布局
     */
    public void showHintView(int errorCode) {
        hintView = HintUtil.getHintView(errorCode, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object result) {
                isShowLoadingDialog = true;
                isLoadMore = false;
                if (showSearchView) {
                    // 搜索页面
                    http(THREADNAMESEARCH, 0);
                } else {
                    visitHttp();
                }
            }
        });
    }

    /**
     * The listener must be registered before start so the first fix is delivered; the listener
     * removes itself after that fix.
     */
    public void requestLocation() {
        mLocService.registerListener(mListener); //注册监听函数
        mLocService.start();
    }

    /**
     * Always sends a "list" request: at offset 0 for a fresh load, or at the current row count
     * when paging, so with 20 rows loaded the offset is 20.
     */
    public void visitHttp() {
        if (isLoadMore) {
            http(THREADNAMELIST, shopList.size());
        } else {
            http(THREADNAMELIST, 0);
        }
    }

    /**
     * The flag is global and cleared before reloading, so each time it is set gives exactly one
     * reload of page one, with the loading dialog shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MainApplication.isShopNeedRefresh) {
            MainApplication.isShopNeedRefresh = false;
            isLoadMore = false;
            isShowLoadingDialog = true;
            visitHttp();
        }
    }

    /**
     * Unregisters and stops the location service even if the one-shot listener already did so, so
     * a fix still pending cannot call back after destruction.
     */
    @Override
    public void onDestroy() {
        mLocClient.unRegisterLocationListener(mListener); //注销掉监听
        mLocService.stop(); //停止定位服务
        super.onDestroy();
    }

    /**
     * Code 1 here is the scan started after the camera permission. The "result" extra becomes
     * keyWord, and page one is searched again; later list loads keep sending that keyword.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PERMISSION_SCAN:
                if (resultCode == getActivity().RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    keyWord = bundle.getString("result");
                    isShowLoadingDialog = true;
                    isLoadMore = false;
                    //搜索
                    http(THREADNAMESEARCH, 0);
                }
                break;
        }
    }


    /**
     * Binds the ButterKnife fields and click handlers to the view built by the base class; the
     * binding is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Opening one filter greys out the other's arrow and highlights this one. The city button
     * passes type 1 and the store-type button passes type 0.
     */
    @OnClick({R.id.rb_city, R.id.rb_type,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_city:
                setArrowsIcon(rbType, R.drawable.arrows_gray_down, false);
                setArrowsIcon(rbCity, R.drawable.arrows_blue_up, true);
                showPopupWindow(rbCity, 1);
                break;
            case R.id.rb_type:
                setArrowsIcon(rbCity, R.drawable.arrows_gray_down, false);
                setArrowsIcon(rbType, R.drawable.arrows_blue_up, true);
                showPopupWindow(rbType, 0);
                break;


        }
    }


    /**
     * Type 0 builds the store-level popup once from a fixed list headed by "全部属性" and reuses it.
     * Type 1 fetches the area list from the server the first time, and again after a refresh
     * clears popCityWindow. It puts a "全部区县" entry with an empty id first. If the fetch fails,
     * only a toast appears and no popup is kept, so the next tap retries. Both popups fill the
     * screen, and dismissing one turns its arrow grey again.
     */
    private void showPopupWindow(View view, int type) {

        if (type == 0) {
            //如果显示就去掉
            if (null == popTypeWindow) {
                List<Object> lists = new ArrayList<>();
                lists.add("全部属性");
                lists.add("A");
                lists.add("B");
                lists.add("C");
                /* 创建popupWindow的布局文件 */
                PopWindowRecycleBinding binding = initPop(lists, type);
                popTypeWindow = new MyPopupWindow(binding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT, true);
                popTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setArrowsIcon(rbType, R.drawable.arrows_gray_down, false);
                    }
                });
                popTypeWindow.setBackgroundDrawable(new BitmapDrawable());
                popTypeWindow.setAnimationStyle(R.style.Widget_AppCompat_PopupWindow);
                popTypeWindow.showAsDropDown(view);
            } else {
                popTypeWindow.showAsDropDown(view);
            }
        } else {
            if (null == popCityWindow) {
                VolleyUtils.volleyHttps(mContext, true, getClassName(),
                        0, "http://api.example/pgs/mobileapi/v1/mobileUserRelationArea/getSalerCountry", null, null,
                        new ResponseSListener(mContext) {


                            @Override
                            public void onSuccess(String variable, int TYPE) {
                                L.d(MainHomeSalesmanFragment.class, "showPopupWindow response=" + variable);
                                List<Object> lists = new ArrayList<>();
                                CityBean cityBean = new CityBean();
                                cityBean.setId("");
                                cityBean.setValue("全部区县");
                                lists.add(cityBean);
                                lists.addAll(JSON.parseArray(variable, CityBean.class));
                                /* 创建popupWindow的布局文件 */
                                PopWindowRecycleBinding binding = initPop(lists, type);
                                popCityWindow = new MyPopupWindow(binding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT, true);
                                popCityWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        setArrowsIcon(rbCity, R.drawable.arrows_gray_down, false);
                                    }
                                });
                                popCityWindow.setBackgroundDrawable(new BitmapDrawable());
                                popCityWindow.setAnimationStyle(R.style.Widget_AppCompat_PopupWindow);
                                popCityWindow.showAsDropDown(view);
                            }
                        }, new ResponseErrorListener() {

                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtils.showToast("区县查询失败", Toast.LENGTH_LONG);
                    }
                });
            } else {
                popCityWindow.showAsDropDown(view);
            }
        }
    }

    /**
     * Inflates a popup holding a vertical list backed by PopAdapter; tapping an item passes the
     * item and the popup type to filtrate.
     */
    private PopWindowRecycleBinding initPop(List<Object> list, final int type) {

        PopWindowRecycleBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.pop_window_recycle, null, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.selectCycle.setLayoutManager(linearLayoutManager);

        PopAdapter adapter = new PopAdapter(mContext, list);
        adapter.setListener(new PopAdapter.OnItemClickListener<Object>() {
            @Override
            public void onClick(Object obj, int position) {
                filtrate(obj, type);
            }
        });
        binding.selectCycle.setAdapter(adapter);
        return binding;
    }

    /**
     * Closes the popup and does nothing when the chosen label equals the button's current text.
     * Otherwise it updates the filter and searches page one. A store label starting with "全部"
     * clears storeLevel; picking "B" sets storeLevel to "B". For areas, areaCode takes the entry's
     * id unless that id starts with "全部".
     */
    private void filtrate(Object o, int type) {
        if (type == 0) {
            popTypeWindow.dismiss();
            String typeTemp = rbType.getText().toString().trim();
            String obj = (String) o;
            if (!typeTemp.equals(obj)) {
                rbType.setText(obj);
                if (obj.startsWith("全部")) {
                    storeLevel = null;
                } else {
                    storeLevel = obj;
                }

                isLoadMore = false;
                // setRefreshing(true) only shows the spinner and does not call the refresh
                // listener; onFinish stops it when the reply arrives.
                swipeRefreshLayout.setRefreshing(true);// 触发刷新
                http(THREADNAMESEARCH, 0);
            }
        } else {
            popCityWindow.dismiss();
            String cityTemp = rbCity.getText().toString().trim();
            CityBean city = (CityBean) o;
            if (!cityTemp.equals(city.getValue())) {
                rbCity.setText(city.getValue());
                if (city.getId().startsWith("全部")) {
                    areaCode = null;
                } else {
                    areaCode = city.getId();
                }
                isLoadMore = false;
                swipeRefreshLayout.setRefreshing(true);// 触发刷新
                http(THREADNAMESEARCH, 0);
            }
        }
    }


}
