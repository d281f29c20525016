/*
 * Lists visits as a vertical timeline in which each row shows a visit time, store name and
 * address, with connector views above and below. The connector above is hidden on the first row
 * and the one below is hidden on the last, so the line starts and ends at the outer items. Because
 * rows are recycled, each visibility is set both ways on every call.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.manager.TrackItemBean;
import com.melrano.pgs.utils.ViewHolder;

import java.util.List;

public class TrackSalesmanAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<TrackItemBean> list;
    private Context context;

    public TrackSalesmanAdapter(Context context, List<TrackItemBean> list) {
        this.context = context;
        this.list = list;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_salesman_track, parent, false);
        }
        View track_top = ViewHolder.get(convertView, R.id.track_top);
        // With a single item, position 0 is also size - 1, so both connectors end up invisible.
        // INVISIBLE keeps the view's space, so the row layout does not shift.
        if (position == 0) {
            track_top.setVisibility(View.INVISIBLE);
        } else {
            track_top.setVisibility(View.VISIBLE);
        }
        View track_bottom = ViewHolder.get(convertView, R.id.track_bottom);
        if (position == list.size() - 1) {
            track_bottom.setVisibility(View.INVISIBLE);
        } else {
            track_bottom.setVisibility(View.VISIBLE);
        }
        TextView tv_visit_time = (TextView) ViewHolder.get(convertView, R.id.tv_visit_time);
        TextView tv_shop_name = (TextView) ViewHolder.get(convertView, R.id.tv_shop_name);
        TextView tv_shop_address = (TextView) ViewHolder.get(convertView, R.id.tv_shop_address);

        TrackItemBean bean = list.get(position);
        String trailDate = bean.getTrailDate();
        // Takes the characters at indexes 10 to 15; for a value in yyyy-MM-dd HH:mm:ss form that
        // is a space followed by HH:mm. A null value, or one shorter than 16 characters, throws
        // here.
        tv_visit_time.setText(trailDate.substring(10, 16));
        tv_shop_name.setText(bean.getStoreName());
        tv_shop_address.setText(bean.getStoreAddress());
        return convertView;
    }
}
