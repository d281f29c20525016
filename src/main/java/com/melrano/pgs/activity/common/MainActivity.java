/*
 * Runs the splash screen. If the stored versionCode is below 8, it copies the database and
 * re-syncs regions on a background thread that is not waited for, then saves the current version
 * code. It turns off Umeng's automatic activity tracking and debug mode. It then fades the screen
 * in over two seconds and routes from the saved user: a user key, use within seven days and user
 * type 5 lead to MainSalesmanActivity, and anything else leads to LoginActivity.
 */
package com.melrano.pgs.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.db.DBUtil;
import com.melrano.pgs.db.RegionDataSource;
import com.melrano.pgs.db.utils.RegionUtil;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.utils.LightStatusBarUtils;
import com.melrano.pgs.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 欢迎界面
 * 
 * 
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void setContentView() {
		LightStatusBarUtils.setLightStatusBar(this, true);
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void initData() {
		SharedPreferences settings = context.getSharedPreferences(
                UserUtil.FILENAME, Context.MODE_PRIVATE);
		// A missing key reads as 0, so a first install also runs the database copy and region
		// sync.
		int versionCode = settings.getInt("versionCode", 0);
		if (versionCode < 8) {

			// Copying, clearing and syncing run in that order on this thread, while the fade
			// animation continues in parallel.
			new Thread() {
				public void run() {
					DBUtil.copyDataBase(MainApplication.mContext);
					RegionUtil.clearRegion();
					//同步
					new RegionDataSource(MainApplication.mContext).syncRegions();
				}
			}.start();
		}
		SharedPreferences.Editor editor = settings.edit();
		// Stays 14 only if the package lookup fails; otherwise the installed versionCode replaces
		// it.
		int versionCodeNew = 14;
		try {
			versionCodeNew = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Storing the new code keeps later launches with a code of 8 or more from repeating the
		// copy.
		editor.putInt("versionCode", versionCodeNew);
		editor.commit();

		// 关闭Activity自带的页面统计
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(false);

		// Read once before the animation starts; the routing below uses this snapshot.
		final User userBean = UserUtil.getUser(context);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration(2000);
		View view = findViewById(R.id.screen);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                int userType = 0;

                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        UserUtil.FILENAME, Context.MODE_PRIVATE);
                // A missing LastUseTime defaults to now, which always passes the seven-day check.
                long loginTime = sharedPreferences.getLong("LastUseTime", System.currentTimeMillis());


                // Example: LastUseTime 8 days ago gives 691,200,000 ms, above the 604,800,000 ms
                // limit, so the login screen opens even though a user key is stored.
                if (!TextUtils.isEmpty(userBean.getUserKey()) && System.currentTimeMillis() - loginTime <= 1000 * 60 * 60 * 24 * 7) {
                    try {

                        userType = userBean.getUserType();

                        // Only type 5 goes straight to the salesman screen; any other type is sent
                        // to login.
                        if (userType == 5) {

                            Intent intent = new Intent(context, MainSalesmanActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }

                    } catch (NumberFormatException e) {
                        alertToast("服务器错误", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                } else {
                	
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }

                // Runs after every branch, so the splash screen always closes after routing.
                finish();

            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
		view.startAnimation(alphaAnimation);

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void setOnClickListener() {

	}

}
