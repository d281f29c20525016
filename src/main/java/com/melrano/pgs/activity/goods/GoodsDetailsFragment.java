/*
 * Shows one of two product tabs, chosen by the title argument. With "商品信息" it parses the aaDataStr
 * JSON into a GoodsDetailsBean and shows it as the header of an otherwise empty list. With "订购记录"
 * it pages this store's purchase records for channelSkuId from a remote endpoint. newInstance
 * stores the title and matching payload, onCreate reads them back, and onCreateView resets list
 * state and builds the view each time. total, offset and the inherited isLoadMore flag carry
 * paging state between onLoadMore, http() and the success callback.
 */
package com.melrano.pgs.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.GoodsDetailsRecordAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.model.goods.GoodsDetailsBean;
import com.melrano.pgs.model.goods.GoodsDetailsRecordBean;
import com.melrano.pgs.model.goods.GoodsDetailsRecordListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsFragment extends BaseFragment {


    /**
     * Argument key for the tab title; the title decides which payload onCreate reads and which
     * path onCreateView takes.
     */
    public static final String TITLE = "title";

    private String mTitle = "";

    private View view;

    private RecycleViewDivider divider;

    private MyRecyclerView recycleView;

    /**
     * Record count the server reported in the last successful page; compared with the rows held to
     * decide whether more can be loaded.
     */
    private int total = 0;

    /**
     * Number of records already held, sent as the offset of the next page request.
     */
    private int offset = 0;


    private List<GoodsDetailsRecordBean> detailsRecordBeanArrayList = new ArrayList<>();

    private GoodsDetailsRecordAdapter goodsDetailsRecordAdapter;

    private TextView tv_specification_value, tv_goods_bar_code_value, tv_brand_name,
            tv_sort_name, tv_unit_value, tv_packages_number, tv_min_order_num_value,
            tv_inventory, tv_goods_desc_content, tv_provider, tv_date, tv_place,
            tv_goods_price, tv_goods_price_old;
    private LinearLayout ll_goods_price_old;

    //请求商品
    private String aaDataStr = "";
    /**
     * SKU whose purchase records are requested; left empty in the product-info tab.
     */
    private String channelSkuId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Only one payload is read back: aaDataStr for the info title, channelSkuId for any other
        // title.
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
            if (mTitle.equals("商品信息")) {
                aaDataStr = getArguments().getString("aaDataStr");
            } else {
                channelSkuId = getArguments().getString("channelSkuId");
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment, so the hint view, the held records and
        // the offset are reset before a fresh first page is shown.
        hintView = null;
        detailsRecordBeanArrayList.clear();
        offset = 0;
        view = inflater.inflate(R.layout.goods_details_record_list, container, false);
        recycleView = view.findViewById(R.id.recycleView);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(llm);
        // Built once here; added only in the records tab and removed in the info tab.
        divider = new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.diver_line));

        //加载更多监听
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is loaded only while rows are still missing and at least a
                // threshold parsed from "10", matching the pageSize sent in http(), is held.
                // Example: with total 23, pages go out at offsets 10 and 20 and loading stops at
                // 23; with total 7, the seven rows held are below the threshold, so no page
                // follows.
                offset = detailsRecordBeanArrayList.size();
                if (offset < total && offset >= NumberUtils.parseInt("10")) {
                    isLoadMore = true;
                    http();
                } else {
                    // The info tab has no records to page, so its load-more just completes, while
                    // the records tab marks the list as ended.
                    if (mTitle.equals("商品信息")) {
                        recycleView.loadMoreComplete();
                    } else {
                        recycleView.loadMoreEnd();
                    }
                }
            }
        });
        goodsDetailsRecordAdapter = new GoodsDetailsRecordAdapter(mContext, detailsRecordBeanArrayList);
        recycleView.setAdapter(goodsDetailsRecordAdapter);
        if (mTitle.equals("商品信息")) {
            // Info tab: the detail layout becomes the adapter's header, the divider is removed and
            // setViewData fills it; no request is sent.
            View header = LayoutInflater.from(mContext).inflate(R.layout.goods_details_info, null);
            tv_provider = header.findViewById(R.id.tv_provider);
            tv_specification_value = header.findViewById(R.id.tv_specification_value);
            tv_goods_bar_code_value = header.findViewById(R.id.tv_goods_bar_id_value);
            tv_place = header.findViewById(R.id.tv_place);
            tv_date = header.findViewById(R.id.tv_date);
            tv_goods_price = header.findViewById(R.id.tv_goods_price);
            ll_goods_price_old = header.findViewById(R.id.ll_goods_price_old);
            tv_goods_price_old = header.findViewById(R.id.tv_goods_price_old);

            tv_brand_name = header.findViewById(R.id.tv_brand_name);
            tv_sort_name = header.findViewById(R.id.tv_sort_name);
            tv_unit_value = header.findViewById(R.id.tv_unit_value);
            tv_packages_number = header.findViewById(R.id.tv_packages_number);
            tv_inventory = header.findViewById(R.id.tv_inventory);
            tv_min_order_num_value = header.findViewById(R.id.tv_min_order_num_value);
            tv_goods_desc_content = header.findViewById(R.id.tv_goods_desc_content);
            ((LinearLayout) header.findViewById(R.id.ll_label)).setVisibility(View.GONE);
            // setViewData returns without touching the views when this parse yields null.
            GoodsDetailsBean bean = JSON.parseObject(aaDataStr, GoodsDetailsBean.class);
            goodsDetailsRecordAdapter.setHeaderView(header);
            recycleView.removeItemDecoration(divider);
            recycleView.loadMoreComplete();
            setViewData(bean);
        } else if (mTitle.equals("订购记录")) {
            // Records tab: the first page is requested at offset 0 right away.
            http();
            recycleView.addItemDecoration(divider);
        }

        return view;
    }

    private void http() {
        // Page request for this store and SKU; pageSize stays "10" to match the threshold in
        // onLoadMore, and offset is the count of rows held.
        Map<String, String> record = new HashMap<>();
        record.put("storeId", MainApplication.shopId);
        record.put("channelSkuId", channelSkuId);
        record.put("pageSize", "10");
        record.put("offset", offset + "");
        record.put("urlVersion", "2");
        VolleyUtils.volleyHttps(mContext, false, getClassName(), 0,
                "http://shop.example/pgs/mobileapi/v1/store/singleSkuBoughtList", record, null,
                new ResponseSListener(mContext) {
                    @Override
                    public void onSuccess(String data, int statusCode) {
                        // The load-more indicator is stopped before the page is applied.
                        recycleView.loadMoreComplete();
                        ViewUtils.setViewGone(hintView);
                        GoodsDetailsRecordListBean goodsDetailsRecordListBean = JSON.parseObject(data, GoodsDetailsRecordListBean.class);
                        total = goodsDetailsRecordListBean.getTotal();
                        // A first-page reply replaces the rows and sets the adapter again; a
                        // load-more reply appends to them.
                        if (!isLoadMore) {
                            goodsDetailsRecordAdapter.refresh(goodsDetailsRecordListBean.getResults());
                            recycleView.setAdapter(goodsDetailsRecordAdapter);
                        } else {
                            goodsDetailsRecordAdapter.addData(goodsDetailsRecordListBean.getResults());
                        }
                        // Type -1 is the empty hint, shown when the server reports no records at
                        // all.
                        if (total == 0) {
                            showEmptyView(-1);
                        }
                    }
                }, new ResponseErrorListener() {
            @Override
            public void onFailure(int resultCode) {
                recycleView.loadMoreComplete();
                // A failed next page keeps the rows already shown; only a failed first page gets
                // the -2 failure hint.
                if (!isLoadMore) {
                    showEmptyView(-2);
                }
            }
        });
    }


    /**
     * @param title 仅有商品信息和订购记录
     */
    public static GoodsDetailsFragment newInstance(String title, String aaData, String channelSkuId) {
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        // Only the payload that matches the title is stored: aaData for the info tab, channelSkuId
        // otherwise.
        if (title.equals("商品信息")) {
            args.putString("aaDataStr", aaData);
            // Also written to the instance field, which onCreate overwrites again from the
            // arguments.
            fragment.aaDataStr = aaData;
        } else {
            args.putString("channelSkuId", channelSkuId);
            fragment.channelSkuId = channelSkuId;
        }
        fragment.setArguments(args);
        return fragment;
    }


    public void setViewData(GoodsDetailsBean bean) {

        if (bean == null) {
            return;
        }
        // The SKU unit is appended to several values; for example, pack count 12 with unit "box"
        // shows "12/box" and minimum count 2 shows "2box".
        String packageUnit = bean.getSkuUnit();
        tv_specification_value.setText(bean.getSkuSpec());

        tv_goods_bar_code_value.setText(bean.getBarcode());

        tv_brand_name.setText(bean.getBrandName());

        tv_sort_name.setText(bean.getCatalogName());

        tv_unit_value.setText(packageUnit);

        tv_packages_number.setText(bean.getPackCount() + "/" + packageUnit);

        tv_min_order_num_value.setText(bean.getMinCount() + packageUnit);

        tv_provider.setText(bean.getSupplierName());
        tv_date.setText(bean.getKeepQuality() + bean.getKeepQualityUnit());
        tv_place.setText(bean.getSkuOrign());
        // When isGift is "1" the old-price row is shown; parsing the reference price is wrapped so
        // a non-numeric value leaves that row without a price instead of ending setViewData.
        if ("1".equals(bean.getIsGift())) {//判断是否参与特价活动
            ll_goods_price_old.setVisibility(View.VISIBLE);
            try {
                tv_goods_price_old.setText("¥" + StringUtil.format(Double.valueOf(bean.getReferencePrice())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tv_goods_price.setText("¥" + StringUtil.format(Double.valueOf(bean.getStockoutPrice())));
        tv_inventory.setText(bean.getStorageTotalCount() + packageUnit);
        tv_goods_desc_content.setText(bean.getSkuDes());
        // When saleStatus is not "1", the list's padding is removed on all sides.
        if (!"1".equals(bean.getSaleStatus())) {//判断是否下架
            recycleView.setPadding(0, 0, 0, 0);
        }
    }

    private View hintView = null;
    public void showEmptyView(int type) {
        // Retrying calls http() with the current offset and isLoadMore state.
        hintView = HintUtil.getHintView(type, hintView, view, recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                http();
            }
        });
    }
    @Override
    public void onPagerChange(int position) {

    }

}
