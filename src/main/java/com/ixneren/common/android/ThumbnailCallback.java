package com.ixneren.common.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread and repaints the GalleryView when a thumbnail has arrived.
 */
class ThumbnailCallback extends Handler {
  final GalleryView view;

  ThumbnailCallback(GalleryView view) {
    super(Looper.getMainLooper());
    this.view = view;
  }

  @Override
  public void handleMessage(Message msg) {
    view.invalidate();
  }
}
