/*
 * Lists return records in one of two modes. Rejected returns show submit and reject times and the
 * reject reason. Ordinary returns show the amount, a status line and a time chosen by the bill
 * status. Callers set the mode with setRefuse, the shared bill status with setBillStatus and, for
 * rejected mode, the shop details with setDetailsBean. Tapping a row opens
 * BackOrderDetailsActivity, and only rejected mode waits for a result.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.record.BackOrderDetailsActivity;
import com.melrano.pgs.model.order.RecordRefundBean;
import com.melrano.pgs.model.shop.ShopDetailsBeans;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.Date;
import java.util.List;

public class RecordRefundAdapter extends BaseRecyclerAdapter<RecordRefundBean> {


    /**
     * Shared by all rows. bindData compares it to fixed status texts to choose the status label
     * and which timestamp to show.
     */
    private String backStatus = "新建";

    public RecordRefundAdapter(Context context, List<RecordRefundBean> dataList) {
        super(context, dataList);
    }

    private boolean isRefuse;

    public void setRefuse(boolean refuse) {
        isRefuse = refuse;
    }

    private ShopDetailsBeans detailsBean;

    public void setDetailsBean(ShopDetailsBeans detailsBean) {
        this.detailsBean = detailsBean;
    }

    @Override
    public int getLayoutId() {
        // The layout picked here must match the isRefuse branch in bindData, which looks up view
        // ids that exist only in the chosen layout.
        if (isRefuse)
            return R.layout.item_refuse;
        else
            return R.layout.item_record_refund;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final RecordRefundBean refundBean = dataList.get(position);
        if (isRefuse) {
            //拒绝单
            TextView tvRefuseNum = (TextView) holder.getView(R.id.tv_refuse_num);
            TextView tvRefuseStart = (TextView) holder.getView(R.id.tv_refuse_start);
            TextView tvRefuseEnd = (TextView) holder.getView(R.id.tv_refuse_end);
            TextView tvRefuseCause = (TextView) holder.getView(R.id.tv_refuse_cause);
            tvRefuseNum.setText("退货单号：" + refundBean.getBillNum());
            tvRefuseStart.setText("退货提交时间：" + TimeUtil.YMDHM.format(new Date(Long.valueOf(refundBean.getSubmitTime()) * 1000L)));
            tvRefuseEnd.setText("退货驳回时间：" + TimeUtil.YMDHM.format(new Date(Long.valueOf(refundBean.getAuditTime()) * 1000L)));
            tvRefuseCause.setText("退货驳回原因：" + refundBean.getRefuseRemark());
        } else {
            TextView tvRefundNum = (TextView) holder.getView(R.id.tv_refund_num);
            TextView tvRefundMoney = (TextView) holder.getView(R.id.tv_refund_money);
            tvRefundNum.setText("退货单号：" + refundBean.getBillNum());
            //只有审核过的单子才显示金额
            if (refundBean.isAudited()){
                tvRefundMoney.setText("¥" + NumberUtils.format(refundBean.getBackAmount()));
            }else {
                tvRefundMoney.setText("");
            }

            TextView tvRefundState = (TextView) holder.getView(R.id.tv_refund_state);
            // The history status shows rejected or completed per record, according to isAllReject.
            // Any other status text is shown as is.
            if ("历史".equals(backStatus)) {
                if (refundBean.isAllReject()) {
                    tvRefundState.setText("店退单状态：已拒收");
                } else {
                    tvRefundState.setText("店退单状态：已完成");
                }
            } else {
                tvRefundState.setText("店退单状态：" + backStatus);
            }
            TextView tvRefundTime = (TextView) holder.getView(R.id.tv_refund_time);
            // New and in-transit bills show the submit time, and every other status shows the
            // finish time. Both are seconds multiplied into milliseconds.
            if ("新建".equals(backStatus) || "在途".equals(backStatus)) {
                tvRefundTime.setText("店退提交时间：" + TimeUtil.YMDHM.format(new Date(Long.valueOf(refundBean.getSubmitTime()) * 1000L)));
            } else {
                tvRefundTime.setText("店退完成时间：" + TimeUtil.YMDHM.format(new Date(Long.valueOf(refundBean.getFinishTime()) * 1000L)));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("orderId", refundBean.getBackSumId());
                // Only rejected mode starts the details screen for a result, with request code 0.
                // It also passes the shop details given to setDetailsBean, which are null if that
                // setter was never called.
                if (isRefuse) {
                    b.putSerializable("ShopDetailsBeans", detailsBean);
                    b.putBoolean("isRefuse", isRefuse);
                    //传入当前item的位置和版本号
                    b.putInt("position",position);
                    b.putInt("version",refundBean.getVersion());
                    ToolUtils.transmitDataFromPageToPageForResult(context, BackOrderDetailsActivity.class, b, 0);
                } else {
                    ToolUtils.transmitDataFromPageToPage(context, BackOrderDetailsActivity.class, b);
                }
            }
        });
    }


    /**
     * Rows already bound keep the old status text until they are bound again.
     */
    public void setBillStatus(String status_new) {
        this.backStatus = status_new;
    }
}
