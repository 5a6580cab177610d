/*
 * Starts the app: installs the config and resource holders, then starts remote logging and, if
 * enabled, a crash reporter made the default handler for uncaught exceptions. Both services post
 * to paths under backendBase.
 */
package com.ixneren.tip;

import com.ixneren.common.android.AppLogger;
import com.ixneren.common.android.CrashReporter;
import com.ixneren.common.android.InstanceHolder;
import com.ixneren.common.android.ProviderHolder;
import com.ixneren.common.android.ResourceCache;

public class Application extends android.app.Application {

	private static Application instance;
	
	private static CrashReporter crashHandler;

	/**
	 * The backend's base; the system property ixneren.backend points it elsewhere.
	 */
	private static final String backendBase = System.getProperty("ixneren.backend", "https://app-backend.example");
	
	@Override
	public void onCreate() {
		instance = this;
		// The holders are set first because the crash-report check below reads InstanceHolder.
		ProviderHolder.setInstance(new TipConfig());
		InstanceHolder.setInstance(new ResourceCache());
		
		AppLogger.init(getApplicationContext(), backendBase + "//rlog");
		
		if (InstanceHolder.getInstance().isCrashReportEnabled()) {
			// The handler is static, so a later onCreate in the same process does not install a
			// second one.
			if (crashHandler==null) {
				crashHandler = new CrashReporter(this, InstanceHolder.getInstance().getCrashReportId(), backendBase + "//crash");
				Thread.setDefaultUncaughtExceptionHandler(crashHandler);
			}
		}
		super.onCreate();
	}
}
