/*
 * Lists information titles; tapping a row opens WebViewActivity for that item's URL with a fixed
 * detail title and the isIntercept extra. The list passed to the constructor replaces the empty
 * initial list, so the adapter reads the caller's list directly and its count follows that list's
 * current size.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.WebViewActivity;
import com.melrano.pgs.model.home.InfomationBean;
import com.melrano.pgs.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeInformationSalesmanAdapter extends BaseAdapter {

    private Context context;
    private List<InfomationBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public HomeInformationSalesmanAdapter(Context context, List<InfomationBean> list) {
        this.context = context;
        this.list = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_salesman_home_information, parent, false);
        }
        TextView tvInfoContent = (TextView) ViewHolder.get(convertView, R.id.tv_info_content);
        tvInfoContent.setText(list.get(position).getTitle());

        // A new listener is set on every bind, replacing the one from the row's earlier position;
        // it reads the item at the bound position when clicked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfomationBean bean = list.get(position);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "资讯详情");
                intent.putExtra("url", bean.getUrl());
                // isIntercept is put as the String "false", not a boolean, so the receiving
                // activity has to read it as a string extra.
                intent.putExtra("isIntercept", "false");
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
