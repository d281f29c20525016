/*
 * Generic single-method callback. Its type parameter is named String, which hides java.lang.String
 * inside this interface, so onCallback's argument has whatever type the implementer binds.
 */
package com.melrano.pgs.interfaces;

public interface Callback<String> {
	void onCallback(String isChecked);
}
