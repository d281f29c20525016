/*
 * Binds each salesman order row in a recycled list: store name, order number, a delivery-type
 * icon, a refused marker, and an amount and time chosen by the order status. The store-name color
 * comes from comparing the logged-in user's full name with the order's creator name. Tapping a row
 * puts the shop id and name into MainApplication's static fields. It then opens
 * OrderDetailsSalesmanActivity with the order id, delivery type and version in a Bundle.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.order.OrderDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.manager.MGShopOrderListBean;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Adapter over OrderListNew items, drawn with item_salesman_order_list, the same row layout the
 * return-order list adapter uses.
 */
public class OrderListSalesmanAdapter extends BaseRecyclerAdapter<MGShopOrderListBean.OrderListNew> {

    public OrderListSalesmanAdapter(Context context,
                                    List<MGShopOrderListBean.OrderListNew> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_salesman_order_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        // Holders are reused, so each visibility and color below is set in both branches;
        // otherwise a row would keep the state of the item it last showed.
        final MGShopOrderListBean.OrderListNew orderListNew = dataList.get(position);
        final AutoRelativeLayout llAll = holder.getView(R.id.ll_all);
        final TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(orderListNew.getStoreName());
        String fullname = UserUtil.getUser(context).getFullname();
        ImageView ivRefuse = holder.getView(R.id.iv_refuse);
        if (orderListNew.isAllReject()) {
            ivRefuse.setVisibility(View.VISIBLE);
        } else {
            ivRefuse.setVisibility(View.GONE);
        }
        // A null full name takes the black branch. Otherwise a name that differs from the creator
        // turns the store name dark grey, e.g. user "A" viewing an order created by "B", and a
        // match keeps it black.
        if (fullname != null && !fullname.equals(orderListNew.getCreatorName())) {
            tvName.setTextColor(context.getResources().getColor(R.color.text_dark_grey));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        ((TextView) holder.getView(R.id.tv_order_number)).setText("订单单号：" + orderListNew.getBillNum());
        final TextView tvOrderTime = holder.getView(R.id.tv_order_time);
        final TextView tvTotalMoney = holder.getView(R.id.tv_total_money);
        ImageView tvBillType = holder.getView(R.id.tv_bill_type);
        final int deliveryType = orderListNew.getDeliveryType();
        // The icon is made visible first so a row recycled from a hidden state shows it again;
        // delivery types other than 1, 2, 3 and 9 hide it.
        tvBillType.setVisibility(View.VISIBLE);
        if (deliveryType == 1) {
            tvBillType.setImageResource(R.drawable.order_type_ps);
        } else if (deliveryType == 2) {
            tvBillType.setImageResource(R.drawable.order_type_zp);
        } else if (deliveryType == 3) {
            tvBillType.setImageResource(R.drawable.order_type_zpp);
        } else if (deliveryType == 9) {
            tvBillType.setImageResource(R.drawable.order_type_xp);
        } else {
            tvBillType.setVisibility(View.GONE);
        }
        String orderStatus = orderListNew.getOrderStatus();
        // Status "3" shows the sent-out amount with the submit date, and "4" the received amount
        // with the store receive date. Any other status, null included since "3".equals(null) is
        // false, shows the required amount with the submit date.
        if ("3".equals(orderStatus)) {
            /*订单金额：XXX元   */
            ToolUtils.setTextColor("订单金额：", StringUtil.formatPrice
                    (orderListNew.getOrderSendoutAmount()), "元", tvTotalMoney, R.color.goods_price_color);
            tvOrderTime.setText(StringUtil.cutTime(orderListNew.getOrderSubmitDate()));
        } else if ("4".equals(orderStatus)) {
            /*实收金额：XXX元*/
            ToolUtils.setTextColor("实收金额：", StringUtil.formatPrice
                    (orderListNew.getOrderRecAmount()), "元", tvTotalMoney, R.color.goods_price_color);
            tvOrderTime.setText(StringUtil.cutTime(orderListNew.getStoreRecDate()));//收货时间
        } else {
            /*    订单金额：XXX元   */
            ToolUtils.setTextColor("订单金额：", StringUtil.formatPrice
                    (orderListNew.getOrderRequireAmount()), "元", tvTotalMoney, R.color.goods_price_color);
            tvOrderTime.setText(StringUtil.cutTime(orderListNew.getOrderSubmitDate()));//提交时间
            // This runs after the delivery-type block, so for statuses other than "3" and "4" the
            // icon ends hidden whatever the delivery type is.
            tvBillType.setVisibility(View.GONE);
        }
        // The listener captures this bind's bean and deliveryType; rebinding the holder replaces
        // it with a new listener.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shop id and name travel through static application fields rather than the
                // Bundle, so they are written before the next screen is started.
                MainApplication.shopId = orderListNew.getStoreId();
                MainApplication.shopName = orderListNew.getStoreName();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderListNew.getOrderSumId());
                bundle.putInt("deliveryType", deliveryType);
                bundle.putString("version", orderListNew.getVersion());
                ToolUtils.transmitDataFromPageToPage(context,
                        OrderDetailsSalesmanActivity.class, bundle);
            }
        });
    }
}
