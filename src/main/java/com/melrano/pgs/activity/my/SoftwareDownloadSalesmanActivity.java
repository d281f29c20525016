/*
 * Shows a static software download page that sets only its title. Its button handler closes the
 * activity when the back container is tapped. There is no data loading or listener setup.
 */
package com.melrano.pgs.activity.my;

import android.view.View;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.base.BaseActivity;

public class SoftwareDownloadSalesmanActivity extends BaseActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_software_download);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("软件下载");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setOnClickListener() {

    }

    public void button(View view){
        switch (view.getId()){
            case R.id.lin_left:
                finish();
                break;
        }
    }
}
