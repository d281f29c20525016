/*
 * Shows a paged goods list for a salesman, either new arrivals or recommended goods, chosen by the
 * "title" intent extra. initView reads the title and sets up the list. initData attaches an
 * adapter over goodsBeanTotalList and requests the first page. Pull-to-refresh, scroll-to-end and
 * the retry hint send further requests through visitHttp, which first stores the inherited
 * isLoadMore flag. onFinish reads that flag to either replace the adapter data or append to it,
 * and uses the server's total to decide when paging stops.
 */
package com.melrano.pgs.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.NewGoodsRecommendSalesmanAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.goods.GoodsListBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新品上市、精品推荐 业务员
 */
public class NewGoodsRecommendSalesmanActivity extends BaseActivity {

    MyRecyclerView recycleView;//recycleView布局
    SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
    private NewGoodsRecommendSalesmanAdapter adapter;
    private String title;//标题，新品上市，精品推荐
    private String isNew;//是否是新品 1是 默认传空
    private String isRecommend;//是否是精品推荐 1是 默认传空
    /**
     * Sort order sent with every request; nothing in this class changes it.
     */
    private String sort = "asc";
    /**
     * Set in visitHttp from the title; used both as the request tag and to match the response in
     * onFinish.
     */
    private String THREADNAME;
    /**
     * Passed to the adapter; onLoadMore reads its size as the number of items already loaded and
     * as the offset for the next page.
     */
    List<BaseGoodsBean> goodsBeanTotalList=new ArrayList<>();//总的列表集合

    /**
     * Parsed from each matching successful response and compared with the loaded count to stop
     * paging.
     */
    private int total;//商品总数
    private View view_loading;//加载中提示
    /**
     * Null until showHintView first creates it; handed back to HintUtil on later calls and hidden
     * on every response.
     */
    private View hintView = null;//无数据提示


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_new_goods_recommend);
    }


    @Override
    protected void initView() {
        // The same title string decides which list visitHttp requests.
        title = getIntent().getStringExtra("title");
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(title);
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
        // First page: offset 0, size 10, replace rather than append, no loading dialog.
        visitHttp(0, "10", false, false);
    }


    /***
     * 新品和精品的列表都在这
     * 网络请求
     */
    private void visitHttp(int pageIndex, String pageSize, boolean isLoadMore, boolean isShowLoadingDialog) {
        // Recomputed on every call; a title matching neither string leaves isNew, isRecommend and
        // THREADNAME unchanged.
        if ("新品上市".equals(title)) {
            isNew = "1";
            isRecommend = "";
            THREADNAME = "salesManNewGoodsArrive";
        } else if ("精品推荐".equals(title)) {
            isNew = "";
            isRecommend = "1";
            THREADNAME = "salesManRecommendGoods";
        }
        // Stored before sending so onFinish knows whether this response appends or replaces.
        this.isLoadMore = isLoadMore;
        this.isShowLoadingDialog = isShowLoadingDialog;
        // Callers pass an item offset as pageIndex, not a page number: load-more passes the
        // current list size.
        Map<String, String> params = HttpFactory.getSalesManNewGoodsRecommend(UserUtil.getUser(this).getUserKey(), null,
                sort, pageIndex + "", pageSize, isNew, isRecommend);
        request = HttpFactory.visitHttp(context, this, THREADNAME, "mainChannelSku/getChannelSkuPageList.do?", params);
    }


    public void setAdapter() {
        adapter = new NewGoodsRecommendSalesmanAdapter(context, goodsBeanTotalList);
        recycleView.setAdapter(adapter);
    }


    @Override
    protected void setOnClickListener() {
        //下拉刷新
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp(0, "10", false, false);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only while fewer than total items are loaded and at least one full
                // page of 10 is present. For example, with total 25 and 10 loaded it requests
                // offset 10. With only 7 loaded (a short first page), or all 25 loaded, the footer
                // ends instead.
                if (goodsBeanTotalList.size() < total && goodsBeanTotalList.size() >= NumberUtils.parseInt("10")) {
                    visitHttp(goodsBeanTotalList.size(), "10", true, false);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });
    }


    public void button(View view) {
        if (view.getId() == R.id.lin_left)
            finish();
    }


    @Override
    public void onFinish(boolean isSuccess, String result, String threadName) {
        super.onFinish(isSuccess, result, threadName);
        // Stops the refresh spinner or the load-more footer, whichever the last request used, on
        // success and failure alike.
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);//停止下拉刷新
        ViewUtils.setViewGone(view_loading);
        ViewUtils.setViewGone(hintView);
        if (isSuccess) {
            PublicBean publicBean = JSON.parseObject(result, PublicBean.class);
            // A flag of "11" triggers expired-login handling, "1" is success, and any other flag
            // shows the server's message.
            if ("11".equals(publicBean.getResultFlag())) {//过期
                UserUtil.userPastDue(context);
            } else if ("1".equals(publicBean.getResultFlag())) {//成功的情况下
                // Successful responses tagged with a different request name are ignored.
                if (THREADNAME.equals(threadName)) {

                    GoodsListBean goodsListBean = JSON.parseObject(result, GoodsListBean.class);
                    // 获取List
                    List<BaseGoodsBean> aaData = goodsListBean.getAaData();
                    total = NumberUtils.parseInt(goodsListBean.getTotal());
                    // A load-more page is appended; a refresh replaces every item and shows empty
                    // hint type -1 when the page is empty.
                    if (isLoadMore) {
                        adapter.addData(aaData);
                    } else {
                        adapter.refresh(aaData);
                        if (aaData.size() == 0) {
                            showHintView(-1);
                        }
                    }
                }
            } else {
                alertToast(publicBean.getMessage(), 0);
            }
        } else {//失败的情况下
            // A failed request shows hint type -2, whose callback retries.
            showHintView(-2);//显示刷新界面
        }
    }

    /**
     * 显示 无数据提示
     */
    public void showHintView(int hintType) {
        hintView = HintUtil.getHintView(hintType, hintView, getWindow(), recycleView, new Callback() {
            @Override
            public void onCallback(Object obj) {
                // Retry reloads from offset 0 and asks for the loading dialog.
                visitHttp(0, "10", false, true);
            }
        });
    }
}
