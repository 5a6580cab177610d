/*
 * End-to-end check of crash reporting. The test App installs a recording handler before
 * super.onCreate, so the crash handler installed during startup finds it as the previous default.
 * A thread then dies with an exception. A local backend stub must receive exactly one report, and
 * the earlier handler must still receive the same throwable.
 */
package com.ixneren.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import backend.BackendStub;

import com.ixneren.common.android.InstanceHolder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CrashReportTest.App.class)
public class CrashReportTest {
	/**
	 * Static because the handler that fills it is created inside the application, not by the test
	 * instance.
	 */
	static final List<Throwable> previous = new ArrayList<Throwable>();

	/** The app, started with another handler already installed. */
	public static class App extends Application {
		@Override
		public void onCreate() {
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread t, Throwable e) {
					previous.add(e);
				}
			});
			super.onCreate();
		}
	}

	@Test
	public void uncaughtExceptionIsPostedThenHandedOn() throws Exception {
		// Starts a local HTTP stub whose received report bodies the assertions read.
		HttpServer server = BackendStub.start(18765);
		try {
			final RuntimeException crash = new IllegalStateException("boom");
			Thread thread = new Thread() {
				@Override
				public void run() {
					throw crash;
				}
			};
			thread.start();
			// join returns only after the uncaught handler has run, and that handler waits up to 5
			// s for the post, so the report has normally arrived by now.
			thread.join();

			assertEquals(1, BackendStub.received.size());
			String report = BackendStub.received.get(0);
			// The report must carry this run's crash report id.
			assertTrue(report, report.contains(InstanceHolder.getInstance().getCrashReportId()));
			assertTrue(report, report.contains("App version: 1 (1.0)"));
			// The trace starts with the exception line, and its first frame lies in this test's
			// thread class.
			assertTrue(report, report.contains("IllegalStateException: boom\n\tat com.ixneren.tip.CrashReportTest"));
			assertEquals(1, previous.size());
			// The same throwable object is passed on, not a copy.
			assertSame(crash, previous.get(0));
		} finally {
			// Stopping with a delay of 0 frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
