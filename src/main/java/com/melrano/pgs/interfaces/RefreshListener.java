/*
 * Listener interface with one method that takes no arguments and returns nothing.
 */
package com.melrano.pgs.interfaces;

public interface RefreshListener {
	void onRefreshListener();
}
