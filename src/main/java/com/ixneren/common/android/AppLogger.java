/*
 * Keeps one process-wide logger that appends timestamped entries to a file under external storage
 * and hands that file to LogUploadTask for posting. The constructor opens the writer when the
 * class loads. init supplies the Context that the entry prefix needs to read the app name, and it
 * starts the upload timer only once. Writes and the upload task both lock this instance, so the
 * writer cannot be swapped halfway through an entry.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.os.Environment;

import com.ixneren.common.ExceptionFormatter;
import com.ixneren.common.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Responsible for logging application events.
 * 
 */
public class AppLogger {
	private static AppLogger instance = new AppLogger();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
	private boolean started = false;
	FileWriter writer;
	File logFile;	
	private String uploadUrl;
	Context context;
	
	private AppLogger() {
		String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String appPath = FileUtil.joinPath(rootPath, "/tmp/log");
		FileUtil.makeDirs(appPath, true);
		logFile = new File(appPath, "tmp");
		openWriter(true);
	}
	
	public static void init(Context ctx, String uploadUrl) {
		instance.startTimer(ctx, uploadUrl);
	}
	
	/**
	 * Initialize timer on this object to send logs periodically. 
	 */
	private synchronized void startTimer(Context ctx, String uploadUrl) {
		if (!started) {
			this.context = ctx;
			Timer timer = new Timer();
			// The first upload runs 20 seconds after init, and later uploads run every 30 seconds.
			timer.scheduleAtFixedRate(new LogUploadTask(this), 20000, 30000);	
			this.uploadUrl = uploadUrl;
			started = true;
		}
	}
		
	
	/**
	 * A file over 100 KB (102400 bytes) is truncated instead of appended, which caps how far the
	 * log grows between uploads. If opening fails, writer stays null and write() drops entries
	 * without reporting.
	 */
	void openWriter(boolean append) {
		writer = null;
		if (append) {
			long fileSize = logFile.length();
			if (fileSize > 100 * 1024) {
				Logger.logDebug("__VC_Logger", "forcing overwrite as file size is: "+fileSize+" bytes.");
				append = false;
			}
		}
		try {
			writer = new FileWriter(logFile, append);
		}
		catch (IOException e) {
			Logger.logDebug("__VC_Logger", "can't open log");
			writer = null;
		}
	}
	
	/**
	 * @return a formatted prefix for logging.
	 */
	private String formatPrefix(LogType type) {
		return "***" + AndroidUtil.getAppName(context) + "\n"+
		dateFormat.format(new Date()) + " " + type.name()+" ";
	}

	public static void log(String message, Throwable throwable) {
		instance.write(LogType.LOG, message, throwable);
	}

	/**
	 * Write an arbitrary text to the log.
	 * @param type
	 * @param message
	 * @param throwable 
	 */
	private synchronized void write(LogType type, String message, Throwable throwable) {
		if (writer != null) {
			try {
				writer.write(formatPrefix(type) + message + "\n");
				if (throwable != null) {
					writer.write(ExceptionFormatter.getStackTrace(throwable) + "\n");
				}
				writer.write("\n");
				writer.flush();
			} catch (IOException e) {
				Logger.logDebug("__VC_Logger", "can't log");
			}
		}
	}

	
	/**
	 * Send the log text to the upload URL.
	 * @param text
	 * @throws IOException
	 */
	void uploadLog(String text) throws IOException {
		// The text is posted as form field "r". Any status other than 200 becomes an IOException,
		// so the upload task reopens the file for appending and keeps its contents.
		int responseCode = HttpUtil.post(uploadUrl, "r", text);
		if (responseCode != HttpURLConnection.HTTP_OK) {
			throw new IOException("bad response: "+responseCode);
		}
	}
}
