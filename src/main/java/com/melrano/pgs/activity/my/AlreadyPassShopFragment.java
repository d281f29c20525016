/*
 * Shows a paged, pull-to-refresh list of stores fetched from one server endpoint, with a banner
 * that shows the total count. initData builds the adapter and the shared request parameters, then
 * loads the first page through the presenter. The presenter reports back through showProgress,
 * closeProgress, showSuccessResult and showErrorResult. refreshUI parses the response and either
 * appends a page or replaces the whole list. One HttpParamsInfo object is reused and rewritten
 * before every request. isLoadMore must be set before each request, because it later decides
 * whether the response appends or replaces.
 */
package com.melrano.pgs.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.NewStoresListSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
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

/**
 * 已通过店铺fragment
 */

public class AlreadyPassShopFragment extends BaseFragment implements VisitServerView {
    /**
     * Views bound by the generated AlreadyPassShopFragment_ViewBinding; they are null until
     * binding has run.
     */
    @BindView(R.id.recycleView)
    MyRecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Created in initData. Every request goes through it, so attemptToServer depends on initData
     * having run first.
     */
    IVisitServerPresenter visitServerPresenter;
    private boolean canVisitHttp;  //true:可以请求  false:不可以请求

    private NewStoresListSalesmanAdapter adapter;
    private String passStoresUrl = "https://www.shop-platform.example/pgs/mainStore/getAuditedStoresByCreator.do?";
    private List<NewStoresBean> passStoresList = new ArrayList<>();
    private HttpParamsInfo passShopParamsInfo;

    /**
     * Start index of the next page, taken from the current list size when the list is scrolled to
     * its end.
     */
    private int offset;
    /**
     * Total item count reported by the server in the latest response; load-more compares against
     * it.
     */
    private int totalItem;
    /**
     * Stays null until showHintView first runs; the same instance is then passed back to HintUtil
     * on later calls.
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
        // Vertical list with a one-unit divider coloured by R.color.diver_line between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.diver_line)));
    }

    @Override
    protected void initData() {
        visitServerPresenter = new VisitServerPresenterImpl(mContext, this);
        setPassShopAdapter();
        // The first load asks for the big loading animation to be shown and closed; refresh and
        // load-more pass false for both.
        setHttpParamsInfo("0", true, true, false);
        attemptToServer(mContext, passShopParamsInfo);
    }

    /**
     * 已通过店铺适配器
     */
    public void setPassShopAdapter() {
        // The adapter is handed passStoresList. The load-more check reads that same list's size as
        // the next offset.
        adapter = new NewStoresListSalesmanAdapter(mContext, passStoresList);
    }

