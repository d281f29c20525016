/*
 * Shows the basic information of one salesman order and lets the user cancel it. visitHttp picks
 * the request by deliveryType: type 9 goes through VolleyUtils with inline listeners, and every
 * other type goes through HttpFactory.visitHttp, whose reply comes back to onFinish under a thread
 * name. Both paths first pass the submit date to the callback and then call setViewData.
 * setViewData fills the fields by order status and delivery type, and stores the version and
 * whether the order can be cancelled. Cancelling runs from the confirm dialog to
 * visitHttpForCancel and then to onFinish, which adds the goods back to the local cart and shows a
 * success dialog, or a retry dialog if no response arrives.
 */
package com.melrano.pgs.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.model.goods.OrderGoodsCancelListBean;
import com.melrano.pgs.model.manager.MGShopOrderDetailBasicMsgBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.SharedPrefUtil;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

import java.util.Date;
import java.util.Map;

public class OrderDetailsInfoSalesmanFragment extends BaseFragment {

    //当前请求是否为取消订单请求
    private boolean isCancel = false;

    @BindView(R.id.tv_bills_type)
    TextView tvBillsType;
    @BindView(R.id.tv_bills_submit_date)
    TextView tvBillsSubmitDate;
    @BindView(R.id.tv_bills_num)
    TextView tvBillsNum;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_bills_money)
    TextView tvBillsMoney;
    //唯一id
    private String orderSumId;
    private int deliveryType;//配送类型：1 物流配送，2 二级仓转配，3 二级仓自配，9 二级仓销配
    @BindView(R.id.ll_bills_type)
    LinearLayout llBillsType;
    @BindView(R.id.ll_bills_submit_date)
    LinearLayout llBillsSubmitDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_kinds_num)
    TextView tvKindsNum;
    @BindView(R.id.ll_salesman)
    LinearLayout llSalesman;
    @BindView(R.id.tv_salesman)
    TextView tvSalesman;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.ll_real_out_kinds)
    LinearLayout llRealOutKinds;
    @BindView(R.id.tv_out_kinds_num)
    TextView tvOutKindsNum;
    @BindView(R.id.ll_out_money)
    LinearLayout llOutMoney;
    @BindView(R.id.tv_out_money)
    TextView tvOutMoney;
    @BindView(R.id.ll_real_receive_kinds)
    LinearLayout llRealReceiveKinds;
    @BindView(R.id.tv_receive_kinds_num)
    TextView tvReceiveKindsNum;
    @BindView(R.id.ll_receive_money)
    LinearLayout llReceiveMoney;
    @BindView(R.id.tv_receive_money)
    TextView tvReceiveMoney;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_bills_status)
    TextView tvBillsStatus;
    @BindView(R.id.tv_remarks_content)
    TextView tvRemarksContent;
