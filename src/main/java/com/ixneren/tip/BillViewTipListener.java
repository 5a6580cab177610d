/*
 * Sends bill-view activation to the tip screen's bill handler, and deactivation to clearing the
 * bill amount.
 */
package com.ixneren.tip;

class BillViewTipListener implements BillListener {
	
	final TipActivity activity;

	BillViewTipListener(TipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBillActivated(BillView billView) {
		activity.onBillClicked();
	}
	
	@Override
	public void onBillDeactivated(BillView billView) {
		activity.clearBill();
	}
}
