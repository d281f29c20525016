/*
 * Shows a paged list of stores requested with storeStatus "01" and lets the user delete a store
 * after a confirmation dialog. The list is reloaded by pull to refresh, load-more, pager change,
 * hint retry or a returning activity. Every request goes through the presenter built in initData.
 * Its result comes back through showSuccessResult or showErrorResult, which route it by the result
 * tag "LIST" or "DELETE". The isLoadMore flag is set before each list request and decides whether
 * the response is appended or replaces the rows, while item keeps the position chosen in delShop
 * until the delete result arrives.
 */
package com.melrano.pgs.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.NewStoresListSalesmanAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.shop.NewStoresBean;
import com.melrano.pgs.model.shop.NewStoresListBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnPassShopFragment extends BaseFragment implements VisitServerView {
    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    View viewLoading;
    IVisitServerPresenter visitServerPresenter;
    private NewStoresListSalesmanAdapter adapter;
    private HttpParamsInfo unPassStoresParamsInfo;
    private HttpParamsInfo delShopParams;
    /**
     * Base of list requests; the storeStatus filter travels separately through setParams, and the
     * paging values go in the JSON body.
     */
    private String unPassStoresUrl = "http://shop.example/pgs/mainStore/getUnauditedStoresByCreator.do?";
    /**
     * Each delete request appends the store id to this base in setDeleteShopParams.
     */
    private String delStoreUrl = "http://shop.example/pgs//store/";
    private List<NewStoresBean> unPassStoresList = new ArrayList<>();
    /**
     * Total row count from the last list response; load-more stops once the loaded rows reach it.
     */
    private int totalItem;
    private int offset;
    /**
     * onPagerChange reloads only while this is true; it is set in onCreate, after each list result
     * and after list errors of type -55.
     */
    private boolean canVisitHttp;
    /**
     * Placeholder from HintUtil for empty or failed loads; it is passed back in so it is reused,
     * and it is hidden at the start of every result.
     */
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
        setUnPassAdapter();
        // First page from offset 0, with the big loading animation shown and then closed.
        setHttpParamsInfo("0", true, true, false);
        attemptToServer(mContext, unPassStoresParamsInfo);
    }

    public void setUnPassAdapter() {
        adapter = new NewStoresListSalesmanAdapter(mContext, unPassStoresList);
        recycleView.setAdapter(adapter);
    }

    /**
     * The request object is built once and kept; each later call only resets the animation and
     * dialog flags, the filter and the body. For example, start "20" yields iDisplayStart "20" and
     * iDisplayLength "10", which asks for the next ten rows.
     */
    public void setHttpParamsInfo(String start, boolean show,boolean isClose,boolean showSubmit) {
        if (unPassStoresParamsInfo == null) {
            unPassStoresParamsInfo = new HttpParamsInfo();
            unPassStoresParamsInfo.setUrl(unPassStoresUrl);
            unPassStoresParamsInfo.setTag(getClassName());
            unPassStoresParamsInfo.setRequestMethod(1);
            // showSuccessResult and showErrorResult use this tag to tell list responses apart from
            // delete responses.
            unPassStoresParamsInfo.setResultTag("LIST");
        }
        unPassStoresParamsInfo.setShowBigLoadAnimation(show);
        unPassStoresParamsInfo.setCloseBigLoadAnimation(isClose);
        unPassStoresParamsInfo.setShowSubmitDialog(showSubmit);
        Map<String, String> param = new HashMap<>();
        param.put("storeStatus", "01");
        unPassStoresParamsInfo.setParams(param);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("iDisplayStart",start);
        jsonObject.put("iDisplayLength","10");
        unPassStoresParamsInfo.setRequestBody(jsonObject.toString());
    }

    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Pull to refresh restarts from offset 0 without the big animation, and the result
                // replaces the rows.
                isLoadMore = false;
                setHttpParamsInfo("0", false,false,false);
                attemptToServer(mContext, unPassStoresParamsInfo);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = unPassStoresList.size();//加载存在的List中数据
                isLoadMore = true;
                // With 10 rows loaded and a total of 23 this asks for start 10, then start 20. At
                // 23 rows, or when the first page held fewer than 10, loadMoreEnd is called and no
                // request is sent.
                if (offset < totalItem && offset >= NumberUtils.parseInt("10")) {//加载成功次数少于总条目数，若超出则不再去调用加载网络请求
                    setHttpParamsInfo(offset + "", false,false,false);
                    attemptToServer(mContext, unPassStoresParamsInfo);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Only the URL and the submit dialog flag change per call; the tag, result tag and method are
     * set the first time.
     */
    public void setDeleteShopParams(String storeId,boolean show){
        if (delShopParams==null){
            delShopParams = new HttpParamsInfo();
            delShopParams.setTag(getClassName());
            delShopParams.setResultTag("DELETE");
            delShopParams.setRequestMethod(3);
        }
        delShopParams.setUrl(delStoreUrl+storeId);
        delShopParams.setShowSubmitDialog(show);
    }

    /**
     * Position picked for deletion; showSuccessResult removes that row when the server reports
     * success.
     */
    int item;
    /**
     * Cancel only closes the dialog. Confirm looks up the store id at that moment, so position
     * must still index unPassStoresList, and then sends the delete with the submit dialog shown.
     */
    public void delShop(final int position){
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        dialogBuilder.setCustomView(null);
        dialogBuilder.withTitle("提示").withMessage("是否确认删除该店铺?")
                .withDuration(400).withType(5).withButton1Text("取消", R.color.text_black)
                .withButton2Text("确认", R.color.blue_5199f8)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item = position;
                        String storeId = unPassStoresList.get(item).getStoreId();
                        setDeleteShopParams(storeId,true);
                        attemptToServer(mContext, delShopParams);
                        dialogBuilder.dismiss();
                    }
                });
        dialogBuilder.show();
    }

    @Override
    public void attemptToServer(Context context, HttpParamsInfo httpParamsInfo) {
        visitServerPresenter.visitToServer(context,httpParamsInfo);
    }

    /**
     * Only the show flag matters here; isClose is ignored, and nothing happens when show is false.
     */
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

    /**
     * The hint is hidden and the refresh or load-more indicator is finished before the tag is
     * checked, so both kinds of request stop the spinner.
     */
    @Override
    public void showSuccessResult(String json, String resultTag) {
        ViewUtils.setViewGone(hintView);
        ToolUtils.completeRefreshOrLoadMore(recycleView,swipeRefreshLayout,isLoadMore);
        if ("LIST".equals(resultTag)){
            canVisitHttp = true;
            refreshUI(json);
        }else if ("DELETE".equals(resultTag)){
            PublicBean bean = JSON.parseObject(json, PublicBean.class);
            // The row is removed only on success, but the server message is shown as a toast
            // either way.
            if(bean.isSuccess()){
                adapter.delItem(item);
                // Once the last row is gone, the host activity's showWarn is called with false and
                // the empty hint, type -1, is shown.
                if (unPassStoresList.isEmpty()){
                    ((NewStoresListSalesmanActivity)getActivity()).showWarn(false,1);
                    showHintView(-1);
                }
            }
            ToastUtils.showToast(bean.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only errorType -55 leads to a hint or a toast; any other error just ends the refresh
     * indicator.
     */
    @Override
    public void showErrorResult(int errorType, String json, String resultTag) {
        ViewUtils.setViewGone(hintView);
        ToolUtils.completeRefreshOrLoadMore(recycleView,swipeRefreshLayout,isLoadMore);
        if (errorType==-55){
            if ("LIST".equals(resultTag)){
                canVisitHttp = true;
                showHintView(-2);
            }else if ("DELETE".equals(resultTag)){
                ToastUtils.showToast("网络连接失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * A total above 0 calls the host's showWarn with true, otherwise with false. Load-more appends
     * aaData. Any other load replaces the rows, reattaches the adapter and shows hint -1 when the
     * page is empty.
     */
    private void refreshUI(String json){
        NewStoresListBean bean = JSON.parseObject(json, NewStoresListBean.class);
        totalItem = NumberUtils.parseInt(bean.getTotal());
        if (totalItem>0){
            ((NewStoresListSalesmanActivity)getActivity()).showWarn(true,1);
        }else {
            ((NewStoresListSalesmanActivity)getActivity()).showWarn(false,1);
        }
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
    //弹出提示界面
    public void showHintView(int hintType){
        // Retrying from the hint reloads the first page with the big animation, replacing the rows
        // rather than appending.
        hintView = HintUtil.getHintView(hintType,hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object data) {
                isLoadMore = false;
                setHttpParamsInfo("0", true,true,false);
                attemptToServer(mContext, unPassStoresParamsInfo);
            }
        });
    }

    @Override
    public void onPagerChange(int index) {
        if(index==1&&canVisitHttp){
            isLoadMore = false;
            setHttpParamsInfo("0", true,true,false);
            attemptToServer(mContext, unPassStoresParamsInfo);
        }
    }

    /**
     * Any returning activity, whatever its codes, reloads the first page from offset 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isLoadMore = false;
        setHttpParamsInfo("0", true,true,false);
        attemptToServer(mContext,unPassStoresParamsInfo);
    }
}
