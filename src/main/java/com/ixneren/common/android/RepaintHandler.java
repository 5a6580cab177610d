/*
 * Handler that invalidates its CoverFlowView on every message, so repaints are requested on the
 * looper thread the handler was created on.
 */
package com.ixneren.common.android;

import android.os.Handler;
import android.os.Message;

class RepaintHandler extends Handler {
	final CoverFlowView flowView;

	RepaintHandler(CoverFlowView v) {
		this.flowView = v;
	}

	@Override
	public void handleMessage(Message msg) {
		flowView.invalidate();
	}
}
