/*
 * Single-method callback that passes a sku code string and an integer position to the implementer.
 */
package com.melrano.pgs.interfaces;

public interface ChatCallback {
   void onCallback(String skuCode,int position);
}
