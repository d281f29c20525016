/*
 * Keeps one static ProgressDialog tied to the Context it was built for: showing with another
 * Context dismisses the old dialog and builds a new one, and disMissDialog clears both so the next
 * show starts fresh.
 */
package com.melrano.pgs.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.melrano.pgs.R;

public class ProgressDialogUtil {
    private static Context mContext;
    private static ProgressDialog progressDialog;

    public static ProgressDialog showLoadingDialog(Context context) {
        if (progressDialog == null || mContext != context) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mContext = context;
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            // Transparent window background and no dimming, so only the custom layout shows.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            progressDialog.getWindow().setDimAmount(0f);
        }
        try {
            progressDialog.show();
            // Set after show so it replaces the content ProgressDialog builds when first shown;
            // failures are only printed and the dialog is still returned.
            progressDialog.setContentView(R.layout.layout_progress);
        }catch (Exception e){
            e.printStackTrace();
        }
        return progressDialog;
    }

    public static void disMissDialog(){
        if (progressDialog!=null){
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            progressDialog=null;
            mContext=null;
        }
    }
}
