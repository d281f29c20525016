/*
 * Prompts the user to upgrade to a new version. On acceptance, it either opens an installer
 * package already saved under the pgs folder on external storage or starts a background download
 * of it. versionDialog stores the upgrade URL in a field that startDownLoad later reads, so
 * versionDialog must run first on the same instance.
 */
package com.melrano.pgs.widget.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.utils.ToolUtils;

import java.io.File;
import java.util.Arrays;

public class CheckUpdateVersion {
	String url;
	private Context context;
    public static final String SDCARD_PATH = Environment
            .getExternalStorageDirectory().toString();
	public static final String ROOT_PATH = SDCARD_PATH + "/pgs/";
	
	public CheckUpdateVersion(Context context){
		this.context = context;
	}
	
	public void versionDialog(final boolean isForced,String upgrade_url,String new_version,String upgrade_log,
			final SpinnerProgressDialog progressDialog) {
		this.url = upgrade_url;
		
		try {
			String title = url.substring(url.lastIndexOf("/"), url.length());
			final AlertDialog.Builder builder = new AlertDialog.Builder(context,
					AlertDialog.THEME_HOLO_LIGHT)
					.setTitle(
							"检测到新版本 V" + new_version)
					.setMessage("新版本更新\n" + upgrade_log)
					.setCancelable(false);
			builder.setPositiveButton("马上升级",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							builder.show();
							progressDialog.showProgressDialog("新版本下载中……");
							
							//动态获取存储权限，已有权限时直接下载
							if (!ToolUtils.setPermission(context, (MainSalesmanActivity)context, 
									"android.permission.READ_EXTERNAL_STORAGE",1)){
								startDownLoad();
							}
						}
					});
			//强制升级
			if(!isForced){
				builder.setNegativeButton("稍后再说",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								
							}
				});
			}
			
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startDownLoad() {
		// Takes the text between the last slash and the last dot of the URL and appends .apk, so a
		// URL ending in /pgs.zip gives pgs.apk. The URL must have a dot after its last slash, or
		// substring throws.
		String filename = url.substring(url.lastIndexOf("/") + 1,
					url.lastIndexOf("."))
					+ ".apk";
		
		String tempFilename = url.substring(url.lastIndexOf("/")+1, url.lastIndexOf("."))+"16843292" + ".apk";
		File file = new File(ROOT_PATH + tempFilename);
		// A saved file is reused only when it passes the signature check; otherwise the package is
		// downloaded again under filename.
		if (file.exists() && isSignedLikeThisApp(file)) {
			FileUtil fileUtil = new FileUtil();
			fileUtil.openFile(context, file);
		} else {
			DownLoadFileThread mDownLoadFileThread = new DownLoadFileThread(context,url, 0, filename);
			mDownLoadFileThread.start();
		}
	}

	/**
	 * Returns true only if the archive parses, declares this app's package name and carries a
	 * signature array equal, element by element, to the installed app's. Any exception yields
	 * false.
	 */
	private boolean isSignedLikeThisApp(File file) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return archive != null && archive.signatures != null
					&& context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, self.signatures);
		} catch (Exception e) {
			return false;
		}
	}
}
