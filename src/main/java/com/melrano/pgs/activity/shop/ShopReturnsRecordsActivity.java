/*
 * Shows a paged list of one store's refund records fetched over HTTP, with pull-to-refresh and
 * load-more. initData builds the adapter and the two Volley listeners, then requests the first
 * page. visitHttp computes the offset and sets the inherited isLoadMore flag, which both listeners
 * read to end the refresh or load-more animation. On success refreshUI parses the JSON, stores the
 * server total in totalItem and either appends or replaces the adapter data. A result from another
 * screen with request code 0 removes one row in place.
 */
package com.melrano.pgs.activity.shop;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.RecordRefundAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.order.RecordRefundBean;
import com.melrano.pgs.model.order.RecordRefundListBean;
import com.melrano.pgs.model.shop.ShopDetailsBeans;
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

public class ShopReturnsRecordsActivity extends BaseActivity {
    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecordRefundAdapter adapter;
    /**
     * Backing list handed to the adapter; its size is the offset for the next page and the index
     * space for removals in onActivityResult.
     */
    private List<RecordRefundBean> mRefundBeans =new ArrayList<>();
    /**
     * offset is the start index of the last request; totalItem is the server's total count, used
     * to decide whether more pages exist.
     */
    private int offset,totalItem;
    private ResponseErrorListener errorListener;
    private ResponseSListener responseListener;
    private ShopDetailsBeans detailsBean;
    private View hintView = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_query_stores);
    }

    @Override
    protected void initView() {
        // Requires a ShopDetailsBeans extra under this key; its store name fills the title and its
        // store id forms the request URL.
        detailsBean = (ShopDetailsBeans) getIntent().getSerializableExtra("ShopDetailsBeans");
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        setDivTitle("驳回记录", detailsBean.getStoreName());
        // The shared layout includes a search bar that this screen hides.
        findViewById(R.id.ll_search).setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, R.color.diver_line)));
    }

    @Override
    protected void initData() {
        setAdapter();
        initRequestListener();
        visitHttp(true, false);
    }

    public void setAdapter() {
        adapter = new RecordRefundAdapter(context, mRefundBeans);
        adapter.setDetailsBean(detailsBean);
        adapter.setRefuse(true);
    }

    public void visitHttp(boolean isRefresh, boolean isDialog) {
        // A refresh restarts at 0; a load-more starts after the rows already held, e.g. 20 rows
        // loaded gives offset 20 with a page size of 10.
        if (isRefresh) offset = 0;
        else offset = mRefundBeans.size();
        // Set before the request so the listeners and refreshUI know whether to append or replace.
        isLoadMore = !isRefresh;
        Map<String, String> pamars = new HashMap<>();
        pamars.put("backStatus", "0");
        pamars.put("offset", offset + "");
        pamars.put("pageSize", "10");
        // The store id goes in the path; the paging values go in the parameter map.
        VolleyUtils.volleyHttps(context, isDialog, getClassName(), Request.Method.GET, "http://api.example/pgs/mobileapi/v1/storebackmobile/storeback/" + detailsBean.getStoreId(), pamars, null,
                responseListener, errorListener);
    }

    public void initRequestListener() {
        responseListener = new ResponseSListener(context) {
            public void onSuccess(String xmlInfo, int returnType) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                // Only a returnType of 1 is parsed; any other type just stops the spinner and
                // hides the hint.
                if (1 == returnType) refreshUI(xmlInfo.toString());
            }
        };
        errorListener = new ResponseErrorListener() {
            public void onFailure(int volleyError) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                // Only error code 0 shows hint type -2, whose retry callback reloads from the
                // first page with a dialog.
                if (volleyError == 0) showHintView(-2);
            }
        };
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.lin_left).setOnClickListener(this);

        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp(true, false);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalItem 25 and 20 rows loaded, offset 20 requests one more page;
                // at 25 loading ends. A first page shorter than 10 rows also ends loading, because
                // offset must be at least one full page.
                offset = mRefundBeans.size();
                if (offset < totalItem && offset >= NumberUtils.parseInt("10")) visitHttp(false, false);
                else recycleView.loadMoreEnd();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with a valid position removes that row locally instead of reloading, and
        // shows the empty hint (-1) once the last row is gone.
        if (resultCode == RESULT_OK && requestCode == 0) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                mRefundBeans.remove(position);
                adapter.notifyDataSetChanged();
                if (mRefundBeans.size() == 0) showHintView(-1);
            }
        }
    }

    /**
     * 刷新UI
     */
    private void refreshUI(String result) {
        RecordRefundListBean refundListBean = JSON.parseObject(result, RecordRefundListBean.class);

        // totalItem is parsed from the response's total string and drives the load-more check.
        totalItem = NumberUtils.parseInt(refundListBean.getTotal());
        List<RecordRefundBean> addBeans = refundListBean.getResults();
        // Load-more appends the page; a refresh replaces the data, re-attaches the adapter, and
        // either shows the empty hint or scrolls back to the top.
        if (isLoadMore) adapter.addData(addBeans);
        else {
            adapter.refresh(addBeans);
            recycleView.setAdapter(adapter);
            if (addBeans.size() == 0) showHintView(-1);
            else recycleView.smoothScrollToPosition(0);
        }
    }

    public void showHintView(int type) {
        // The current hintView is passed in and the result stored back, so later calls and the
        // listeners' setViewGone act on the same view.
        hintView = HintUtil.getHintView(type, hintView, getWindow(), recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttp(true, true);
            }
        });
    }
}
