/*
 * Single-method listener whose implementers receive one int for each page change.
 */
package com.melrano.pgs.interfaces;

public interface PageChangeListener {
	/**
	 * 滑动页改变的索引
	 */
	void onPagerChange(int index);
}
