/*
 * Shows the paged purchase records of one SKU in the current store, in a list that loads more as
 * it scrolls. newInstance stores channelSkuId in the arguments, and initData reads it and calls
 * http(false). That first request restarts at offset 0 and replaces the adapter data, while
 * load-more calls append pages through http(true). offset and total are shared by the request, its
 * callbacks and the load-more listener. A lazily inflated hint view covers an empty result and a
 * failed first load.
 */
package com.melrano.pgs.activity.goods;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.GoodsDetailsRecordAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.model.goods.GoodsDetailsRecordBean;
import com.melrano.pgs.model.goods.GoodsDetailsRecordListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买记录
 */

public class OrderRecordFragment extends BaseFragment {
    private GoodsDetailsRecordAdapter goodsDetailsRecordAdapter;
    private MyRecyclerView recycleView;
    private RecycleViewDivider divider;
    private String channelSkuId="";
    /**
     * Record count reported by the last successful response. It is 0 before any response, so
     * load-more stops until a page arrives.
     */
    private int total=0;
    /**
     * The list handed to the adapter. Its size becomes the next offset.
     */
    private List<GoodsDetailsRecordBean> detailsRecordBeanArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is taken from the host activity before the layout is set, because the later
        // views and requests use it.
        this.mContext=getActivity();

        setContentView(R.layout.goods_details_record_list);
    }

    private void http(final boolean isLoadMore) {
        if (!isLoadMore) {
            // A fresh load starts from the first record. A load-more keeps the offset that
            // onLoadMore set.
            offset = 0;
        }

        Map<String, String> params = new HashMap<>();
        params.put("storeId", MainApplication.shopId);
        params.put("channelSkuId", channelSkuId);
        // The page size string "10" is the same one onLoadMore parses for its minimum offset.
        params.put("pageSize", "10");
        params.put("offset", offset+"");
        params.put("urlVersion", "2");

        VolleyUtils.volleyHttps(mContext, false, getClassName(), 0, "http://pgs.example/pgs/mobileapi/v1/store/singleSkuBoughtList", params, null, new ResponseSListener(mContext) {
            @Override
            public void onSuccess(String response, int requestCode) {
                recycleView.loadMoreComplete();
                ViewUtils.setViewGone(hintView);
                GoodsDetailsRecordListBean goodsDetailsRecordListBean = JSON.parseObject(response, GoodsDetailsRecordListBean.class);
                // total is overwritten on every success, whether it is the first page or a later
                // one.
                total = goodsDetailsRecordListBean.getTotal();

                if (!isLoadMore) {
                    goodsDetailsRecordAdapter.refresh(goodsDetailsRecordListBean.getResults());
                } else {
                    goodsDetailsRecordAdapter.addData(goodsDetailsRecordListBean.getResults());
                }
                // A zero total shows the no-data hint, which also becomes the list's empty view.
                if (total == 0) {
                    showEmptyView(-1);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onFailure(int stateCode) {
                // A failure resets the loading footer. A failed first load shows the network hint,
                // and its reload button starts again from offset 0.
                recycleView.loadMoreComplete();
                if (!isLoadMore) {
                    showEmptyView(-2);
                }
            }
        });

    }

    public static OrderRecordFragment newInstance(String channelSkuId){
        OrderRecordFragment recordFragment = new OrderRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelSkuId", channelSkuId);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initView() {
        recycleView = (MyRecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.diver_line));

        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with total 25, a list of 10 or 20 records passes both tests and
                // requests the next page. At 25 records, or below 10 when the first page was
                // short, loadMoreEnd is called instead.
                offset = detailsRecordBeanArrayList.size();
                if (offset < total && offset >= NumberUtils.parseInt("10")) {
                    http(true);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });

        goodsDetailsRecordAdapter = new GoodsDetailsRecordAdapter(mContext, detailsRecordBeanArrayList);
        recycleView.setAdapter(goodsDetailsRecordAdapter);
        recycleView.addItemDecoration(divider);
    }

    @Override
    protected void initData() {
        // The arguments come from newInstance. Without them channelSkuId stays empty.
        if(getArguments()!=null){
            channelSkuId=getArguments().getString("channelSkuId");
        }
        http(false);//购买记录请求网络
    }


    @Override
    public void onPagerChange(int position) {

    }

    private View hintView = null;
    private ImageView ivHintIcon;
    private TextView tvHint;
    private Button btReload;

    /**
     * Start index of the next page, shared by http and onLoadMore.
     */
    private int offset = 0;

    /**
     * 显示提示布局
     *
     * @param errorType 错误类型
     */
    public void showEmptyView(int errorType) {
        // The ViewStub is inflated, and its child views looked up, only on the first call. Later
        // calls just make the inflated view visible again.
        if (hintView == null) {
            hintView = ((ViewStub) findViewById(R.id.vs_loading_hint)).inflate();
            ivHintIcon = (ImageView) findViewById(R.id.iv_hint_icon);
            tvHint = (TextView) findViewById(R.id.tv_hint);
            btReload = (Button) findViewById(R.id.bt_reload);
        } else {
            ViewUtils.setViewVisible(hintView);
        }

        // The listener is set again on every call. Reload always restarts from offset 0.
        btReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http(false);
            }
        });

        // Any errorType other than -1 or -2 only makes the hint visible, leaving its content
        // unchanged.
        switch (errorType) {
            // -2 marks a failed first load: the no-network icon and text appear, with a visible
            // reload button.
            case -2:
                ivHintIcon.setBackgroundResource(R.drawable.hint_no_network);
                tvHint.setText("网络不稳定");
                btReload.setVisibility(View.VISIBLE);
                btReload.setText("重新加载");
                break;
            // -1 marks an empty result. The icon is left as it was, and the button is made
            // INVISIBLE so the layout keeps its space. The hint is registered as the list's empty
            // view only once.
            case -1:
                tvHint.setText("没有相关数据");
                btReload.setVisibility(View.INVISIBLE);

                if (recycleView != null && recycleView.getEmptyView() == null) {
                    recycleView.setEmptyView(hintView);
                }
                break;
        }
    }
}
