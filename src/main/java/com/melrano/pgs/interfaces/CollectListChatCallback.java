/*
 * Callback interface with one method that takes no arguments, so the caller signals an event and
 * passes no data.
 */
package com.melrano.pgs.interfaces;

public interface CollectListChatCallback {
    void onCallback();
}
