/*
 * Binds each visit route to a row with its name, store count, remark and a visit-status badge, and
 * opens PathShopListActivity when a row is tapped. The route id given to setVisistingRouteId is
 * shared by all rows and is sent with every tap, together with the tapped bean.
 */
package com.melrano.pgs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.home.PathShopListActivity;
import com.melrano.pgs.model.home.VisitRouteForMobileBean;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class PathListAdapter extends BaseRecyclerAdapter<VisitRouteForMobileBean> {


    /**
     * Read when a row is clicked, not when it is bound, so a later call to the setter also reaches
     * rows already on screen.
     */
    private int visistingRouteId;

    public void setVisistingRouteId(int visistingRouteId) {
        this.visistingRouteId = visistingRouteId;
    }

    public PathListAdapter(Context context, List<VisitRouteForMobileBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView path_name = (TextView) holder.getView(R.id.path_name);
        TextView path_shop_number = (TextView) holder.getView(R.id.path_shop_number);
        TextView path_status = (TextView) holder.getView(R.id.path_status);
        TextView path_content = (TextView) holder.getView(R.id.path_content);
        VisitRouteForMobileBean bean = dataList.get(position);
        path_name.setText(bean.getRealRouteName());
        path_shop_number.setText("【" + bean.getStoreCount() + "家店铺】");
        // Rows are reused, so the default darker greys are restored on every bind. Without this, a
        // row that once showed a finished route would keep the pale grey set in the last branch.
        path_name.setTextColor(Color.argb(0xff, 0x33, 0x33, 0x33));
        path_shop_number.setTextColor(Color.argb(0xff, 0x66, 0x66, 0x66));
        path_content.setTextColor(Color.argb(0xff, 0x66, 0x66, 0x66));
        // Status 0 shows a blue text label and no background. Status 1 shows only the bg_visiting
        // drawable with empty text. Any other value is treated as finished and dims the whole row.
        if (bean.getVisitStatus() == 0) {
            path_status.setText("未巡店");
            path_status.setTextColor(Color.argb(0xff, 0x51, 0x99, 0xf8));
            path_status.setBackgroundResource(0);
        } else if (bean.getVisitStatus() == 1) {
            path_status.setText("");
            path_status.setBackgroundResource(R.drawable.bg_visiting);
        } else {
            path_status.setText("已完成");
            path_status.setTextColor(Color.argb(0xff, 0x99, 0x99, 0x99));
            path_status.setBackgroundResource(0);
            path_name.setTextColor(Color.argb(0xff, 0xc0, 0xc0, 0xc0));
            path_shop_number.setTextColor(Color.argb(0xff, 0xc0, 0xc0, 0xc0));
            path_content.setTextColor(Color.argb(0xff, 0xc0, 0xc0, 0xc0));
        }
        path_content.setText(bean.getRemark());
        // The context must be an Activity or the cast in onClick fails. The result comes back to
        // that Activity with request code 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).startActivityForResult(new Intent(context, PathShopListActivity.class).putExtra("VisitRouteForMobileBean", bean).putExtra("visistingRouteId", visistingRouteId), 0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_path_list;
    }
}
