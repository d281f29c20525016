/*
 * Lists the stores that have orders waiting to be submitted and lets the user filter and reverse
 * that list. Loading is a chain of two requests: visitHttp fetches store ids, merges in the ids
 * from the local shopping cart without duplicates, and posts the merged array to a second endpoint
 * whose answer fills the list through responseListener. Those shared listeners are created in
 * setOnClickListener before its final visitHttp call. The adapter starts on data and is later
 * refreshed with list or searchList. Failures hide the loading view and can show a hint view whose
 * retry runs visitHttp again.
 */
package com.melrano.pgs.activity.order;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.ShoppingShopListAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.databinding.ActivityShoppingShopBinding;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.order.ShoppingShopBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * 购物车 根据购物车数据查找对应的商铺信息
 */
public class ShoppingShop extends BaseActivity {

    private ActivityShoppingShopBinding bindingView;//视图绑定类对象
    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;
    private ShoppingShopListAdapter adapter;
    private View hintView = null;

    /**
     * data is the list given to the adapter when it is built, list holds the latest server result,
     * and searchList holds the matches for the current search text.
     */
    private List<ShoppingShopBean.ResultsBean> data = new ArrayList<>();
    List<ShoppingShopBean.ResultsBean> searchList = new ArrayList<>();
    private List<ShoppingShopBean.ResultsBean> list = new ArrayList<>();
    TextView tvTitleName;
    LinearLayout linLeft;

