/*
 * Callback that reports a new boolean checked state and the integer position it applies to.
 */
package com.melrano.pgs.interfaces;

public interface CheckBoxCheckStateChangeCallBack {
	void onChange(boolean isChecked,int position);
}
