/*
 * Shows one store's details to a salesman and lets them act on it. initData takes the store id
 * from MainApplication.shopId and the status from the extras, then http GETs the store record;
 * setViewData fills the banner, address, contacts, monthly amount, picture flag and bank row from
 * it. onClick routes to ordering, visit records, adding pictures, navigation, sign-in or location
 * editing, returns, dialing, and the repayment dialog. The dialog writes bankNo and repaymentDay,
 * and visitHttpForBankCar posts them. The shared listeners used for that post are only created in
 * setOnClickListener, so it must run before any bank request.
 */
package com.melrano.pgs.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.activity.map.BaiDuMapActivity;
import com.melrano.pgs.activity.map.ShopAddressActivity;
import com.melrano.pgs.activity.record.RecordActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.net.SuccessBean;
import com.melrano.pgs.model.shop.ShopDetailsBeans;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员---店铺详情
 */
public class ShopDetailsSalesmanActivity extends BaseActivity {

	/**
	 * Store photos; initView sizes it to the full screen width with a 4:3 height.
	 */
	Banner mBanner;
	/** 新店、停用 */
	ImageView ivShopCheckState;
	TextView tvShopName, tvShopCode, tvShopAddressCity, tvShopAddressValue, tvShopAddressValueStreet;
	TextView tvShopAbbreviation;
	ImageView ibtSignIn;
	AutoLinearLayout llAddPic;
	/**
	 * onClick dials whatever text these two phone views show.
	 */
	TextView tvShopManagerName, tvShopManagerTelValue, tvShopCreateTime, tvShopManagerFixedTelValue;
	ImageView ivFixedTel;
	AutoLinearLayout AutollFixedPhone;

	/**
	 * Holds the monthly amount, with only the number coloured red by setViewData.
	 */
	TextView tvMonthAmount;
	/** 还款日 */
	protected String repaymentDay = "";
	/** 银行卡号 */
	private String bankNo = "";

