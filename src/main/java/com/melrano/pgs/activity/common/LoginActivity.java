/*
 * Runs the login screen. It pre-fills the saved username, and also the password if the app was
 * used within the last seven days. It sends the credentials through HttpFactory.login. On a result
 * flag of "1", onFinish saves the token and chains two requests: the employee profile, then the
 * clock-in count. Only after both succeed does it open MainSalesmanActivity. State lives in the
 * SharedPreferences file UserUtil.FILENAME, whose LastUseTime key MainActivity also reads. Leaving
 * with Back takes two presses within two seconds.
 */
package com.melrano.pgs.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.LightStatusBarUtils;
import com.melrano.pgs.utils.SharedPrefUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.UserUtil;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity {
	private EditText et_username, et_password;
	/**
	 * Time of the last Back press in milliseconds; starting at 0 makes the first press only show
	 * the prompt.
	 */
	private long firstTime=0;
	/**
	 * Set on submit and written to preferences only after the employee request succeeds.
	 */
	protected String usernameStr;
	protected String passwordStr;

	@Override
	protected void setContentView() {
		LightStatusBarUtils.setLightStatusBar(this, true);
		setContentView(R.layout.activity_login);
	}

	protected void initView() {
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);


	}

	protected void initData() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
                UserUtil.FILENAME, Context.MODE_PRIVATE);
		usernameStr = sharedPreferences.getString("usernameStr", "");
		et_username.setText(usernameStr);
		// A missing LastUseTime defaults to now, so the age is about 0 and the (empty) saved
		// password is filled in. Seven days is 604,800,000 ms, which fits in an int.
		long loginTime = sharedPreferences.getLong( "LastUseTime", System.currentTimeMillis());
		// 七天内使用过则回填密码
		if (System.currentTimeMillis() - loginTime < 1000*60 * 60 * 24 * 7) {
			passwordStr = sharedPreferences.getString("passwordStr", "");
			et_password.setText(passwordStr);

		}
		
	}

	protected void setOnClickListener() {

	}

	public void button(View view) {
		switch (view.getId()) {
		case R.id.login:
			usernameStr = et_username.getText().toString().trim();
			passwordStr = et_password.getText().toString().trim();
			// After trimming, a length below 1 means the field is empty.
			if (usernameStr.length() < 1) {
				alertToast("请输入帐号", 0);
			} else if (passwordStr.length() < 1) {
				alertToast("请输入密码", 0);
			} else {
				request = HttpFactory.login( this, this,usernameStr,passwordStr,"passport/login", "login");
			}
			break;
		case R.id.forget:
			Intent intent = new Intent(context, FindPasswordActivity.class);
			startActivity(intent);

			break;

		}
	}

	@Override

	public void onFinish(boolean flg, final String response, String tag) {
		super.onFinish(flg, response, tag);
		if (flg) {
			JSONObject parseObject = JSON.parseObject(response);
			// resultFlag is compared as the string "1", so a missing flag simply falls to the else
			// branch.
			String resultFlag = parseObject.getString("resultFlag");
			if ("1".equals(resultFlag)) { // 登陆成功返回1
				final String user_token = parseObject
						.getString("user_token");
				String string = parseObject.getString("user");
				User userTemp = JSON.parseObject(string, User.class);
				// userType is taken from the login reply's user object and later copied onto the
				// profile from the employee request.
				final int userType = userTemp.getUserType();
				final SharedPrefUtil spu = new SharedPrefUtil(context,
                        UserUtil.FILENAME);
				// The token is stored and committed before the employee request is sent.
				spu.putString("user_key", user_token);
				// commit
				spu.commit();

				String url = "http://www.shop.example/pgs/mobileapi/v1/user/employee";
				VolleyUtils.volleyHttps(context, true, this, 1, url, null,
						null, new ResponseSListener(context) {
					@Override
					public void onSuccess(String response, int method) {
						// 登录成功 存储用户名密码，进入主页面
						spu.putString("usernameStr", usernameStr);
						spu.putString("passwordStr", passwordStr);
						// Refreshing LastUseTime here restarts the seven-day window checked by
						// initData and by MainActivity.
						spu.putLong("LastUseTime", System.currentTimeMillis());
						spu.commit();
						// The employee reply becomes the stored User, with the token and userType
						// from the login step filled in.
						User user = JSON.parseObject(response, User.class);
						user.setUserKey(user_token);
						user.setUserType(userType);
						UserUtil.setUser(LoginActivity.this.context, user);

						String url = "http://www.shop.example/pgs/mobileapi/v1/mobileStoreVisitLog/getClockTimes";
						VolleyUtils.volleyHttps(LoginActivity.this.context, true, LoginActivity.this, 0, url, null,
								null, new ResponseSListener(LoginActivity.this.context) {
									@Override
									public void onSuccess(String response, int method) {
										L.d(LoginActivity.class, response);
										// signCount comes from clockTimes. A bad body is caught
										// here, so navigation below still happens, and getIntValue
										// gives 0 when the key is missing.
										try {
											spu.putLong( "signTime", System.currentTimeMillis());
											spu.putInt( "signCount",
														JSON.parseObject(response).getIntValue("clockTimes"));
											spu.commit();
										} catch (Exception e) {
										e.printStackTrace();
										}
										// The main screen opens only after both follow-up requests
										// succeed; if either fails, a "登录失败" toast is shown and
										// the login screen stays.
										Intent intent = new Intent( LoginActivity.this.context, MainSalesmanActivity.class);
										startActivity(intent);
										finish();
									}},
								new ResponseErrorListener() {
									@Override
									public void onFailure(int method) {
										ToastUtils.showToast("登录失败", Toast.LENGTH_SHORT);

									}
								});
					}
				},new ResponseErrorListener() {
					@Override
					public void onFailure(int method) {
						ToastUtils.showToast("登录失败", Toast.LENGTH_SHORT);

					}
				});

			} else {
				// For any other flag, a message is shown only when the body mentions errorCode;
				// otherwise nothing is displayed.
				if (response.contains("errorCode")){
					ToastUtils.showToast(parseObject.getString("errorMessage"),Toast.LENGTH_SHORT);
				}
			}

		} else {
			// When flg is false, the response text itself is shown.
			alertToast(response,Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Example: a press at 10,000 ms with firstTime 0 differs by more than 2000, so it prompts and
	 * stores 10,000; a press at 11,500 differs by 1500 and finishes. Returning true consumes the
	 * down event, and every other key event goes to super.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			long secondTime = System.currentTimeMillis();
			if (secondTime - firstTime > 2000) {// 两次按键间隔超过2秒时提示，否则退出
				Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;// 更新firstTime
			} else {
				finish();
			}
			return true;

		}
		return super.dispatchKeyEvent(event);

	}

}
