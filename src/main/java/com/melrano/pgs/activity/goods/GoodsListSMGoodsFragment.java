/*
 * Shows a paged salesman goods list with three modes: plain goods (optionally narrowed by
 * category, keyword or barcode), combination packs and packages. Tab clicks, the sort button,
 * pull-to-refresh and load-more all end in visitHttp, which picks an endpoint from type and sends
 * the paging and sort fields. rsListener hands each response to refreshUI, which either replaces
 * the list and adapter or appends to them. The shared fields type, filterType, mOrderCode, offset,
 * totalItem and the inherited isLoadMore carry state between these steps. initResultListener must
 * run before the first visitHttp, because the listeners are passed into every request.
 */
package com.melrano.pgs.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.adapter.CommodityCombinationListSalesmanAdapter;
import com.melrano.pgs.adapter.GoodListSalesmanAdapter;
import com.melrano.pgs.adapter.GoodsPackageListAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.Badge;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.discounts.PackageListBean;
import com.melrano.pgs.model.goods.CommodityCombinationBean;
import com.melrano.pgs.model.goods.CommodityCombinationListBean;
import com.melrano.pgs.model.goods.GoodsListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.QBadgeView;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表页
 */
public class GoodsListSMGoodsFragment extends BaseFragment {

    /**
     * Mode codes held in type. visitHttp, refreshUI and onLoadMore branch on them to choose the
     * endpoint, the bean class and the backing list.
     */
    private final static int GOODS_LIST = 22;
    private final static int COMMODITY_LIST = 23;
    private final static int PACKAGE_LIST = 24;

    // 标题
    private ImageView imvRight;
    private TextView tvPrice;
    private Badge badge;
    /**
     * Package-private so GoodsListSMGoodsFragment_ViewBinding can assign these three views. They
     * are null until that binding runs and again after unbind.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    MyRecyclerView recycleView;
    TabLayout tabLayout;

    private View viewLoading;
    private View viewLine;
    private ImageView ivOrderPic;
    private ImageView iv_to_list_top;
    private View view_search;

    //判断当前价格的排序方向 0为默认，1为正序，2为逆序
    private int mOrderCode = 0;

    /**
     * Passed back into HintUtil.getHintView on each call and replaced by its result. Each
     * successful response hides it.
     */
    private View hintView = null;
    private ResponseSListener rsListener;
    private ResponseErrorListener reListener;

    /**
     * Sent as filterType only for goods requests. The tab listener picks an element by index.
     */
    private String[] filterTypes = {"A", "G", "N", "R", "S"};
    private String filterType = filterTypes[0];
    private int offset = 0; // 首页，滑动索引0 ,pageSize =10
    /**
     * Total from the latest response. onLoadMore stops asking for pages once the loaded count
     * reaches it.
     */
    private int totalItem;
    /**
     * Each list is replaced by the parsed first page and appended to on load-more. Its adapter is
     * built on the same list object, so notifyDataSetChanged shows the appended rows.
     */
    private List<BaseGoodsBean> goodsList = new ArrayList<>();
    private List<CommodityCombinationListBean> combinationList = new ArrayList<>();
    private List<PackageListBean.AaDataBean> packageList = new ArrayList<>();
    private GoodListSalesmanAdapter goodListSalesmanAdapter;
    private CommodityCombinationListSalesmanAdapter combinationListSalesmanAdapter;
    private GoodsPackageListAdapter goodsPackageListAdapter;

    private int type = GOODS_LIST;//22代表商品列表，23代表商品组合包,24套餐列表
    /**
     * categoryPid non-null selects the category endpoint. Otherwise keyword, then barcode, becomes
     * the q parameter. Whether any of the three is non-empty also decides between the search icon
     * and the cart icon.
     */
    private String keyWord;
    private String barcode;
    private String categoryPid;
    private String categoryName;

    /**
     * Leaves all four inputs null, which gives the unfiltered channel list with the search icon.
     */
    public GoodsListSMGoodsFragment() {
    }

