package com.ixneren.common.android;

/**
 * A listener that is notified when a group or an item of a GalleryView is selected.
 */
public interface GalleryListener {
  void onGroupSelected(GalleryGroup group);

  void onItemSelected(GalleryItem item);
}
