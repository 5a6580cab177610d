/*
 * Callback contract for a bill view becoming active or inactive.
 */
package com.ixneren.tip;

public interface BillListener {
  void onBillActivated(BillView billView);
  void onBillDeactivated(BillView billView);
}
