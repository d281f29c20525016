/*
 * Shows a store's orders as a paged, sortable list: setOrderHttpParams builds the request,
 * attemptToServer sends it through the presenter, and the presenter answers through
 * showSuccessResult or showErrorResult, which feed refreshUi or the hint view. Sorting taps,
 * pull-to-refresh, the hint view's retry and a tab switch all restart from offset 0 with
 * isLoadMore false. Scrolling to the end asks for the next page with isLoadMore true. Every
 * request reuses the single orderListParams object, so setOrderHttpParams must run before each
 * attemptToServer. The two Rank objects keep the sortable headers in step, and at most one of them
 * is off DEFAULT at a time.
 */
package com.melrano.pgs.activity.record;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.RecordOrderAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.order.RecordOrderBean;
import com.melrano.pgs.model.order.RecordOrderListBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.Rank;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单
 */

public class OrderFragment extends BaseFragment implements VisitServerView{
    /**
     * Sort state of the submit-date header; initData draws it in DEFAULT and onClick cycles it.
     */
    Rank orderRankBySubmitDate = new Rank(); //下单日期
    Rank orderRankByMoney = new Rank(); //订单金额
    TextView orderSubmitTime; //下单日期
    TextView orderMoney; //订单金额
    View viewLoading;
    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    IVisitServerPresenter visitServerPresenter;
    /**
     * Stays false until the first response, success or error, arrives; onPagerChange reloads only
     * once it is true.
     */
    private boolean canVisitHttp;
    private View hintView = null;
    private RecordOrderAdapter orderAdapter;
    /**
     * Order total reported by the server; onLoadMore compares it with the loaded count to decide
     * whether another page exists.
     */
    private int totalItem;
    /**
     * Sort code sent as orderRule: onClick sets 1 and 2 for the date header's DESC and ASC states,
     * and 3 and 4 for the money header's DESC and ASC states; the starting 1 goes with the date
     * header in DEFAULT.
     */
    private int mOrderRule = 1;
    /**
     * Store whose orders are listed; it is appended to the request URL.
     */
    private String mStoreId;
    private HttpParamsInfo orderListParams;
    private String orderListUrl = "http://api.example/pgs/mobileapi/v1/store/orderSumList/";
    private List<RecordOrderBean> mOrderItemList = new ArrayList<>();

    /**
     * The system uses this constructor when it recreates the fragment; onCreate then reads
     * mStoreId back from the arguments.
     */
    public OrderFragment() {
    }

