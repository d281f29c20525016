/*
 * Binds each return-order record to the same row layout the salesman order list uses, showing
 * store name, return number, submit time, amount and a refused marker. The amount label depends
 * only on the show status, while the figure is always the back amount. Tapping a row stores the
 * shop in MainApplication's static fields and opens BackOrderDetailsActivity with the return id.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.record.BackOrderDetailsActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.order.RecordRefundBean;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Date;
import java.util.List;

/**
 * Adapter over RecordRefundBean items; it has no state of its own beyond the base adapter's data
 * list and context.
 */
public class OrderRetreatListSalesmanAdapter extends BaseRecyclerAdapter<RecordRefundBean> {

    public OrderRetreatListSalesmanAdapter(Context context, List<RecordRefundBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_salesman_order_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final RecordRefundBean recordRefundBean = dataList.get(position);
        final AutoRelativeLayout llAll = holder.getView(R.id.ll_all);
        ((TextView) holder.getView(R.id.tv_name)).setText(recordRefundBean.getStoreName());
        // Set in both branches so a recycled row drops the marker left by its previous item.
        ImageView ivRefuse = holder.getView(R.id.iv_refuse);
        if (recordRefundBean.isAllReject()) {
            ivRefuse.setVisibility(View.VISIBLE);
        } else {
            ivRefuse.setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.tv_order_number)).setText("退货单号：" + recordRefundBean.getBillNum());
        ((TextView) holder.getView(R.id.tv_order_time)).setText(TimeUtil.YMDHM.format(new Date(Long.valueOf(recordRefundBean.getSubmitTime()) * 1000L)));

        // The row time above treats getSubmitTime as seconds and multiplies by 1000 to the
        // milliseconds Date expects, e.g. "1500000000" becomes 1500000000000 ms; a non-numeric
        // string makes Long.valueOf throw NumberFormatException.
        TextView tvTotalMoney = holder.getView(R.id.tv_total_money);
        // Show status "4" selects its own label prefix and every other status the default one;
        // both print getBackAmount through StringUtil.formatPrice.
        if (recordRefundBean.getShowStatus().equals("4")) {
            ToolUtils.setTextColor("实退金额：", StringUtil.formatPrice(recordRefundBean.getBackAmount()), "元", tvTotalMoney, R.color.goods_price_color);
        } else {
            ToolUtils.setTextColor("退货金额：", StringUtil.formatPrice(recordRefundBean.getBackAmount()), "元", tvTotalMoney, R.color.goods_price_color);
        }

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched again by position when clicked, so the tap reads whatever
                // the list holds at that index then, not necessarily the bean bound here.
                RecordRefundBean r = dataList.get(position);
                MainApplication.shopId = r.getStoreId();
                MainApplication.shopName = r.getStoreName();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", r.getBackSumId());
                ToolUtils.transmitDataFromPageToPage(context,
                        BackOrderDetailsActivity.class, bundle);
            }
        });
    }
}
