/*
 * Shows a salesman's refund records in three swipeable tabs. Each tab has its own inflated page,
 * list, adapter and stored total, kept in parallel lists indexed by tab position. Selecting a tab,
 * by swiping or by tapping the indicator, runs switchPage to set the backStatus filter and then
 * getListView. getListView points the shared view fields, adapter and orderList at that tab's page
 * and requests the first page of ten. One pair of response listeners applies each reply to
 * whatever those shared fields point to when it arrives. A shared-preferences flag checked in
 * onResume shows a toast and reloads the first tab.
 */
package com.melrano.pgs.activity.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.OrderRetreatListSalesmanAdapter;
import com.melrano.pgs.adapter.ViewPagerAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.ChatCallback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.order.RecordRefundBean;
import com.melrano.pgs.model.order.RecordRefundListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.SharedPrefUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退单
 */
public class OrderRetreatListSalesmanFragment extends BaseFragment {

    /**
     * This field, totalItem, adapter, orderList, recycleView, view_loading and view are re-pointed
     * by getListView to the tab currently shown, and the listeners read them at reply time.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private int totalItem;
    private OrderRetreatListSalesmanAdapter adapter;
    private List<RecordRefundBean> orderList;
    private MyRecyclerView recycleView;
    private View view_loading;
    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;
    private View view;
    private SimpleViewPagerIndicator lin_indicator;
    /**
     * The length of this array fixes the number of tabs, and with it the size of hintViews and of
     * the lists filled in initView.
     */
    private String[] titles = {"新单", "在途", "历史"};
    private ViewPager vPager;
    /**
     * Index of the current tab, written only by switchPage; it selects the hint view and the
     * stored total.
     */
    private int position;
    /**
     * backStatus sent with each request: tab 0 sends "1", tab 1 "3" and tab 2 "4". It starts at
     * "1" to match tab 0.
     */
    private String orderStatus = "1";
    /**
     * The four lists are parallel and indexed by tab; the adapter at index i is built on the same
     * list object as dataLists.get(i).
     */
    private ArrayList<View> viewsList = new ArrayList<>();
    private ArrayList<ArrayList<RecordRefundBean>> dataLists = new ArrayList<ArrayList<RecordRefundBean>>();
    private ArrayList<OrderRetreatListSalesmanAdapter> adapterList = new ArrayList<OrderRetreatListSalesmanAdapter>();
    private ArrayList<Integer> totalItemList = new ArrayList<Integer>();
    /**
     * Each tab's hint view stays null until showHintView first creates it.
     */
    private View[] hintViews = new View[titles.length];


