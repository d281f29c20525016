/*
 * Shows one store's refund records in three tabs, paged ten at a time from a server endpoint. One
 * HttpParamsInfo is built on first use from the URL base plus mStoreId and then reused. Each
 * trigger (first load, tab switch, pull-to-refresh, load more, hint retry, pager change) rewrites
 * its flags and query params and then sends it through the presenter. Replies come back to
 * showSuccessResult or showErrorResult. The isLoadMore flag set before each request decides
 * whether the parsed page is appended to the list or replaces it.
 */
package com.melrano.pgs.activity.record;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.RecordRefundAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.order.RecordRefundBean;
import com.melrano.pgs.model.order.RecordRefundListBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.RefundSubIndicator;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundFragment extends BaseFragment implements VisitServerView {

    @BindView(R.id.refund_sub_indicator)
    RefundSubIndicator refundSubIndicator;

    @BindView(R.id.view_loading) View viewLoading;
    @BindView(R.id.recycleView) MyRecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The order matches the positions handled by changeBackStatus: 0, 1 and 2.
     */
    private String[] titles = {"新单", "在途", "历史"};

    /**
     * Stays null until showHintView runs; each result is passed back into HintUtil.getHintView on
     * the next call.
     */
    private View hintView = null;

    private RecordRefundAdapter refundAdapter;

    IVisitServerPresenter visitServerPresenter;
    private HttpParamsInfo myRefundParamsInfo;
    /**
     * Starts as the first tab's status; changeBackStatus sets it to 1, 3 or 4.
     */
    private int mBackStatus = 1;
    /**
     * The store id is appended to this once, when the params object is first created.
     */
    private String refundUrl = "http://api.shop.example/pgs/mobileapi/v1/storebackmobile/storeback/";
    /**
     * The list given to the adapter; its size is the offset sent for the next page.
     */
    private List<RecordRefundBean> mRefundItemList = new ArrayList<>();

    /**
     * The server's total record count from the latest reply; load more stops once the list reaches
     * it.
     */
    private int totalItem;
    private int offset;

    /**
     * Stays false until a first reply, success or error, arrives, so onPagerChange cannot reload
     * before the initial request has finished.
     */
    private boolean canVisitHttp;

    private String mStoreId;

    public RefundFragment() {
    }

    /**
     * Only this constructor sets mStoreId. It also keeps it in the arguments, from which onCreate
     * reads it when the system recreates the fragment through the no-arg one.
     */
    public RefundFragment(String mStoreId) {
        this.mStoreId = mStoreId;
        setArguments(new Bundle());
        getArguments().putString("storeId", mStoreId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id back from the arguments, so a fragment recreated through the no-arg
        // constructor still gets it.
        if (getArguments() != null) mStoreId = getArguments().getString("storeId");
        setContentView(R.layout.fragment_record_refund);
    }

    @Override
    protected void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    protected void initData() {
        refundSubIndicator.setTitles(titles);

        visitServerPresenter = new VisitServerPresenterImpl(mContext, this);

        setRefundAdapter();

        // The first page starts at offset 0, and the full loading view is both shown and closed
        // for it.
        setHttpParamsInfo(mBackStatus, 0, true, true, false);
        attemptToServer(mContext, myRefundParamsInfo);
    }

    public void setRefundAdapter() {
        refundAdapter = new RecordRefundAdapter(mContext, mRefundItemList);
    }

    /**
     * URL, tag and request method are fixed on the first call only, while the flags and a fresh
     * params map are set on every call; for example, tab 1 loading more after ten rows sends
     * backStatus=3, pageSize=10, offset=10.
     */
    public void setHttpParamsInfo(int backStatus, int offset, boolean showBigLoadAnimation, boolean closeBigLoadAnimation, boolean showSubmitDialog) {
        if (myRefundParamsInfo == null) {
            myRefundParamsInfo = new HttpParamsInfo();
            myRefundParamsInfo.setUrl(refundUrl + mStoreId);
            myRefundParamsInfo.setTag(getClassName());
            myRefundParamsInfo.setRequestMethod(0);
        }

        myRefundParamsInfo.setShowBigLoadAnimation(showBigLoadAnimation);
        myRefundParamsInfo.setCloseBigLoadAnimation(closeBigLoadAnimation);
        myRefundParamsInfo.setShowSubmitDialog(showSubmitDialog);

        HashMap<String, String> params = new HashMap<>();
        params.put("backStatus", String.valueOf(backStatus));
        params.put("pageSize", "10");
        params.put("offset", String.valueOf(offset));
        myRefundParamsInfo.setParams(params);
    }

    @Override
    protected void setOnClickListener() {
        refundSubIndicator.setOnTabSelectedListener(new RefundSubIndicator.onTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // This runs first so that mBackStatus already holds the new tab's status when the
                // params are rebuilt.
                changeBackStatus(position);

                setHttpParamsInfo(mBackStatus, 0, false, false, true);
                attemptToServer(mContext, myRefundParamsInfo);
            }
        });

        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Clearing isLoadMore makes the reply replace the list rather than append to it.
                isLoadMore = false;

                setHttpParamsInfo(mBackStatus, 0, false, false, false);
                attemptToServer(mContext, myRefundParamsInfo);
            }
        });

        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = mRefundItemList.size();
                // Ends loading when every record is loaded or fewer than one page of ten is shown;
                // with total 25, a size of 20 requests offset 20, while a size of 25 or of 7 ends
                // it.
                if (offset >= totalItem || offset < NumberUtils.parseInt("10")) {
                    recycleView.loadMoreEnd();
                } else {
                    isLoadMore = true;

                    setHttpParamsInfo(mBackStatus, offset, false, false, false);
                    attemptToServer(mContext, myRefundParamsInfo);
                }
            }
        });
    }

    @Override
    public void attemptToServer(Context context, HttpParamsInfo httpParamsInfo) {
        visitServerPresenter.visitToServer(context, httpParamsInfo);
    }

    @Override
    public void showProgress(boolean isShowBigLoad, boolean isShowSubmitDialog) {
        if (isShowBigLoad) {
            ViewUtils.setViewVisible(viewLoading);
        }
    }

    @Override
    public void closeProgress(boolean isCloseBigLoad, boolean isCloseSubmitDialog) {
        if (isCloseBigLoad) {
            ViewUtils.setViewGone(viewLoading);
        }
    }

    @Override
    public void showSuccessResult(String result, String cmd) {
        canVisitHttp = true;
        // The hint is hidden before the new data is drawn, so an earlier empty or error hint does
        // not stay visible.
        ViewUtils.setViewGone(hintView);

        canVisitHttp = true;
        refreshRefundListUI(result);
    }

    @Override
    public void showErrorResult(int errorCode, String detail, String message) {
        // The refresh or load-more spinner is stopped on every error.
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);

        canVisitHttp = true;
        ViewUtils.setViewGone(hintView);

        // Only this code shows a hint, of type -2; any other error just ends the spinner.
        if (errorCode == -55) {
            showHintView(-2);
        }
    }

    private void refreshRefundListUI(String result) {
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);

        RecordRefundListBean refundListInfo = JSON.parseObject(result, RecordRefundListBean.class);
        // Total arrives as a string and is converted here.
        totalItem = NumberUtils.parseInt(refundListInfo.getTotal());

        List<RecordRefundBean> resultRefundList = refundListInfo.getResults();

        // A load-more page is appended; any other reply replaces the data and sets the adapter on
        // the list again.
        if (isLoadMore) {
            refundAdapter.addData(resultRefundList);
        } else {
            refundAdapter.refresh(resultRefundList);
            recycleView.setAdapter(refundAdapter);

            // Only a replacing reply with no rows shows the empty hint; an empty load-more page
            // shows nothing.
            if (resultRefundList.size() == 0) {
                showHintView(-1);
            }
        }
    }

    // Maps the selected tab to the server's back status
    public void changeBackStatus(int position) {
        // A tab switch always restarts from the first page. A position outside 0 to 2 leaves the
        // status and bill label unchanged.
        isLoadMore = false;
        if (position == 0) {
            mBackStatus = 1;
            refundAdapter.setBillStatus("新建");
        } else if (position == 1) {
            mBackStatus = 3;
            refundAdapter.setBillStatus("在途");
        } else if (position == 2) {
            mBackStatus = 4;
            refundAdapter.setBillStatus("历史");
        }
    }

    public void showHintView(int type) {
        // The retry callback reloads the current status from offset 0 and shows the submit dialog.
        hintView = HintUtil.getHintView(type, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                isLoadMore = false;
                setHttpParamsInfo(mBackStatus, 0, false, false, true);
                attemptToServer(mContext, myRefundParamsInfo);
            }
        });
    }

    @Override
    public void onPagerChange(int position) {
        // Reloads only when position 2 is reported and a reply has already arrived; it fetches the
        // current tab's first page with the full loading view.
        if (position == 2 && canVisitHttp) {
            isLoadMore = false;
            setHttpParamsInfo(mBackStatus, 0, true, true, false);
            attemptToServer(mContext, myRefundParamsInfo);
        }
    }
}
