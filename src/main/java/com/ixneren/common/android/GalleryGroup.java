package com.ixneren.common.android;

import java.util.ArrayList;

/**
 * A group of a GalleryView, drawn with its own thumbnail.
 */
public class GalleryGroup extends GalleryItem {
  /**
   * Holds the group's GalleryItem elements.
   */
  public ArrayList items = new ArrayList();
}
