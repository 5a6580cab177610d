package com.ixneren.common.android;

import android.graphics.Bitmap;

/**
 * One picture shown by a GalleryView. The public fields are set by the caller; the rest are kept
 * by the view.
 */
public class GalleryItem {
  public String key;
  public String label;
  public boolean zoomable;
  /**
   * Drawable resource id of the picture the thumbnail is made from.
   */
  public int imageResId;

  // content position of the cell and label offset within it, set by the view's layout
  int x;
  int y;
  int labelX;

  /**
   * The thumbnail; null until ThumbnailLoader delivers it, and again once released.
   */
  Bitmap bitmap;
  ScrollAnimation animation;
  /**
   * True while a ThumbnailLoader is running for this item.
   */
  boolean requested;
}
