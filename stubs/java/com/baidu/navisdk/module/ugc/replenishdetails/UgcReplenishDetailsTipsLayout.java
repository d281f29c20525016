// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.module.ugc.replenishdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.module.ugc.report.data.datastatus.ReportStatusData;

import java.util.List;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 补充详情提示条：显示标题与内容（详情提示还列出选项）。
 */
public class UgcReplenishDetailsTipsLayout extends LinearLayout {

    public interface OnSubmitListener {
        void submitData(String subId, ReportStatusData reportStatusData);

        void submitWithCode(String errCode, int isSubType);
    }

    public interface OnUploadListener {
        void onUploadResult(String msg, int isSuccess, String errMsg);
    }

    public UgcReplenishDetailsTipsLayout(Context context) {
        this(context, null);
    }

    public UgcReplenishDetailsTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showDetailTips(String eventId, String title, String content, List<String> options, int source,
                               OnSubmitListener listener, int orientation) {
        show(title, content);
        if (options != null) {
            for (String option : options) {
                addLine(option);
            }
        }
    }

    public void showSimpleTips(String eventId, String title, String content, int source,
                               OnSubmitListener listener, int orientation) {
        show(title, content);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void release() {
        removeAllViews();
        hide();
    }

    private void show(String title, String content) {
        removeAllViews();
        addLine(title);
        addLine(content);
        setVisibility(VISIBLE);
    }

    private void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
    }
}