//    取消订单请求
    private String THREADNAME_CANCEL = "cancel";
    //能否取消订单
    private boolean canCancel;
    Unbinder unbinder;
    private MyRecyclerView recyclerView;
    /**
     * Version taken from the detail response and sent with the cancel request. cancelOrder only
     * proceeds after setViewData has enabled cancelling, so this field is already set when the
     * cancel request is sent.
     */
    private String mVersion;
    /**
     * Thread name that onFinish uses to tell the detail reply apart from the cancel reply.
     */
    private String THREADNAME_BASIC_MSG = "salesManOrderDetailsBasicMsg";

    /**
     * Set from the detail response; under status "4" it switches the display to rejected, with a
     * red status and a relabelled end date.
     */
    private boolean isAllReject;
    /**
     * Receives the order submit date each time details load, before the views are filled. Both
     * load paths call it without a null check, so it must be supplied for any load to complete.
     */
    private Callback callback;

    /**
     * With this constructor orderSumId stays null, so visitHttp returns at once and no details are
     * requested.
     */
    public OrderDetailsInfoSalesmanFragment() {
    }

    public OrderDetailsInfoSalesmanFragment(String orderSumId, int deliveryType, Callback callback) {
        this.orderSumId = orderSumId;
        this.deliveryType = deliveryType;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.fragment_salesman_order_details_info);
        // The initial detail load runs without the loading dialog; visitHttpForCancel later sets
        // this flag from its hint argument.
        isShowLoadingDialog = false;
    }

    @Override
    public void onPagerChange(int position) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        visitHttp();
    }

    @Override
    protected void setOnClickListener() {

    }

    public void visitHttp() {
        // Without an order id nothing is requested, and the views keep their layout defaults.
        if (orderSumId == null) {
            return;
        }
        Map<String, String> params = HttpFactory.getOrderDetailBasicMsg(orderSumId);
        // Type 9 orders use a separate endpoint, and its reply is handled right here instead of in
        // onFinish.
        if (deliveryType == 9) {
            VolleyUtils.volleyHttps(mContext, true, getClassName(), 0, "http://api.example/pgs/mobileapi/v1/storageSalesMobile/getStoreSaleOrderDetail", params, null, new ResponseSListener(getActivity()) {
                @Override
                public void onSuccess(String response, int length) {
                    MGShopOrderDetailBasicMsgBean bean = JSON.parseObject(response, MGShopOrderDetailBasicMsgBean.class);
                    callback.onCallback(bean.getOrderSubmitDate());
                    setViewData(bean);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onFailure(int type) {
                    // A failure on this path only shows a toast; there is no retry.
                    ToastUtils.showToast("服务连接出错...", 0);
                }
            });
        } else {
            // Cleared so that a connection failure on the detail request shows a toast in
            // onFinish, not the cancel-failure dialog.
            isCancel = false;
            request = HttpFactory.visitHttp(mContext, this, THREADNAME_BASIC_MSG, "saleOrderSum/getOrderSum.do?", params);
        }
    }

    /**
     * Fills the view in three stages: a status-based branch, then delivery-type overrides, then
     * fields common to all orders. Because the type-9 block runs after the status branch, it
     * overwrites the kinds, money, end date and status that the branch set.
     */
    public void setViewData(MGShopOrderDetailBasicMsgBean bean) {
        mVersion = bean.getVersion();
        isAllReject = bean.getIsAllReject();
        tvBillsNum.setText(bean.getBillNum());
        String status = null;
        // Status "3" shows the required and the shipped figures, plus the delivery row.
        if ("3".equals(bean.getOrderStatus())) {
            tvKindsNum.setText(bean.getOrderRequireVarieties() + "品");
            tvBillsMoney.setText(NumberUtils.format(bean.getOrderRequireAmount()) + "元");
            status = "未付";
            showOutKinds(true, bean.getOrderSendoutVarieties());
            showOutMoney(true, NumberUtils.format(bean.getOrderSendoutAmount()));
            llDelivery.setVisibility(View.VISIBLE);
        } else if ("4".equals(bean.getOrderStatus())) {
            tvKindsNum.setText(bean.getOrderRequireVarieties() + "品");
            tvBillsMoney.setText(NumberUtils.format(bean.getOrderRequireAmount()) + "元");
            //已完成
            if (isAllReject) {
                status = "已拒收";
                tvBillsStatus.setTextColor(getResources().getColor(R.color.red_e43d3d));
                tvEndDate.setText("订单拒收日期");
            } else {
                status = "已完成";
            }
            llDelivery.setVisibility(View.VISIBLE);
            setEndDateShow(true, StringUtil.cutTime(bean.getStoreRecDate()));
            showOutKinds(true, bean.getOrderSendoutVarieties());
            showOutMoney(true, NumberUtils.format(bean.getOrderSendoutAmount()));
            showReceiveKinds(true, bean.getOrderRecVarieties());
            showReceiveMoney(true, NumberUtils.format(bean.getOrderRecAmount()));
        } else {
            tvKindsNum.setText(bean.getOrderRequireVarieties() + "品");
            tvBillsMoney.setText(NumberUtils.format(bean.getOrderRequireAmount()) + "元");
            if ("2".equals(bean.getOrderStatus())) {
                //在途
                status = "在途";
            } else {
                //新建
                status = "新建";
            }
            llBillsType.setVisibility(View.GONE);
        }
        tvBillsSubmitDate.setText(StringUtil.cutTime(bean.getOrderSubmitDate()));
        // Delivery type 1 shows the delivery user. Every other type relabels the row and shows the
        // secondary warehouse name instead.
        if (deliveryType == 1) {
            tvDeliveryName.setText(bean.getDeliveryUser());
        } else {
            tvDelivery.setText("所属二级仓");
            tvDeliveryName.setText(bean.getStorageSecondaryName());
        }
        if (deliveryType == 1) {
            //物流配送
            tvBillsType.setText("物流配送");
        } else if (deliveryType == 2) {
            tvBillsType.setText("二级仓转配");
        } else if (deliveryType == 3) {
            tvBillsType.setText("二级仓自配");
        } else if (deliveryType == 9) {
            // The bill type row is made visible again because the status branch may have hidden it
            // above.
            llBillsType.setVisibility(View.VISIBLE);
            tvBillsType.setText("二级仓销配");
            tvBillsSubmitDate.setVisibility(View.GONE);
            // createTime is turned into a Date through the long constructor, so it is taken as
            // epoch milliseconds and formatted with TimeUtil.YMDHM.
            setEndDateShow(true, TimeUtil.YMDHM.format(new Date(bean.getCreateTime())));
            tvKindsNum.setText(bean.getSaleVarieties() + "品");
            tvBillsMoney.setText(NumberUtils.format(bean.getOrderAmount()) + "元");
            llBillsSubmitDate.setVisibility(View.GONE);
            llSalesman.setVisibility(View.GONE);
            llDelivery.setVisibility(View.VISIBLE);
            status = "已完成";
        }

        tvBillsStatus.setText(status);
        // This only ever shows the cancel row. If the response says false, the row keeps its
        // layout visibility and canCancel stays false.
        if (bean.getCanCancel()) {
            setCancelViewVisible(true);
        }
        tvShopName.setText(bean.getStoreName());
        tvSalesman.setText(bean.getCreatorName());
        String remarksText = "备注：" + bean.getOrderRemark();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(remarksText);
        // Indexes 0 to 3 cover exactly the three-character "备注：" prefix, so only the label is grey
        // and the remark text keeps the default colour.
        spannableString.setSpan(new ForegroundColorSpan(MainApplication.mContext.getResources().getColor(R.color.text_grey_666666)), 0, 3,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvRemarksContent.setText(spannableString);
    }

    //设置订单日期的显示
    public void setEndDateShow(boolean isShow, String value) {
        if (isShow) {
            ViewUtils.setViewVisible(llEndDate);
            tvEndDateValue.setText(value);
        } else {
            ViewUtils.setViewGone(llEndDate);
        }
    }

    @Override
    public void onFinish(boolean hasLocal, String reponse, String threadName) {
        super.onFinish(hasLocal, reponse, threadName);
        if (hasLocal) {
            PublicBean bean = JSON.parseObject(reponse, PublicBean.class);
            // Flags other than "11" and "1" show the server message.
            if ("11".equals(bean.getResultFlag())) {
                //用户过期 下线或其他
                UserUtil.userPastDue(mContext);
            } else {
                // getResultFlag() is dereferenced directly here, so a reply without a result flag
                // would throw at this point.
                if (bean.getResultFlag().equals("1")) {
                    if (THREADNAME_CANCEL.equals(threadName)) {
                        //标记订单列表需要刷新
                        SharedPrefUtil shouldRefresh = new SharedPrefUtil(mContext, "shouldRefresh");
                        // The flag is written under the "shouldRefresh" preferences with the key
                        // "sManOrderCancle", and commit() stores it.
                        shouldRefresh.putBoolean("sManOrderCancle", true);
                        shouldRefresh.commit();
                        OrderGoodsCancelListBean cancelBean = JSON.parseObject(reponse, OrderGoodsCancelListBean.class);
                        //将取消订单中商品的数量加回购物车
                        for (OrderGoodsCancelListBean.SkusBean sBean : cancelBean.getSkus()) {
                            // The cancelled count is added to the count already in the cart, not
                            // written in its place. For example, 3 cancelled plus 2 already in the
                            // cart stores 5. Type 1 is used for SKUs and type 2 for packages, in
                            // both the query and the write.
                            int num = sBean.getCount() + ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, "" + sBean.getChannelSkuId(), 1);
                            ShoppingCartUtil.insertOrReplace(MainApplication.shopId, "" + sBean.getChannelSkuId(), num, 1);
                        }
                        //将取消订单中组合的数量加回购物车
                        for (OrderGoodsCancelListBean.PackageBean pBean : cancelBean.getPackages()) {
                            int num = pBean.getCount() + ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, "" + pBean.getPackageId(), 2);
                            ShoppingCartUtil.insertOrReplace(MainApplication.shopId, "" + pBean.getPackageId(), num, 2);
                        }
                        // The dialog is shown only after both cart loops have finished, so the
                        // cart already holds the returned goods when the user chooses to open it.
                        showCancelSucceedDialog();
                    } else if (THREADNAME_BASIC_MSG.equals(threadName)) {
                        MGShopOrderDetailBasicMsgBean basicMsgBean = JSON.parseObject(reponse, MGShopOrderDetailBasicMsgBean.class);
                        callback.onCallback(basicMsgBean.getOrderSubmitDate());
                        //        修改视图显示
                        setViewData(basicMsgBean);
                    } else {
                        // A success flag under an unrecognised thread name only shows the server
                        // message.
                        ToastUtils.showToast(bean.getMessage(), 0);
                    }
                } else {
                    ToastUtils.showToast(bean.getMessage(), 0);
                }
            }
        } else {
            if (isCancel) {
                showCancelFailureDialog();
            } else {
                ToastUtils.showToast("服务连接出错...", 0);
            }
        }
    }

    //设置是否显示 能否取消 显示
    private void setCancelViewVisible(boolean isShow) {
        if (isShow) {
            ViewUtils.setViewVisible(llCancel);
            canCancel = true;
        } else {
            ViewUtils.setViewGone(llCancel);
            canCancel = false;
        }
    }

    //    显示实发品数
    private void showOutKinds(boolean isShow, String k) {
        // Each show method pairs a row's visibility with its text, adding the "品" or "元" unit
        // suffix to the value passed in.
        if (isShow) {
            ViewUtils.setViewVisible(llRealOutKinds);
            tvOutKindsNum.setText(k + "品");
        } else {
            ViewUtils.setViewGone(llRealOutKinds);
        }
    }

    //    显示实发金额
    private void showOutMoney(boolean isShow, String m) {
        if (isShow) {
            ViewUtils.setViewVisible(llOutMoney);
            tvOutMoney.setText(m + "元");
        } else {
            ViewUtils.setViewGone(llOutMoney);
        }
    }

    //    显示实收品数
    private void showReceiveKinds(boolean isShow, String k) {
        if (isShow) {
            ViewUtils.setViewVisible(llRealReceiveKinds);
            tvReceiveKindsNum.setText(k + "品");
        } else {
            ViewUtils.setViewGone(llRealReceiveKinds);
        }
    }

    //    显示实收金额
    private void showReceiveMoney(boolean isShow, String m) {
        if (isShow) {
            ViewUtils.setViewVisible(llReceiveMoney);
            tvReceiveMoney.setText(m + "元");
        } else {
            ViewUtils.setViewGone(llReceiveMoney);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel_order:
                cancelOrder();
                break;
            default:
                break;
        }
    }

    //取消订单
    private void cancelOrder() {
        // The guard also ensures mVersion and orderSumId came from a loaded detail response before
        // any cancel request is sent.
        if (canCancel) {
            final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
            View view = View.inflate(mContext, R.layout.dialog_import_goods_cart, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvTitle.setText("是否确定要取消该订单？");
            tvContent.setText("取消订单后,商品会退回到购物车");
            dialogBuilder.setCustomView(view);
            dialogBuilder.withMessage(null);
            // isCancelable(false) means the dialog closes only through its two buttons. Button 1
            // just dismisses; button 2 sends the cancel request and then dismisses.
            dialogBuilder.withTitle(null).withDuration(400).isCancelable(false)
                    .withType(5).withButton1Text("取消", R.color.text_black).
                    withButton2Text("确认", R.color.blue_5199f8).showDelete(false).
                    setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogBuilder.dismiss();
                        }
                    }).
                    setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // hint true turns the loading dialog on for the cancel request.
                            visitHttpForCancel(true);
                            dialogBuilder.dismiss();
                        }
                    });
            dialogBuilder.show();
        }
    }

    //    显示取消成功dialog
    private void showCancelSucceedDialog() {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        View view = View.inflate(mContext, R.layout.dialog_import_goods_cart, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvTitle.setText("取消订单成功!");
        tvContent.setText("商品已退回到购物车");
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        // Both buttons finish the host activity after dismissing. The second one first starts
        // GoodsSalesmanFragmentActivity with this fragment's class name under "fromClass".
        dialogBuilder.withTitle(null).withDuration(400)
                .withType(5).withButton1Text("取消", R.color.text_black).
                withButton2Text("进入购物车", R.color.blue_5199f8).showDelete(false).
                setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBuilder.dismiss();
                        // Finishing the activity leaves the detail screen, so the cancelled order
                        // is not shown again.
                        getActivity().finish();
                    }
                }).
                setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, GoodsSalesmanFragmentActivity.class);
                        intent.putExtra("fromClass", getClassName());
                        startActivity(intent);
                        dialogBuilder.dismiss();
                        getActivity().finish();
                    }
                });
        dialogBuilder.show();

    }

    //    显示取消失败dialog
    private void showCancelFailureDialog() {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        View view = View.inflate(mContext, R.layout.dialog_import_goods_cart, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // The failure dialog shows only its title, so the content line is hidden.
        tvContent.setVisibility(View.GONE);
        tvTitle.setText("取消订单失败");
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null).withDuration(400)
                .withType(5).withButton1Text("取消", R.color.text_black).
                withButton2Text("重试", R.color.blue_5199f8).showDelete(false).
                setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBuilder.dismiss();
                    }
                }).
                setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry sends the same cancel request again, with the same orderSumId and
                        // mVersion.
                        visitHttpForCancel(true);
                        dialogBuilder.dismiss();
                    }
                });
        dialogBuilder.show();
    }

    private void visitHttpForCancel(boolean hint) {
        // isCancel must be set before the request is sent, so that a failed response in onFinish
        // leads to the retry dialog and not the generic toast.
        isCancel = true;
        isShowLoadingDialog = hint;
        // The stored version is sent together with the order id in the cancel parameters.
        Map<String, String> cancelParams = HttpFactory.cancelOrder(orderSumId, mVersion);
        request = HttpFactory.visitHttp(mContext, this, THREADNAME_CANCEL, "saleOrderSum/cancelOrder.do?", cancelParams);
    }
}
