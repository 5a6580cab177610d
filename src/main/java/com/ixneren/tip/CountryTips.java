/*
 * Builds a fixed, in-memory table of tipping customs with one entry per country. Each entry holds
 * free-text advice for restaurants, for porters carrying bags and for taxis. The static
 * initializer fills the table once, when the class is first used, and the static list then shares
 * it; nothing in this code changes it afterwards. The values are display text, not numbers:
 * nothing parses percentages or amounts out of them.
 */
package com.ixneren.tip;

import java.util.ArrayList;

public class CountryTips {
	
	/**
	 * Raw ArrayList, so elements come back as Object and every reader must cast them to
	 * CountryTips. It is static, mutable and unsynchronized, so adding or removing an entry
	 * anywhere changes what every caller sees.
	 */
	static ArrayList countries = new ArrayList();
	
	static {
		// Seventy-seven entries follow, in alphabetical order of country name, and placing a new
		// one out of order breaks that ordering for anything that lists them as stored. Amounts
		// use a literal dollar sign and do not follow the currency symbol chosen in TipSettings.
		countries.add(new CountryTips("Argentina","10%","$1","Round up fare or small tip"));
		countries.add(new CountryTips("Armenia","10%","50 cents-$1 per bag","None"));
		countries.add(new CountryTips("Australia","10% in fine restaurants only","$2 per bag","Round up"));
		countries.add(new CountryTips("Austria","5% above service charge","$1-$2 per bag","Round up"));
		countries.add(new CountryTips("Azerbaijan","10%","50 cents-$1 per bag","None"));
		countries.add(new CountryTips("Bahamas","10%","$1 per bag","10%"));
		countries.add(new CountryTips("Bahrain","10%","$1-$2 per bag","10%"));
		countries.add(new CountryTips("Belgium","10% if no service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Bolivia","10%","75 cents per bag","10%"));
		countries.add(new CountryTips("Brazil","10%-15%","$1 per bag","10%"));
		// "None" is ordinary text meaning no tip is customary. No field in this table is null, so
		// readers of these entries need no null check.
		countries.add(new CountryTips("Brunei","None","None","None"));
		countries.add(new CountryTips("Bulgaria","10%","$1 per bag","Round up"));
		countries.add(new CountryTips("Canada","15%","$1-$2 per bag","10%"));
		countries.add(new CountryTips("Cayman Islands","15% if no service charge","$1 per bag","10%"));
		countries.add(new CountryTips("Chile","10% in addition to service charge","$1 per bag","None"));
		countries.add(new CountryTips("China","3% in major cities","$1-$2 total","None"));
		countries.add(new CountryTips("Colombia","10%","75 cents per bag","None"));
		countries.add(new CountryTips("Costa Rica","None","$1 per bag","10%"));
		// A field may hold a condition instead of a rate; here all three fields repeat the same
		// special-service note.
		countries.add(new CountryTips("Cuba","$1 for special service","$1 for special service","$1 for special service"));
		countries.add(new CountryTips("Czech Rep","5%-10%","$1 per bag","Round up"));
		countries.add(new CountryTips("Denmark","None","$1 per bag","Round up"));
		countries.add(new CountryTips("Ecuador","10% if no service charge","75 cents per bag","None"));
		countries.add(new CountryTips("Egypt","5%-10% plus service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("England","10% if no service charge","$1 per bag","15%"));
		countries.add(new CountryTips("Fiji","None","None","Round up"));
		countries.add(new CountryTips("Finland","10% if no service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("France","5%-10%","$1 per bag","Round up"));
		countries.add(new CountryTips("Germany","5%-10%","$1 per bag","Round up"));
		countries.add(new CountryTips("Greece","5%-10% in addition to service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Guatemala","10% in addition to service charge","$1 per bag","10%"));
		countries.add(new CountryTips("Holland","5%-10%","$1 per bag","Round up"));
		countries.add(new CountryTips("Hong Kong","10% in addition to service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Hungary","10% if no service charge","None","Round up"));
		countries.add(new CountryTips("Iceland","10% if no service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("India","10% if no service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Indonesia","10%","50 cents total","Round up"));
		countries.add(new CountryTips("Ireland","10%-15%","$1 per bag","Round up"));
		countries.add(new CountryTips("Israel","12%-15% if no service charge","$1 per bag","12%-15%"));
		countries.add(new CountryTips("Italy","10% in addition to service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Japan","Tipping is perceived as insulting","None","None"));
		countries.add(new CountryTips("Kenya","5% if no service charge","50 cents per bag","None"));
		countries.add(new CountryTips("Luxembourg","5%-10%","$1 per bag","Round up"));
		countries.add(new CountryTips("Macao","10% in addition to service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Madagascar","10%","50 cents per bag","Round up"));
		countries.add(new CountryTips("Malaysia","None","None","None"));
		countries.add(new CountryTips("Mexico","10%-15%","$1","50 cents"));
		countries.add(new CountryTips("Morocco","Leave loose change","50 cents per bag","Round up"));
		countries.add(new CountryTips("New Zealand","None","None","None"));
		countries.add(new CountryTips("Nicaragua","10% for special service","$1 per bag","10%"));
		countries.add(new CountryTips("Norway","10% if no service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Oman","None","None","None"));
		countries.add(new CountryTips("Paraguay","10%","75 cents per bag","10%"));
		countries.add(new CountryTips("Peru","Up to 10% for special service","75 cents per bag","None"));
		countries.add(new CountryTips("Philippines","10%","50 cents-$1 per bag","Round up"));
		countries.add(new CountryTips("Poland","10%","$1 per bag","Round up"));
		countries.add(new CountryTips("Portugal","10%-15% if no service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Romania","Round Up","$1 per bag","Round up"));
		countries.add(new CountryTips("Russia","10%-15%","$1 per bag","Round up"));
		countries.add(new CountryTips("Samoa","None","None","None"));
		countries.add(new CountryTips("Saudi Arabia","10%-15%","$1-$2 per bag","10%"));
		countries.add(new CountryTips("Scotland","10%-15% if no service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Singapore","None","None","None"));
		countries.add(new CountryTips("South Africa","10% if no service charge","50 cents total","10%"));
		countries.add(new CountryTips("South Korea","None","None","None"));
		countries.add(new CountryTips("Spain","7%-10% in addition to service charge","$1 per bag","10%"));
		countries.add(new CountryTips("Sweden","10% if no service charge","$1 per bag","Round up"));
		countries.add(new CountryTips("Switzerland","Round up","$1 per bag","Round up"));
		countries.add(new CountryTips("Taiwan","10% if no service charge","$1 per bag","None"));
		countries.add(new CountryTips("Tanzania","10%","None","None"));
		countries.add(new CountryTips("Thailand","None","None","None"));
		countries.add(new CountryTips("Turkey","Round up","$1 per bag","Round up"));
		countries.add(new CountryTips("Ukraine","10%","$1 per bag","Round up"));
		countries.add(new CountryTips("United Arab Emirates","None","None","None"));
		countries.add(new CountryTips("United States","15%-20%","$1-$2 per bag","10%-15%"));
		countries.add(new CountryTips("Venezuela","10%","75 cents per bag","10%"));
		countries.add(new CountryTips("Vietnam","None","None","None"));
		countries.add(new CountryTips("Wales","10% if no service charge","$1 per bag","10%"));		
	}

	/**
	 * Display name of the country; the table has one entry per name, but nothing enforces
	 * uniqueness.
	 */
	String country;
	
	/**
	 * Advice for restaurant bills, which may depend on a service charge, e.g. "10% if no service
	 * charge".
	 */
	String restaurantTip;
	/**
	 * Advice for porters, given per bag or as a total, e.g. "$1-$2 total".
	 */
	String bagTip;
	/**
	 * Advice for taxi fares, often "Round up" instead of a percentage.
	 */
	String taxiTip;
	
	/**
	 * Arguments go in the order country, restaurant, bag, taxi. All four are Strings, so swapping
	 * two still compiles; e.g. Japan's entry passes its restaurant note second and "None" for bag
	 * and taxi.
	 */
	public CountryTips (String country,String restaurantTip,String bagTip,String taxiTip) {
		this.country = country;
		this.restaurantTip = restaurantTip;
		this.bagTip = bagTip;
		this.taxiTip = taxiTip;
	}
}
