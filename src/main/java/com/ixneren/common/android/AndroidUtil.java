/*
 * Static helpers that read the running app's version and label from its own package information,
 * and build a multi-line text report of the app version and device build fields.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixneren.common.VersionInfo;

/**
 * Helpers for application and device information.
 * 
 */
public class AndroidUtil {

	/**
	 * Reads the version code and name of the app's own package. If the package manager cannot find
	 * it, this returns code 0 with name "N/A" instead of throwing.
	 */
	public static VersionInfo getAppVersion(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return VersionInfo.create(pi.versionCode, pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logDebug("_VC_AndroidUtil", "NameNotFound", e);
			return VersionInfo.create(0, "N/A");
		}		
	}

	public static String getAppName(Context context) {
		// The label is looked up through its resource id in the application info.
		return context.getString(context.getApplicationInfo().labelRes);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getDeviceInfo(Context context) {
		StringBuilder sb = new StringBuilder();
		VersionInfo info = getAppVersion(context);
		sb.append("App version: ");
		sb.append(info.getVersionCode());
		sb.append(" (");
		sb.append(info.getVersionName());
		sb.append(")");

		// The log level line is fixed text and is not read from any setting.
		sb.append("\nLog Level:2");

		sb.append("\nAndroid Version: ");
		sb.append(Build.VERSION.SDK);

		sb.append("\nBoard: ");
		sb.append(Build.BOARD);

		sb.append("\nDevice: ");
		sb.append(Build.DEVICE);

		sb.append("\nDisplay: ");
		sb.append(Build.DISPLAY);

		sb.append("\nManufacturer: ");
		sb.append(Build.MANUFACTURER);

		sb.append("\nModel: ");
		sb.append(Build.MODEL);
		
		return sb.toString();		
	}	
}
