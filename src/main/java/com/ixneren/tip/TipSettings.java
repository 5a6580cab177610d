/*
 * Keeps the tip settings in one process-wide instance, loaded from the default shared preferences
 * the first time getInstance runs. Setters change only this in-memory copy, and save must follow
 * to persist them. Each dialog listener therefore gets the instance, sets values, saves, then
 * refreshes its screen.
 */
package com.ixneren.tip;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TipSettings {
	
	private static TipSettings instance;
	private Context context;
	
	private String currencySymbol;
	private int roundingMode;
	private float taxRate;
	private int minPercent;
	private int maxPercent;
	private int defaultPercent;
	private boolean addTax;
	
	/**
	 * Defaults apply only when a key is absent, and the default percents 5, 15 and 20 already
	 * satisfy min <= default <= max. These keys must match the ones in save, or stored values are
	 * lost on the next load.
	 */
	private TipSettings(Context context) {
		this.context = context;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		currencySymbol = prefs.getString("cc", "$");
		roundingMode = prefs.getInt("rnd", 0);
		taxRate = prefs.getFloat("tax", 0);
		addTax = prefs.getBoolean("atax", false);
		minPercent = prefs.getInt("min", 5);
		maxPercent = prefs.getInt("max", 20);
		defaultPercent = prefs.getInt("def", 15);
	}
	
	public static TipSettings getInstance(Context context) {
		if (instance == null) {
			// Storing the application context keeps the static instance from holding whichever
			// Activity asked for it first.
			instance = new TipSettings(context.getApplicationContext());
		}
		
		return instance;
	}
	
	public void save() {
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
		edit.putString("cc", currencySymbol);
		edit.putInt("rnd", roundingMode);
		edit.putFloat("tax", taxRate);
		edit.putBoolean("atax", addTax);
		edit.putInt("min", minPercent);
		edit.putInt("max", maxPercent);
		edit.putInt("def", defaultPercent);
		// All seven values are written on every save, and commit writes them synchronously; its
		// success flag is not checked.
		edit.commit();
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public int getRoundingMode() {
		return roundingMode;
	}

	public void setRoundingMode(int roundingMode) {
		this.roundingMode = roundingMode;
	}

	public float getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(float taxRate) {
		this.taxRate = taxRate;
	}

	public int getMinPercent() {
		return minPercent;
	}

	public void setMinPercent(int minPercent) {
		this.minPercent = minPercent;
	}

	public int getMaxPercent() {
		return maxPercent;
	}

	public void setMaxPercent(int maxPercent) {
		this.maxPercent = maxPercent;
	}

	public int getDefaultPercent() {
		return defaultPercent;
	}

	public void setDefaultPercent(int defaultPercent) {
		this.defaultPercent = defaultPercent;
	}

	public boolean isAddTax() {
		return addTax;
	}

	public void setAddTax(boolean addTax) {
		this.addTax = addTax;
	}
}
