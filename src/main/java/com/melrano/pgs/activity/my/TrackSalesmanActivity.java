/*
 * Lists a salesperson's track entries for one chosen day, 10 rows per request, with
 * pull-to-refresh, load-more and a date-picker dialog. trailDate starts as today's date and is
 * sent with every request made through http. offset is shared between the request paths and
 * onFinish: each path sets it before calling http, and onFinish clears the list only when it is 0.
 * Empty or failed loads show a hint view with a retry that reloads from offset 0.
 */
package com.melrano.pgs.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.TrackSalesmanAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.manager.TrackItemBean;
import com.melrano.pgs.model.manager.TrackListBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListView;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.wheel.DateSelectView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 业务员轨迹
 */
public class TrackSalesmanActivity extends BaseActivity {

    private LoadMoreListView lv_refresh;
    private View view_loading;
    private TrackSalesmanAdapter adapter;
    /**
     * The currently chosen date parts; the dialog's confirm button overwrites them.
     */
    private int year, monthOfYear, dayOfMonth;
    /**
     * Date string, padded as yyyy-MM-dd, that is shown in tv_date and sent as the request's date
     * filter.
     */
    private java.lang.String trailDate;
    private View hintView = null;
    private TextView tv_date;
    /**
     * Row offset of the next request. A value of 0 tells onFinish to discard the current rows.
     */
    int offset;
    List<TrackItemBean> list = new ArrayList<TrackItemBean>();
    int totalItem;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_track);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("轨迹");

        findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imv_right)).setImageResource(R.drawable.date_icon);

        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);
        lv_refresh = (LoadMoreListView) findViewById(R.id.lv_refresh);
        tv_date = (TextView) findViewById(R.id.tv_date);
    }

    @Override
    protected void initData() {
        Calendar mycalendar = Calendar.getInstance();
        year = mycalendar.get(Calendar.YEAR);
        monthOfYear = mycalendar.get(Calendar.MONTH);
        dayOfMonth = mycalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so 1 is added and a zero is padded below 9: monthOfYear
        // 8 gives "-09" and 9 gives "-10".
        if (monthOfYear < 9) {
            trailDate = year + "-0" + (monthOfYear + 1);
        } else {
            trailDate = year + "-" + (monthOfYear + 1);
        }
        // The day of the month is already one-based and is padded below 10: day 7 gives "-07", day
        // 10 gives "-10".
        if (dayOfMonth < 10) {
            trailDate += "-0" + dayOfMonth;
        } else {
            trailDate += "-" + dayOfMonth;
        }
        tv_date.setText(trailDate);
        isShowLoadingDialog = false;
        adapter = new TrackSalesmanAdapter(context, list);
        lv_refresh.setAdapter(adapter);
        // offset still holds its default of 0 here, so this loads the first 10 rows.
        http(offset + "", "10");

        lv_refresh.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is set to the number of rows already loaded. With 25 total, requests
                // go out at 10 and 20, and at 25 loadMoreEnd is called.
                offset = list.size();
                if (offset < totalItem) {
                    isLoadMore = true;
                    http(offset + "", "10");
                } else
                    lv_refresh.loadMoreEnd();
            }
        });
    }

    private void http(java.lang.String page, java.lang.String size) {
        // The request handle is kept in the inherited request field. Its response arrives in
        // onFinish.
        request = HttpFactory.getMainTrailPageList(context, this, "", trailDate, "", page, size, "list");
    }

    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                isLoadMore = false;
                // offset must be reset before the call because onFinish uses it to decide whether
                // to clear the list.
                offset = 0;
                http(offset + "", "10");
            }
        });

    }

    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.lin_right:
                showSubmitDia();
                break;
        }
    }

    /**
     * Builds a date-picker dialog. Cancel just closes it. Confirm copies the picked date, resets
     * paging and reloads the first page for that date.
     */
    private void showSubmitDia() {
        final NiftyDialogBuilder submitDia = NiftyDialogBuilder.getInstance(this);
        View di = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        final DateSelectView ds = (DateSelectView) di.findViewById(R.id.date);
        submitDia.withTitle(null);
        submitDia.withButton1Text("取消", R.color.text_black).setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDia.dismiss();
            }
        });
        submitDia.withButton2Text("确定", R.color.blue_5199f8).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = ds.getYear();
                monthOfYear = ds.getMonth();
                dayOfMonth = ds.getDay();
                // trailDate takes its string directly from the picker, so its format is whatever
                // DateSelectView.getDate returns.
                trailDate = ds.getDate();
                tv_date.setText(trailDate);
                isShowLoadingDialog = true;

                offset = 0;
                isLoadMore = false;
                http(offset + "", "10");
                submitDia.dismiss();
            }
        });
        submitDia.setCustomView(di);

        submitDia.withMessage(null)
                .withDuration(400)
        ;
        submitDia.isCancelable(false);// 设置是够只能取消按键取消
        submitDia.show();
    }

    @Override
    public void onFinish(boolean isSuccess, java.lang.String result, java.lang.String threadFlag) {
        super.onFinish(isSuccess, result, threadFlag);
        ToolUtils.completeRefreshOrLoadMore(lv_refresh, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(view_loading);
        ViewUtils.setViewGone(hintView);
        if (isSuccess) {
            isShowLoadingDialog = false;
            PublicBean publicBean = JSON.parseObject(result, PublicBean.class);
            // The result flag is switched on as an integer: 1 carries data, 11 means the login has
            // expired, and any other value toasts the server message.
            switch (Integer.parseInt(publicBean.getResultFlag())) {
                case 1:
                    TrackListBean bean = JSON.parseObject(result, TrackListBean.class);
                    totalItem = bean.getiTotalRecords();
                    // The list is cleared only when offset is 0: on the first load, a refresh, a
                    // date change or a retry. Load-more responses are appended.
                    if (offset == 0)
                        list.clear();
                    // A total of 0 still notifies the adapter, so the cleared list is redrawn
                    // empty before hint -1 appears.
                    if (totalItem == 0) {
                        adapter.notifyDataSetChanged();
                        showHintView(-1);
                    } else {
                        list.addAll(bean.getAaData());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 11:
                    UserUtil.userPastDue(context);
                    break;
                default:
                    alertToast(publicBean.getMessage(), 0);
                    break;
            }
        } else {
            showHintView(-2);
        }
    }

    public void showHintView(int statusCode) {
        // Retry resets offset to 0 so the result replaces the list, and it shows the loading
        // dialog while waiting.
        hintView = HintUtil.getHintView(statusCode, hintView, getWindow(), lv_refresh, new Callback() {
            public void onCallback(Object data) {
                isShowLoadingDialog = true;
                offset = 0;
                http(offset + "", "10");
            }
        });
    }

    /**
     * Adds nothing beyond the call to super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