    /**
     * Replaces any existing arguments with a new Bundle holding only storeId.
     */
    public OrderFragment(String id) {
        this.mStoreId = id;
        setArguments(new Bundle());
        getArguments().putString("storeId", id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mStoreId = getArguments().getString("storeId");
        setContentView(R.layout.fragment_record_order);
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The date header is reset and redrawn before the first request, which sends mOrderRule 1.
        orderRankBySubmitDate.setRankType(Rank.RankType.DEFAULT);
        orderRankBySubmitDate.doRank(mContext, orderSubmitTime, orderRankBySubmitDate.getRankType());
        visitServerPresenter = new VisitServerPresenterImpl(mContext, this);
        // The adapter must exist before the first response, because refreshUi calls refresh or
        // addData on it.
        setAdapter();
        // First load: offset 0, with the large loading animation shown and then closed.
        setOrderHttpParams(0, true, true, false);
        attemptToServer(mContext,orderListParams);
    }

    public void setAdapter() {
        orderAdapter = new RecordOrderAdapter(mContext, mOrderItemList);
    }


    /**
     * 下单日期参数
     *
     * @param currentPage
     * @param showBigCallback
     * @param closeBigCallback
     */
    public void setOrderHttpParams(int currentPage, boolean showBigCallback, boolean closeBigCallback,
                                   boolean showSmallCallback) {
        // URL, tag and request method are set only on the first call, and mStoreId is read at that
        // moment, so a later change to it never reaches the URL.
        if (orderListParams == null) {
            orderListParams = new HttpParamsInfo();
            orderListParams.setTag(getClassName());
            orderListParams.setUrl(orderListUrl+mStoreId);
            orderListParams.setRequestMethod(0);
        }
        orderListParams.setShowBigLoadAnimation(showBigCallback);
        orderListParams.setCloseBigLoadAnimation(closeBigCallback);
        orderListParams.setShowSubmitDialog(showSmallCallback);

        // A new map on every call keeps the sort rule and offset current; offset counts items, not
        // pages, so it is 10 after one page of 10.
        Map<String, String> params = new HashMap<>();
        params.put("orderRule", "" + mOrderRule);
        params.put("pageSize", "10");
        params.put("offset", currentPage + "");
        params.put("urlVersion", "2");
        orderListParams.setParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_submit_time:
                // Clicking one header resets the other to DEFAULT, so only one sort appears
                // active.
                if (orderRankByMoney.getRankType() != Rank.RankType.DEFAULT) {
                    orderRankByMoney.setRankType(Rank.RankType.DEFAULT);
                    orderRankByMoney.doRank(mContext, orderMoney, orderRankByMoney.getRankType());
                }
                // Cycles DEFAULT, ASC, DESC, ASC; clicking this header never brings it back to
                // DEFAULT, only clicking the other header does.
                if (orderRankBySubmitDate.getRankType() == Rank.RankType.DEFAULT) {
                    orderRankBySubmitDate.setRankType(Rank.RankType.ASC);
                    mOrderRule = 2;
                } else if (orderRankBySubmitDate.getRankType() == Rank.RankType.ASC) {
                    orderRankBySubmitDate.setRankType(Rank.RankType.DESC);
                    mOrderRule = 1;
                } else if (orderRankBySubmitDate.getRankType() == Rank.RankType.DESC) {
                    orderRankBySubmitDate.setRankType(Rank.RankType.ASC);
                    mOrderRule = 2;
                }
                // A new sort starts again at offset 0, so the response must replace the list
                // instead of being appended to it.
                isLoadMore=false;
                orderRankBySubmitDate.doRank(mContext, orderSubmitTime, orderRankBySubmitDate.getRankType());
                // Sort changes show only the small submit dialog.
                setOrderHttpParams(0, false, false, true);
                attemptToServer(mContext,orderListParams);
                break;
            case R.id.order_money:
                // Same steps as the date header, with code 4 for ASC and 3 for DESC.
                if (orderRankBySubmitDate.getRankType() != Rank.RankType.DEFAULT) {
                    orderRankBySubmitDate.setRankType(Rank.RankType.DEFAULT);
                    orderRankBySubmitDate.doRank(mContext, orderSubmitTime, orderRankBySubmitDate.getRankType());
                }
                if (orderRankByMoney.getRankType() == Rank.RankType.DEFAULT) {
                    orderRankByMoney.setRankType(Rank.RankType.ASC);
                    mOrderRule = 4;
                } else if (orderRankByMoney.getRankType() == Rank.RankType.ASC) {
                    orderRankByMoney.setRankType(Rank.RankType.DESC);
                    mOrderRule = 3;
                } else if (orderRankByMoney.getRankType() == Rank.RankType.DESC) {
                    orderRankByMoney.setRankType(Rank.RankType.ASC);
                    mOrderRule = 4;
                }
                isLoadMore=false;
                orderRankByMoney.doRank(mContext, orderMoney, orderRankByMoney.getRankType());
                setOrderHttpParams(0, false, false, true);
                attemptToServer(mContext,orderListParams);
                break;
        }
    }

