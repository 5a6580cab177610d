/*
 * Holds an integer version code and a display version name; create is the only way to set them,
 * and there are no setters.
 */
package com.ixneren.common;

public class VersionInfo {
	private int versionCode;
	private String versionName;

	public static VersionInfo create(int versionCode, String versionName) {
		VersionInfo info = new VersionInfo();
		info.versionCode = versionCode;
		info.versionName = versionName;
		return info;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}
}
