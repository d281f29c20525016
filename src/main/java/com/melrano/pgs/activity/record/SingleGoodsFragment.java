/*
 * Shows a paged list of one store's goods records, fetched from the server and sorted by order
 * count in either direction, with a keyword search that can be typed or filled in from a barcode
 * scan. The first load, a rank toggle, a search, a scan result, pull-to-refresh, a retry from the
 * hint view and a return to page 0 all rebuild one shared request through setSingleGoodsHttpParams
 * and send it through attemptToServer. refreshUi then puts each response into the full list or the
 * search list, depending on whether mKeyWord is empty. Each list has its own total, and the
 * adapter is swapped between the two lists.
 */
package com.melrano.pgs.activity.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.adapter.RecordSingleGoodsAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.order.RecordSingleGoodsBean;
import com.melrano.pgs.model.order.RecordSingleGoodsListBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.Rank;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.Util;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleGoodsFragment extends BaseFragment implements VisitServerView {
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.recycleView)
    MyRecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the current sort direction and draws it on tvRank. onClick reads its type, not
     * orderRule, to pick the next direction, so the two must be changed together.
     */
    Rank rankByOrderTimes = new Rank();
    //访问服务器的接口
    IVisitServerPresenter visitServerPresenter;
    /**
     * Appended to singleGoodsUrl. onCreate reads it back from the arguments, so the value survives
     * when the fragment is re-created through the no-arg constructor.
     */
    private String mStoreId = "0";
    /**
     * Sent as the "orderRule" parameter: 1 is descending, which is the default, and 2 is
     * ascending.
     */
    private int orderRule = 1;
    /**
     * Empty means full-list mode. Any other value sends responses and paging to
     * mSearchGoodsItemList instead.
     */
    private String mKeyWord = "";
    /**
     * The store id is appended only when the request object is first built, so a later change to
     * mStoreId does not reach the URL.
     */
    private String singleGoodsUrl = "http://shop.example/mobileapi/v1/store/skuBoughtList/";
    private RecordSingleGoodsAdapter singleGoodsAdapter;
    /**
     * The adapter is bound to one of these two lists at a time. refreshUi changes them in place
     * and then notifies the adapter.
     */
    private List<RecordSingleGoodsBean> mSingleGoodsItemList = new ArrayList<>();
    private List<RecordSingleGoodsBean> mSearchGoodsItemList = new ArrayList<>();
    /**
     * Server-reported totals for each list. onLoadMore compares the loaded count against them to
     * decide whether to ask for another page.
     */
    private int totalItem;
    private int searchTotal;
    private View hintView = null;//提示图
    //访问服务器
    private HttpParamsInfo singleGoodsHttpParams;
    /**
     * Set true once any response, success or error, has arrived. It stops onPagerChange from
     * reloading before the first request has finished.
     */
    private boolean canVisitHttp;//当前的页面是否可以访问网络
    /**
     * Serves as the request code for both the camera permission request and the scanner activity
     * result.
     */
    private final int PERMISSION_SCAN = 1;//权限

    public SingleGoodsFragment() {
    }

    /**
     * Stores the id in the arguments bundle so that onCreate can restore it.
     */
    public SingleGoodsFragment(String mStoreId) {
        this.mStoreId = mStoreId;
        setArguments(new Bundle());
        getArguments().putString("storeId", mStoreId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mStoreId = getArguments().getString("storeId");
        setContentView(R.layout.fragment_record_single_goods);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.requestFocus();
    }

    @Override
    protected void initData() {
        //设置点击排序 默认从多到少
        rankByOrderTimes.setRankType(Rank.RankType.DEFAULT);
        // The default rank type goes with orderRule 1, so the first load is sorted from most to
        // fewest orders.
        rankByOrderTimes.doRank(mContext, tvRank, rankByOrderTimes.getRankType());

        // Must be built before attemptToServer is first called below, because every request goes
        // through it.
        visitServerPresenter = new VisitServerPresenterImpl(mContext, this);
        //为RecyclerView设置适配器
        setAdapter();
        // The first load starts at offset 0 and shows the full-screen loading view.
        setSingleGoodsHttpParams(0, true, true, false);
        attemptToServer(mContext, singleGoodsHttpParams);
    }

    /**
     * Updates the shared request with the loading flags and a fresh parameter map. The second flag
     * is passed to setCloseBigLoadAnimation. Example: onLoadMore with 10 items loaded sends offset
     * "10" with pageSize "10", which asks for the next ten items in the current sort and keyword.
     */
    public void setSingleGoodsHttpParams(int offset, boolean isShowBigLoadAnimation, boolean isCloseSmallLoadAnimation, boolean isShowSubmitDialog) {
        if (singleGoodsHttpParams == null) {
            singleGoodsHttpParams = new HttpParamsInfo();
            singleGoodsHttpParams.setTag(getClassName());
            singleGoodsHttpParams.setUrl(singleGoodsUrl + mStoreId);
            singleGoodsHttpParams.setRequestMethod(0);
        }
        singleGoodsHttpParams.setShowBigLoadAnimation(isShowBigLoadAnimation);
        singleGoodsHttpParams.setCloseBigLoadAnimation(isCloseSmallLoadAnimation);
        singleGoodsHttpParams.setShowSubmitDialog(isShowSubmitDialog);
        // Offset 0 (rank, search, scan, refresh) starts a fresh list; only later pages append.
        isLoadMore = offset > 0;
        Map<String, String> params = new HashMap<>();
        params.put("orderRule", orderRule + "");//排序 1:降序, 2:升序
        params.put("keyword", mKeyWord + "");//如果key不为空就去寻找key相关的
        // This page size matches the threshold of 10 that onLoadMore checks before it asks for
        // another page.
        params.put("pageSize", "10");
        params.put("offset", offset + "");
        params.put("urlVersion", "2");
        singleGoodsHttpParams.setParams(params);
    }

    //监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan://扫描
                // When setPermission returns false, the scanner opens right away. Otherwise
                // opening waits for onRequestPermissionsResult.
                if (!ToolUtils.setPermission(mContext, this, Manifest.permission.CAMERA, PERMISSION_SCAN)) {
                    Intent intent = new Intent(mContext, ScanActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Using PERMISSION_SCAN as the request code lets onActivityResult pick out the
                    // scan result.
                    startActivityForResult(intent, PERMISSION_SCAN);
                }
                break;

            case R.id.iv_delete://删除搜索的内容
                // Clearing the text fires afterTextChanged, which empties mKeyWord and reattaches
                // the full-list adapter.
                etSearch.setText("");
                break;

            case R.id.tv_rank://排序
                // The toggle goes DEFAULT to ASC (2), ASC to DESC (1), and DESC to ASC (2). The
                // first tap after the default descending order therefore switches to ascending.
                if (rankByOrderTimes.getRankType() == Rank.RankType.ASC) {
                    rankByOrderTimes.setRankType(Rank.RankType.DESC);
                    orderRule = 1;
                } else if (rankByOrderTimes.getRankType() == Rank.RankType.DESC) {
                    rankByOrderTimes.setRankType(Rank.RankType.ASC);
                    orderRule = 2;
                } else if (rankByOrderTimes.getRankType() == Rank.RankType.DEFAULT) {
                    rankByOrderTimes.setRankType(Rank.RankType.ASC);
                    orderRule = 2;
                }
                rankByOrderTimes.doRank(mContext, tvRank, rankByOrderTimes.getRankType());
                // Offset 0 replaces the list. mKeyWord is kept, so a re-sort while searching
                // reloads the search list.
                setSingleGoodsHttpParams(0, false, false, true);
                attemptToServer(mContext, singleGoodsHttpParams);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_SCAN:
                // An empty grant array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mContext, ScanActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, PERMISSION_SCAN);
                } else {
                    alertToast("权限被拒绝，无法使用此功能", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    //为RecyclerView设置适配器
    public void setAdapter() {
        // The adapter gets the full list itself, so later in-place changes in refreshUi show up
        // after notifyDataSetChanged.
        singleGoodsAdapter = new RecordSingleGoodsAdapter(mContext, mSingleGoodsItemList);
        recycleView.setAdapter(singleGoodsAdapter);
    }

    //监听事件
    @Override
    protected void setOnClickListener() {
        //设置swipeRefreshLayout的刷新事件
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Reloads from offset 0 in whichever mode mKeyWord selects, without the
                // full-screen loading view.
                isLoadMore = false;
                setSingleGoodsHttpParams(0, false, false, false);
                attemptToServer(mContext, singleGoodsHttpParams);
            }
        });

        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Pages the list that is currently shown. Example: with a total of 25, 10 loaded
                // items ask for offset 10 and 20 ask for offset 20. At 25, or with fewer than 10
                // after the first page, loadMoreEnd stops paging.
                if ("".equals(mKeyWord)) {
                    int eachSize = mSingleGoodsItemList.size();
                    if (eachSize < totalItem && eachSize >= NumberUtils.parseInt("10")) {
                        setSingleGoodsHttpParams(eachSize, false, false, false);
                        attemptToServer(mContext, singleGoodsHttpParams);
                    } else {//已无更多数据
                        recycleView.loadMoreEnd();
                    }
                } else {
                    int eachSize = mSearchGoodsItemList.size();
                    if (eachSize < searchTotal && eachSize >= NumberUtils.parseInt("10")) {
                        setSingleGoodsHttpParams(eachSize, false, false, false);
                        attemptToServer(mContext, singleGoodsHttpParams);
                    } else {//已无更多数据
                        recycleView.loadMoreEnd();
                    }
                }
            }
        });

        //搜索框变化监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mKeyWord follows every edit, trimmed, so paging and refresh use the search
                // branch as soon as the box holds text.
                mKeyWord = etSearch.getText().toString().trim();
                if (null != s && s.length() > 0) {
                    ViewUtils.setViewVisible(ivDelete);//显示删除按钮
                    ViewUtils.setViewGone(ivScan);//隐藏扫描按钮
                } else {
                    //当搜索框为空时，应该恢复到原来的列表
                    ViewUtils.setViewVisible(ivScan);//显示扫描按钮
                    ViewUtils.setViewGone(ivDelete);//隐藏删除按钮
                    // An emptied box shows the full list again without a request. The search list
                    // stays in memory until the next fresh search clears it.
                    singleGoodsAdapter = new RecordSingleGoodsAdapter(mContext, mSingleGoodsItemList);
                    recycleView.setAdapter(singleGoodsAdapter);
                }
            }
        });

        //设置键盘回车的监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the Done action and IME_ACTION_UNSPECIFIED, which a hardware Enter key
                // reports. Returning false leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(mKeyWord)) {
                        //当搜索框为空时，应该恢复到原来的排序列表
                        singleGoodsAdapter = new RecordSingleGoodsAdapter(mContext, mSingleGoodsItemList);
                        recycleView.setAdapter(singleGoodsAdapter);
                    } else {
                        Util.closeKeyboard(mContext, etSearch);

                        setSingleGoodsHttpParams(0, false, false, true);
                        attemptToServer(mContext, singleGoodsHttpParams);
                    }
                }
                return false;
            }
        });
    }

    // 处理扫描结果（在界面上显示）
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据上面发送过去的请求码来区别
        switch (requestCode) {
            case PERMISSION_SCAN:
                if (resultCode == getActivity().RESULT_OK) {
                    if (data != null) {
                        // setText below fires afterTextChanged, which writes the trimmed text back
                        // into mKeyWord. The request therefore uses the trimmed scan value.
                        mKeyWord = data.getExtras().getString("result");
                        etSearch.setText(mKeyWord);

                        setSingleGoodsHttpParams(0, false, false, true);
                        attemptToServer(mContext, singleGoodsHttpParams);
                    }
                    break;
                }
                break;
        }
    }


    /**
     * 访问服务器
     */
    @Override
    public void attemptToServer(Context context, HttpParamsInfo httpParamsInfo) {
        // Every request in this class passes through here to the presenter built in initData.
        visitServerPresenter.visitToServer(context, httpParamsInfo);
    }

    @Override
    public void showProgress(boolean isShowBigLoad, boolean isClosebSmallLoad) {
        // Only the big-load flag has an effect here. The small-load flag is ignored.
        if (isShowBigLoad)
            ViewUtils.setViewVisible(viewLoading);//显示加载中的布局
    }

    @Override
    public void closeProgress(boolean isBigClose, boolean isSmallClose) {
        if (isBigClose)
            ViewUtils.setViewGone(viewLoading);
    }

    @Override
    public void showSuccessResult(String result, String tag) {
        // Hides any empty or retry hint left from an earlier response before the new data is
        // drawn.
        ViewUtils.setViewGone(hintView);
        canVisitHttp = true;
        refreshUi(result);
    }

    /**
     * 对异常情况进行处理
     */
    @Override
    public void showErrorResult(int type, String errorResult, String message) {
        // Stops the refresh or load-more spinner, choosing which by isLoadMore.
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(hintView);
        canVisitHttp = true;
        // Only this error type brings up the retry hint. Other errors just stop the spinners.
        if (type == -55) {//刷新界面
            showHintView(-2);
        }
    }

    /**
     * 组织结构并刷新界面
     */
    private void refreshUi(String result) {
        ViewUtils.setViewGone(viewLoading);//关闭加载中的布局
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);//关闭加载中的布局
        // Parses with fastjson. Totals come back as strings and are converted through NumberUtils.
        RecordSingleGoodsListBean recordSingleGoodsList = JSON.parseObject(result, RecordSingleGoodsListBean.class);
        if ("".equals(mKeyWord)) {
            totalItem = NumberUtils.parseInt(recordSingleGoodsList.getTotal());
            // A later page is appended. Offset 0 clears the list first, so a re-sort or refresh
            // does not leave duplicates.
            if (isLoadMore) {
                mSingleGoodsItemList.addAll(recordSingleGoodsList.getResults());
            } else {
                if (mSingleGoodsItemList.size() > 0) {
                    mSingleGoodsItemList.clear();
                }
                mSingleGoodsItemList.addAll(recordSingleGoodsList.getResults());
                // Attach a new full-list adapter, because a search may have swapped in an adapter
                // over the search list.
                setAdapter();

                // An empty first page shows the type -1 hint in place of the list.
                if (mSingleGoodsItemList.size() == 0) {
                    showHintView(-1);
                }
            }
        } else {
            searchTotal = NumberUtils.parseInt(recordSingleGoodsList.getTotal());
            if (isLoadMore) {
                mSearchGoodsItemList.addAll(recordSingleGoodsList.getResults());
            } else {
                if (mSearchGoodsItemList.size() > 0) {
                    mSearchGoodsItemList.clear();
                }
                mSearchGoodsItemList.addAll(recordSingleGoodsList.getResults());
                // Each fresh search binds a new adapter over the search list. An empty box
                // switches back to the full list.
                singleGoodsAdapter = new RecordSingleGoodsAdapter(mContext, mSearchGoodsItemList);
                recycleView.setAdapter(singleGoodsAdapter);

                if (mSearchGoodsItemList.size() == 0) {
                    showHintView(-1);
                }
            }
        }
        // Needed for appended pages, where no new adapter was bound.
        singleGoodsAdapter.notifyDataSetChanged();
    }

    //显示提示图
    public void showHintView(int type) {
        // Gets or reuses the hint view over recycleView. Its callback retries from offset 0 with
        // the current keyword and sort.
        hintView = HintUtil.getHintView(type, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object obj) {
                setSingleGoodsHttpParams(0, false, false, false);
                attemptToServer(mContext, singleGoodsHttpParams);
            }
        });

    }

    @Override
    public void onPagerChange(int currentIndex) {
        // Reloads when page 0 is selected again, but only after the first request has answered.
        if (currentIndex == 0 && canVisitHttp) {
            setSingleGoodsHttpParams(0, true, true, false);
            attemptToServer(mContext, singleGoodsHttpParams);
        }
    }
}
