/*
 * Wraps one lazily created, non-cancelable spinner ProgressDialog per instance. showProgressDialog
 * reuses it and only updates the message if it is already on screen. cancelProgressDialog hides it
 * and toasts the given message unless that message is null or empty.
 */
package com.melrano.pgs.widget.upgrade;

import android.app.ProgressDialog;
import android.content.Context;

import com.melrano.pgs.utils.ToastUtils;

public class SpinnerProgressDialog {
	private Context context;
	private ProgressDialog pd;

	public SpinnerProgressDialog(Context context) {
		this.context = context;
	}

	public void showProgressDialog(String message) {
		if (null == pd) {
			pd = new ProgressDialog(context);
			// 设置样式风格为旋转的
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
			pd.setCancelable(false);
		}
		pd.setMessage(message);
		if (!pd.isShowing()) {
			pd.show(); // 开启现实
		}
	}

	public ProgressDialog getPd() {
		return pd;
	}

	public void cancelProgressDialog(String error_message) {
		if (null != pd && pd.isShowing()) {
			pd.cancel();
		}
		if (null != error_message && !error_message.equals("")) {
			ToastUtils.showToast(error_message, 0);
		}
	}
}
