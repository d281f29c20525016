/*
 * Shows a list whose items are plain strings or CityBean objects as one line of text each. It
 * hands the tapped item and its position to the registered listener.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.shop.CityBean;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class PopAdapter extends BaseRecyclerAdapter<Object> {

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PopAdapter(Context context, List<Object> dataList) {
        super(context, dataList);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView name = (TextView) holder.getView(R.id.pop_name);
        Object bean = dataList.get(position);
        // Anything that is not a String is cast to CityBean, so any other item type throws
        // ClassCastException here.
        if (bean instanceof String) {
            name.setText((String) bean);
        } else {
            name.setText(((CityBean) bean).getValue());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before a row is tapped. It receives the raw item, typed
                // as Object, and the position captured at bind.
                listener.onClick(bean, position);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_popwindow;
    }

    public interface OnItemClickListener<T> {
        void onClick(T item, int position);
    }
}
