package com.ixneren.common.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Makes one item's thumbnail off the main thread, then tells the callback.
 */
class ThumbnailLoader extends Thread {
  private final ThumbnailCallback callback;
  private final GalleryItem item;
  private final int width;
  private final int height;
  private final Resources resources;

  ThumbnailLoader(GalleryView view, ThumbnailCallback callback, GalleryItem item, int width,
      int height, Resources resources) {
    this.callback = callback;
    this.item = item;
    this.width = width;
    this.height = height;
    this.resources = resources;
  }

  @Override
  public void run() {
    Bitmap source = BitmapUtil.loadBitmap(resources, item.imageResId);
    Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    BitmapUtil.drawCentered(source, new Canvas(thumb));
    source.recycle();

    // The bitmap is set before the flag is cleared, so drawing never requests it twice. Once
    // clearThumbnails() releases the bitmap, the cleared flag lets it load again.
    item.bitmap = thumb;
    item.requested = false;
    callback.sendEmptyMessage(0);
  }
}
