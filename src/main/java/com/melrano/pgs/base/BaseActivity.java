/*
 * Base for screens. onCreate registers the activity in MainApplication.historyActivitys, then
 * calls the subclass hooks setContentView, initView, initData and setOnClickListener in that
 * order, with ButterKnife bound once the layout is set. It also serves as the HttpCallback: it
 * shows a shared progress dialog when a request starts, closes it when the request finishes or
 * fails, and resets canSubmit on failure. onResume and onPause report page views to Umeng by
 * simple class name. onDestroy closes the dialog, removes the activity from the history list and
 * cancels Volley requests tagged with that name.
 */
package com.melrano.pgs.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.network.HttpCallback;
import com.melrano.pgs.network.HttpRequest;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.ProgressDialogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.ref.SoftReference;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener,HttpCallback {
	protected TextView tv_title_name;
	protected TextView title_num;
	protected Context context;
	protected SoftReference<BaseActivity> softActivity;
	protected boolean isShowLoadingDialog = true;
	protected HttpRequest request = null;
	protected boolean isLoadMore = false;
	/**
	 * Set back to true whenever a request finishes unsuccessfully, including through both
	 * socket-error callbacks.
	 */
	protected boolean canSubmit = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		softActivity = new SoftReference<BaseActivity>(this);
		// get() returns this here, because the activity itself is still strongly reachable.
		MainApplication.historyActivitys.add(softActivity.get());
		setContentView();
		// Must come after setContentView so that the annotated views exist in the inflated layout.
		ButterKnife.bind(this);
		initView();
		initData();
		setOnClickListener();
	}

	protected void setDivTitle(String text1,String text2){
		String str = text1+" | "+text2;
		Spannable WordtoSpan = new SpannableString(str);
		// Only the first '|' is styled: for "A" and "B" the text is "A | B" and the span covers
		// index 2 to 3. If text1 contains a '|', the style lands inside text1. tv_title_name must
		// already be set by the subclass.
		WordtoSpan.setSpan(new TextAppearanceSpan(context, R.style.A22_Font_text_orange), str.indexOf("|"), str.indexOf("|")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_title_name.setText(WordtoSpan, BufferType.SPANNABLE);

	}

	@Override
	public void onStartRequest(String url) {
		if (isShowLoadingDialog) {
			showProgressDialog();
		}
	}

	@Override
	public void onScokedTimeOut(boolean isCanFinsh) {
		if(isCanFinsh){
			canSubmit = true;
		}
		// onFinish(false, ...) then sets canSubmit to true, so both socket callbacks leave
		// submission enabled unless a subclass overrides onFinish without calling super.
		onFinish(false, "网络连接超时", "");
	}

	@Override
	public void onScokedNo(boolean isCanFinsh) {
		if(!isCanFinsh){
			canSubmit = true;
		}

		onFinish(false, "请检查网络连接!", "");
	}

	/**
	 * 点击事件监听
	 */
	protected abstract void setOnClickListener();

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCancel(String url) {

	}

	@Override
	public void onFinish(boolean success, String resultJson, String url) {
		if(!success){
			canSubmit = true;
		}
		closeDialog();
	}
	/***
	 * 引入布局
	 */
	protected abstract void setContentView();

	/***
	 * 设置数据
	 */
	protected abstract void initData();

	/***
	 * 初始化View
	 */
	protected abstract void initView();

	private ProgressDialog mDialog;

	/***
	 * 显示dialog
	 */
	protected void showProgressDialog() {
		if (null == mDialog) {
			// The first call gets the dialog from ProgressDialogUtil; later calls reuse it only
			// until closeDialog drops it.
			mDialog = ProgressDialogUtil.showLoadingDialog(BaseActivity.this);
		} else {
			if (!mDialog.isShowing()) {
				mDialog.show();
			}
		}
	}

	/***
	 * 关闭 dialog
	 */
	protected  void closeDialog() {
		if (mDialog != null) {
			if (mDialog.isShowing())
				mDialog.dismiss();
			// Dropping the reference means the next showProgressDialog call builds a fresh dialog.
			mDialog = null;
		}
	}

	protected void alertToast(String msg,int type) {
		try{
			// Type 0 shows a short toast, type 1 a long one, and any other value shows nothing.
			switch (type) {
				case 0:
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
					break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sets the analytics session continuation window to 60000 ms (1000 * 60).
		MobclickAgent.setSessionContinueMillis(1000 * 60);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		MobclickAgent.onPageStart(getClassName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
		MobclickAgent.onPageEnd(getClassName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeDialog();
		MainApplication.historyActivitys.remove(softActivity.get());
		// Only requests tagged with getClassName() are cancelled, so a request must carry the
		// simple class name as its tag to be stopped here.
		VolleyUtils.getRequestQueen().cancelAll(getClassName());
	}

	public String getClassName() {
		return this.getClass().getSimpleName();
	}
}
