// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.navisdk.module.ugc.replenishdetails.ReplenishDetailsData;
import com.baidu.navisdk.module.ugc.report.data.datastatus.ReportStatusData;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventData;

import java.util.List;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 导航中上报面板（界面一方）与上报逻辑（回调一方）之间的接口。
 */
public interface ReportCallbackHost {

    interface ReportViewHost {
        int getNaviMode();

        void applyMode(int mode);

        void setReplenishDetails(ReplenishDetailsData replenishDetails);

        void dismissTips();

        void refreshItems();

        void onSelectChanged(int id);

        void onSelectedCountChanged(int count);

        ViewGroup getContainer();

        void setCallback(ReportCallback callback);

        void setupRecycler();

        Activity getActivity();

        Context getContext();

        void showSubPanel(int id);

        boolean showVerifyEvent(VerifyEventData data);
    }

    interface ReportCallback {
        List<String> getReportItems();

        int getReportMode();

        int getOrientation();

        void onMayiClick(boolean fromSubPanel, ViewGroup container);

        void submitReportData(String subId, ReportStatusData reportStatusData);

        void notifyUploadResult(String msg, int isSuccess, String errMsg, boolean fromSubPanel, int source);

        void submitReportCode(String errCode, int isSubType, int source);

        int getTopMargin();
    }
}
