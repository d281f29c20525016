// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 上报项列表：每项一个文字格子。
 */
public class NaviReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private final List<String> mItems = new ArrayList<>();

    public NaviReportAdapter(ReportCallbackHost.ReportCallback callback, Activity activity, int naviMode) {
        mActivity = activity;
        setItems(callback.getReportItems());
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mActivity);
        view.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