    /**
     * 设置通过审核店铺的http参数
     * start:记载起始项
     */
    public void setHttpParamsInfo(String start, boolean showBigLoadAnimation,
                                  boolean closeBigLoadAnimation, boolean showSubmitDialog) {

        // The URL, tag and request method are set only once, on first use. Later calls only
        // overwrite the animation flags and the body.
        if (passShopParamsInfo == null) {
            passShopParamsInfo = new HttpParamsInfo();
            passShopParamsInfo.setUrl(passStoresUrl);
            passShopParamsInfo.setTag(this.getClassName());
            passShopParamsInfo.setRequestMethod(1);
        }
        passShopParamsInfo.setShowBigLoadAnimation(showBigLoadAnimation);
        passShopParamsInfo.setCloseBigLoadAnimation(closeBigLoadAnimation);
        passShopParamsInfo.setShowSubmitDialog(showSubmitDialog);
        // The body is a JSON object with string values. For example, start "20" gives
        // {"iDisplayStart":"20","iDisplayLength":"10"}. The page size of 10 is fixed here and is
        // also checked in onLoadMore.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("iDisplayStart", start);
        jsonObject.put("iDisplayLength", "10");
        passShopParamsInfo.setRequestBody(jsonObject.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 50 with RESULT_OK reloads. The list restarts from index 0, so the
        // response replaces the current data.
        if (resultCode == Activity.RESULT_OK && requestCode == 50) {
            isLoadMore = false;
            setHttpParamsInfo("0", false, false, false);
            attemptToServer(mContext, passShopParamsInfo);
        }
    }

    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Pull-to-refresh always restarts at index 0 with no big animation, and the
                // response replaces the list.
                isLoadMore = false;
                setHttpParamsInfo("0", false, false, false);
                attemptToServer(mContext, passShopParamsInfo);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = passStoresList.size();
                isLoadMore = true;
                // Another page is requested only while fewer than totalItem items are shown and at
                // least one full page of 10 is loaded. For example, with a total of 25: 20 shown
                // requests start "20", while 25 shown ends load-more. A first page shorter than 10
                // also ends it.
                if (offset < totalItem && offset >= NumberUtils.parseInt("10")) {
                    setHttpParamsInfo(offset + "", false, false, false);
                    attemptToServer(mContext, passShopParamsInfo);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void attemptToServer(Context context, HttpParamsInfo httpParamsInfo) {
        // Any exception thrown while issuing the request is only printed, and no error callback
        // follows from it.
        try {
            visitServerPresenter.visitToServer(context, httpParamsInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress(boolean showSubmitDialog, boolean showXOnLoadingView) {
        // The loading view is shown only when showSubmitDialog is true; the other flag is ignored.
        if (showSubmitDialog) {
            ViewUtils.setViewVisible(viewLoading);
        }
    }

    @Override
    public void closeProgress(boolean closeBigLoadAnimation, boolean isVisitHttp) {
        if (closeBigLoadAnimation) {
            ViewUtils.setViewGone(viewLoading);
        }
    }

    @Override
    public void showSuccessResult(String json, String url) {
        // The refresh or load-more indicator is stopped according to isLoadMore before the new
        // data is applied.
        ViewUtils.setViewGone(hintView);
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
        refreshUI(json);
    }

    @Override
    public void showErrorResult(int errorCode, String url, String classTag) {
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(hintView);
        // Error code -55 shows hint view -2. Other codes just stop the indicators and keep the
        // current list.
        if (errorCode == -55) {
            showHintView(-2);
        }
    }

    /**
     * 刷新UI
     */
    private void refreshUI(String json) {
        NewStoresListBean newStoresListBean = JSON.parseObject(json, NewStoresListBean.class);

        // totalItem is updated on every response. The banner text, however, is written only the
        // first time a positive total arrives while the banner is not yet visible.
        totalItem = NumberUtils.parseInt(newStoresListBean.getTotal());
        if (totalItem > 0 && tvNumber.getVisibility() != View.VISIBLE) {
            ViewUtils.setViewVisible(tvNumber);
            String text = "共通过" + totalItem + "家店铺";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The span runs from index 3 to length minus 3, which covers only the digits. For
            // example, a total of 12 gives "共通过12家店铺", of length 8, so the span is 3 to 5 and
            // covers "12". The digits are drawn at 16dp in the price colour.
            builder.setSpan(new AbsoluteSizeSpan(16, true), 3, text.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MainApplication.mContext, R.color.goods_price_color)), 3, text.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvNumber.setText(builder);
        }
        List<NewStoresBean> dataList = newStoresListBean.getAaData();

        // A load-more response appends its page. Any other response replaces the data and
        // re-attaches the adapter.
        if (isLoadMore) {
            adapter.addData(dataList);

        } else {
            adapter.refresh(dataList);
            recycleView.setAdapter(adapter);
            // The empty hint (-1) is shown only on a replacing load. An empty appended page shows
            // nothing.
            if (dataList.size() == 0) {
                showHintView(-1);
            }
        }
    }

    /**
     * 显示提示视图
     */
    public void showHintView(int resId) {
        // HintUtil gets the current hintView, which is replaced by whatever it returns. Its retry
        // callback reloads the first page with the big loading animation.
        hintView = HintUtil.getHintView(resId, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object o) {
                isLoadMore = false;
                setHttpParamsInfo("0", true, true, false);
                attemptToServer(mContext, passShopParamsInfo);
            }
        });
    }

    @Override
    public void onPagerChange(int currentPager) {
        // Reload from the first page when pager index 0 is selected; canVisitHttp is only set, to
        // true, in onCreate.
        if (currentPager == 0 && canVisitHttp) {
            isLoadMore = false;
            setHttpParamsInfo("0", true, true, false);
            attemptToServer(mContext, passShopParamsInfo);
        }
    }
}
