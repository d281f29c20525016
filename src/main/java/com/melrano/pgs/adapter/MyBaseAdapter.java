/*
 * Abstract adapter base that holds a data list, the context and a layout inflater taken from the
 * context's system service, leaving view creation to subclasses.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
	public List<T> dataList;

	public Context context;
	public LayoutInflater mLayoutInflater;

	public MyBaseAdapter(Context context, List ds) {
		this.dataList = ds;
		this.context = context;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
