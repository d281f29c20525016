/*
 * Lists the product combinations available for the store given by the "id" extra, ten per page,
 * with pull-to-refresh, load-more and a retry hint on empty or failed loads. It adds itself to
 * MainApplication.commodityCombinationActivitys when its layout is set and removes itself in
 * onDestroy, so the combination details screen can finish it after a successful import. The
 * BaseActivity hooks bind views, read the extra and attach the adapter, then create the listeners
 * and send the first request.
 */
package com.melrano.pgs.activity.goods;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.CommodityCombinationListSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.goods.CommodityCombinationBean;
import com.melrano.pgs.model.goods.CommodityCombinationListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityCombinationListActivity extends BaseActivity {

    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;

    private CommodityCombinationListSalesmanAdapter adapter;
    private List<CommodityCombinationListBean> data = new ArrayList<>();
    private int offset = 0;

    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;
    private View hintView = null;
    private View view_loading;

    private int total;
    /**
     * Store id taken from the "id" extra and sent as the storeId query parameter; it is null when
     * the activity starts without extras.
     */
    private java.lang.String storeId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_commodit_combination_list);
        // Registering in the shared list lets CommodityCombinationDetailsActivity finish this
        // screen after an import; onDestroy undoes it.
        MainApplication.commodityCombinationActivitys.add(this);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("导入商品组合");
        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(context, R.color.diver_line)));
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeId = bundle.getString("id");
        }

        setAdapter();
    }

    public void setAdapter() {
        adapter = new CommodityCombinationListSalesmanAdapter(context, data);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Resetting isLoadMore and offset makes the next response replace the list
                // starting from the first row.
                isLoadMore = false;
                offset = 0;
                visitHttp(false);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while fewer than total rows are loaded and a full
                // page of 10 is present. With total 12, 10 rows request offset 10; once 12 rows
                // are loaded, loading ends.
                offset = data.size();
                if (offset < total && offset >= NumberUtils.parseInt("10")) {
                    isLoadMore = true;
                    visitHttp(false);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });

        responseListener = new ResponseSListener(context) {
            @Override
            public void onSuccess(java.lang.String result, int resultType) {
                // Stops the spinner or footer and hides both the loading view and any earlier hint
                // before the rows change.
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(view_loading);
                ViewUtils.setViewGone(hintView);
                CommodityCombinationBean ccBean = JSON.parseObject(result, CommodityCombinationBean.class);
                List<CommodityCombinationListBean> list = ccBean.getAaData();
                // Unlike on the details screen, total is refreshed on every response, including
                // appended pages.
                total = NumberUtils.parseInt(ccBean.getTotal());
                if (isLoadMore) {
                    adapter.addData(list);
                } else {
                    adapter.refresh(list);
                    // An empty first page shows hint flag -1, whose retry re-requests with a
                    // progress dialog.
                    if (list.size() == 0) {
                        showHintView(-1);
                    }
                }
            }
        };

        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int resultType) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(view_loading);
                // Only resultType -55 shows the -2 hint; other failures just stop the indicators
                // and leave the current rows.
                if (resultType == -55) {
                    showHintView(-2);
                }
            }
        };

        visitHttp(false);
    }

    /**
     * Sends pageSize 10, the current offset and storeId; dialogShow is true only for the hint
     * view's retry.
     */
    private void visitHttp(boolean dialogShow) {
        Map<java.lang.String, java.lang.String> params = new HashMap<>();
        params.put("pageSize", "10");

        params.put("offset", offset + "");
        params.put("storeId", storeId);
        VolleyUtils.volleyHttps(context, dialogShow, getClassName(), Request.Method.GET, "http://www.shop-api.example/pgs/mobileapi/v1/skuGroup/show", params, null, responseListener, responseErrorListener);
    }

    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }

    public void showHintView(int flag) {
        hintView = HintUtil.getHintView(flag, hintView, getWindow(), recycleView, new com.melrano.pgs.interfaces.Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttp(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so a later import on the details screen does not finish an activity that is
        // already destroyed.
        MainApplication.commodityCombinationActivitys.remove(this);
    }
}
