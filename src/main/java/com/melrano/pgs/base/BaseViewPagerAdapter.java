package com.melrano.pgs.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * A null list counts as zero pages, so getItem is not asked for a position. The list is held by
 * reference, not copied, and restored pages replace the fragment instances in it.
 */
public class BaseViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

	List<T> mList;

	public BaseViewPagerAdapter(FragmentManager fm, List<T> mList) {
		super(fm);
		this.mList = mList;
	}

	@Override
	public Fragment getItem(int position) {
		if (mList == null) {
			return null;
		} else {
			return mList.get(position);
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		mList.set(position, (T) item);
		return item;
	}

}
