/*
 * Salesman's personal page. It shows the stored user's avatar, name, phone and the app version,
 * and has rows that open other screens. Logout is confirmed in a dialog and then sent to the
 * server. Each onResume requests user info from the server and shows or hides the imv_new badge
 * from the reply. Both requests share one success listener that branches on httpType. The static
 * isChangeHeadIcon flag, when set, makes onResume reload the avatar and the stored user.
 */
package com.melrano.pgs.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.LoginActivity;
import com.melrano.pgs.activity.common.WebViewActivity;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.model.user.UserInfoBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.NiftyDialogBuilder;

/**
 * 业务员我的界面
 */
public class MainMySalesmanFragment extends BaseFragment {

	/**
	 * This is static so that changeMobile can reach it. It is set in initView and cleared in
	 * onDestroy; changeMobile does nothing while it is unset.
	 */
	private static TextView tv_user_phone;
	private LinearLayout lin_user_info, lin_new_store_declare, lin_track, lin_statistics, lin_feedback, lin_service_agreement, lin_about_us, lin_assess;
	private ImageView imgv_user_photo, imv_new;
	private TextView tv_user_name;
	private Button bt_out_login;

	/**
	 * Values stored in httpType to tell the logout reply from the user-info reply.
	 */
	private static final int HTTP_OUT_LOGIN = 4;
	private static final int HTTP_USER_INFO = 5;

