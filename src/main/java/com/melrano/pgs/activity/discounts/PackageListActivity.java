/*
 * Lists discount packages page by page from the server, with pull-to-refresh and load-more on one
 * RecyclerView. Both gestures set offset and isLoadMore, then call visitHttp, which sends the page
 * size and offset. One shared success listener either appends the page or replaces the list,
 * records the server total, and shows an empty hint for an empty first page. The error listener
 * stops the spinners and shows a no-network hint whose retry calls visitHttp again.
 * setOnClickListener must build both listeners before its closing visitHttp call, because
 * visitHttp passes them to the request.
 */
package com.melrano.pgs.activity.discounts;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.PackageListAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.databinding.ActivityPackageListBinding;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.discounts.PackageListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageListActivity extends BaseActivity {
    TextView tvTitleName;

    private ActivityPackageListBinding binding;

    /**
     * This list is handed to the adapter, and its size is taken as the next offset, so the code
     * relies on the adapter's addData and refresh keeping this same list in step with what is
     * shown.
     */
    private List<PackageListBean.AaDataBean> data = new ArrayList<>();

    private PackageListAdapter adapter;
    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;

    /**
     * offset is the index of the first item requested; total is the server's item count from the
     * last successful response and limits load-more.
     */
    private int offset = 0;
    private int total;
    /**
     * Holds the hint view created by HintUtil so it can be reused and hidden on the next
     * successful response.
     */
    private View hintView = null;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PackageListActivity.class);
        ActivityCompat.startActivity(context, intent, bundle);
    }

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_package_list);
    }

    @Override
    protected void initView() {
        tvTitleName.setText("套餐优惠");
        // The loading view stays up until the first response, success or failure, hides it.
        binding.viewLoading.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new RecycleViewDivider(context, 0, 1,
                ContextCompat.getColor(context, R.color.diver_line)));
    }

    @Override
    protected void initData() {
        setAdapter();
    }

    private void setAdapter() {
        adapter = new PackageListAdapter(context, data);
        binding.recycleView.setAdapter(adapter);
    }

    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(binding.swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // A refresh restarts from the first page, and with isLoadMore false the success
                // handler replaces the list instead of appending.
                isLoadMore = false;
                offset = 0;
                visitHttp(false);
            }
        });
        binding.recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = data.size();
                // Load-more runs only when the first page was full (at least 10 items) and items
                // remain. With 10 loaded and total 25 it requests offset 10; with 25 of 25, or
                // only 7 loaded, it ends load-more instead.
                if (offset < total && offset >= NumberUtils.parseInt("10")) {
                    isLoadMore = true;
                    visitHttp(false);
                } else {
                    binding.recycleView.loadMoreEnd();
                }
            }
        });
        responseListener = new ResponseSListener(context) {
            @Override
            public void onSuccess(String response, int tag) {
                // Spinners are stopped first, whichever gesture started the request, before the
                // body is parsed.
                ToolUtils.completeRefreshOrLoadMore(binding.recycleView, binding
                        .swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(binding.viewLoading);
                ViewUtils.setViewGone(hintView);
                PackageListBean packageListBean = JSON.parseObject(response, PackageListBean.class);
                List<PackageListBean.AaDataBean> list = packageListBean.getAaData();
                total = packageListBean.getTotal();
                // isLoadMore is the flag set by the gesture that started this request, and it
                // decides whether the page is appended or replaces the list.
                if (isLoadMore) {
                    adapter.addData(list);
                } else {
                    adapter.refresh(list);
                    // Only an empty first page shows the empty hint; an empty load-more page
                    // leaves the list as it is.
                    if (list.size() == 0) {
                        showHintView(-1);
                    }
                }
            }
        };
        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int tag) {
                ToolUtils.completeRefreshOrLoadMore(binding.recycleView, binding
                        .swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(binding.viewLoading);
                // -55: no network connection
                if (tag == -55) {
                    showHintView(-2);
                }
            }
        };
        // The first page is requested only after both listeners exist, since visitHttp passes them
        // along.
        visitHttp(false);
    }

    private void visitHttp(boolean isShowDialog) {
        String url = "http://www.shop.example/app/mobileapi/v1/mobileSkuPackage/getSkuPackageList";
        Map<String, String> paramsMap = new HashMap<>();
        // The page size here must agree with the 10 used in the load-more check, which treats a
        // short first page as the end of the list.
        paramsMap.put("pageSize", "10");
        paramsMap.put("offset", offset + "");
        VolleyUtils.volleyHttps(context, isShowDialog, getClassName(), Request.Method.GET, url, paramsMap, null, responseListener,
                responseErrorListener);
    }

    /**
     * 显示页面的提示
     */
    public void showHintView(int error) {
        // The previous hintView is passed in and the returned one is kept, so repeated calls reuse
        // one hint view. Retry requests the current offset again, with the dialog shown.
        hintView = HintUtil.getHintView(error, hintView, getWindow(), binding.recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttp(true);
            }
        });
    }

    public void button(View view) {
        switch (view.getId()) {
            // The left title-bar button acts as back.
            case R.id.lin_left:
                onBackPressed();
                break;
        }
    }
}
