/*
 * Sends bill-view activation to the tip screen's tax handler, and deactivation to clearing the tax
 * value.
 */
package com.ixneren.tip;

class BillViewRoundListener implements BillListener {
	
	final TipActivity activity;

	BillViewRoundListener(TipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBillActivated(BillView billView) {
		activity.onTaxClicked();
	}
	
	@Override
	public void onBillDeactivated(BillView billView) {
		activity.clearTax();
	}
}
