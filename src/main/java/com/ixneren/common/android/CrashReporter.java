package com.ixneren.common.android;

import android.content.Context;

import com.ixneren.common.ExceptionFormatter;

/**
 * Posts a report of each uncaught exception, then hands the exception to the handler that was the
 * default before this one.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private final Context context;
	private final String crashReportId;
	private final String url;
	private final Thread.UncaughtExceptionHandler previousHandler;

	public CrashReporter(Context context, String crashReportId, String url) {
		this.context = context;
		this.crashReportId = crashReportId;
		this.url = url;
		this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		final String report = "Id: " + crashReportId + "\n" + AndroidUtil.getDeviceInfo(context) + "\n"
				+ ExceptionFormatter.getStackTrace(throwable);
		// Network is refused on the main thread, so the report goes out on a thread of its own.
		Thread sender = new Thread() {
			@Override
			public void run() {
				try {
					HttpUtil.post(url, "r", report);
				} catch (Exception e) {
					Logger.logDebug("_VC_CrashReporter", "can't send crash report", e);
				}
			}
		};
		sender.start();
		try {
			sender.join(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, throwable);
		}
	}
}