    @Override
    protected void setOnClickListener() {
        //下拉刷新
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                isLoadMore=false;
                setOrderHttpParams(0, false, false, false);
                attemptToServer(mContext,orderListParams);
            }
        });
        //加载更多
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The number of loaded items is also the next offset.
                int currentPage = mOrderItemList.size();
                isLoadMore=true;
                // Asks for more only while fewer than totalItem items are loaded and at least one
                // full page of 10 is; with totalItem 25, loads at 10 and 20 request offsets 10 and
                // 20, and at 25 loadMoreEnd is called. A first page shorter than 10 also ends
                // loading.
                if (currentPage < totalItem && currentPage >= NumberUtils.parseInt("10")) {
                    setOrderHttpParams(currentPage, false, false, false);
                    attemptToServer(mContext,orderListParams);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void attemptToServer(Context context,HttpParamsInfo paramsInfo) {
        visitServerPresenter.visitToServer(context, paramsInfo);
    }

    @Override
    public void showProgress(boolean isNetWork, boolean isBigCallback) {
        // Whether the loading view shows depends only on isNetWork; isBigCallback is not read.
        if (isNetWork) {
            ViewUtils.setViewVisible(viewLoading);
        }
    }

    @Override
    public void closeProgress(boolean isNetWork, boolean isBigCallback) {
        if (isNetWork) {
            ViewUtils.setViewGone(viewLoading);
        }
    }

    @Override
    public void showSuccessResult(String result, String tag) {
        // Hides any earlier empty or error hint before the new data is shown.
        ViewUtils.setViewGone(hintView);
        this.canVisitHttp=true;
        refreshUi(result);
    }

    @Override
    public void showErrorResult(int errorCode, String errorMessage, String tag) {
        ViewUtils.setViewGone(hintView);
        this.canVisitHttp=true;
        // The refresh or load-more spinner is stopped on failure too, so the list can be pulled or
        // scrolled again.
        ToolUtils.completeRefreshOrLoadMore(recycleView,swipeRefreshLayout,isLoadMore);
        // Error code -55 shows hint type -2; any other error only stops the spinners and leaves
        // the current list in place.
        if (errorCode == -55) {
            showHintView(-2);
        }
    }

    /**
     * 页面发生了变化
     */
    @Override
    public void onPagerChange(int currentPosition){
        //初始化数据
        if(currentPosition==1 && canVisitHttp){
            // Index 1 is this fragment's tab in RecordActivity; because canVisitHttp must be true,
            // switching to the tab before the first response sends no second request.
            isLoadMore=false;
            setOrderHttpParams(0, true, true, false);
            attemptToServer(mContext,orderListParams);
        }
    }

    public void showHintView(int hintType) {
        // HintUtil receives the previous hintView, and the view it returns is kept so the result
        // callbacks can hide it; its retry callback reloads from offset 0.
        hintView = HintUtil.getHintView(hintType, hintView, mRootView, recycleView, new Callback() {
            @Override
             public void onCallback(Object object) {
                isLoadMore=false;
                setOrderHttpParams(0,false,false,true);
                attemptToServer(mContext,orderListParams);
            }
        });
    }


    private void refreshUi(String result) {
        //关闭刷新 或 加载更多
        ToolUtils.completeRefreshOrLoadMore(recycleView,swipeRefreshLayout,isLoadMore);
        RecordOrderListBean orderListBean = JSON.parseObject(result, RecordOrderListBean.class);
        // totalItem is updated on every response and drives the next onLoadMore check.
        totalItem = NumberUtils.parseInt(orderListBean.getTotal()); //总条目
        List<RecordOrderBean> newOrderList = orderListBean.getResults(); //新增加的子项集合
        // Load-more appends the page; otherwise the list is replaced, the adapter is attached
        // again, and an empty first page shows hint type -1.
        if (isLoadMore) {
            orderAdapter.addData(newOrderList);
        } else {
            orderAdapter.refresh(newOrderList);
            recycleView.setAdapter(orderAdapter);
            if(newOrderList.size()==0){
                showHintView(-1);
            }
        }
    }

}
