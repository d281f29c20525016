/*
 * Base class for the app's activities. onCreate adds the instance to
 * MainApplication.historyActivitys, then calls the subclass hooks in a fixed order:
 * setContentView, ButterKnife binding, initView, initData, setOnClickListener. As an HttpCallback
 * it shows one loading dialog when a request starts, if isShowLoadingDialog is set, and closes it
 * in onFinish. The timeout and no-network callbacks both go into onFinish with a message.
 * onDestroy closes the dialog, removes the instance from the history list and cancels the Volley
 * requests tagged with the simple class name.
 */
package com.melrano.pgs.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.network.HttpCallback;
import com.melrano.pgs.network.HttpRequest;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.ProgressDialogUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.ref.SoftReference;

/**
 * 所有activity的父类
 */

public abstract class BaseFragmentActivity extends AutoLayoutActivity implements View.OnClickListener,HttpCallback {
	/**
	 * Used by setDivTitle, which dereferences it. This class never assigns it, so a subclass must
	 * set it before calling that method.
	 */
	protected TextView tv_title_name;

	protected Context context;
	/**
	 * Its referent is what gets added to the history list in onCreate and removed from it in
	 * onDestroy.
	 */
	protected SoftReference<BaseFragmentActivity> softActivity;

	protected HttpRequest request = null;

	/**
	 * Checked only in onStartRequest. A subclass can clear it so that a request runs without the
	 * loading dialog.
	 */
	protected boolean isShowLoadingDialog = true;
	protected boolean isLoadMore = false;
	// 圆形进度条
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		softActivity = new SoftReference<>(this);
		MainApplication.historyActivitys.add(softActivity.get());

		// The layout must be set before ButterKnife.bind, because binding looks up views in the
		// inflated content.
		setContentView();
		ButterKnife.bind(this);
		//必须第一个初始化
		initView();
		initData();
		setOnClickListener();
	}

	/**
	 * 添加二级标题
	 *
	 * @param title1 一级标题
	 * @param title2 二级标题
	 */
	protected void setDivTitle(String title1, String title2) {
		// Example: titles "A" and "B" give "A\t\t|\t\tB". The span then styles only the single
		// character at the first '|' in the string, so a '|' inside title1 would take the style.
		String str = title1 + "\t\t|\t\t" + title2;
		SpannableString spannableString = new SpannableString(str);
		// 利用自定义的style布局
		TextAppearanceSpan sp = new TextAppearanceSpan(context, R.style.A22_Font_text_orange);
		spannableString.setSpan(sp, str.indexOf("|"), str.indexOf("|") + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv_title_name.setText(spannableString, TextView.BufferType.SPANNABLE);
	}

	/**
	 * 给公共控件添加点击事件
	 */
	@Override
	public void onClick(View v) {
	}

	protected abstract void setContentView();

	/**
	 * 数据初始化,将所有的findview找出来集中放在这里去
	 */

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setOnClickListener();

	@Override
	public void onStartRequest(String url) {
		// Every request start calls this, but the dialog is shown only while the flag is true.
		if (isShowLoadingDialog) {
			showProgressDialog();
		}
	}

	@Override
	public void onCancel(String url) {
	}

	@Override
	public void onFinish(boolean scokedSuccessful, String state, String result) {
		// The dialog is closed whatever the outcome; subclasses that override this should call
		// super to keep that.
		closeDialog();
	}

	@Override
	public void onScokedTimeOut(boolean scokedSuccessful) {
		// A timeout and a missing network both end up in onFinish with scokedSuccessful false, an
		// error message as state and an empty result.
		onFinish(false, "网络连接超时", "");
	}

	@Override
	public void onScokedNo(boolean scokedSuccessful) {
		onFinish(false, "请检查网络连接！", "");
	}

	/**
	 * Only one dialog exists at a time. The first call creates it through ProgressDialogUtil, and
	 * later calls re-show it only if it is hidden, so overlapping requests do not stack dialogs.
	 */
	public void showProgressDialog() {
		if (null == mDialog) {
			mDialog = ProgressDialogUtil.showLoadingDialog(context);
		} else if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * 销毁dialog
	 */
	public void closeDialog() {
		// The field is nulled after dismissing, so the next showProgressDialog builds a fresh
		// dialog.
		if (null != mDialog) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
			mDialog = null;
		}
	}

	/**
	 * 弹出View，到时间自动消失
	 *
	 * @param type 0：短时间；1： 长时间
	 */
	protected void alertToast(String msg, int type) {
		// A null or empty message, or a type other than 0 or 1, shows nothing. Exceptions thrown
		// while building the toast are swallowed.
		try {
			if (!TextUtils.isEmpty(msg)) {
				switch (type) {
					case 0:
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						break;
					case 1:
						Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
						break;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeDialog();

		// This removes the instance registered in onCreate. The cancelAll that follows drops
		// queued Volley requests whose tag equals getClassName().
		MainApplication.historyActivitys.remove(softActivity.get());
		// 销毁请求对象
		VolleyUtils.getRequestQueen().cancelAll(getClassName());
	}

	/**
	 * 向volley请求对象添加tag值，防止资源浪费
	 */
	public String getClassName() {
		// Two activity classes with the same simple name would share one tag, so cancelling one
		// would cancel the other's requests.
		return getClass().getSimpleName();
	}
}
