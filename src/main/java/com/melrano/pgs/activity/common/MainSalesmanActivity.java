/*
 * Runs the salesman's main screen. initView builds four tab fragments and passes them, with the
 * RadioGroup and the content container, to FragmentIndex, which switches tabs starting at the
 * static defaultFlg. initData registers a receiver for download-progress broadcasts, creates the
 * spinner dialog, then posts the installed versionCode to an upgrade check. If the reply asks for
 * an update, CheckUpdateVersion shows its dialog and later starts the download once permission
 * request 1 returns, and the receiver turns each progress broadcast into the dialog text. Back
 * must be pressed twice within two seconds to finish, and the static refresh flag makes onResume
 * rebuild the tabs.
 */
package com.melrano.pgs.activity.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.home.MainHomeSalesmanFragment;
import com.melrano.pgs.activity.my.MainMySalesmanFragment;
import com.melrano.pgs.activity.order.MainOrderSalesmanFragment;
import com.melrano.pgs.activity.shop.MainShopSalesmanFragment;
import com.melrano.pgs.base.BaseFragmentActivity;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.widget.upgrade.CheckUpdateVersion;
import com.melrano.pgs.widget.upgrade.SpinnerProgressDialog;
import com.melrano.pgs.widget.upgrade.UpgradeBean;

import java.util.ArrayList;

/**
 * Description：APP主界面
 */
public class MainSalesmanActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The position in this list is the tab index FragmentIndex selects, and onActivityResult
     * forwards results to every entry.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private RadioGroup radioGroup;
    /**
     * Static so other screens can set it; onResume consumes it once, resetting it before
     * rebuilding the tabs.
     */
    public static boolean refresh = false;
    /**
     * The tab index applied when FragmentIndex is next built; onNewIntent sets it from the intent,
     * applies it and resets it to 0.
     */
    public static int defaultFlg = 0;

    FragmentIndex fragmentIndex;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_main);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initView() {
        // A new list rather than a cleared one, so a rebuild from onResume works on fresh fragment
        // instances.
        fragments = new ArrayList<>();
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        fragments.add(new MainHomeSalesmanFragment());
        fragments.add(new MainShopSalesmanFragment());
        fragments.add(new MainOrderSalesmanFragment());
        fragments.add(new MainMySalesmanFragment());

        // The cast requires the inherited context field to hold a FragmentActivity.
        fragmentIndex = new FragmentIndex((FragmentActivity) context, fragments, R.id.fl_content, radioGroup, defaultFlg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on, and each fragment receives every one of them
        // whatever its requestCode.
        if (resultCode == Activity.RESULT_OK) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra yields 0, which selects the first tab.
            defaultFlg = intent.getIntExtra("defaultFlg", 0);
            fragmentIndex.selectFlg(defaultFlg);
            // Reset so the value does not carry into a later rebuild by initView.
            defaultFlg = 0;
        }
    }

    @Override
    protected void initData() {
        IntentFilter filter = new IntentFilter();
        // Registered before the upgrade check, so a download started from its dialog already has
        // its progress broadcasts received.
        progressReceiver = new LoadingProgressReceiver();
        filter.addAction("DownLoadFileThread");
        registerReceiver(progressReceiver, filter);
        sDialog = new SpinnerProgressDialog(this);
        // false runs the check without a loading dialog.
        visitHttp(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(progressReceiver);
    }


    /**
     * Assigned only when the server reports an update; onRequestPermissionsResult calls
     * startDownLoad on it.
     */
    CheckUpdateVersion checkUpdateVersion;
    private void visitHttp(boolean isShowDialog) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appName", "pgs-android");
            // If getPackageInfo throws, the outer catch logs it and no request is sent.
            jsonObject.put("versionCode", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);

            VolleyUtils.volleyHttps(context, isShowDialog, MainSalesmanActivity.this, 1,
                    "http://www.shop-server.example/pgs/mobileapi/v1/app_upgrade/checkUpgrade",
                    null, jsonObject.toString(), new ResponseSListener(context) {
                        @Override
                        public void onSuccess(String jsonData, int statusCode) {
                            UpgradeBean upgradeBean = null;
                            try {
                                // A parse failure is logged and leaves upgradeBean null, so the
                                // check below does nothing.
                                upgradeBean = JSON.parseObject(jsonData, UpgradeBean.class);
                                boolean isUpdate = upgradeBean.isUpdate();
                                L.d(MainSalesmanActivity.class, "visitHttp "+isUpdate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The dialog gets the forced flag, download URL, new version, upgrade
                            // log and the shared sDialog used for progress.
                            if (upgradeBean != null && upgradeBean.isUpdate()) {
                                checkUpdateVersion = new CheckUpdateVersion(MainSalesmanActivity.this);
                                checkUpdateVersion.versionDialog(upgradeBean.isForced(), upgradeBean.getUpgrade_url(), upgradeBean.getNew_version(), upgradeBean.getUpgrade_log(), sDialog);
                            }
                        }
                    }, new ResponseErrorListener() {
                        // Failures are ignored, and the app continues without an upgrade prompt.
                        @Override
                        public void onFailure(int statusCode) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * The time of the last back press that showed the toast; with 0 the first press always shows
     * it.
     */
    private long firstTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //处理keyCode响应
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Only ACTION_DOWN is handled here; other actions reach break and the default
                // dispatch.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    long secondTime = System.currentTimeMillis();
                    // Example: presses at 10000 and 11500 ms differ by 1500, so the second one
                    // finishes; at 10000 and 12500 the 2500 gap shows the toast again and restarts
                    // the window.
                    if (secondTime - firstTime > 2000) {
                        Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show();
                        firstTime = secondTime;//更新firstTime
                    } else {
                        ((Activity)context).finish();
                    }
                    // Consumed so the default back handling does not also close the activity on
                    // the first press.
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared before the rebuild so one request gives one rebuild; initView runs again with
        // the current defaultFlg.
        if (refresh) {
            refresh = false;
            initView();
        }
    }

    private LoadingProgressReceiver progressReceiver;
    private SpinnerProgressDialog sDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1:
                // Request code 1 calls startDownLoad without reading grantResults;
                // checkUpdateVersion is set only after an update reply.
                checkUpdateVersion.startDownLoad();
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs on the main thread and drives sDialog from the progress extra of each download
     * broadcast.
     */
    private class LoadingProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DownLoadFileThread".equals(intent.getAction())) {
                int progress = intent.getIntExtra("progress", 0);

                // 100 closes the dialog; any other value, including 0 when the extra is missing,
                // shows the percentage text, for example 42%.
                if (progress == 100) {
                    sDialog.cancelProgressDialog("");
                } else {
                    sDialog.showProgressDialog("已下载 " + progress + "%...");
                }
            }
        }
    }
}
