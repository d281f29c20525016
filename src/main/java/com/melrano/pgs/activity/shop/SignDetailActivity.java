/*
 * Shows the details of one store visit: its photo, note and time. initView reads the SignBean
 * passed by the caller and the shop name for the title. initData requests the visit by that bean's
 * trail id, and on a return type of 1 refreshUI replaces signBean with the parsed response and
 * fills the three views. The views are injected by ButterKnife.bind in onCreate, and request
 * failures are ignored.
 */
package com.melrano.pgs.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.shop.SignBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.glide.ImageLoadUtil;

import java.util.Date;

//巡店详情
public class SignDetailActivity extends BaseActivity {
    ImageView ivSign;
    TextView signDetailTime;
    TextView tvSignContent;
    private SignBean signBean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_detail);
    }

    @Override
    protected void initView() {
        // Only this bean's trail id is used before the response replaces it.
        signBean = (SignBean) getIntent().getSerializableExtra("SignBean");
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        ImageView imv_right = (ImageView) findViewById(R.id.imv_right);
        imv_right.setImageResource(R.drawable.sales_man_sign);
        setDivTitle("巡店",getIntent().getStringExtra("ShopName"));
    }


    @Override
    protected void initData() {
        visitHttp();
    }

    public void visitHttp() {
        // A loading dialog is requested and no query parameters are sent; the trail id is part of
        // the path.
        VolleyUtils.volleyHttps(context, true, getClassName(), Request.Method.GET, "http://api.example/pgs/mobileapi/v1/mobileTrail/getTrailDetails/" + signBean.getTrailId(), null, null, new ResponseSListener(context) {
            @Override
            public void onSuccess(String jsonString, int requestCode) {
                if (1 == requestCode) refreshUI(jsonString.toString());
            }
        }, new ResponseErrorListener() {
            @Override
            public void onFailure(int volleyError) {
            }
        });
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.lin_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }

    /**
     * 刷新UI
     */
    private void refreshUI(String result) {
        signBean = JSON.parseObject(result, SignBean.class);
        tvSignContent.setText(signBean.getRecord());
        // The default drawable is passed to the image loader along with the photo path.
        ImageLoadUtil.displayImage(context,ivSign,signBean.getImagePath(),R.drawable.default_image_quadrate);
        tvSignContent.setText(signBean.getRecord());
        // trailDate goes to the Date(long) constructor, so it is read as epoch milliseconds and
        // shown in the TimeUtil.YMDHM format.
        signDetailTime.setText(TimeUtil.YMDHM.format(new Date(signBean.getTrailDate())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the views up in the activity's content, and each is required, so
        // binding throws if the layout lacks one.
        ButterKnife.bind(this);
    }
}
