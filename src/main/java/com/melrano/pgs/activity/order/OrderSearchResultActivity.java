/*
 * Shows orders and refunds matching a keyword taken from the starting intent. An order-type radio
 * group and a finished-only checkbox each reload from the first page. The search field is for
 * display only: tapping it, its delete icon or lin_left closes the screen. visitHttp sends the
 * current keyword, type and finished filter. One success listener replaces or appends to orderList
 * depending on isLoadMore and shows an empty hint. One error listener shows an error hint. A
 * shared-preferences flag checked in onResume reloads the first page.
 */
package com.melrano.pgs.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.OrderSearchResultAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.order.OrderSearchResultBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.LightStatusBarUtils;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.SharedPrefUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListView;
import com.melrano.pgs.widget.refresh.LoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单搜索结果界面
 */
public class OrderSearchResultActivity extends BaseActivity {
    LoadMoreListView lvLoad;
    ImageView searchDelete;
    EditText searchEt;
    ImageView searchScan;
    TextView searchSubmit;
    RadioGroup radioGroup;
    CheckBox cbOver;
    SwipeRefreshLayout swipeRefreshLayout;
    View viewLoading;

    private String keyWord = "";
    /**
     * Filter values sent with each request: orderType is "" for rb_all, "1" for rb_order and "2"
     * for rb_retreat; finishedOnly is "1" while cbOver is checked, otherwise "".
     */
    private String orderType = "";
    private String finishedOnly = "";

    //提示界面
    private View hintView = null;

    private OrderSearchResultAdapter adapter;
    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;

    private SharedPrefUtil sharePreference;

    private String url = "http://shop.example/app/mobileapi/v1/ordererBill/searchOrderAndBack";
    /**
     * Server total from the last successful reply, compared against the list size by load-more.
     */
    private int total = 0;
    /**
     * The adapter wraps this same list object, so it is only changed in place.
     */
    private List<OrderSearchResultBean.ResultsBean> orderList = new ArrayList<>();

    @Override
    protected void setContentView() {
        LightStatusBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.activity_order_search_result);
    }

    @Override
    protected void initView() {
        // Makes the keyword field display-only and moves focus to the delete icon, so the field
        // does not take input.
        searchEt.setCursorVisible(false);
        searchEt.setFocusable(false);
        ViewUtils.setViewVisible(searchDelete);
        ViewUtils.setViewGone(searchScan);
        ViewUtils.setViewGone(searchSubmit);
        searchDelete.requestFocus();
        viewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Clears the cancellation flag that onResume checks.
        sharePreference = new SharedPrefUtil(context, "shouldRefresh");
        sharePreference.putBoolean("sManOrderCancle", false);
        sharePreference.commit();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString returns null when the key is absent, and that value then goes into the
            // field and the request map.
            keyWord = bundle.getString("keyWord");
        }
        searchEt.setText(keyWord);

        adapter = new OrderSearchResultAdapter(context, orderList);
        lvLoad.setAdapter(adapter);
    }

    @Override
    protected void setOnClickListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every filter change shows the loading view and restarts from offset 0, which
                // replaces the list.
                switch (checkedId) {
                    case R.id.rb_all:
                        orderType = "";
                        ViewUtils.setViewVisible(viewLoading);
                        visitHttp(0, false, false);
                        break;
                    case R.id.rb_order:
                        orderType = "1";
                        ViewUtils.setViewVisible(viewLoading);
                        visitHttp(0, false, false);
                        break;
                    case R.id.rb_retreat:
                        orderType = "2";
                        ViewUtils.setViewVisible(viewLoading);
                        visitHttp(0, false, false);
                        break;
                    default:
                        break;
                }
            }
        });

        cbOver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both states reload; only the value of finishedOnly differs.
                if (isChecked) {
                    finishedOnly = "1";
                    ViewUtils.setViewVisible(viewLoading);
                    visitHttp(0, false, false);
                } else {
                    finishedOnly = "";
                    ViewUtils.setViewVisible(viewLoading);
                    visitHttp(0, false, false);
                }
            }
        });

        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp(0, false, false);
            }
        });

        lvLoad.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                int size = orderList.size();
                // Same paging rule as the total-based check: with 10 of 23 loaded, offset 10 is
                // requested; with fewer than one full page of 10, or once the total is reached,
                // loading ends.
                if (size < total && size >= NumberUtils.parseInt("10")) {
                    visitHttp(size, true, false);
                } else {
                    lvLoad.loadMoreEnd();
                }
            }
        });

        responseListener = new ResponseSListener(context) {
            @Override
            public void onSuccess(String result, int tag) {
                // Spinners, the loading view and any hint are cleared before the reply is applied.
                ToolUtils.completeRefreshOrLoadMore(lvLoad, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(viewLoading);
                ViewUtils.setViewGone(hintView);
                if (1 == tag) {
                    OrderSearchResultBean bean = JSON.parseObject(result, OrderSearchResultBean.class);
                    total = bean.getTotal();
                    List<OrderSearchResultBean.ResultsBean> results = bean.getResults();
                    // A load-more reply appends. A first-page reply clears and refills the list,
                    // shows hint type -1 when empty, and re-attaches the adapter.
                    if (isLoadMore) {
                        orderList.addAll(results);
                        adapter.notifyDataSetChanged();

                    } else {
                        orderList.clear();
                        orderList.addAll(results);
                        if (results.size() == 0) {
                            showHintView(-1);
                        }
                        lvLoad.setAdapter(adapter);
                    }
                }

            }
        };
        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int error) {
                ToolUtils.completeRefreshOrLoadMore(lvLoad, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(viewLoading);
                // Only error code -55 shows a hint view (type -2); other failures just stop the
                // spinners.
                if (error == -55) {
                    showHintView(-2);
                }
            }
        };

        // The first page is requested only after both listeners exist, since visitHttp passes
        // them.
        visitHttp(0, false, false);
    }

    /**
     * All three handled ids close the screen; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_et:
                finish();
                break;
            case R.id.search_delete:
                finish();
                break;
            case R.id.lin_left:
                finish();
                break;
        }
    }

    public void visitHttp(int offset, boolean isLoadMore, boolean showLoading) {
        // isLoadMore is inherited state that the listeners read to decide between appending and
        // replacing.
        this.isLoadMore = isLoadMore;

        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyWord);
        map.put("orderType", orderType);
        map.put("finishedOnly", finishedOnly);
        map.put("pageSize", "10");
        map.put("offset", String.valueOf(offset));
        VolleyUtils.volleyHttps(context, showLoading, this, 0, url, map, null, responseListener, responseErrorListener);
    }

    public void showHintView(int errorType) {
        // The hint view is placed in the window over lvLoad; its retry clears isLoadMore and
        // reloads the first page with a loading indicator.
        hintView = HintUtil.getHintView(errorType, hintView, getWindow(), lvLoad, new Callback() {
            @Override
            public void onCallback(Object data) {
                isLoadMore = false;
                visitHttp(0, false, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        sharePreference = new SharedPrefUtil(context, "shouldRefresh");
        // When the flag is set, it is reset and the first page is reloaded with the current
        // filters.
        boolean flag = sharePreference.getBoolean("sManOrderCancle", false);
        if (flag) {
            sharePreference.putBoolean("sManOrderCancle", false);
            sharePreference.commit();
            ViewUtils.setViewVisible(viewLoading);
            visitHttp(0, false, false);
        }
    }
}
