/*
 * Shows a salesperson's sales statistics: a monthly stock-out amount in a styled header and a
 * paged list that supports pull-to-refresh and load-more. initData binds the adapter to a shared
 * list, reads the user key and requests the first 20 rows. onFinish parses each response, rewrites
 * the header and either replaces or appends to that list, depending on isLoadMore. Empty or failed
 * loads show a hint view whose retry callback requests the first 20 rows again.
 */
package com.melrano.pgs.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.StatisticsSalesmanAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.manager.SalesmanStaticBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListView;
import com.melrano.pgs.widget.refresh.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业务员统计
 */
public class StatisticsSalesmanActivity extends BaseActivity {

    /**
     * Tag sent with each request; onFinish parses a response as statistics only when its
     * threadFlag equals this value.
     */
    private java.lang.String THREADNAME = "salesmanStatic";
    private LoadMoreListView lv_refresh;
    private View view_loading;
    private StatisticsSalesmanAdapter adapter;
    private java.lang.String userKey = "";
    private View hintView = null;
    /**
     * The adapter is built on this same list, so it is only changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    List<SalesmanStaticBean.StaticData> staticTotalDataList = new ArrayList<SalesmanStaticBean.StaticData>();
    private TextView tv_month_income, tv_month_income_value;
    /**
     * Row total reported by the last successful response; onLoadMore stops once the list holds
     * this many rows.
     */
    private int totalItem;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_statistics);
    }

    @Override
    protected void initView() {
        // The first load uses the inline view_loading; the retry in showHintView sets this flag to
        // true again.
        isShowLoadingDialog = false;
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("统计");

        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);
        lv_refresh = (LoadMoreListView) findViewById(R.id.lv_refresh);
        tv_month_income = (TextView) findViewById(R.id.tv_month_income);
        tv_month_income_value = (TextView) findViewById(R.id.tv_month_income_value);
    }

    @Override
    protected void initData() {
        adapter = new StatisticsSalesmanAdapter(context, staticTotalDataList);
        lv_refresh.setAdapter(adapter);
        // visitHttp sends userKey, so it must be read before the first request below.
        userKey = UserUtil.getUser(context).getUserKey();
        visitHttp(0, 20);
    }

    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Clearing isLoadMore makes onFinish replace the list rather than append to it.
                isLoadMore = false;
                visitHttp(0, 20);
            }
        });
        lv_refresh.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The list size is passed as visitHttp's "page" argument, so it acts as a row
                // offset. With 20 of 45 rows loaded, the next request asks for 20 rows starting at
                // 20.
                int page = staticTotalDataList.size();
                // Load-more also requires at least NumberUtils.parseInt("10") rows already loaded,
                // so a short first page ends paging.
                if (page < totalItem && page >= NumberUtils.parseInt("10")) {
                    isLoadMore = true;
                    visitHttp(page, 20);
                } else
                    lv_refresh.loadMoreEnd();
            }
        });
    }

    public void visitHttp(int page, int size) {
        // The two null arguments and the page and size strings go into the parameter map that
        // HttpFactory builds.
        Map<java.lang.String, java.lang.String> params = HttpFactory.getSalerStatistics(userKey, null, null, page + "", size + "");
        HttpFactory.visitHttp(context, this, THREADNAME, "reportSalerStockutMonth/getSalerStatistics.do?", params);
    }

    @Override
    public void onFinish(boolean isSuccess, java.lang.String result, java.lang.String threadFlag) {
        super.onFinish(isSuccess, result, threadFlag);
        // The refresh and load-more indicators are closed before the result is checked, so a
        // failure does not leave them spinning.
        ToolUtils.completeRefreshOrLoadMore(lv_refresh, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(view_loading);
        ViewUtils.setViewGone(hintView);
        if (isSuccess) {
            isShowLoadingDialog = false;
            PublicBean publicBean = JSON.parseObject(result, PublicBean.class);
            // Flag "11" sends the user to UserUtil.userPastDue and returns before the list or
            // header is touched.
            if ("11".equals(publicBean.getResultFlag())) {
                UserUtil.userPastDue(context);
                return;
            }
            if (publicBean.getResultFlag().equals("1")) {
                if (THREADNAME.equals(threadFlag)) {
                    SalesmanStaticBean bean = JSON.parseObject(result, SalesmanStaticBean.class);
                    java.lang.String total = bean.getTotal();
                    List<SalesmanStaticBean.StaticData> staticList = bean.getAaData();
                    totalItem = Integer.parseInt(total);
                    // The amount is followed by a 元 unit. The first span styles the amount
                    // characters and the second styles the unit: for amount "1250", orange covers
                    // 0–4 and grey covers 4–5.
                    java.lang.String income_alert = bean.getMonthStockoutAmount() + "元";
                    SpannableString ss = new SpannableString(income_alert);
                    ss.setSpan(new TextAppearanceSpan(this, R.style.A24_Font_Orange), 0, bean.getMonthStockoutAmount().length(), 33);
                    ss.setSpan(new TextAppearanceSpan(this, R.style.A16_Font_Dark_Grey), bean.getMonthStockoutAmount().length(), income_alert.length(), 33);
                    tv_month_income_value.setText(ss, TextView.BufferType.SPANNABLE);
                    // Load-more appends the page. Any other successful load replaces the whole
                    // list.
                    if (isLoadMore) {
                        staticTotalDataList.addAll(staticList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows hint -1, and the list is still cleared so that
                        // old rows disappear.
                        if (staticList.size() == 0) {
                            showHintView(-1);
                        }
                        staticTotalDataList.clear();
                        staticTotalDataList.addAll(staticList);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                alertToast(publicBean.getMessage(), 0);
            }
        } else {
            // A failed request shows hint -2, which has a retry callback.
            showHintView(-2);
        }
    }

    public void showHintView(int statusCode) {
        // The current hintView is passed in so HintUtil can reuse it. Retry shows the loading
        // dialog and reloads from offset 0 as a replacement.
        hintView = HintUtil.getHintView(statusCode, hintView, getWindow(), lv_refresh, new Callback() {
            public void onCallback(Object data) {
                isShowLoadingDialog = true;
                isLoadMore = false;
                visitHttp(0, 20);
            }
        });
    }

    /**
     * Only lin_left is handled, and it closes the screen.
     */
    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }
}
