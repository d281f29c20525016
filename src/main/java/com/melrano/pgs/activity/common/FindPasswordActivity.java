/*
 * Runs the forgotten-password screen. Tapping tv_getcode checks that the typed address looks like
 * an email, requests a verification code through HttpFactory and starts a 60-second countdown on
 * that label. A Handler drives the countdown by reposting a Runnable every second. Submit checks
 * the code and password length and then sends a reset request. Replies come back through onFinish,
 * which reads PublicBean's resultFlag. onDestroy cancels any pending tick.
 */
package com.melrano.pgs.activity.common;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.UserUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码界面
 */
public class FindPasswordActivity extends BaseActivity {
	
	private EditText et_phone,et_code,et_password;
	private TextView tv_getcode;
	/**
	 * Seconds left in the countdown; 0 means a new code may be requested.
	 */
	private int time=0;
	private Handler mHandler=new Handler();
	
	/**
	 * Each tick lowers time by one and reposts itself 1000 ms later. Starting from 60, the label
	 * reads 59 down to 0 over 60 ticks, and the 61st tick restores "获取验证码" and re-enables the
	 * view.
	 */
	private Runnable runnable=new Runnable(){

		@Override
		public void run() {
			if (time<=0) {
				// Clears any other queued tick so the countdown stops at this point.
				mHandler.removeCallbacks(runnable);
				tv_getcode.setText("获取验证码");
				tv_getcode.setEnabled(true);
			}else {
				time--;
				tv_getcode.setText("重新获取  "+time+"秒");
				mHandler.postDelayed(runnable, 1000);
			}
		}
	};
	
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_findpassword);
	}

	protected void initView() {
		tv_title_name=(TextView)findViewById(R.id.tv_title_name);
		tv_title_name.setText("忘记密码");
		et_phone=(EditText)findViewById(R.id.et_phone);
		et_code=(EditText)findViewById(R.id.et_code);
		et_password=(EditText)findViewById(R.id.et_password);
		tv_getcode=(TextView)findViewById(R.id.tv_getcode);
	}

	@Override
	protected void initData() {
	}

	protected void setOnClickListener() {
		
	}




	public void button(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.lin_left:
			finish();
			break;
		case R.id.submit:
			String phoneStr = et_phone.getText().toString().trim();
			String code= et_code.getText().toString().trim();
			String password= et_password.getText().toString().trim();
			
			// An empty code is reported first. Otherwise a password of 6 to 20 characters
			// inclusive lets the request go out.
			if(code.equals("")){
				alertToast("请填写验证码",0);
			}else if(password.length()>=6&&password.length()<=20){
				// Keeps the returned request in BaseActivity's request field; the reply arrives in
				// onFinish.
				request = HttpFactory.resetPwd(this,this,phoneStr,"getVerifiyCode");
			}else{
				alertToast("请填写6-16位密码",0);
			}
			
			break;
		case R.id.tv_getcode:
			// While time is above 0 a tap does nothing, so no second code can be requested during
			// the countdown.
			if (time==0) {
				Pattern pattern = Pattern
						.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
				String phone = et_phone.getText().toString().trim();
				Matcher matcher=pattern.matcher(phone);
				if (matcher.matches()) {
					if ("正在获取".equals(tv_getcode.getText().toString())) {
					}else {
						tv_getcode.setText("正在获取");
					// Starts the countdown at 60 and disables the label until the Runnable
					// re-enables it.
					time = 60;
					tv_getcode.setText("重新获取  "+time+"秒");
					mHandler.postDelayed(runnable, 1000);
					tv_getcode.setEnabled(false);
					//网络请求
					request = HttpFactory.getVerifiyCode(this,this,phone,"getVerifiyCode");
					}
				}else {
					alertToast("您的邮箱格式不正确", Toast.LENGTH_SHORT);
				}
			}
			break;
		default:
			break;
		}
	};

	@Override
	public void onFinish(boolean flg, String response, String tag) {
		super.onFinish(flg, response, tag);
		// 成功
		if (flg) {
			// Only handled when flg is set. resultFlag must parse as an integer, otherwise
			// Integer.parseInt throws here.
			PublicBean publicBean = JSON.parseObject(response, PublicBean.class);
			int resultFlag = Integer.parseInt(publicBean.getResultFlag());
			switch (resultFlag) {
			case 1:
				// Code 1 shows a toast only for the verification-code tag; for other tags nothing
				// is shown.
				if ("getVerifiyCode".equals(tag)) {
					alertToast("获取成功，请到邮箱查看",1);
				}
				break;
			case 11: // 登录过期
				// Code 11 hands off to UserUtil.userPastDue instead of showing the message.
				UserUtil.userPastDue(context);
				break;
			default:
				alertToast(publicBean.getMessage(),Toast.LENGTH_SHORT);
				break;
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so no queued tick touches tv_getcode after the screen is
		// gone.
		mHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	

}