	/**
	 * Both requests share one listener, and onSuccess switches on this field rather than on its
	 * type argument. Both share one tag, so starting one cancels the other if still pending.
	 */
	private int httpType = -1;  //http请求类型
	private ResponseSListener responseListener;
	private ResponseErrorListener responseErrorListener;
	/**
	 * Public static flag. onResume reads it, clears it, and reloads the user and avatar from
	 * UserUtil.
	 */
	public static boolean isChangeHeadIcon;
	private User userBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_salesman_my);
	}


	@Override
	protected void initView() {
		lin_user_info = (LinearLayout) findViewById(R.id.lin_user_info);
		imgv_user_photo = (ImageView) findViewById(R.id.imgv_user_photo);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
		imv_new = (ImageView) findViewById(R.id.imv_new);
		lin_new_store_declare = (LinearLayout) findViewById(R.id.lin_new_store_declare);
		lin_track = (LinearLayout) findViewById(R.id.lin_track);
		lin_statistics = (LinearLayout) findViewById(R.id.lin_statistics);
		lin_feedback = (LinearLayout) findViewById(R.id.lin_feedback);
		lin_service_agreement = (LinearLayout) findViewById(R.id.lin_service_agreement);
		lin_about_us = (LinearLayout) findViewById(R.id.lin_about_us);
		lin_assess = (LinearLayout) findViewById(R.id.lin_assess);
		bt_out_login = (Button) findViewById(R.id.bt_out_login);
	}

	@Override
	protected void initData() {
		// The version name comes from the package manager. If the lookup fails, the stack trace is
		// printed and tv_version keeps its layout text.
		try {
			((TextView)findViewById(R.id.tv_version)).setText("版本号："+
					getActivity().getPackageManager().getPackageInfo(
							getActivity().getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The stored user is read here. Its agreement and about-us URLs are used later by the
		// click listeners, and only the icon branch of onResume reloads it.
		userBean = UserUtil.getUser(mContext);
		ImageLoadUtil.displayCircleImage(mContext, imgv_user_photo, userBean.getUserIcon(), R.drawable.head_icon);
		tv_user_name.setText(userBean.getFullname());
		tv_user_phone.setText(userBean.getMobile());

		responseListener = new ResponseSListener(mContext) {
			@Override
			public void onSuccess(String result, int type) {
				// On logout success, both the server message and a fixed text are shown. The
				// stored user is replaced with an empty User, the login screen opens, and the host
				// activity finishes.
				switch (httpType) {
					case HTTP_OUT_LOGIN:
						PublicBean publicBean = JSON.parseObject(result, PublicBean.class);
						ToastUtils.showToast(publicBean.getMessage(), 0);
						if (publicBean.isSuccess()) {
							ToastUtils.showToast("注销成功", 0);
							User user = new User();
							UserUtil.setUser(mContext, user);
							Intent intent = new Intent(mContext, LoginActivity.class);
							startActivity(intent);
							getActivity().finish();
						}
						break;
					case HTTP_USER_INFO:
						UserInfoBean userInfoBean = JSON.parseObject(result, UserInfoBean.class);
						// The badge is shown only when hasRejectStore equals 1; any other value
						// hides it.
						if (userInfoBean.getHasRejectStore() == 1) {
							//有新门店被驳了
							ViewUtils.setViewVisible(imv_new);
						} else {
							ViewUtils.setViewGone(imv_new);
						}

						break;
				}

			}
		};

		responseErrorListener = new ResponseErrorListener() {
			@Override
			public void onFailure(int errorType) {
				// Only error type 0 shows a toast; other failure types are ignored.
				if (errorType == 0) {
					ToastUtils.showToast("服务连接出错...", 0);
				}
			}
		};
	}

	/**
	 * 请求服务器
	 *
	 */
	private void visitHttp(int requestType) {
		// httpType is set before the request goes out, so the shared listener reads it to decide
		// how to parse the reply.
		httpType = requestType;
		switch (requestType) {
			case HTTP_OUT_LOGIN:
				// The logout request passes no parameters or body; everything else comes from
				// VolleyUtils and the two shared listeners.
				VolleyUtils.volleyHttps(mContext,true,this
						, 1,"https://passport.shop-platform.example/mobileapi/v1/passport/logout", null, null,
						responseListener, responseErrorListener);
				break;
			case HTTP_USER_INFO:
				//获取用户信息接口
				VolleyUtils.volleyHttps(mContext,true,this
						, 1,"https://www.shop-platform.example/pgs/mobileapi/v1/user/employee", null, null,
						responseListener, responseErrorListener);

				break;
		}
	}

	@Override
	protected void setOnClickListener() {
		lin_new_store_declare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, NewStoresListSalesmanActivity.class);
				startActivity(intent);
			}
		});

		lin_track.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, TrackSalesmanActivity.class);
				startActivity(intent);
			}
		});

		lin_statistics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, StatisticsSalesmanActivity.class);
				startActivity(intent);
			}
		});

		imgv_user_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, PersonalInformationSalesmanActivity.class);
				startActivity(intent);
			}
		});
		lin_user_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, PersonalInformationSalesmanActivity.class);
				startActivity(intent);
			}
		});

		lin_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, FeedbackActivity.class);
				startActivity(intent);
			}
		});

		lin_service_agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title", "服务协议");
				// The URL comes from userBean as read in initData, or as reloaded in onResume
				// after an avatar change.
				intent.putExtra("url", userBean.getAgreement());
				intent.putExtra("isIntercept", "false");
				startActivity(intent);
			}
		});

		lin_about_us.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title", "关于我们");
				intent.putExtra("url", userBean.getAboutus());
				intent.putExtra("isIntercept", "false");
				startActivity(intent);
			}
		});

		lin_assess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(mContext, SoftwareDownloadSalesmanActivity.class));
			}
		});

		bt_out_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The confirm button sends the logout request and then dismisses the dialog.
				// Cancel only dismisses it.
				final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(getActivity());
				dialogBuilder.setCustomView(null);

				dialogBuilder.withTitle("提示")
						.withMessage("确认要退出此账号吗?")
						.withDuration(400)
						.withType(5)
						.withButton1Text("取消", R.color.text_black)
						.withButton2Text("确认", R.color.blue_5199f8)
						.setButton1Click(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialogBuilder.dismiss();
							}
						})
						.setButton2Click(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								visitHttp(HTTP_OUT_LOGIN);
								dialogBuilder.dismiss();
							}
						});
				dialogBuilder.show();

			}
		});
	}

	/**
	 * Lets other screens update the shown phone number without a reference to this fragment.
	 */
	public static void changeMobile(String mobile) {
		if (tv_user_phone != null) {
			tv_user_phone.setText(mobile);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static view is cleared here so that it does not outlive the fragment, and
		// changeMobile becomes a no-op.
		tv_user_phone = null;
	}


	@Override
	public void onResume() {
		super.onResume();
		// User info is requested on every resume, so the badge follows the latest server state.
		visitHttp(HTTP_USER_INFO);
		if (isChangeHeadIcon) {
			isChangeHeadIcon = false;
			userBean = UserUtil.getUser(mContext);
			ImageLoadUtil.displayCircleImage(mContext, imgv_user_photo, userBean.getUserIcon(), R.drawable.head_icon);
		}
	}

	@Override
	public void onPagerChange(int currentPager) {

	}
}
