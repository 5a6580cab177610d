package com.ixneren.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import backend.BackendStub;

import com.ixneren.common.FileUtil;
import com.ixneren.common.android.AppLogger;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
	/** Waits for the upload timer (20 s after start, then every 30 s) to post text with the entry. */
	private static String awaitUpload(String entry) throws InterruptedException {
		for (int i = 0; i < 700; i++) {
			for (String text : BackendStub.received.toArray(new String[0])) {
				if (text.contains(entry)) {
					return text;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no upload of " + entry);
	}

	@Test
	public void logFileIsUploadedAndEmptiedOrKeptWhenBackendIsDown() throws Exception {
		File log = new File(Environment.getExternalStorageDirectory(), "tmp/log/tmp");
		AppLogger.log("first entry", new IllegalStateException("logged"));
		String file = FileUtil.readFile(log.getPath());
		assertTrue(file, file.startsWith("***Tip Calculator\n"));
		assertTrue(file, file.contains(" LOG first entry\njava.lang.IllegalStateException: logged"));

		HttpServer server = BackendStub.start(18765);
		assertEquals(file, awaitUpload("first entry"));
		// The file is emptied once the 200 has come back.
		for (int i = 0; i < 100 && log.length() > 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(0, log.length());
		server.stop(0);

		// With the backend down, the entry stays in the file for the next run.
		AppLogger.log("kept entry", null);
		Thread.sleep(31000);
		assertTrue(FileUtil.readFile(log.getPath()).contains("kept entry"));
		server = BackendStub.start(18765);
		try {
			String text = awaitUpload("kept entry");
			assertFalse(text, text.contains("first entry"));
		} finally {
			server.stop(0);
		}
	}
}
