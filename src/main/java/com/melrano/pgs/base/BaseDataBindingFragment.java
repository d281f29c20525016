/*
 * Base for fragments whose layout is inflated through data binding. onCreateView inflates the
 * layout id from setContent, keeps the binding and its root, records the host activity as context,
 * and then calls initView and initData. It shares the dialog, toast, title and analytics helpers
 * of the other base classes but does not receive HTTP callbacks itself. onDestroyView closes any
 * dialog and cancels Volley requests tagged with the simple class name.
 */
package com.melrano.pgs.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

import com.melrano.pgs.R;
import com.melrano.pgs.network.HttpRequest;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.ProgressDialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;

@SuppressWarnings("deprecation")
public abstract class BaseDataBindingFragment<SV extends ViewDataBinding> extends Fragment {

	protected Context mContext;
	protected View mRootView;
	/**
	 * Typed binding for the layout returned by setContent; it is null until onCreateView has run.
	 */
	protected SV bindingView;
	protected TextView tv_title_name;
	protected HttpRequest request = null;
	protected boolean isLoadMore = false;
	protected boolean isShowLoadingDialog = true;

	protected SoftReference<Context> softRefContext;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the activity's inflater with no parent and attachToRoot false, so the container
		// argument is ignored and the framework attaches the returned root.
		bindingView = DataBindingUtil.inflate(getActivity().getLayoutInflater(), setContent(), null,false);
		mRootView = bindingView.getRoot();
		mContext = getActivity();
		softRefContext = new SoftReference<Context>(getActivity());
		initView();
		initData();
		return mRootView;
	}

	public String getClassName() {
		return this.getClass().getSimpleName();
	}

	protected void setDivTitle(String text1,String text2){
		String str = text1+" | "+text2;
		Spannable WordtoSpan = new SpannableString(str);
		WordtoSpan.setSpan(new TextAppearanceSpan(mContext, R.style.A22_Font_text_orange), str.indexOf("|"), str.indexOf("|")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_title_name.setText(WordtoSpan, BufferType.SPANNABLE);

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

	public abstract int setContent();
	/**
	 * Declared for subclasses; nothing in this class calls it.
	 */
	public abstract void click(View view);

	public View findViewById(int id) {
		// Returns null rather than throwing when it is called before onCreateView sets mRootView.
		if (mRootView == null) {
			return null;
		}
		return mRootView.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public <T extends FragmentActivity> T getFragmentActivity(
			Class<T> actvityClazz) {
		// The class argument only fixes T; the cast is unchecked, so a wrong type surfaces as a
		// ClassCastException where the result is assigned.
		return (T) getActivity();
	}

	private ProgressDialog mDialog;
	/***
	 * 显示dialog
	 */
	public void showProgressDialog() {
		if (null == mDialog) {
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
			// Null or empty messages are skipped. Type 0 is short, type 1 is long, other values
			// show nothing, and any exception thrown while showing is swallowed.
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
		// mContext is set in onCreateView, which the fragment lifecycle runs before onResume.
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
		// Cancellation is tied to the view's lifetime rather than the fragment's, so pending
		// requests stop when the views they would update are gone.
		VolleyUtils.getRequestQueen().cancelAll(getClassName());
	}

}
