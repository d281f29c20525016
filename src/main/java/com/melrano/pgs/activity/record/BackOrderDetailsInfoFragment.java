/*
 * Loads one back order's summary from the server and fills the info page with it. The order id and
 * the isRefuse flag come from the fragment arguments. A single HttpParamsInfo is built on first
 * use and reused, and only its loading flags change per request. The presenter reports back
 * through the VisitServerView callbacks: showProgress and closeProgress toggle the loading view,
 * showSuccessResult parses the JSON into a BackOrderDetailsBean and renders it, and one error type
 * shows a hint view whose retry sends the same request again. In refuse mode it shows the audit
 * time and the refuse remark; otherwise it shows the status, the remark, the counts and the
 * amounts.
 */
package com.melrano.pgs.activity.record;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.order.BackOrderDetailsBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Date;

public class BackOrderDetailsInfoFragment extends BaseFragment implements VisitServerView {

    TextView tvBillsNumValue;
    TextView tvBackKinds;
    LinearLayout llRealBackKinds;
    TextView tvRealBackKinds;
    TextView tvBackMoney;
    LinearLayout llRealBackMoney;
    TextView tvRealBackMoney;
    TextView tvBillSubmitDateValue;
    TextView tvBillsCloseDate;
    TextView tvBillsCloseDateValue;
    LinearLayout llEndData;
    TextView tvBillStatusValue;
    TextView tvRemarks;
    AutoLinearLayout llBackKinds;
    AutoLinearLayout llBackMoney;
    TextView tvBillCause;
    AutoLinearLayout llBillCause;
    AutoLinearLayout llBillStatus;
    View viewLoading;
    /**
     * Base address; backOrderId is appended once, when the request params are first built.
     */
    private String backOrderUrl = "http://api.example/pgs/mobileapi/v1/storebackmobile/simplebackinfo/";
    private String backOrderId;
    private boolean isRefuse;
    /**
     * Null until showHintView first runs; it is then reused across hint calls.
     */
    private View hintView = null;
    private MyRecyclerView recycleView = null;
    IVisitServerPresenter visitServerPresenter;
    /**
     * Created lazily by setBackOrderHttpParams and reused for every later load and retry.
     */
    private HttpParamsInfo backInfoParams;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before anything else in this fragment, so backOrderId and isRefuse
        // are set before request params can be built.
        initArgus();
        setContentView(R.layout.fragment_back_order_details_info);
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    protected void initView() {
        ViewUtils.setViewGone(llEndData);
    }

    @Override
    protected void initData() {
        visitServerPresenter = new VisitServerPresenterImpl(mContext, this);
        // The first load shows the big loading animation and closes it afterwards, with no submit
        // dialog.
        setBackOrderHttpParams(true, true, false);
        attemptToServer(mContext, backInfoParams);
    }

