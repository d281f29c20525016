/*
 * Fills a classic list adapter with mixed search results, where orderType 1 marks an order and any
 * other value a return order. Each row reuses convertView and finds its children through
 * ViewHolder.get. It then sets name, number, time, amount, status text and delivery icon by type
 * and status. A tap writes the shop id and name into MainApplication's static fields. It opens
 * OrderDetailsSalesmanActivity for orders, with delivery type and version, or
 * BackOrderDetailsActivity for returns, both keyed by order id.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.order.OrderDetailsSalesmanActivity;
import com.melrano.pgs.activity.record.BackOrderDetailsActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.order.OrderSearchResultBean;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Date;
import java.util.List;

/**
 * Keeps the caller's list by reference and reads it on every call, so edits to it show only after
 * the adapter is told its data changed.
 */
public class OrderSearchResultAdapter extends BaseAdapter {


    private Context context;
    private List<OrderSearchResultBean.ResultsBean> list;
    private LayoutInflater mLayoutInflater;

    public OrderSearchResultAdapter(Context context, List<OrderSearchResultBean.ResultsBean> list) {
        this.context = context;
        this.list = list;
        // The inflater is fetched once here and reused for every newly created row.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // Only freshly inflated rows go through AutoUtils.autoSize; a recycled convertView was
        // already scaled when it was first created.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_order_search_result, viewGroup, false);
            AutoUtils.autoSize(convertView);
        }
        RelativeLayout llAll = ViewHolder.get(convertView, R.id.ll_all);
        final TextView tvOrderTime = ViewHolder.get(convertView, R.id.tv_order_time);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvOrderNumber = ViewHolder.get(convertView, R.id.tv_order_number);
        TextView tvOrderStatus = ViewHolder.get(convertView, R.id.tv_order_status);
        final TextView tvTotalMoney = ViewHolder.get(convertView, R.id.tv_total_money);

        final OrderSearchResultBean.ResultsBean resultsBean = list.get(position);
        tvName.setText(resultsBean.getStoreName());
        // Here getSubmitTime is parsed and used directly as epoch milliseconds; a non-numeric
        // value makes Long.valueOf throw NumberFormatException.
        tvOrderTime.setText(TimeUtil.YMDHM.format(new Date(Long.valueOf(resultsBean.getSubmitTime()) )));
        final int deliveryType = resultsBean.getDeliveryType();
        ImageView ivBillType = ViewHolder.get(convertView, R.id.tv_bill_type);
        // Order rows clear the name's compound drawable, because a recycled row may still carry
        // the icon set by the return branch below.
        if (resultsBean.getOrderType() == 1) {
            tvName.setCompoundDrawables(null, null, null, null);
            tvOrderNumber.setText("订单单号：" + resultsBean.getBillNum());
            // This plain amount is overwritten for status "4" by the received amount under its own
            // label, e.g. a finished order with rec amount 90 shows 90 rather than the submit
            // amount.
            ToolUtils.setTextColor("订单金额：", "" + resultsBean.getSubmitAmount(), "元", tvTotalMoney, R.color.goods_price_color);
            String orderStatus = resultsBean.getOrderStatus();
            // Statuses "1" to "3" change only the status text. Status "4" also changes the amount
            // and reads isIsAllReject to choose refused or finished text. Any other value clears
            // the text.
            switch (orderStatus) {
                case "1":
                    tvOrderStatus.setText("订单状态：" + "新建");
                    break;
                case "2":
                    tvOrderStatus.setText("订单状态：" + "出库");
                    break;
                case "3":
                    tvOrderStatus.setText("订单状态：" + "在途");
                    break;
                case "4":
                    ToolUtils.setTextColor("实收金额：", "" + resultsBean.getRecAmount(), "元", tvTotalMoney, R.color.goods_price_color);
                    if (resultsBean.isIsAllReject()) {
                        tvOrderStatus.setText("订单状态：已拒收");
                    } else {
                        tvOrderStatus.setText("订单状态：已完成");
                    }
                    break;
                default:
                    tvOrderStatus.setText("");
                    break;
            }
            // The delivery icon shows only for statuses "3" and "4" with a known delivery type;
            // every other path hides it so a recycled row's icon does not linger.
            if ("3".equals(orderStatus) || "4".equals(orderStatus)) {
                ivBillType.setVisibility(View.VISIBLE);
                if (deliveryType == 1) {
                    ivBillType.setImageResource(R.drawable.order_type_ps);
                } else if (deliveryType == 2) {
                    ivBillType.setImageResource(R.drawable.order_type_zp);
                } else if (deliveryType == 3) {
                    ivBillType.setImageResource(R.drawable.order_type_zpp);
                } else if (deliveryType == 9) {
                    ivBillType.setImageResource(R.drawable.order_type_xp);
                } else {
                    ivBillType.setVisibility(View.GONE);
                }
            } else {
                ivBillType.setVisibility(View.GONE);
            }
        } else {
            ivBillType.setVisibility(View.GONE);
            // The intrinsic-bounds variant sizes the drawable from its own dimensions, which plain
            // setCompoundDrawables would need set by hand.
            tvName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.order_search_retreat), null, null, null);
            tvOrderNumber.setText("退货单号：" + resultsBean.getBillNum());
            // Return amounts go through StringUtil.formatPrice, while the order branch
            // concatenates its amounts as they are.
            ToolUtils.setTextColor("退货金额：", StringUtil.formatPrice(resultsBean.getSubmitAmount()), "元", tvTotalMoney, R.color.goods_price_color);
            String orderStatus = resultsBean.getOrderStatus();
            switch (orderStatus) {
                case "1":
                    tvOrderStatus.setText("退货单状态：" + "新建");
                    break;
                case "2":
                    tvOrderStatus.setText("退货单状态：" + "在途");
                    break;
                case "3":
                    // Status "3" is the finished return case: it swaps the amount to the received
                    // figure under its own label and picks refused or finished text from
                    // isIsAllReject.
                    ToolUtils.setTextColor("实退金额：", StringUtil.formatPrice(resultsBean.getRecAmount()), "元", tvTotalMoney, R.color.goods_price_color);
                    if (resultsBean.isIsAllReject()) {
                        tvOrderStatus.setText("退货单状态：已拒收");
                    } else {
                        tvOrderStatus.setText("退货单状态：已完成");
                    }
                    break;
            }
        }
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched by position at click time, while deliveryType was captured
                // at bind time from the item bound then.
                OrderSearchResultBean.ResultsBean r = list.get(position);
                MainApplication.shopId = r.getStoreId();
                MainApplication.shopName = r.getStoreName();
                Bundle bundle = new Bundle();
                // Concatenating with "" stores the order id as a String whatever numeric type
                // getOrderId returns.
                bundle.putString("orderId", r.getOrderId() + "");
                // Only orders pass deliveryType and version; the return detail screen receives
                // just the id.
                if (r.getOrderType() == 1) {
                    bundle.putInt("deliveryType", deliveryType);
                    bundle.putString("version", r.getVersion());
                    ToolUtils.transmitDataFromPageToPage(context,
                            OrderDetailsSalesmanActivity.class, bundle);
                } else {
                    ToolUtils.transmitDataFromPageToPage(context,
                            BackOrderDetailsActivity.class, bundle);
                }
            }
        });
        return convertView;
    }
}
