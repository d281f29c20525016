/*
 * Feedback screen that sends the text from et_advice to the server. It shows the result as a toast
 * and closes on success. The request is sent through HttpFactory with this activity as the
 * callback, and onFinish handles the reply.
 */
package com.melrano.pgs.activity.my;

import android.text.TextUtils;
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

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {
	private EditText et_advice;
	private String content;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("意见反馈");
		et_advice = (EditText) findViewById(R.id.et_advice);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setOnClickListener() {

	}
	
	/**
	 * Click handler that receives the clicked view. The back area closes the screen, and submit
	 * sends the feedback.
	 */
	public void button(View v){
		switch (v.getId()) {
		case R.id.lin_left:
			finish();
			break;
		case R.id.submit:
			// The text is trimmed, so input made only of spaces counts as empty and only shows a
			// prompt. No request is sent.
			content = et_advice.getText().toString().trim();
			if(TextUtils.isEmpty(content)){
				alertToast("请输入您的宝贵意见", Toast.LENGTH_SHORT);
			}else{
				//提交意见
				request = HttpFactory.feedback(this, this,  content, "");
			}
			break;

		}
	}
	/**
	 * 请求以后的操作，包括UI和数据
	 */
	@Override
	public void onFinish(boolean flag, String result, String url) {
		// The base class handles the reply first. Nothing more happens here when the request
		// failed (flag is false).
		super.onFinish(flag, result, url);
		if (flag) {
			PublicBean publicBean = JSON.parseObject(result, PublicBean.class);
			// resultFlag arrives as text and is parsed to an int. A value of 1 means success and
			// closes the screen, 11 is passed to UserUtil.userPastDue, and any other value shows
			// the server's message.
			int resultFlag = Integer.parseInt(publicBean.getResultFlag());
			switch (resultFlag) {
				case 1:
					alertToast("提交成功",Toast.LENGTH_SHORT);
					finish();
					break;
				case 11:
					UserUtil.userPastDue(context);
					break;
				default:
					alertToast(publicBean.getMessage(),Toast.LENGTH_SHORT);
					break;
			}
		}
	}
	
}