    public void initArgus() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            backOrderId = bundle.getString("orderId");
            isRefuse = bundle.getBoolean("isRefuse", false);
        }
    }

    /**
     * Only the first call sets the tag, the URL and the method, so the URL keeps the backOrderId
     * of that moment; e.g. id "42" gives the base address plus "42". The three flags are
     * overwritten on every call.
     */
    public void setBackOrderHttpParams(boolean showBigLoadAnimation, boolean closeBigLoadAnimation, boolean showSubmitDialog) {
        if (backInfoParams == null) {
            backInfoParams = new HttpParamsInfo();
            backInfoParams.setTag(getClassName());
            backInfoParams.setUrl(backOrderUrl + backOrderId);
            backInfoParams.setRequestMethod(0);
        }
        backInfoParams.setShowBigLoadAnimation(showBigLoadAnimation);
        backInfoParams.setCloseBigLoadAnimation(closeBigLoadAnimation);
        backInfoParams.setShowSubmitDialog(showSubmitDialog);
    }

    @Override
    public void attemptToServer(Context context, HttpParamsInfo httpParams) {
        visitServerPresenter.visitToServer(context, httpParams);
    }

    @Override
    public void showProgress(boolean isShowBigLoadAnimation, boolean isShowSubmitDialog) {
        // Only the big-animation flag affects this view; the submit-dialog flag is not used here.
        if (isShowBigLoadAnimation)
            ViewUtils.setViewVisible(viewLoading);
    }

    @Override
    public void closeProgress(boolean isCloseBigLoadAnimation, boolean isCloseSubmitDialog) {
        if (isCloseBigLoadAnimation)
            ViewUtils.setViewGone(viewLoading);
    }

    @Override
    public void showSuccessResult(String json, String msg) {
        ViewUtils.setViewGone(hintView);
        // A JSON body that parses to null makes setBackOrderViewData return without touching the
        // views.
        BackOrderDetailsBean orderDetailsBean = JSON.parseObject(json, BackOrderDetailsBean.class);
        setBackOrderViewData(orderDetailsBean);
    }

    @Override
    public void showErrorResult(int errorType, String url, String resultString) {
        ViewUtils.setViewGone(hintView);
        // Any earlier hint is hidden first, and only error type -55 brings up a hint (type -2);
        // other errors leave the page with no hint.
        if (errorType == -55) {
            showHintView(-2);
        }
    }

    public void showRealBackKinds(boolean isShow, String number) {
        if (isShow) {
            ViewUtils.setViewVisible(llRealBackKinds);
            tvRealBackKinds.setText(number);
        } else {
            ViewUtils.setViewGone(llRealBackKinds);
        }
    }

    public void showRealBackMoney(boolean isShow, String number) {
        if (isShow) {
            ViewUtils.setViewVisible(llRealBackMoney);
            tvRealBackMoney.setText(number);
        } else {
            ViewUtils.setViewGone(llRealBackMoney);
        }
    }

    public void showEndDate(boolean isShow, String TimeStr) {
        if (isShow) {
            ViewUtils.setViewVisible(llEndData);
            tvBillsCloseDateValue.setText(TimeStr);
        } else {
            ViewUtils.setViewGone(llEndData);
        }
    }

    public void showHintView(int type) {
        // The retry reloads with the submit dialog and without the big animation, and it reuses
        // the same params.
        hintView = HintUtil.getHintView(type, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object data) {
                setBackOrderHttpParams(false, false, true);
                attemptToServer(mContext, backInfoParams);
            }
        });
    }

    /**
     * Fills the views from one bean. The submit date is set in both modes, and the remaining
     * fields depend on isRefuse.
     */
    public void setBackOrderViewData(BackOrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean == null) return;
        tvBillsNumValue.setText(orderDetailsBean.getBillNum());
        if (isRefuse) {
            tvRemarks.setVisibility(View.GONE);
            llBackKinds.setVisibility(View.GONE);
            llBackMoney.setVisibility(View.GONE);
            llBillStatus.setVisibility(View.GONE);
            llEndData.setVisibility(View.VISIBLE);
            tvBillsCloseDate.setText("退货驳回时间");
            // server timestamps are in seconds
            tvBillsCloseDateValue.setText(TimeUtil.YMDHM.format(new Date(Long.valueOf(orderDetailsBean.getAuditTime()) * 1000)));
            llBillCause.setVisibility(View.VISIBLE);
            tvBillCause.setText(orderDetailsBean.getRefuseRemark());
        } else {
            String remark = "备注:\t" + orderDetailsBean.getBackRemark();
            SpannableStringBuilder span = new SpannableStringBuilder(remark);
            // Colors only the first four characters, the label and its tab, in grey;
            // EXCLUSIVE_INCLUSIVE would also color text inserted at its end.
            span.setSpan(
                    new ForegroundColorSpan(MainApplication.mContext.getResources().getColor(R.color.text_grey_666666)),
                    0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvRemarks.setText(span);

            // Status codes other than 1, 2 and 3 keep this default. Only code 3 shows the real
            // kinds, the real money and the end date; other codes leave those rows as they were.
            String status = "新建";
            switch (orderDetailsBean.getShowStatus()) {
                case 1:
                    status = "新建";
                    break;
                case 2:
                    status = "在途";
                    break;
                case 3:
                    // A fully rejected order relabels the close date and shows the rejected
                    // status. Either way the finish time is shown as the end date.
                    if (orderDetailsBean.isAllReject()) {
                        tvBillsCloseDate.setText("退货拒收日期");
                        status = "已拒收";
                    } else status = "已完成";
                    showRealBackKinds(true, orderDetailsBean.getRealTotalVarieties() + "");
                    showRealBackMoney(true, StringUtil.format(orderDetailsBean.getRealTotalAmount()) + "元");
                    showEndDate(true, TimeUtil.YMDHM.format(new Date(Long.valueOf(orderDetailsBean.getFinishTime()) * 1000)));
                    break;
            }
            tvBackKinds.setText(orderDetailsBean.getTotalVarieties() + "");
            // The total amount row appears only for audited orders, and is hidden again if a later
            // load is not audited.
            if (orderDetailsBean.isAudited()) {
                llBackMoney.setVisibility(View.VISIBLE);
                tvBackMoney.setText(StringUtil.format(orderDetailsBean.getTotalAmount()) + "元");
            } else {
                llBackMoney.setVisibility(View.GONE);
            }
            tvBillStatusValue.setText(status);
        }
        // Seconds are scaled to milliseconds for Date, e.g. 60 becomes 60000.
        long leaveSubTime = Long.valueOf(orderDetailsBean.getSubmitTime());
        tvBillSubmitDateValue.setText(TimeUtil.YMDHM.format(new Date(leaveSubTime * 1000)));
    }

    @Override
    public void onPagerChange(int position) {
        // Called by the activity when a page is selected outside refuse mode; only page 0 reloads,
        // with the big animation.
        if (position == 0) {
            setBackOrderHttpParams(true, true, false);
            attemptToServer(mContext, backInfoParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
