package com.ixneren.common.android;

/**
 * Listener for progress.
 * 
 */
public interface ProgressListener {
	/**
	 * Progress was made. 
	 * @param progressPercentage progress percentage.
	 */
	public void onProgress(int progressPercentage);
}
