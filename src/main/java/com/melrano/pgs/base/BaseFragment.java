/*
 * Base for fragments that build their view ahead of time. A subclass calls
 * setContentView(layoutId), which inflates the layout, binds ButterKnife and runs initView,
 * initData and setOnClickListener; onCreateView then hands back that same root. It serves as the
 * HttpCallback: it shows a progress dialog when a request starts if isShowLoadingDialog is set,
 * and closes it on finish. Socket timeout and no-network callbacks are routed into onFinish with
 * success false. On resume and pause it reports page views to Umeng, and when its view is
 * destroyed it cancels Volley requests tagged with its simple class name.
 */
package com.melrano.pgs.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melrano.pgs.R;
import com.melrano.pgs.interfaces.PageChangeListener;
import com.melrano.pgs.network.HttpCallback;
import com.melrano.pgs.network.HttpRequest;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.ProgressDialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;

@SuppressWarnings("deprecation")
public abstract class BaseFragment extends Fragment implements View.OnClickListener,HttpCallback, PageChangeListener {

	protected Context mContext;
	protected View mRootView;
	protected TextView tv_title_name;
	protected boolean isLoadMore = false;
	protected HttpRequest request = null;
	protected boolean isShowLoadingDialog = true;

	protected SoftReference<Context> softRefContext;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// setContentView must already have run, or mRootView is null and this line throws; the
		// same root is returned each time the view is recreated.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		// 若rootView已有parent，先将其移除，再返回给fragment
		if (parent != null) {
			// A view that still has a parent cannot be added to a new container, so the old parent
			// is detached first.
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	public void setContentView(int  viewId){
		// Inflated with no root, so the result is unattached until onCreateView returns it for the
		// framework to place.
		mRootView = LayoutInflater.from(getActivity()).inflate(viewId,null);
		mContext = getActivity();
		softRefContext = new SoftReference<Context>(getActivity());
		// Binding after inflation lets the annotated fields resolve against this root before
		// initView and the later hooks use them.
		ButterKnife.bind(this, mRootView);
		initView();
		initData();
		setOnClickListener();
	}

	public String getClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onStartRequest(String url) {
		if (isShowLoadingDialog) {
			showProgressDialog();
		}
	}

	protected void setDivTitle(String text1,String text2){
		String str = text1+" | "+text2;
		Spannable WordtoSpan = new SpannableString(str);
		WordtoSpan.setSpan(new TextAppearanceSpan(mContext, R.style.A22_Font_text_orange), str.indexOf("|"), str.indexOf("|")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_title_name.setText(WordtoSpan, BufferType.SPANNABLE);

	}

	@Override
	public void onFinish(boolean success, String resultJson, String url) {
		// Unlike BaseActivity, no submit flag is reset here; the dialog is closed for success and
		// failure alike.
		closeDialog();
	}

	@Override
	public void onScokedTimeOut(boolean isCanFinsh) {
		// Both socket callbacks ignore isCanFinsh and report a failed finish, with the message in
		// resultJson and an empty url.
		onFinish(false, "网络连接超时", "");
	}

	@Override
	public void onScokedNo(boolean isCanFinsh) {
		onFinish(false, "请检查网络连接！", "");
	}

	/**
	 * 初始化view
	 *
	 */
	protected abstract void initView();

	/**
	 * 初始化 数据
	 *
	 */
	protected abstract void initData();

	/**
	 * 点击事件
	 */
	protected  abstract void setOnClickListener();

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCancel(String url) {

	}

	public <T extends View> T findViewById(int id) {
		if (mRootView == null) {
			return null;
		}
		return mRootView.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public <T extends FragmentActivity> T getFragmentActivity(Class<T> actvityClazz) {
		return (T) getActivity();
	}

	private ProgressDialog mDialog;
	/***
	 * 显示dialog
	 */
	public void showProgressDialog() {
		if (null == mDialog) {
			// Created with the host activity on the first call; closeDialog nulls it, so the next
			// call builds a new one.
			mDialog = ProgressDialogUtil.showLoadingDialog(getActivity());
		} else {
			if (!mDialog.isShowing()) {
				mDialog.show();
			}
		}
	}

	/***
	 * 关闭 dialog
	 */
	public void closeDialog() {
		if (mDialog != null) {
			if (mDialog.isShowing())
				mDialog.dismiss();
			mDialog = null;
		}
	}

	protected void alertToast(String msg,int type) {
		try{
			// Null or empty messages are skipped, any exception thrown while showing is swallowed,
			// and types other than 0 and 1 show nothing.
			if (!TextUtils.isEmpty(msg)) {
				switch (type) {
					case 0:
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						break;
					case 1:
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
						break;
				}
			}
		}catch (Exception e){
			// 忽略提示失败
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
		MobclickAgent.onPageStart(getClassName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
		MobclickAgent.onPageEnd(getClassName());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		closeDialog();
		// Cancels only requests whose tag equals getClassName(), so two instances of the same
		// fragment class share one tag and cancel each other's requests.
		VolleyUtils.getRequestQueen().cancelAll(getClassName());
	}

}
