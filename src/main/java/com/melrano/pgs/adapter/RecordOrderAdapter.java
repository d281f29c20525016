/*
 * Renders each order record as a row with bill number, order time, a status line carrying a
 * delivery-type icon, and an amount. The amount's source depends on the order status. Tapping a
 * row opens OrderDetailsSalesmanActivity. The status string is first mapped to a small index, then
 * a second switch picks both the label and the amount, so a new status needs both switches
 * extended.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.order.OrderDetailsSalesmanActivity;
import com.melrano.pgs.model.order.RecordOrderBean;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.Date;
import java.util.List;

public class RecordOrderAdapter extends BaseRecyclerAdapter<RecordOrderBean> {


    public RecordOrderAdapter(Context context, List<RecordOrderBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        LinearLayout llAll = (LinearLayout) holder.getView(R.id.ll_all);
        final RecordOrderBean bean = dataList.get(position);
        TextView tvBillNum = (TextView) holder.getView(R.id.tv_bill_num);
        TextView tvBillType = (TextView) holder.getView(R.id.tv_bill_type);
        //按配送类型设置右侧图标
        final int deliveryType = bean.getDeliveryType();
        // Visibility is forced back on, and every branch below either sets or clears the icon,
        // because the holder may still carry state from another order.
        tvBillType.setVisibility(View.VISIBLE);
        switch (deliveryType) {
            case 1:
                setDrawable(tvBillType, R.drawable.order_type_ps);
                break;
            case 2:
                setDrawable(tvBillType, R.drawable.order_type_zp);
                break;
            case 3:
                setDrawable(tvBillType, R.drawable.order_type_zpp);
                break;
            case 9:
                setDrawable(tvBillType, R.drawable.order_type_xp);
                break;
            default:
                tvBillType.setCompoundDrawables(null, null, null, null);
                break;
        }
        // Status strings 1 to 4 map to indexes 0 to 3. Any other string maps to -1.
        int threeState = 0;
        // This default amount stays only for unknown statuses, whose status text is cleared.
        String scompany = "¥" + NumberUtils.format(bean.getRecAmount());
        switch (bean.getOrderStatus()) {
            case "1":
                threeState = 0;
                break;
            case "2":
                threeState = 1;
                break;
            case "3":
                threeState = 2;
                break;
            case "4":
                threeState = 3;
                break;
            default:
                threeState = -1;
                break;
        }

        // New orders show the requested amount, shipped and in-transit orders show the sent-out
        // amount, and finished orders show the received amount. A finished order is labelled
        // rejected when isAllReject is true.
        switch (threeState) {
            case 0:
                tvBillType.setText("订单状态：新建");
                scompany = "¥" + NumberUtils.format(bean.getReqAmount());
                break;
            case 1:
                tvBillType.setText("订单状态：出库");
                scompany = "¥" + NumberUtils.format(bean.getSendoutAmount());
                break;
            case 2:
                tvBillType.setText("订单状态：在途");
                scompany = "¥" + NumberUtils.format(bean.getSendoutAmount());
                break;
            case 3:
                if (bean.isAllReject())
                    tvBillType.setText("订单状态：已拒收");
                else
                    tvBillType.setText("订单状态：已完成");
                scompany = "¥" + NumberUtils.format(bean.getRecAmount());
                break;
            default:
                tvBillType.setText("");
                break;
        }


        TextView tvOrderTime = (TextView) holder.getView(R.id.tv_order_time);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        tvBillNum.setText("单号：" + bean.getBillNum());

        // submitTime holds seconds as text. Long.valueOf parses it and the multiply turns it into
        // milliseconds for Date, so "90" becomes 90000 ms. Text that is not a number throws
        // NumberFormatException.
        tvOrderTime.setText("订货时间：" + TimeUtil.YMDHM.format(new Date(Long.valueOf(bean.getSubmitTime()) * 1000L)));
        tvPrice.setText(scompany);
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched again at click time using the position captured at bind.
                // deliveryType, by contrast, is the value captured at bind.
                RecordOrderBean tempBean = dataList.get(position);
                Bundle b = new Bundle();
                b.putString("orderId", String.valueOf(tempBean.getOrderSumId()));
                b.putInt("deliveryType", deliveryType);
                b.putBoolean("AllReject", tempBean.isAllReject());
                ToolUtils.transmitDataFromPageToPage(context, OrderDetailsSalesmanActivity.class, b);
            }
        });
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable already has bounds, so they are set
     * to its minimum size first. The icon goes on the right side.
     */
    private void setDrawable(TextView tv, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_order;
    }
}