    /**
     * The bundle is passed to ActivityCompat as launch options and is not put into the intent as
     * extras.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ShoppingShop.class);
        ActivityCompat.startActivity(context, intent, bundle);
    }

    @Override
    protected void setContentView() {
        bindingView = DataBindingUtil.setContentView(this, R.layout.activity_shopping_shop);//绑定xml
    }

    @Override
    protected void initView() {
        // tvTitleName must already be bound by ShoppingShop_ViewBinding, or this line throws a
        // NullPointerException.
        tvTitleName.setText("待提交订单店铺");
        // The loading view stays visible until the second request answers or either request fails.
        bindingView.viewLoading.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bindingView.recycleView.setLayoutManager(manager);
        //添加分割线
        RecycleViewDivider divider = new RecycleViewDivider(context, 0, 1,
                ContextCompat.getColor(context, R.color.diver_line));
        bindingView.recycleView.addItemDecoration(divider);
    }

    @Override
    protected void initData() {
        bindingView.setActivity(this);
        //设置Adapter
        setAdapter();
    }

    @Override
    protected void setOnClickListener() {

        ViewUtils.setSwipeRefreshLayout(bindingView.swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {   //下拉刷新
                // A pull-to-refresh reloads both requests with isShow set to false.
                visitHttp(false);
            }
        });

        linLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bindingView.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The filter is a case-sensitive substring match on store name, first link or
                // address, and it always runs over the full list. For example, typing "Rd" keeps a
                // store whose address contains "Rd". searchList is cleared and rebuilt on every
                // edit. Empty text hides the delete icon and shows the full list again.
                if (editable.length() > 0) {
                    bindingView.imvDelete.setVisibility(View.VISIBLE);
                    searchList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        ShoppingShopBean.ResultsBean bean = list.get(i);
                        if (bean.getStoreName().contains(editable.toString())
                                || bean.getFirstLink().contains(editable.toString())
                                || bean.getStoreAddress().contains(editable.toString())) {
                            searchList.add(bean);
                        }
                    }
                    adapter.refresh(searchList);
                } else {
                    bindingView.imvDelete.setVisibility(View.GONE);
                    adapter.refresh(list);
                }
            }
        });

        //成功监听
        responseListener = new ResponseSListener(context) {
            @Override
            public void onSuccess(String response, int id) {
                //下拉刷新完成
                ToolUtils.completeRefreshOrLoadMore(bindingView.recycleView,
                        bindingView.swipeRefreshLayout, ShoppingShop.this.isLoadMore);
                ViewUtils.setViewGone(bindingView.viewLoading);
                ViewUtils.setViewGone(hintView);

                // Replacing list means later filtering and sorting work on the new result; an
                // empty result shows hint -1.
                ShoppingShopBean dataBean = JSON.parseObject(response, ShoppingShopBean.class);
                list = dataBean.getResults();
                adapter.refresh(list);
                if (list.size() == 0) {
                    showHintView(-1);
                }
            }
        };
        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int errorCode) {
                //下拉刷新完成
                ToolUtils.completeRefreshOrLoadMore(bindingView.recycleView,
                        bindingView.swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(bindingView.viewLoading);
                // Only error code -55 shows a hint; any other code just ends the refresh and hides
                // the loading view.
                if (errorCode == -55) {
                    showHintView(-2);
                }
            }
        };
        visitHttp(false);
    }

    /**
     * Dispatches clicks by view id. Ids not named here are ignored.
     */
    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.cb_sort:
                //反序
                if (data.size() > 0) {
                    // The shown, matched and full lists are reversed in place so they stay in the
                    // same order. Nothing happens when data is empty.
                    Collections.reverse(data);
                    Collections.reverse(searchList);
                    Collections.reverse(list);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.imv_delete:
                // Clearing the text fires afterTextChanged with empty text, which hides this icon
                // and restores the full list.
                bindingView.etSearch.setText("");
                break;
        }
    }

    //设置适配器
    private void setAdapter() {
        // The adapter is built on data, but later refresh calls pass list or searchList instead.
        adapter = new ShoppingShopListAdapter(context, data);
        bindingView.recycleView.setAdapter(adapter);
    }

    /**
     * 获得所有商铺信息
     */
    private void visitHttp(final boolean isShow) {
        // This is request 0. Its success handler sends request 1 with the merged store ids.
        VolleyUtils.volleyHttps(this, isShow, getClassName(), 0,
                "https://www.store.example/pgs/mobileapi/v1/storageOrderMobile/getUnpaidStoreIds", null, null, new ResponseSListener(this) {
            @Override
            public void onSuccess(String response, int id) {
                L.d(ShoppingShop.class, "visitHttp response=" + response);

                List<String> listShopId = ShoppingCartUtil.listShopId();
                List<String> listOfHttp = JSON.parseArray(response, String.class);
                // When the server gives no list, the cart ids are used alone. Otherwise each cart
                // id not already present is appended. For example, server ["a","b"] and cart
                // ["b","c"] give ["a","b","c"].
                if (listOfHttp == null) {
                    listOfHttp = listShopId;
                } else {
                    for (String str : listShopId) {
                        if (!listOfHttp.contains(str)) {
                            listOfHttp.add(str);
                        }
                    }
                }
                // The merged ids are sent as a JSON array string in the request body.
                JSONArray array = new JSONArray();
                for (String str : listOfHttp) {
                    array.put(str);
                }
                // Request 1 passes through the same isShow and reuses the shared listeners built
                // in setOnClickListener.
                VolleyUtils.volleyHttps(ShoppingShop.this.context, isShow, ShoppingShop.this.getClassName(), 1,
                        "https://www.store.example/pgs/mobileapi/v1/store/getStoreListByStoreIds", null,
                        array.toString(), responseListener, responseErrorListener);
            }
        }, new ResponseErrorListener() {
            // A failure of the first request ends the refresh indicator, hides the loading view
            // and shows hint -2 for error code -55. Request 1 is never sent.
            @Override
            public void onFailure(int errorCode) {
                //下拉刷新完成
                ToolUtils.completeRefreshOrLoadMore(bindingView.recycleView,
                        bindingView.swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(bindingView.viewLoading);
                if (errorCode == -55) {
                    showHintView(-2);
                }
            }
        });
    }

    /**
     * 显示错误信息
     *
     * @param hintType hintType
     */
    public void showHintView(int hintType) {
        // The current hintView is passed in and replaced by the returned one. The retry callback
        // reloads with isShow set to true.
        hintView = HintUtil.getHintView(hintType, hintView, getWindow(), (MyRecyclerView) null, new Callback() {
            @Override
            public void onCallback(Object o) {
                //网络失败后 回调此方法
                visitHttp(true);
            }
        });
    }
}
