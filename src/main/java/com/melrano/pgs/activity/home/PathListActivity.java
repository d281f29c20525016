/*
 * Shows the salesman's visit routes in a single, unpaged list. The same parameterless GET to
 * mobileapi/v1/routes runs from four places: initData, pull-to-refresh, the failure hint's retry,
 * and onActivityResult for request code 0 with RESULT_OK. On success, onFinish empties beanList
 * and refills it with the routes from the response. It then passes the in-progress route id to the
 * adapter and redraws, so every successful response rebuilds the whole list.
 */
package com.melrano.pgs.activity.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.PathListAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.home.RouteListBean;
import com.melrano.pgs.model.home.VisitRouteForMobileBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线路列表
 */
public class PathListActivity extends BaseActivity {

    MyRecyclerView recycleView;//recycleView布局
    SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
    private PathListAdapter adapter;
    private View view_loading;//加载中提示
    /**
     * Passed to the adapter; onFinish clears and refills it in place and then calls
     * notifyDataSetChanged.
     */
    List<VisitRouteForMobileBean> beanList = new ArrayList<>();
    private View hintView = null;//无数据提示


    @Override
    protected void setContentView() {
        // Reuses the goods-list layout; initView hides its search box and sets a fixed title.
        setContentView(R.layout.activity_salesman_new_goods_recommend);
    }


    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("线路列表");
        findViewById(R.id.layout_search_box).setVisibility(View.GONE);//隐藏搜索框

        //loading 加载中布局
        view_loading = findViewById(R.id.view_loading);
        // Stays visible until the first response reaches onFinish.
        view_loading.setVisibility(View.VISIBLE);

        //初始化recyListView布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.diver_line)));
    }


    @Override
    protected void initData() {
        setAdapter();
        visitHttp();
    }


    /***
     * 网络请求
     */
    private void visitHttp() {
        // The routes endpoint is called with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        // "PathListActivity" is the request tag; onFinish does not check it because this screen
        // sends only this request.
        request = HttpFactory.visitHttpGet(context, this, "PathListActivity", "mobileapi/v1/routes", params);
    }


    public void setAdapter() {
        adapter = new PathListAdapter(context, beanList);
        recycleView.setAdapter(adapter);
    }


    @Override
    protected void setOnClickListener() {
        //下拉刷新
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the routes only when a screen started with request code 0 returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 0) {
            visitHttp();
        }
    }

    public void button(View view) {
        if (view.getId() == R.id.lin_left)
            finish();
    }


    @Override
    public void onFinish(boolean isSuccess, String result, String threadName) {
        super.onFinish(isSuccess, result, threadName);
        // Runs before the success check, so the spinner stops even when the request failed.
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);//停止下拉刷新
        ViewUtils.setViewGone(view_loading);
        ViewUtils.setViewGone(hintView);
        L.d(PathListActivity.class, "onFinish success=" + isSuccess + ",respond=" + result);
        if (isSuccess) {
            // Cleared first so the list holds only routes from the latest response, with no
            // duplicates from earlier loads.
            beanList.clear();
            RouteListBean listBean = JSON.parseObject(result, RouteListBean.class);
            beanList.addAll(listBean.getRouteForMobileBeans());
            // Hands the adapter the id of the route currently being visited, taken from the same
            // response, before the redraw.
            adapter.setVisistingRouteId(listBean.getVisistingRouteId());
            adapter.notifyDataSetChanged();
        } else {
            // On failure the previous list stays on screen and hint type -2 offers a retry.
            showHintView(-2);//显示刷新界面
        }
    }

    /**
     * 显示 无数据提示
     */
    public void showHintView(int hintType) {
        // The previous hintView is passed back so HintUtil can reuse it; its callback resends the
        // same request.
        hintView = HintUtil.getHintView(hintType, hintView, getWindow(), recycleView, new Callback() {
            @Override
            public void onCallback(Object obj) {
                visitHttp();
            }
        });
    }
}
