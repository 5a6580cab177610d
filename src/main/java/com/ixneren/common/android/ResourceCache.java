package com.ixneren.common.android;

import java.util.UUID;

public class ResourceCache {
	/**
	 * Marks the crash reports of this run.
	 */
	private final String crashReportId = UUID.randomUUID().toString();

	public boolean isCrashReportEnabled() {
		return true;
	}

	public String getCrashReportId() {
		return crashReportId;
	}
}
