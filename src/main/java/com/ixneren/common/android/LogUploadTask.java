/*
 * Timer task that holds the AppLogger's lock while it closes the writer and posts the whole log
 * file. It then reopens the file truncated on success, or appending on failure.
 */
package com.ixneren.common.android;

import com.ixneren.common.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.TimerTask;

public class LogUploadTask extends TimerTask {
	final AppLogger logger;

	public LogUploadTask(AppLogger logger) {
		this.logger = logger;
	}

	@Override
	public void run() {
		// Runs are skipped until init has supplied a Context.
		if (logger.context == null) {
			Logger.logDebug("__VC_Logger", "Context is null when calling run()");
			return;
		}
		
		// An empty file is not uploaded, and the current writer stays open.
		if (logger.logFile.length() != 0) {
			synchronized (logger) {
				try {
					if (logger.writer != null) logger.writer.close();
					uploadFile(logger.logFile);
					logger.openWriter(false);
				} catch (IOException e) {
					logger.openWriter(true);
					Logger.logDebug("__VC_Logger", "can't process log");
				}
			}
		}
	}

	private void uploadFile(File logFile) throws IOException {
		Logger.logDebug("__VC_Logger", "sending log: "+logFile.getName());
		String text = FileUtil.readFile(logFile.getAbsolutePath());
		logger.uploadLog(text);
	}
}
