/*
 * Shows one product combination's items in a paged list and lets the user import the whole
 * combination into the shopping cart of MainApplication.shopId. The BaseActivity hooks bind the
 * views, read the "id" and "title" extras and attach the adapter. They then register the refresh,
 * load-more and response listeners before sending the first request at offset 0. Every page is
 * fetched by visitHttp with a page size of 10, and each response either replaces or appends rows
 * depending on isLoadMore. Import goes through a confirm dialog, then inputCommodityCombination
 * gathers every row and addShoppingCarDB merges them into the cart before closing this screen and
 * the combination list screens.
 */
package com.melrano.pgs.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.CommodityCombinationDetailsSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.goods.CommodityCombinationDetailsBean;
import com.melrano.pgs.model.goods.CommodityCombinationDetailsListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityCombinationDetailsActivity extends BaseActivity {

    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;

    private TextView tv_number, tv_total;

    private CommodityCombinationDetailsSalesmanAdapter adapter;
    private List<CommodityCombinationDetailsListBean> data = new ArrayList<>();
    /**
     * Row index the next request starts from: reset to 0 on pull-to-refresh and set to the loaded
     * row count before each load-more.
     */
    private int offset = 0;

    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;
    private View hintView = null, view_loading;

    /**
     * Combination id from the "id" extra, appended to both request paths; it stays null if the
     * activity is started without extras.
     */
    private java.lang.String id;
    /**
     * Total row count reported by the server. Only a refresh response, not a load-more one,
     * updates it, and load-more stops once the loaded count reaches it.
     */
    private int total;
    /**
     * Most recent parsed response. It starts as an empty bean so the import button has a bean to
     * pass before the first response arrives. Every load-more response also overwrites it, and
     * inputCommodityCombination compares the row count against its totalKind.
     */
    private CommodityCombinationDetailsBean ccBean = new CommodityCombinationDetailsBean();
    /**
     * Set by the dialog buttons, then read and reset by addShoppingCarDB. It must be set before
     * inputCommodityCombination runs, because the full-list request may call addShoppingCarDB
     * later, asynchronously.
     */
    private boolean clearBeforeImport = false;

    protected void setContentView() {
        setContentView(R.layout.activity_commodit_combination_details);
    }

    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_total = (TextView) findViewById(R.id.tv_total);
        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.diver_line)));
    }

    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            tv_title_name.setText(bundle.getString("title"));
        }

        setAdapter();
    }

    public void setAdapter() {
        adapter = new CommodityCombinationDetailsSalesmanAdapter(context, data);
        recycleView.setAdapter(adapter);
    }

    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Clearing isLoadMore makes the success listener replace the rows and re-read the
                // header totals instead of appending.
                isLoadMore = false;
                offset = 0;
                visitHttp(false);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging continues only when fewer than total rows are loaded and at least one
                // full page of 10 exists. With total 25, 20 loaded rows request offset 20, while
                // 25 rows, or a first page of 7, end loading.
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
                // Stops whichever indicator was active, the swipe spinner or the load-more footer,
                // before parsing.
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                ccBean = JSON.parseObject(result, CommodityCombinationDetailsBean.class);
                List<CommodityCombinationDetailsListBean> list = ccBean.getAaData();
                // An appended page leaves the header counts and total as the first page set them.
                if (isLoadMore) {
                    adapter.addData(list);
                } else {
                    ViewUtils.setViewGone(view_loading);
                    // tv_number shows the combination's kind count and tv_total the formatted
                    // total price, both with the value highlighted in red.
                    ToolUtils.setTextColor("", ccBean.getTotalKind() + "", "", tv_number, R.color.red_e43d3d);
                    ToolUtils.setTextColor("金额总计(¥): ", NumberUtils.format(ccBean.getTotalPrice()) +"", "", tv_total, R.color.red_e43d3d);
                    total = NumberUtils.parseInt(ccBean.getTotal());
                    adapter.refresh(list);
                    // An empty first page shows the hint view with flag -1; its retry callback
                    // re-requests with a progress dialog.
                    if (list.size() == 0) {
                        showHintView(-1);
                    }
                }
            }
        };

        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int resultType) {
                // On failure the spinner or footer is stopped and the loading view hidden. Only
                // resultType -55 gets a hint view with flag -2; other failures leave the list as
                // it was.
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(view_loading);
                if (resultType == -55) {
                    showHintView(-2);
                }
            }
        };
        // First request; it comes after both listeners exist because visitHttp hands them to
        // VolleyUtils.
        visitHttp(false);
    }

    /**
     * Builds one page request with pageSize 10 and the current offset as parameters and the
     * combination id in the path. dialogShow decides whether VolleyUtils shows a progress dialog.
     */
    private void visitHttp(boolean dialogShow) {
        Map<java.lang.String, java.lang.String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("offset", offset + "");
        VolleyUtils.volleyHttps(context, dialogShow, getClassName(), Request.Method.GET, "http://www.shop-api.example/pgs/mobileapi/v1/skuGroup/" + id, params, null, responseListener, responseErrorListener);
    }

    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.bt_import:
                // isCustomShopCar is true when the cart for the current shop reports a count of
                // zero, which picks the simple confirm dialog; otherwise the dialog offers to
                // clear the cart first.
                showAddShoppingCarDialog(context, ccBean, ShoppingCartUtil.queryShoppingCartCount(MainApplication.shopId) > 0 ? false : true);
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

    /**
     * With an empty cart the dialog only asks for confirmation. With a non-empty cart, button 1
     * imports on top of the cart, button 2 clears first, and showDelete is on. The content line
     * shows the bean's raw total price, unlike the formatted header.
     */
    public void showAddShoppingCarDialog(Context context, CommodityCombinationDetailsBean bean, boolean isCustomShopCar) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        View customView = View.inflate(context, R.layout.dialog_import_goods_cart, null);
        TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) customView.findViewById(R.id.tv_content);
        tv_title.setText(isCustomShopCar ? "是否导入该商品组合？" : "购物车有内容，是否清空后导入？");
        tv_content.setText("待导入组合金额总计：¥" + bean.getTotalPrice());

        java.lang.String rightHint = isCustomShopCar ? "取消" : "否，直接导入";
        java.lang.String leftHint = isCustomShopCar ? "确定" : "是，清空后导入";

        dialogBuilder.setCustomView(customView);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null).withDuration(400)
                .withType(5).withButton1Text(rightHint, R.color.text_black_333333).withButton2Text(leftHint, R.color.blue_5199f8).showDelete(!isCustomShopCar)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a non-empty cart this button imports without clearing
                        if (!isCustomShopCar) {
                            clearBeforeImport = false;
                            inputCommodityCombination();
                        }
                        // With an empty cart, button 1 acts as cancel and only dismisses.
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing happens in addShoppingCarDB once the rows are at hand, so the
                        // merge there starts from zero quantities.
                        clearBeforeImport = !isCustomShopCar;
                        inputCommodityCombination();
                        dialogBuilder.dismiss();
                    }
                });
        dialogBuilder.show();
    }

    private void inputCommodityCombination() {
        // The loaded rows are used only when their count equals totalKind. A combination of 14
        // kinds with 10 rows loaded falls through to the full-list request, which shows a progress
        // dialog.
        if (adapter.dataList != null && !adapter.dataList.isEmpty() && adapter.dataList.size() == ccBean.getTotalKind()) {
            List<CommodityCombinationDetailsListBean> all = adapter.dataList;
            addShoppingCarDB(all);
        } else {
            // Only part of the combination is loaded, so fetch the complete list
            VolleyUtils.volleyHttps(context, true, getClassName(), Request.Method.GET, "http://www.shop-api.example/pgs/mobileapi/v1/skuGroup/all/" + id, null,
                    null, new ResponseSListener(context) {
                        @Override
                        public void onSuccess(java.lang.String result, int resultType) {
                            // A parse exception or an empty list shows the import-failed toast and
                            // returns before the cart is touched.
                            List<CommodityCombinationDetailsListBean> all = null;
                            try {
                                CommodityCombinationDetailsBean ccbBean = JSON.parseObject(result, CommodityCombinationDetailsBean.class);
                                all = ccbBean.getAaData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (all == null || all.size() == 0) {
                                ToastUtils.showToast("商品组合导入失败", Toast.LENGTH_SHORT);
                                return;
                            }
                            addShoppingCarDB(all);
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onFailure(int resultType) {
                            ToastUtils.showToast("商品组合导入失败", Toast.LENGTH_SHORT);
                            return;
                        }
                    });
        }
    }

    /**
     * Merges each row into the cart by adding the row's skuCount to the quantity already stored
     * for the same channel SKU and type. For example, 3 in the combination plus 2 in the cart
     * stores 5. Integer.parseInt throws if a skuCount is not a plain integer, which aborts the
     * remaining rows.
     */
    private void addShoppingCarDB(List<CommodityCombinationDetailsListBean> all) {
        if (clearBeforeImport) {
            ShoppingCartUtil.clearShoppingCart(MainApplication.shopId);
            // Resetting the flag means a later import does not clear the cart again unless a
            // dialog button sets it.
            clearBeforeImport = false;
        }
        for (CommodityCombinationDetailsListBean bean : all) {
            int orderRequireCount = Integer.parseInt(bean.getSkuCount()) + ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, bean.getChannelSkuId(), bean.getType());
            ShoppingCartUtil.insertOrReplace(MainApplication.shopId, bean.getChannelSkuId(), orderRequireCount, bean.getType());
        }
        // The broadcast and the refresh flag tell other screens to reread the cart. Then every
        // registered combination list activity and this screen are finished, taking the user back
        // past the list.
        context.sendBroadcast(new Intent("REFRESH_NUMBER"));
        ToastUtils.showToast("商品组合导入成功", Toast.LENGTH_SHORT);
        MainApplication.isNeedRefreshShopCar = true;
        for (Activity activity : MainApplication.commodityCombinationActivitys) {
            activity.finish();
        }
        MainApplication.isNeedRefreshShopCar = true;
        finish();
    }

}
