package com.ixneren.common.android;

/**
 * One label of a FilterBar. The label and the geometry are filled in by FilterBar.layoutItems().
 */
class FilterItem {
  int resId;
  String label;
  float left;
  float right;
  float textX;

  FilterItem(FilterBar filterBar, int resId) {
    this.resId = resId;
  }
}
