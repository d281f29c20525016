/*
 * Carries a total and a pager size as strings. Both are public fields that default to the empty
 * string, so they can be read directly or through the getters.
 */
package com.melrano.pgs.model.base;

public class BaseListBean {
	public String total = "";
	public String pagerSize = "";

	public String getPagerSize() {
		return pagerSize;
	}

	public void setPagerSize(String pagerSize) {
		this.pagerSize = pagerSize;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