    /**
     * The inputs are held only in fields; nothing here writes them to an arguments Bundle.
     */
    public GoodsListSMGoodsFragment(String keyWord, String barcode, String categoryPid, String categoryName) {
        this.keyWord = keyWord;
        this.barcode = barcode;
        this.categoryPid = categoryPid;
        this.categoryName = categoryName;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sm_goods_goodlist);
    }

    @Override
    protected void initView() {
        tv_title_name = ((TextView) (findViewById(R.id.tv_title_name)));
        // 页面标题
        if (categoryName != null && !"".equals(categoryName))
            setDivTitle(categoryName, MainApplication.shopName);
        else
            setDivTitle("商品", MainApplication.shopName);

        LinearLayout linLeft = (LinearLayout) findViewById(R.id.lin_left);
        linLeft.setOnClickListener(this);
        ImageView imvLeft = (ImageView) linLeft.findViewById(R.id.imv_left);

        // 返回或右标题图标
        LinearLayout linRight = (LinearLayout) findViewById(R.id.lin_right);
        linRight.setVisibility(View.VISIBLE);
        linRight.setOnClickListener(this);
        imvRight = (ImageView) linRight.findViewById(R.id.imv_right);
        // With no category, keyword or barcode, the right icon is search. Otherwise it is the cart
        // with a count badge, and onClick uses the same test to choose the target screen.
        if ((categoryPid == null || "".equals(categoryPid)) && (keyWord == null || "".equals(keyWord)) && (barcode == null || "".equals(barcode))) {
            imvRight.setImageResource(R.drawable.title_search);
        } else {
            imvRight.setImageResource(R.drawable.sm_good_detail_shop_car);
            imvRight.setPadding(0, ToolUtils.dip2px(mContext, 5), ToolUtils.dip2px(mContext, 5), 0);
            initBadge();
            refreshNum();
            // Reached only when some input is non-empty, so a null categoryPid means a keyword or
            // barcode search. The search bar replaces the title.
            if (categoryPid == null) {  //是搜索页跳转到的列表页，加入搜索布局在titleDiv布局上方
                tv_title_name.setVisibility(View.GONE);
                ViewStub viewStub = ((ViewStub) findViewById(R.id.title_search));
                view_search = viewStub.inflate();
                view_search.setVisibility(View.VISIBLE);
                final EditText search_et = ((EditText) findViewById(R.id.search_et));
                // The field is display-only. Barcode wins over keyword when both are set here,
                // while visitHttp sends keyword first.
                search_et.setCursorVisible(false);
                search_et.setFocusable(false);
                if (TextUtils.isEmpty(barcode))
                    search_et.setText(keyWord);
                else search_et.setText(barcode);
                findViewById(R.id.search_delete).setVisibility(View.GONE);
                ImageView search_scan = ((ImageView) findViewById(R.id.search_scan));
                search_scan.setVisibility(View.VISIBLE);
                search_scan.requestFocus();
                search_scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Started from the host activity with request code 1, so the scan result
                        // goes to the activity's onActivityResult, not to this fragment.
                        Intent scanIntent = new Intent(mContext, ScanActivity.class);
                        scanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivityForResult(scanIntent, 1);
                    }
                });
                // Tapping the bar or touching the field closes the host activity, returning to the
                // previous screen instead of editing in place.
                view_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });
                search_et.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        getActivity().finish();
                        // Returning false leaves the touch event unconsumed.
                        return false;
                    }
                });
            }
        }
        //价格排序
        LinearLayout linOrder = (LinearLayout) findViewById(R.id.ll_make_order);
        linOrder.setOnClickListener(this);
        ivOrderPic = (ImageView) linOrder.findViewById(R.id.iv_order_pic);
        tvPrice = (TextView) linOrder.findViewById(R.id.tv_price);
        viewLoading = findViewById(R.id.view_loading);
        // Stays visible until the first response, success or failure, hides it.
        viewLoading.setVisibility(View.VISIBLE);
        viewLine = findViewById(R.id.view_line);
        //初始化View
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.diver_line)));
        iv_to_list_top = (ImageView) findViewById(R.id.iv_to_list_top);
        // Hidden until the scroll listener sees the first visible position pass 15.
        iv_to_list_top.setVisibility(View.GONE);
        iv_to_list_top.setOnClickListener(this);
        // Tab order must match the positions in the tab listener in setOnClickListener.
        tabLayout.addTab(tabLayout.newTab().setText("正品"));
        tabLayout.addTab(tabLayout.newTab().setText("新品"));
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("套餐"));
        tabLayout.addTab(tabLayout.newTab().setText("赠品"));
        tabLayout.addTab(tabLayout.newTab().setText("组合包"));
    }

    @Override
    protected void initData() {
        // Must come before visitHttp, which passes rsListener and reListener into the request.
        initResultListener();
        offset = 0;
        visitHttp(false);
    }

    /**
     * 初始化购物车徽章
     */
    public void initBadge() {
        // Called only from initView's cart-icon branch, which is the only place badge is set here.
        badge = new QBadgeView(mContext).bindTarget(imvRight);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgePadding(2, true);
        badge.setGravityOffset(0, 0, true);
        badge.setShowShadow(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests in the shared queue tagged with mContext, so their callbacks do not
        // reach views after they are torn down.
        VolleyUtils.getRequestQueen().cancelAll(mContext);
    }

    /**
     * 网络请求：商品列表、组合包、套餐列表
     */
    public void visitHttp(boolean isShow) {
        // Common query: pageSize 10, offset as a string and priceOrder ("asc" for mOrderCode 1,
        // "desc" for 2, empty otherwise). For example, the second goods page in ascending order
        // sends offset "10" and priceOrder "asc".
        Map<String, String> paramsMap = new HashMap<>();
        String d;
        if (mOrderCode == 1) {
            d = "asc";
        } else if (mOrderCode == 2) {
            d = "desc";
        } else {
            d = "";
        }
        paramsMap.put("pageSize", "10");
        paramsMap.put("offset", "" + offset);
        paramsMap.put("priceOrder", d);
        switch (type) {
            case GOODS_LIST:
                paramsMap.put("filterType", filterType);
                paramsMap.put("isShow", "1");
                // A category request puts categoryPid in the path and sends no q. Without a
                // category, keyword is sent as q when non-empty, else barcode, else no q.
                if (categoryPid != null) {
                    String url = "http://api.shop.example/pgs/mobileapi/v1/sku/catalogchannelskus/" + categoryPid;
                    VolleyUtils.volleyHttps(mContext, isShow, this, 0, url, paramsMap, null, rsListener, reListener);
                } else {
                    if (keyWord != null && !"".equals(keyWord)) {
                        paramsMap.put("q", keyWord);
                    } else if (barcode != null && !"".equals(barcode)) {
                        paramsMap.put("q", barcode);
                    }
                    String url = "http://api.shop.example/pgs/mobileapi/v1/sku/channelskus";
                    VolleyUtils.volleyHttps(mContext, isShow, getClassName(), 0, url, paramsMap, null, rsListener, reListener);
                }
                break;
            case COMMODITY_LIST:
                //组合包
                paramsMap.put("storeId", MainApplication.shopId);
                String url = "http://api.shop.example/pgs/mobileapi/v1/skuGroup/show";
                VolleyUtils.volleyHttps(mContext, isShow, this, 0, url, paramsMap, null, rsListener, reListener);
                break;
            case PACKAGE_LIST:
                // Package requests send only the common paging and sort fields.
                String url1 = "http://api.shop.example/pgs/mobileapi/v1/mobileSkuPackage/getSkuPackageList";
                VolleyUtils.volleyHttps(mContext, isShow, this, 0, url1, paramsMap, null, rsListener, reListener);
                break;
        }
    }

    /**
     * 获取网络回调
     */
    private void initResultListener() {
        rsListener = new ResponseSListener(mContext) {
            @Override
            public void onSuccess(String responseInfo, int code) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                ViewUtils.setViewGone(viewLoading);
                refreshUI(responseInfo);
            }
        };
        reListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int code) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(viewLoading);
                // -55：网络连接异常
                if (-55 == code) {
                    showNoNetworkView();
                }
            }
        };
    }

    //刷新商品列表
    private void refreshUI(String responseInfo) {
        // For each mode: parse into that mode's bean and set totalItem. Load-more appends to the
        // existing list and notifies its adapter, so an adapter from an earlier first page is
        // expected. A first page with a non-zero total swaps in the parsed list and a new adapter.
        // A zero total detaches the adapter and shows the empty hint. Example: total 25 with 10
        // rows gives a 10-row list, and onLoadMore later requests offset 10.
        switch (type) {
            case GOODS_LIST:
                GoodsListBean goodsListBean = JSON.parseObject(responseInfo, GoodsListBean.class);
                // Goods and combination totals are parsed from strings with NumberUtils. The
                // package total is read directly as an int.
                totalItem = NumberUtils.parseInt(goodsListBean.getTotal());
                List<BaseGoodsBean> aaData = goodsListBean.getSkus();
                if (isLoadMore) {
                    goodsList.addAll(aaData);
                    goodListSalesmanAdapter.notifyDataSetChanged();
                } else {
                    // With a total of 0 the list is emptied and the empty hint shown. The list
                    // and adapter fields are not touched.
                    if (totalItem != 0) {
                        goodsList = aaData;
                        goodListSalesmanAdapter = new GoodListSalesmanAdapter(mContext, goodsList);
                        recycleView.setAdapter(goodListSalesmanAdapter);
                    } else {
                        recycleView.setAdapter(null);
                        showEmptyView();
                    }
                }
                break;
            case COMMODITY_LIST:
                CommodityCombinationBean commodityCombinationBean = JSON.parseObject(responseInfo, CommodityCombinationBean.class);
                List<CommodityCombinationListBean> commodityCombinationListBeanList = commodityCombinationBean.getAaData();
                totalItem = NumberUtils.parseInt(commodityCombinationBean.getTotal());
                if (isLoadMore) {
                    // Appends item by item into the same list the adapter holds.
                    for (CommodityCombinationListBean comList : commodityCombinationListBeanList) {
                        combinationList.add(comList);
                    }
                    combinationListSalesmanAdapter.notifyDataSetChanged();
                } else {
                    if (totalItem != 0) {
                        combinationList = commodityCombinationListBeanList;
                        combinationListSalesmanAdapter = new CommodityCombinationListSalesmanAdapter(mContext, combinationList);
                        recycleView.setAdapter(combinationListSalesmanAdapter);
                    } else {
                        recycleView.setAdapter(null);
                        showEmptyView();
                    }
                }
                break;
            case PACKAGE_LIST:
                PackageListBean packageListBean = JSON.parseObject(responseInfo, PackageListBean.class);
                List<PackageListBean.AaDataBean> aaDataBeans = packageListBean.getAaData();
                totalItem = packageListBean.getTotal();
                if (isLoadMore) {
                    for (PackageListBean.AaDataBean packageList : aaDataBeans) {
                        this.packageList.add(packageList);
                    }
                    goodsPackageListAdapter.notifyDataSetChanged();
                } else {
                    if (totalItem != 0) {
                        packageList = aaDataBeans;
                        goodsPackageListAdapter = new GoodsPackageListAdapter(mContext, packageList);
                        recycleView.setAdapter(goodsPackageListAdapter);
                    } else {
                        recycleView.setAdapter(null);
                        showEmptyView();
                    }
                }
                break;
        }
    }

    @Override
    public void onPagerChange(int position) {
    }

    /**
     * 显示网络异常内容界面
     */
    public void showNoNetworkView() {
        // Retry reloads with isShow true and leaves offset and isLoadMore as they were.
        hintView = HintUtil.getHintView(-2, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object data) {
                visitHttp(true);
            }
        });
    }

    /**
     * 显示空白内容界面
     */
    public void showEmptyView() {
        // The empty hint gets no retry callback.
        hintView = HintUtil.getHintView(-1, hintView, mRootView, recycleView, null);
    }

    /**
     * 刷新购物车数量
     */
    public void refreshNum() {
        // The count stays 0 when the cart query throws. The badge shows only for a positive count,
        // cast to int.
        long num = 0;
        try {
            num = ShoppingCartUtil.queryShoppingCartCount(MainApplication.shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (num > 0) {
            ViewUtils.setViewVisible((QBadgeView) badge);
            badge.setBadgeNumber((int) num);
        } else {
            ViewUtils.setViewGone((QBadgeView) badge);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.lin_left == i) {//返回键
            getActivity().finish();
        } else if (R.id.lin_right == i) {//搜索或购物车
            //购物车
            if ((categoryPid != null && !"".equals(categoryPid))||(keyWord!=null&&!"".equals(keyWord))||(barcode!=null&&!"".equals(barcode))) {
                startActivity(new Intent(mContext, ShoppingCarSalesmanFragmentActivity.class));
            } else {
                startActivity(new Intent(mContext, GoodsSearchSalesmanActivity.class));
            }
        } else if (R.id.ll_make_order == i) {//价格排序
            // Clicks cycle 0→1→2→1→2…, so after the first click the order alternates between
            // ascending and descending and never returns to 0 through this button.
            if (mOrderCode == 0) {//点击后变为升序
                mOrderCode = 1;
            } else if (mOrderCode == 1) {
                mOrderCode = 2;
            } else if (mOrderCode == 2) {
                mOrderCode = 1;
            }
            // Passes the current filter and mode so only the price order changes.
            makeOrder(true, filterType, type);
        } else if (R.id.iv_to_list_top == i) {
            // Jumps to row 10 first so the smooth scroll to the top only animates across ten rows.
            recycleView.scrollToPosition(10);
            recycleView.smoothScrollToPosition(0);
        }
    }

    /**
     * 价格排序
     */
    private void makeOrder(boolean isShow, String filterType, int type) {
        // Stored before the request because visitHttp, refreshUI and onLoadMore all read the
        // fields, not these arguments.
        this.filterType = filterType;
        this.type = type;
        // The icon and price colour reflect mOrderCode. Tab changes do not reset it, so the chosen
        // order carries over to the next tab.
        switch (mOrderCode) {
            case 0:
                ivOrderPic.setBackgroundResource(R.drawable.rank_by_default);
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey_666666));
                break;
            case 1:
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.red_e43d3d));
                ivOrderPic.setBackgroundResource(R.drawable.rank_by_asc);
                break;
            case 2:
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.red_e43d3d));
                ivOrderPic.setBackgroundResource(R.drawable.rank_by_des);
                break;
        }
        // With isShow false the fragment shows its own loading view.
        if (!isShow) {
            ViewUtils.setViewVisible(viewLoading);
        }
        // Resets paging so refreshUI replaces the list rather than appending.
        offset = 0;
        isLoadMore = false;
        visitHttp(isShow);
    }

    @Override
    protected void setOnClickListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the tabs added in initView. The package and combination tabs
                // keep the previous filterType, which visitHttp does not send for those modes.
                switch (tab.getPosition()) {
                    case 0://正品
                        makeOrder(false, filterTypes[0], GOODS_LIST);
                        break;
                    case 1://新品
                        makeOrder(false, filterTypes[2], GOODS_LIST);

                        break;
                    case 2://推荐
                        makeOrder(false, filterTypes[4], GOODS_LIST);
                        break;
                    case 3://套餐
                        makeOrder(false, filterType, PACKAGE_LIST);
                        break;
                    case 4://赠品
                        makeOrder(false, filterTypes[1], GOODS_LIST);
                        break;
                    case 5://组合包
                        makeOrder(false, filterType, COMMODITY_LIST);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        /**
         * {@link RecyclerView.OnScrollListener}
         * Callback method to be invoked when the RecyclerView has been scrolled. This will be
         * called after the scroll has completed.
         * <p>This callback will also be called if visible item range changes after a layout
         * calculation. In that case, dx and dy will be 0.
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx           The amount of horizontal scroll.
         * @param dy           The amount of vertical scroll.
         */
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Shows the back-to-top button from the 17th row onward (position 16), and hides
                // it otherwise.
                if (position > 15) {
                    ViewUtils.setViewVisible(iv_to_list_top);
                } else {
                    ViewUtils.setViewGone(iv_to_list_top);
                }

            }
        });
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Pull-to-refresh reloads the first page with the current mode, filter and order.
                isLoadMore = false;
                offset = 0;
                visitHttp(false);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next offset equals the number of rows already loaded for the current mode.
                if (type == GOODS_LIST) {
                    offset = goodsList.size();
                } else if (type == PACKAGE_LIST) {
                    offset = packageList.size();
                } else {
                    offset = combinationList.size();
                }
                // Stops when the loaded count reaches totalItem or is under 10, meaning the first
                // page was short. Example: 10 of 25 loaded requests offset 10; 25 of 25, or 7
                // loaded, ends loading.
                if (offset >= totalItem || offset < NumberUtils.parseInt("10")) {
                    recycleView.loadMoreEnd();
                } else {
                    isLoadMore = true;
                    visitHttp(false);
                }
            }
        });
    }
}
