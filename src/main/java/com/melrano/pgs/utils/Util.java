/*
 * Hides the soft keyboard using the window token of the given EditText; a null service or a null
 * EditText is ignored.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class Util {

    /**
     * 收起 editText 弹出的软键盘
     */
    public static void closeKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Flag 0 hides the keyboard even if it was shown explicitly; a detached view has a
            // null token, and the call then does nothing.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
