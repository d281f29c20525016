// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 提示：显示一条 Toast。
 */
public class TipTool {

    public static void onCreateToastDialog(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