    private SharedPrefUtil sharePreference;
    private String url = "http://shop.example/app/mobileapi/v1/storebackmobile/mystoreback";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_salesman_order_list);
    }

    @Override
    protected void initView() {
        vPager = (ViewPager) findViewById(R.id.vp);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // One page per title. Because each adapter wraps the list stored beside it, later
        // clear/addAll calls on orderList change what that adapter shows.
        for (int i = 0; i < titles.length; i++) {
            viewsList.add(inflater.inflate(R.layout.viewpager_fragment_salesman_order_list, null));
            dataLists.add(new ArrayList<RecordRefundBean>());
            adapterList.add(new OrderRetreatListSalesmanAdapter(mContext, dataLists.get(i)));
            // Each stored total starts at 0, so the load-more check cannot pass before the tab's
            // first reply.
            totalItemList.add(0);
        }

        vPager.setAdapter(new ViewPagerAdapter(viewsList, titles));
        vPager.setCurrentItem(0);
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());

        lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
        lin_indicator.setUnderlineAverage(true);
        // Tapping a title only moves the pager; the page-change listener then does the filter
        // switch and the loading.
        lin_indicator.setTitles(titles, getResources().getColor(R.color.salesman_title_bg), new ChatCallback() {
            @Override
            public void onCallback(String title, int index) {
                vPager.setCurrentItem(index);
            }
        });
    }

    @Override
    protected void initData() {
        // Clears the cancellation flag that onResume checks.
        sharePreference = new SharedPrefUtil(mContext, "shouldRefresh");
        sharePreference.putBoolean("sManOrderCancle", false);
        sharePreference.commit();

        // The listeners must exist before the first visitHttp, because it passes them to the
        // request.
        initResultListener();

        // switchPage sets orderStatus before getListView sends the request that reads it.
        switchPage(0);
        getListView(0);
    }

    @Override
    public void onPagerChange(int position) {

    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * isLoadMore is inherited state that the listeners read to choose between appending and
     * replacing. For example, offset 10 with pageSize 10 asks for the second page.
     */
    public void visitHttp(int offset, boolean isLoadMore, boolean showLoading) {
        this.isLoadMore = isLoadMore;

        HashMap<String, String> map = new HashMap<>();
        map.put("backStatus", orderStatus);
        map.put("pageSize", "10");
        map.put("offset", String.valueOf(offset));
        VolleyUtils.volleyHttps(getActivity(), showLoading, this, 0, url, map, null, responseListener, responseErrorListener);
    }

    public void initResultListener() {
        responseListener = new ResponseSListener(mContext) {
            @Override
            public void onSuccess(String result, int tag) {
                // Both the refresh spinner and the load-more footer are stopped on success as well
                // as on failure.
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(view_loading);
                ViewUtils.setViewGone(hintViews[position]);

                if (1 == tag) {
                    RecordRefundListBean bean = JSON.parseObject(result, RecordRefundListBean.class);
                    // The server total is stored per tab, so load-more in each tab compares
                    // against its own total.
                    totalItem = NumberUtils.parseInt(bean.getTotal());
                    List<RecordRefundBean> results = bean.getResults();

                    ToolUtils.saveItemCount(position, totalItem, totalItemList);

                    int size = results.size();
                    L.d(OrderRetreatListSalesmanFragment.class, "initResultListener isLoadMore=" + isLoadMore + ",list.size=" + size);
                    // A load-more reply appends. Any other reply clears and refills the same list
                    // object the adapter holds, then re-attaches the adapter; an empty first page
                    // shows hint type -1.
                    if (isLoadMore) {
                        orderList.addAll(results);
                        adapter.notifyDataSetChanged();

                    } else {
                        orderList.clear();
                        orderList.addAll(results);
                        recycleView.setAdapter(adapter);
                        if (results.size() == 0) {
                            showHintView(-1);
                        }
                    }
                }
            }
        };
        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int error) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(view_loading);

                // Only error code -55 shows a hint view (type -2); other failures just stop the
                // spinners.
                if (error == -55) {
                    showHintView(-2);
                }
            }
        };
    }

    public void showHintView(int errorType) {
        // Creates or reuses the current tab's hint view inside the current page view; its retry
        // reloads the first page with a loading indicator.
        hintViews[position] = HintUtil.getHintView(errorType, hintViews[position], view, recycleView, new Callback() {
            @Override
            public void onCallback(Object data) {
                visitHttp(0, false, true);
            }
        });
    }

    private void getListView(int position) {
        // Every shared view field is reassigned here from the selected tab's inflated page.
        view = viewsList.get(position);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recycleView = (MyRecyclerView) view.findViewById(R.id.recycleView);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);

        view_loading = view.findViewById(R.id.view_loading);
        ViewUtils.setViewVisible(view_loading);

        adapter = adapterList.get(position);
        orderList = dataLists.get(position);
        // Every caller runs switchPage first, so this.position equals the position argument here.
        totalItem = totalItemList.get(this.position);

        // A page that already has an adapter was set up on an earlier visit, so it is only
        // reloaded. Skipping the setup below avoids stacking another divider and replacing its
        // listeners.
        if (recycleView.getAdapter() != null) {
            visitHttp(0, false, false);
            return;
        }

        recycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.diver_line)));


        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp(0, false, false);
            }
        });

        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                int size = orderList.size();
                // More is requested only while fewer items are loaded than the tab's stored total
                // and at least one full page of 10 is present. With 10 of 23 loaded, the next
                // request uses offset 10; with 7 of 7, loading ends.
                if (size < totalItemList.get(OrderRetreatListSalesmanFragment.this.position) && size >= NumberUtils.parseInt("10")) {
                    visitHttp(orderList.size(), true, false);
                } else {
                    recycleView.loadMoreEnd();
                }

            }
        });

        visitHttp(0, false, false);
    }

    public void switchPage(int position) {
        this.position = position;
        // Any position other than 0 to 2 keeps the previous orderStatus.
        switch (position) {
            case 0:
                orderStatus = "1";
                break;
            case 1:
                orderStatus = "3";
                break;
            case 2:
                orderStatus = "4";
                break;
        }
        // Keeps the pager in step when switchPage is called from initData or onResume rather than
        // from a swipe.
        vPager.setCurrentItem(this.position);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // The indicator underline follows the pager's scroll fraction.
            lin_indicator.scroll(i, v);
        }

        @Override
        public void onPageSelected(int position) {
            // The filter must change before getListView sends its request.
            switchPage(position);
            getListView(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests matching this fragment in the shared queue once its views are
        // destroyed.
        VolleyUtils.getRequestQueen().cancelAll(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sharePreference = new SharedPrefUtil(mContext, "shouldRefresh");
        // When the flag is set, it is reset before tab 0 is reloaded, so the toast and reload
        // happen once per cancellation.
        boolean flag = sharePreference.getBoolean("sManOrderCancle", false);
        if (flag) {
            ToastUtils.showToast("订单取消成功", Toast.LENGTH_SHORT);
            sharePreference.putBoolean("sManOrderCancle", false);
            sharePreference.commit();
            switchPage(0);
            getListView(0);
        }
    }
}
