/*
 * Builds the in-navigation report panel inside a host container and hands every data request and
 * user action to a ReportCallbackHost.ReportCallback. Set the callback, and any replenish details,
 * before applyMode. applyMode inflates the layout, sets the top margin and shows tips, and each of
 * those reads the callback. setupRecycler must then run, because the adapter attaches to the
 * recycler that inflation found. showSubPanel and showVerifyEvent replace the whole container
 * content with their own view. release drops the activity, callback and container, so later panel
 * calls return early.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.AppContext;
import com.baidu.navisdk.module.ugc.replenishdetails.ReplenishDetailsData;
import com.baidu.navisdk.module.ugc.replenishdetails.UgcReplenishDetailsTipsLayout;
import com.baidu.navisdk.module.ugc.report.data.datastatus.ReportStatusData;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventData;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventPanel;
import com.baidu.navisdk.module.ugc.utils.UgcUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;

public class NaviReportView implements View.OnClickListener,UgcReplenishDetailsTipsLayout.OnSubmitListener,UgcReplenishDetailsTipsLayout.OnUploadListener,
        ReportCallbackHost.ReportViewHost {
    private ReportCallbackHost.ReportCallback callback = null;
    private Activity activity;

    private View contentView = null;
    private RecyclerView allItemsRecycler = null;
    private NaviReportAdapter adapter;

    
    private boolean mayiEnabled = false;
    private View mayiButton = null;

    private ReplenishDetailsData replenishDetails;
    private UgcReplenishDetailsTipsLayout tipsLayout;

    private int naviMode;

    private SubPanelView subPanel;
    private ViewGroup container;


    public NaviReportView(Activity activity,int mode,ViewGroup container){
        this.activity = activity;
        this.naviMode = mode;
        this.container = container;

    }

    @Override
    public int getNaviMode() {
        return naviMode;
    }

    @Override
    public void applyMode(int mode) {
        // Set before inflateLayout, because inflation reads this flag to decide whether to look up
        // the button and reveal its layout.
        mayiEnabled = mode ==2;
        // The stored naviMode chooses portrait or landscape, and the mode argument only picks
        // between the two portrait layouts.
        inflateLayout(activity, naviMode,mode);

        if (this.mayiButton != null && mayiEnabled) {
            this.mayiButton.setOnClickListener(this);
            UgcUtils.setPressedBackground(mayiButton, 872415231);
        }
        if (this.contentView != null) {
            // 内容区消费所有触摸事件
            this.contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

    }


    @Override
    public void setReplenishDetails(ReplenishDetailsData replenishDetails) {
        this.replenishDetails = replenishDetails;
    }

    /**
     * 隐藏TIPS
     */
    @Override
    public void dismissTips() {
        if (tipsLayout != null) {
            tipsLayout.hide();
        }
    }

    @Override
    public void refreshItems() {
        // The adapter exists only after setupRecycler, so calling this earlier does nothing.
        if(adapter != null){
            adapter.setItems(callback.getReportItems());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectChanged(int id) {
        // Only forwards when a sub panel has been shown and the callback's report mode is 1.
        if(subPanel != null && callback.getReportMode() == 1){
            subPanel.updateSelection(id);
        }
    }

    @Override
    public void onSelectedCountChanged(int mExistProblemsCount) {
        //暂无
    }

    /**
     * Clears the container and inflates one of three layouts. With naviMode 1 and mode 2 it uses
     * nsdk_layout_ugc_report_navi_main_view, with naviMode 1 and any other mode it uses the
     * portrait main view, and with any naviMode other than 1 it uses the landscape view.
     */
    private void inflateLayout(Context context, int naviMode,int mode) {
        if (context == null || container == null) {
            return;
        }
        container.removeAllViews();
        // naviMode 为 1 时竖屏，其余为横屏
        if(naviMode != 1) {
            JarUtils.inflate(context,
                    R.layout.nsdk_layout_ugc_report_navi_main_view_land,
                    container);
        }else {
            if(mode == 2){
                JarUtils.inflate(context,
                        R.layout.nsdk_layout_ugc_report_navi_main_view,
                        container);

            }else{
                JarUtils.inflate(context,
                        R.layout.nsdk_layout_ugc_report_navi_portrait_main_view,
                        container);
            }
        }
        contentView = container.findViewById(R.id.ugc_map_navi_content);
        // Without the content view, the recycler, button and tips lookups and the margin setup are
        // all skipped, and those fields keep whatever they held before.
        if (contentView == null) {
            return;
        }

        allItemsRecycler = (RecyclerView) container.findViewById(R.id.ugc_map_navi_allitems_recycler);
        if (mayiEnabled) {
            mayiButton = (TextView) container.findViewById(R.id.ugc_map_navi_mayi_btn);
        }
        if (mayiEnabled) {
            View mayiLayout = container.findViewById(R.id.ugc_map_navi_mayi_layout);
            if (mayiLayout != null) {
                mayiLayout.setVisibility(View.VISIBLE);
            }
        }

        tipsLayout = (UgcReplenishDetailsTipsLayout)container.findViewById(R.id.ugc_replenish_details_hit_layout);
        // Assumes the parent layout gives the content view margin-capable params; the top margin
        // comes from the callback, or 0 without one.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        if(lp != null) {
            int margin = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_toolbox_margin_left);
            // Portrait gets the side margin on both sides, while landscape gets 0 on the left.
            if (naviMode == 1){
                lp.setMargins(margin, getTopOffset(), margin, margin);
            }else{
                lp.setMargins(0, getTopOffset(), margin, margin);
            }

            contentView.setLayoutParams(lp);
        }

        // Tips use the replenish details stored earlier, so setReplenishDetails has to come before
        // applyMode to show them.
        showTips();
    }

    private void showTips(){
        if(replenishDetails==null || callback == null){
            return;
        }
        // Detail tips win over simple tips; if neither applies, the tips layout is hidden.
        if (replenishDetails.isDetailTips()) {
            tipsLayout.showDetailTips(replenishDetails.getEventId(),replenishDetails.getDetailTitle(),replenishDetails.getContent(),
                    replenishDetails.getDetailOptions(),
                    replenishDetails.getSource(), this,
                    callback.getOrientation());
        } else if(replenishDetails.isSimpleTips()){
            tipsLayout.showSimpleTips(replenishDetails.getEventId(),replenishDetails.getTitle(),replenishDetails.getContent(),
                    replenishDetails.getSource(), this,
                    callback.getOrientation());
        } else {
            tipsLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewGroup getContainer() {
        // release nulls the container, and then this falls back to the content view's parent, or
        // null.
        if(container != null){
            return container;
        }
        if(contentView != null && contentView.getParent() != null){
            return (ViewGroup) contentView.getParent();
        }
        return null;
    }


    @Override
    public void setCallback(ReportCallbackHost.ReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setupRecycler() {
        if(callback == null){
            return;
        }
        if(allItemsRecycler != null){
            // The adapter is built once and reused on later calls, but a fresh three-column grid
            // manager is set each time.
            if(this.adapter == null){
                adapter = new NaviReportAdapter(callback, activity, naviMode);
            }
            GridLayoutManager manager = new GridLayoutManager(activity, 3);
            allItemsRecycler.setLayoutManager(manager);
            allItemsRecycler.setAdapter(adapter);
        }

    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onClick(View v) {
        if(callback == null){
            return;
        }
        int viewId = v.getId();
        // Only the mayi button registers this listener, and only when that mode is enabled.
        if (viewId == R.id.ugc_map_navi_mayi_btn) {
            callback.onMayiClick(false,container);
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }


    @Override
    public void showSubPanel(int id) {
        if(container == null || activity == null || callback ==null){
            return;
        }
        // Releases the previous sub panel before replacing it. If createView returns null, the
        // container keeps its old content even though the panel reference changed.
        if(subPanel != null){
            subPanel.release();
        }
        subPanel = new SubPanelView(callback);
      View view = subPanel.createView(activity,id);
        if(container != null && view != null) {
            container.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, params);
        }
    }
    private VerifyEventPanel verifyEventPanel;
    @Override
    public boolean showVerifyEvent(VerifyEventData data) {
        if(container == null || activity == null || callback ==null || data == null){
            return false;
        }
        if(verifyEventPanel != null){
            verifyEventPanel.release();
        }
        verifyEventPanel = new VerifyEventPanel(callback,data);
        if(callback != null){
            verifyEventPanel.setOrientation(callback.getOrientation());
        }
        View view = verifyEventPanel.createView(activity);
        if(view == null){
            return false;
        }
        container.removeAllViews();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(view, params);
        return true;
    }


    /**
     * The sub panel and tips layout are released but their references are kept, while the verify
     * panel reference is cleared.
     */
    public void release() {
        activity = null;
        callback = null;
        container = null;
        if(verifyEventPanel != null){
            verifyEventPanel.release();
            verifyEventPanel = null;
        }
        if(subPanel != null){
            subPanel.release();
        }
        if(tipsLayout != null) {
            tipsLayout.release();
        }
        mayiEnabled = false;

    }





    @Override
    public void submitData(String subId, ReportStatusData reportStatusData) {
        // Offline, the user only gets a toast and the submission is dropped without reaching the
        // callback.
        if(!checkNetwork()){
            return;
        }
        if(callback != null) {
            callback.submitReportData(subId, reportStatusData);
        }

    }

    @Override
    public void onUploadResult(String msg, int isSuccess, String errMsg) {
        if(callback != null){
            // Forwards the tips layout's upload result to the callback with fixed extra arguments.
            callback.notifyUploadResult(msg,isSuccess,errMsg,false,4);
        }

    }

    @Override
    public void submitWithCode(String errCode, int isSubType) {
        // Uses the same network gate as submitData before sending the code.
        if(!checkNetwork()){
            return;
        }
        if(callback != null){
            callback.submitReportCode(errCode,isSubType,0);
        }

    }

    private boolean checkNetwork(){
        // Uses the application context rather than the activity, so it still works after release
        // has nulled the activity.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {// 无网络只提示
            TipTool.onCreateToastDialog(AppContext.getInstance().getContext(),
                    JarUtils
                            .getResources()
                            .getString(R.string.nsdk_string_ugc_report_fail_badwet));
            return false;
        }
        return true;
    }

    private int getTopOffset(){
        if(callback != null){
            return callback.getTopMargin();
        }
        return 0;

    }

}
