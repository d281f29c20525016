/*
 * Shows a paged list of stores from a second endpoint, with no status filter and no delete. The
 * list is reloaded by pull, load-more, hint retry or switching the pager to index 0. The presenter
 * built in initData carries each request, and every success is treated as a list page because
 * resultTag is not checked. isLoadMore is set before each request and decides append versus
 * replace, while paging offsets read newStoresList, the list handed to the adapter. The adapter is
 * created in initData but is put on recycleView only when the first non-load-more page arrives.
 */
package com.melrano.pgs.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.NewStoresListSalesmanAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.shop.NewStoresBean;
import com.melrano.pgs.model.shop.NewStoresListBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class WaitCheckShopFragment extends BaseFragment implements VisitServerView {
    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    View viewLoading;
    IVisitServerPresenter visitServerPresenter;
    private NewStoresListSalesmanAdapter adapter;
    private HttpParamsInfo newStoresParamsInfo;
    /**
     * Base of list requests; the paging values travel in the JSON body, and no query parameters
     * are added.
     */
    private String newStoresUrl = "http://shop.example/pgs/mainStore/getNewStoresByCreator.do?";
    private List<NewStoresBean> newStoresList = new ArrayList<>();
    /**
     * Total rows from the last response; load-more stops once the loaded rows reach it.
     */
    private int totalItem;
    private int offset;
    /**
     * onPagerChange reloads only while this is true; it is set true in onCreate.
     */
    private boolean canVisitHttp;
    View hintView = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_shop_apply);
        canVisitHttp = true;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayout);
        recycleView.addItemDecoration(new RecycleViewDivider(
                mContext, 0, 1, getResources().getColor(R.color.diver_line)));

    }

    @Override
    protected void initData() {
        visitServerPresenter = new VisitServerPresenterImpl(mContext, this);
        setNewStoreAdapter();
        setHttpParamsInfo("0", true, true, false);
        attemptToServer(mContext, newStoresParamsInfo);
    }

    /**
     * Creates the adapter without attaching it; refreshUI attaches it on replacing loads.
     */
    public void setNewStoreAdapter() {
        adapter = new NewStoresListSalesmanAdapter(mContext, newStoresList);
    }

    /**
     * The request is built once; later calls reset only the flags and the body. For example, start
     * "10" with length "10" asks for the second page.
     */
    public void setHttpParamsInfo(String start, boolean show, boolean isClose, boolean showSubmit) {
        if (newStoresParamsInfo == null) {
            newStoresParamsInfo = new HttpParamsInfo();
            newStoresParamsInfo.setUrl(newStoresUrl);
            newStoresParamsInfo.setTag(getClassName());
            newStoresParamsInfo.setRequestMethod(1);
        }
        newStoresParamsInfo.setShowBigLoadAnimation(show);
        newStoresParamsInfo.setCloseBigLoadAnimation(isClose);
        newStoresParamsInfo.setShowSubmitDialog(showSubmit);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("iDisplayStart",start);
        jsonObject.put("iDisplayLength","10");
        newStoresParamsInfo.setRequestBody(jsonObject.toString());
    }

    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                isLoadMore = false;
                setHttpParamsInfo("0", false, false, false);
                attemptToServer(mContext, newStoresParamsInfo);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = newStoresList.size();//加载存在的List中数据
                isLoadMore = true;
                // With 10 of 15 rows loaded this requests start 10. At 15 rows, or when the first
                // page held fewer than 10, loadMoreEnd is called instead.
                if (offset < totalItem && offset >= NumberUtils.parseInt("10")) {//加载成功次数少于总条目数，若超出则不再去调用加载网络请求
                    setHttpParamsInfo(offset + "", false, false, false);
                    attemptToServer(mContext, newStoresParamsInfo);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void attemptToServer(Context context, HttpParamsInfo httpParamsInfo) {
        visitServerPresenter.visitToServer(context,httpParamsInfo);
    }

    @Override
    public void showProgress(boolean show,boolean isClose) {
        if (show){
            ViewUtils.setViewVisible(viewLoading);
        }
    }

    @Override
    public void closeProgress(boolean show,boolean isClose) {
        if (show){
            ViewUtils.setViewGone(viewLoading);
        }
    }

    @Override
    public void showSuccessResult(String json, String resultTag) {
        ToolUtils.completeRefreshOrLoadMore(recycleView,swipeRefreshLayout,isLoadMore);
        ViewUtils.setViewGone(hintView);
        refreshUI(json);
    }

    /**
     * Only errorType -55 shows the failure hint, type -2; other errors just end the indicator.
     */
    @Override
    public void showErrorResult(int errorType, String json, String resultTag) {
        ToolUtils.completeRefreshOrLoadMore(recycleView,swipeRefreshLayout,isLoadMore);
        ViewUtils.setViewGone(hintView);
        if (errorType== -55){
            showHintView(-2);
        }
    }

    /**
     * Load-more appends the page. Any other load replaces the rows, attaches the adapter and shows
     * hint -1 if the page is empty.
     */
    private void refreshUI(String json){
        NewStoresListBean bean = JSON.parseObject(json, NewStoresListBean.class);
        totalItem = NumberUtils.parseInt(bean.getTotal());
        List<NewStoresBean> aaData = bean.getAaData();
        if (isLoadMore){
            adapter.addData(aaData);
        }else{
            adapter.refresh(aaData);
            recycleView.setAdapter(adapter);
            if (aaData.size() == 0) {
                showHintView(-1);
            }
        }
    }

    public void showHintView(int hintType){
        // Retrying from the hint reloads the first page with the big animation.
        hintView = HintUtil.getHintView(hintType,hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object data) {
                isLoadMore = false;
                setHttpParamsInfo("0", true, true, false);
                attemptToServer(mContext, newStoresParamsInfo);
            }
        });
    }

    @Override
    public void onPagerChange(int index) {
        if(index==0&&canVisitHttp){
            isLoadMore = false;
            setHttpParamsInfo("0", true, true, false);
            attemptToServer(mContext, newStoresParamsInfo);
        }
    }
}
