/*
 * Single-method callback that hands the implementer a string type and an integer position.
 */
package com.melrano.pgs.interfaces;

public interface AddShopingCallback {
	void onCallback(String type, int position);
}