	/**
	 * Rebuilt on every setViewData in the order facade, inner, license, skipping empty URLs, so it
	 * holds zero to three entries.
	 */
	List<String> mPicUrlList = new ArrayList<>();
	private View view_loading;
	private String storeId = "";
	/**
	 * Null until the first successful load, yet it is passed to the picture, returns and sign-in
	 * pages, and onActivityResult writes new coordinates into it.
	 */
	private ShopDetailsBeans detailsBean;
	/**
	 * "0" marks a new store, "2" a stopped one, and only "1" allows ordering.
	 */
	private String storeStatus;
	/**
	 * Becomes false for status "2", which blocks both sign-in and location editing in
	 * editShopOrSign.
	 */
	private boolean isNormal = true;
	private String shopName;
	private String shopAddress;
	private String shopLongitude;
	private String shopLatitude;
	/**
	 * True when the record lacks a coordinate; it turns the sign-in button into a location fix
	 * until request 16 returns.
	 */
	private boolean isEditShop = false;
	/**
	 * Inflated lazily by showEmptyView and null before the first failure.
	 */
	private View noNetView = null;
	private String imageStatus;
	/**
	 * 银行信息视图
	 */
	AutoLinearLayout llRepaymentDay;
	TextView tvCreditCard, tvRepaymentDay;
	Button btAdd, btAlteration;
	/**
	 * Stored in httpName so the shared success listener can tell a bank-card response apart.
	 */
	private final int HTTP_ADD_REPAYMENT = 2;
	/**
	 * Stays -1 until a bank request is sent; the shared success listener ignores every response
	 * unless this equals HTTP_ADD_REPAYMENT.
	 */
	private int httpName = -1;// 网络参数

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_salesman_shop_details);
		// Registered in an application-wide list, and onDestroy removes it again.
		MainApplication.shoppingCarActivitys.add(this);
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);

		view_loading = findViewById(R.id.view_loading);
		view_loading.setVisibility(View.VISIBLE);
		// 根据屏幕大小调整轮播图尺寸
		ViewGroup.LayoutParams para = mBanner.getLayoutParams();
		para.width = this.context.getResources().getDisplayMetrics().widthPixels;
		// 根据比例调整高度
		para.height = this.context.getResources().getDisplayMetrics().widthPixels / 4 * 3;
		mBanner.setLayoutParams(para);
	}

	@Override
	protected void initData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// The id comes from application state, not the extras, and is only read when extras
			// exist; otherwise storeId stays "".
			storeId = MainApplication.shopId;
			storeStatus = b.getString("storeSatus");
			// Any status other than "0" or "2" leaves the badge as the layout defines it.
			if ("0".equals(storeStatus)) {
				ivShopCheckState.setBackgroundDrawable(this.context.getResources().getDrawable(
						R.drawable.new_shop));
				ivShopCheckState.setVisibility(View.VISIBLE);
			} else if ("2".equals(storeStatus)) {// 停用
				isNormal = false;
				ivShopCheckState.setVisibility(View.VISIBLE);
				ivShopCheckState.setBackgroundDrawable(this.context.getResources().getDrawable(
						R.drawable.stopped_shop));
			}
		}

		isShowLoadingDialog = false;
		http(true);
	}

	private ResponseSListener responseListener;
	private ResponseErrorListener responseErrorListener;

	@Override
	protected void setOnClickListener() {
		// 请求成功
		this.responseListener = new ResponseSListener(context) {
			private SuccessBean sBean;

			@Override
			public void onSuccess(String t, int id) {
				if (httpName == HTTP_ADD_REPAYMENT) {
					sBean = JSON.parseObject(t, SuccessBean.class);
					alertToast(sBean.getMessage(), 0);
					// On success the row shows the values just submitted from the fields, not
					// values returned by the server.
					if (sBean.isSuccess()) {
						ViewUtils.setViewVisible(llRepaymentDay);
						ViewUtils.setViewGone(btAdd);
						ViewUtils.setViewVisible(btAlteration);
						setBankNoAndRepaymentDate(bankNo, repaymentDay);
					}
				}
			}
		};
		// 请求失败
		this.responseErrorListener = new ResponseErrorListener() {

			@Override
			public void onFailure(int id) {
				view_loading.setVisibility(View.GONE);
				// Only error id -55 brings up the retry view; other ids just hide the spinner.
				if (id == -55) {
					showEmptyView();
				}
			}
		};
	}

	/**
	 * 设置银行卡号和还款日期
	 */
	public void setBankNoAndRepaymentDate(String bankString, String dateString) {
		// This local shadows the field, so the field bankNo is not touched here.
		StringBuffer bankNo = new StringBuffer();
		// A 13-digit "1234567890123" becomes "1234 ***** 0123": four head digits, length minus 8
		// stars, four tail digits; eight digits or fewer are shown unmasked.
		if (!TextUtils.isEmpty(bankString) && bankString.length() > 8) {
			// 大于8位，分离出前4位和后4位
			String head = bankString.substring(0, 4);
			String foot = bankString.substring(bankString.length() - 4, bankString.length());
			bankNo.append(head).append(" ");
			// 预留位数中间显示*号
			int reserveBankNo = bankString.length() - 8;
			for (int i = 0; i < reserveBankNo; i++) {
				bankNo.append("*");
			}
			bankNo.append(" ").append(foot);
			tvCreditCard.setText(bankNo);
		} else {
			tvCreditCard.setText(bankString);
		}
		// Updating the field keeps the alteration dialog's prefill in step with what is shown.
		repaymentDay = dateString;
		tvRepaymentDay.setText("每月" + dateString + "日");
	}

	/**
	 * 查看店铺详情
	 */
	private void http(final boolean isLoading) {
		// 0: GET
		VolleyUtils.volleyHttps(context, isLoading, getClassName(), 0,
				"https://api.example/pgs/mobileapi/v1/store/" + storeId, null, null, new ResponseSListener(context) {
					@Override
					public void onSuccess(String t, int id) {
						// The spinner and retry view are hidden before parsing; a null parse is
						// only logged, so the screen stays unfilled.
						ViewUtils.setViewGone(view_loading);
						ViewUtils.setViewGone(noNetView);
						detailsBean = JSON.parseObject(t, ShopDetailsBeans.class);
						if (detailsBean != null) {
							setViewData(detailsBean);
						} else {
							L.d(ShopDetailsSalesmanActivity.class, "initData 解析错误");
						}
					}
				}, new ResponseErrorListener() {
					@Override
					public void onFailure(int id) {
						// Unlike the shared error listener, every error id here shows the retry
						// view.
						L.i(ShopDetailsSalesmanActivity.class, "initData errorCode=" + id);
						ViewUtils.setViewGone(view_loading);
						showEmptyView();
					}
				});
	}

	/**
	 * 绑定银行卡号和还款日
	 */
	public void visitHttpForBankCar(int id) {
		// httpName is set before sending so the shared listener recognises the response; ids other
		// than 2 only record it.
		httpName = id;
		if (id == HTTP_ADD_REPAYMENT) {
			// The body carries the fields the dialog just filled, keyed storeId, repaymentDate and
			// bankNo.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("storeId", storeId);
			jsonObject.put("repaymentDate", repaymentDay);
			jsonObject.put("bankNo", bankNo);
			// 1: POST
			VolleyUtils.volleyHttps(context, true, getClassName(), 1,
					"https://api.example/pgs/mobileapi/v1/store/editRepaymentDate/", null, jsonObject.toString(),
					responseListener, responseErrorListener);
		}
	}

	@Override
	public void onClick(View v) {
		Bundle b;
		switch (v.getId()) {
		// 返回
		case R.id.lin_left:
			finish();
			break;
		// 下单
		case R.id.ibt_order_goods:
			// Stores with any other status get no feedback.
			if ("1".equals(storeStatus)) {
				ToolUtils.transmitDataFromPageToPage(context, GoodsSalesmanFragmentActivity.class, null);
			}
			break;
		// 拜访记录
		case R.id.ibt_record:
			b = new Bundle();
			b.putString("storeId", storeId);
			ToolUtils.transmitDataFromPageToPage(context, RecordActivity.class, b);
			break;
		case R.id.bt_add_pic:// 添加图片
			// Request code 0 makes onActivityResult reload the details on RESULT_OK.
			if ("0".equals(imageStatus)) {
				Intent it = new Intent(context, AddPicSalesmanActivity.class);
				it.putExtra("bean", detailsBean);
				startActivityForResult(it, 0);
			}
			break;
		case R.id.bt_add:
			// Adding starts with an empty dialog; bt_alteration prefills it with the full unmasked
			// card number and day.
			showRepaymentDialog(null, null);
			break;
		case R.id.ll_shop_address:
		case R.id.tv_shop_address_value:
		// All three address views open navigation with whatever coordinates are held, which may be
		// empty or null when the record lacked them.
		case R.id.tv_shop_address_value_street: // 导航
			b = new Bundle();
			b.putString("store_name", shopName);
			b.putString("store_address", shopAddress);
			b.putString("longitude", shopLongitude);
			b.putString("latitude", shopLatitude);
			b.putString("pageFromWhere", "shopDetails");
			ToolUtils.transmitDataFromPageToPage(context, ShopAddressActivity.class, b);
			break;
		case R.id.ibt_sign_in:// 签到
			editShopOrSign();
			break;
		case R.id.ibt_returns: // 退货
			// detailsBean is still null if the load has not finished.
			Intent i = new Intent(this, ShopReturnsActivity.class);
			i.putExtra("ShopDetailsBeans", detailsBean);
			startActivity(i);
			break;
		case R.id.tv_shop_manager_tel_value:// 联系人电话
			ToolUtils.call(context, tvShopManagerTelValue.getText().toString());
			break;
		case R.id.tv_shop_manager_fixed_tel_value:// 固定电话
			ToolUtils.call(context, tvShopManagerFixedTelValue.getText().toString());
			break;
		case R.id.bt_alteration:
			showRepaymentDialog(bankNo, repaymentDay);
			break;
		default:
			break;
		}
	}

	public void editShopOrSign() {
		// The network check comes first and covers both the location edit and sign-in.
		if (!ToolUtils.isNetwork(context)) {
			alertToast("请检查网络连接！", 0);
			return;
		}
		// Location editing runs only when coordinates were missing and the store is not stopped;
		// its result returns under request code 16.
		if (isEditShop && isNormal) {// 修改店铺
			Intent intent = new Intent(ShopDetailsSalesmanActivity.this, BaiDuMapActivity.class);	
			Bundle b = new Bundle();
			b.putBoolean("isEditShop", true);
			intent.putExtras(b);
			startActivityForResult(intent, 16);

		} else {
			if(isNormal){// 签到
				Intent it = new Intent(this, SignListActivity.class);
				it.putExtra("ShopDetailsBeans", detailsBean);
				startActivity(it);
			}
		}
	}

	public void showEmptyView() {
		// The stub is inflated once and kept in noNetView, which is needed because a ViewStub
		// leaves the hierarchy after inflation; later calls only make it visible again.
		if (noNetView == null) {
			noNetView = ((ViewStub) findViewById(R.id.vs_loading_hint)).inflate();
			findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					http(true);
				}
			});
		} else {
			ViewUtils.setViewVisible(noNetView);
		}
	}

	/**
	 * 设置View
	 */
	private void setViewData(ShopDetailsBeans detailsBean) {
		shopName = detailsBean.getStoreName();
		shopAddress = detailsBean.getStoreAddress();
		shopLongitude = detailsBean.getLongitude();
		shopLatitude = detailsBean.getLatitude();
		// A missing latitude or longitude puts the screen into location-edit mode and swaps the
		// sign-in icon.
		if (TextUtils.isEmpty(shopLongitude) || TextUtils.isEmpty(shopLatitude)) {
			isEditShop = true;
			ibtSignIn.setImageResource(R.drawable.shop_details_obtain_gps);
		}
		mPicUrlList.clear();
		if (!TextUtils.isEmpty(detailsBean.getFacadeImg())) {
			mPicUrlList.add(detailsBean.getFacadeImg());
		}
		if (!TextUtils.isEmpty(detailsBean.getInnerImg())) {
			mPicUrlList.add(detailsBean.getInnerImg());
		}
		if (!TextUtils.isEmpty(detailsBean.getLicenseImg())) {
			mPicUrlList.add(detailsBean.getLicenseImg());
		}
		ViewUtils.setBannerStill(mBanner, mPicUrlList);
		// 店铺名称、编码
		tvShopName.setText(detailsBean.getStoreName());
		tvShopCode.setText(detailsBean.getStoreCode());
		// 设置title
		setDivTitle("店铺详情", detailsBean.getStoreName());
		// The name is also published to application state for other screens.
		MainApplication.shopName = detailsBean.getStoreName();
		// 店铺地址
		tvShopAddressCity.setText(detailsBean.getStoreProvince() + detailsBean.getStoreCity()
				+ detailsBean.getStoreCountry());
		tvShopAddressValue.setText(detailsBean.getTown() + detailsBean.getVillage());
		tvShopAddressValueStreet.setText(detailsBean.getStoreAddress());
		// 联系人及联系方式
		tvShopManagerName.setText(detailsBean.getFirstLink());
		tvShopManagerTelValue.setText(detailsBean.getFirstLinkMobile());
		// 开店时间
		tvShopCreateTime.setText(TimeUtil.formatTime(detailsBean.getCreateDate(), TimeUtil.YMD));
		// 固定电话
		if (TextUtils.isEmpty(detailsBean.getTelephone())) {
			ivFixedTel.setVisibility(View.INVISIBLE);
		} else {
			ivFixedTel.setVisibility(View.VISIBLE);
			tvShopManagerFixedTelValue.setText(detailsBean.getTelephone());
		}
		// 本月交易额
		String monthMoney = "本月交易额：" + NumberUtils.format(detailsBean.getMonthTradeAmount()) + "元";
		SpannableStringBuilder builder = new SpannableStringBuilder(monthMoney);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(this.context.getResources().getColor(
				R.color.red_e43d3d));
		builder.setSpan(redSpan, 6, monthMoney.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvMonthAmount.setText(builder);
		// 是否显示添加图片标志
		imageStatus = detailsBean.getImageFlag();
		// Flag "0" shows the add-picture row and also enables bt_add_pic in onClick.
		if ("0".equals(imageStatus)) {
			llAddPic.setVisibility(View.VISIBLE);
		} else {
			llAddPic.setVisibility(View.GONE);
		}

		// 银行信息(还款日不为"0"时赋值并显示)
		String repaymentDate = detailsBean.getRepaymentDate();
		// "0" means no bank details: the row and alteration button are hidden, and the add button
		// keeps its layout visibility.
		if (repaymentDate.equals("0")) {
			ViewUtils.setViewGone(llRepaymentDay);
			ViewUtils.setViewGone(btAlteration);
		} else {
			ViewUtils.setViewVisible(btAlteration);
			ViewUtils.setViewGone(btAdd);
			repaymentDay = repaymentDate;
			// These fields feed both the masked display and the alteration dialog.
			bankNo = detailsBean.getBankCardNo();
			setBankNoAndRepaymentDate(bankNo, repaymentDay);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// 重新刷新数据
				http(true);
				break;
			// The new coordinates go into the bean and the fields so navigation and sign-in use
			// them; the server record is not reloaded here.
			case 16:// 修改店铺位置
				isEditShop = false;
				ibtSignIn.setImageResource(R.drawable.shop_details_sign_in);
				String latitude = data.getStringExtra("Latitude");
				String longitude = data.getStringExtra("Longitude");
				detailsBean.setLatitude(latitude);
				detailsBean.setLongitude(longitude);
				shopLatitude = latitude;
				shopLongitude = longitude;
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.shoppingCarActivitys.remove(this);
		// The shared store id is reset to "0" when this screen closes.
		MainApplication.shopId = "0";
	}

	/**
	 * 添加还款日
	 */
	private void showRepaymentDialog(String bankNum, String day) {
		// Serves both adding and altering; the arguments only prefill the inputs.
		View view = View.inflate(context, R.layout.dialog_repayment_day, null);
		final EditText et_bank_num = (EditText) view.findViewById(R.id.et_bank_num);
		final EditText et_day = (EditText) view.findViewById(R.id.et_repayment_day);
		if (!TextUtils.isEmpty(bankNum)) {
			et_bank_num.setText(bankNum);
			// The cursor is placed after the prefilled card number.
			et_bank_num.setSelection(bankNum.length());
		}
		if (!TextUtils.isEmpty(day)) {
			et_day.setText(day);
		}

		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder.setCustomView(view);
		dialogBuilder.withMessage(null);
		dialogBuilder.showBottomDivided(false);
		dialogBuilder.withTitle(null).withDuration(400)
				.withType(5).withButton1Text("取消", R.color.text_black)
				.withButton2Text("确认", R.color.blue_5199f8)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The fields are overwritten on every confirm tap, even when validation
						// then rejects the input.
						bankNo = et_bank_num.getText().toString().trim();
						repaymentDay = et_day.getText().toString().trim();
						if (TextUtils.isEmpty(bankNo)) {
							ToastUtils.showToast("请输入信用卡卡号", 0);
						} else if (TextUtils.isEmpty(repaymentDay)) {
							ToastUtils.showToast("请输入还款日期", 0);
						} else if (NumberUtils.parseInt(repaymentDay) > 31) {
							ToastUtils.showToast("您输入的还款日期格式错误", 0);
						} else {
							dialogBuilder.dismiss();
							// The dialog closes before the post; the shared success listener
							// updates the bank row if the server accepts it.
							visitHttpForBankCar(HTTP_ADD_REPAYMENT);
						}
					}
				});
		dialogBuilder.show();
	}
}
