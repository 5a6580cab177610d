package com.ixneren.common.android;

/**
 * A listener that is notified when an item of a FilterBar is selected.
 */
public interface OnSelectListener {
  /**
   * @param resId the string resource id the selected item was created with
   */
  void onSelect(int resId);
}
