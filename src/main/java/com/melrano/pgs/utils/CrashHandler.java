/*
 * Catches uncaught exceptions and shows a toast on a helper thread, then waits. It schedules
 * MainActivity to relaunch one second later through AlarmManager and asks the application to
 * finish its activities. Only a null throwable, with a previous handler present, falls through to
 * that previous handler.
 */
package com.melrano.pgs.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.melrano.pgs.activity.common.MainActivity;
import com.melrano.pgs.app.MainApplication;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	/** debug Tag */
	public static final String TAG = "application";

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	MainApplication application;
	/**
	 * Captures whatever default handler is installed at construction time, which is what
	 * uncaughtException falls back to.
	 */
	public CrashHandler(MainApplication application)
	{
		/* 获取系统默认的UncaughtException处理器 */
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		this.application = application;
	}

	/**
	 * 当UncaughtException发生时会转入uncaughtException 方法
	 */

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		if (!handleException(ex) && mDefaultHandler != null)
		{
			/* 如果用户没有处理则让系统默认的异常处理器来处理 */
			mDefaultHandler.uncaughtException(thread, ex);
		}
		else
		{
			/* Sleep一会后结束程序 */
			try
			{
				// The 2 s pause gives the toast thread time to show its message before the restart
				// is scheduled.
				Thread.sleep(2000);
			}
			catch (InterruptedException e)
			{
				Log.e(TAG, "error : ", e);
			}

			// 重启应用
			Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
			PendingIntent restartIntent = PendingIntent.getActivity(application.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
			// 退出程序
			AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
			application.finishActivity();
		}
	}

	/**
	 * 自定义错误处理,提示用户程序即将重启.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex)
	{
		if (ex == null)
		{
			return false;
		}
		// 使用Toast来显示异常信息
		new Thread()
		{
			@Override
			public void run()
			{
				// A plain thread has no Looper, and Toast needs one to show, so the thread
				// prepares one and then loops to keep it alive.
				Looper.prepare();
				Toast.makeText(application.getApplicationContext(), "很抱歉,程序出现异常,即将重启.", Toast.LENGTH_SHORT).show();

				Looper.loop();

			}
		}.start();

		return true;
	}
}
