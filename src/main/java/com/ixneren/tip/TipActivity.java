/*
 * Tip calculator screen: a keypad edits the bill or tax amount, and two sliders set the tip
 * percent and the party size. Keypad input goes into inputText, and refreshActiveField mirrors it
 * into whichever BillView reports isEdited. Committing copies inputText into billText or taxText,
 * parses and formats it with the currency symbol, hides the keypad and recomputes the totals. The
 * click handlers commit the open field before reopening the other. TipSettings supplies the
 * percent range, tax and rounding choices, and refreshValues reapplies them at creation and after
 * the prefs or world screens return.
 */
package com.ixneren.tip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.text.DecimalFormat;

public class TipActivity extends Activity implements View.OnClickListener,
		SliderListener {
  /**
   * The integer format is used for amounts typed without a point; the two-decimal format is used
   * for amounts with a point and for the results.
   */
  private final static DecimalFormat integerFormat = new DecimalFormat("#,##0");
  private final static DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

	private BillView billAmountView;
	private Slider serviceSlider;
	private TextView tipPctValue;
  private Slider partySizeSlider;
  private TextView partySizeValue;
  private TextView taxLabel;
  private BillView taxView;
	
	/**
	 * Parsed committed amounts; billText and taxText keep the raw committed input that
	 * restoreBillInput and restoreTaxInput put back for editing.
	 */
	private float billAmount = 0f;
  private float taxAmount = 0f;
	private int tipPercent;
  private int partySize = 1;
	/**
	 * Raw keypad buffer of the open field, such as "12.5", without currency or grouping.
	 */
	private String inputText= "";
	private String billText= "";
  private String taxText= "";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        
    TipSettings settings = TipSettings.getInstance(this);
    
		billAmountView = (BillView) findViewById(R.id.bill_amount);
		// The bill field starts open, so the first keypad input goes to it.
		billAmountView.setEdited(true);
		billAmountView.setOnClickListener(new BillViewTipListener(this));
		
		taxLabel = (TextView) findViewById(R.id.tax_amount_label);
		taxView = (BillView) findViewById(R.id.tax_amount);
		taxView.setOnClickListener(new BillViewRoundListener(this));
		
		tipPercent = settings.getDefaultPercent();
		serviceSlider = (Slider) findViewById(R.id.service);
		serviceSlider.setOnSliderChangeListener(this);
    tipPctValue = (TextView) findViewById(R.id.tip_pct_value);

    partySizeSlider = (Slider) findViewById(R.id.party_size_slider);
    partySizeSlider.setOnSliderChangeListener(this);
    // Slider position 0 maps to a party of one in onSliderProgress, matching partySize and the "1"
    // label.
    partySizeSlider.setValue(0f);

    partySizeValue = (TextView) findViewById(R.id.party_size_value);
    partySizeValue.setText("1");

    findViewById(R.id.per_person_note).setVisibility(View.INVISIBLE);

		
		bindDigitKey(R.id.digit_0);
		bindDigitKey(R.id.digit_1);
		bindDigitKey(R.id.digit_2);
		bindDigitKey(R.id.digit_3);
		bindDigitKey(R.id.digit_4);
		bindDigitKey(R.id.digit_5);
		bindDigitKey(R.id.digit_6);
		bindDigitKey(R.id.digit_7);
		bindDigitKey(R.id.digit_8);
		bindDigitKey(R.id.digit_9);
		bindDigitKey(R.id.digit_dot);
		bindDigitKey(R.id.digit_erase);
		bindDigitKey(R.id.digit_done);
		
		// Runs after the sliders, labels and bill view are bound, because it writes to them.
		refreshValues();

    findViewById(R.id.title_calc).setVisibility(View.GONE);
    findViewById(R.id.title_prefs).setOnClickListener(new TipButtonListener(this));
    findViewById(R.id.title_world).setOnClickListener(new TipResetListener(this));

	}
	
	@Override
  protected void onStart() {
    super.onStart();
    TipConfig.getInstance().onActivityStart(this);
  }

	@Override
	protected void onStop() {
	  super.onStop();
	  TipConfig.getInstance().onActivityStop(this);
	}
	
	
	private void bindDigitKey(int digitId) {
		View v = findViewById(digitId);
		v.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.digit_0: appendDigit(0); break;
		case R.id.digit_1: appendDigit(1); break;
		case R.id.digit_2: appendDigit(2); break;
		case R.id.digit_3: appendDigit(3); break;
		case R.id.digit_4: appendDigit(4); break;
		case R.id.digit_5: appendDigit(5); break;
		case R.id.digit_6: appendDigit(6); break;
		case R.id.digit_7: appendDigit(7); break;
		case R.id.digit_8: appendDigit(8); break;
		case R.id.digit_9: appendDigit(9); break;
		case R.id.digit_dot: appendDecimalPoint(); break;
		case R.id.digit_erase: eraseDigit(); break;
		case R.id.digit_done: finishEditing(); break;
		}
	}

	private void appendDigit(int digit) {
		// A field reopened at two decimals or five whole digits takes no further digit; the checks
		// below then commit it as it is.
		int limit = inputText.indexOf('.') >= 0 ? inputText.indexOf('.') + 3 : 5;
		boolean skipDigit = inputText.length() == limit;
		// A lone "0" is replaced by the next nonzero digit, so "0" then 7 gives "7"; "0." is not
		// affected.
		if (inputText.equals("0")) {
			if (digit==0) {
				// no leading zeros
				skipDigit = true;
			} else {
				inputText = "";
			}
		}
		
    if (!skipDigit) {
      inputText += "0123456789".charAt(digit);
    }
		
    refreshActiveField();
    
    // Reaching two decimals or five whole digits commits the field: "12.3" plus 4 gives "12.34",
    // whose point sits at 5-3, and "1234" plus 5 commits too.
    int pointIndex = inputText.indexOf('.');
    if (pointIndex >= 0) {
    	if (pointIndex == inputText.length()-3) {
    		finishEditing();
    	}
    } else {
      if (inputText.length()==5) {
      	finishEditing();
      }
    }
	}
	
	private void appendDecimalPoint() {
		// A point on empty input becomes "0.", and a second point is ignored.
		if (inputText.length()==0) {
			inputText = "0";
		}
		
		if (inputText.indexOf('.')<0) {
      inputText += '.';
      refreshActiveField();
		}
	}
	
	private void eraseDigit() {
		if (inputText.length()>0) {
			inputText = inputText.substring(0, inputText.length()-1);
			// Erasing back to a lone "0", as from "0.", empties the field.
			if (inputText.equals("0")) {
				inputText = "";
			}
			refreshActiveField();
		}
	}
	
	private void refreshActiveField() {
    if (billAmountView.isEdited()) {
      billAmountView.setText(inputText); 
    } else if (taxView.isEdited()) {
      taxView.setText(inputText);
    }		
	}
	
	/**
	 * Tapping the open bill field commits it; tapping it while closed commits any open tax field
	 * and reopens the bill with its last committed text.
	 */
	final void onBillClicked() {
	  if (billAmountView.isEdited()) {
	    commitBill();
	  } else {
	    commitTax();
	    restoreBillInput();
	  }
	}
	
	/**
	 * Empties the committed bill text and reopens the bill field blank, closing the tax field
	 * first.
	 */
	final void clearBill() {
	  billText = "";
	  commitTax();
	  restoreBillInput();
	}
	
  /**
   * Mirror of the bill handlers for the tax field.
   */
  final void onTaxClicked() {
    if (taxView.isEdited()) {
      commitTax();
    } else {
      commitBill();
      restoreTaxInput();
    }
  }
  
  final void clearTax() {
    taxText = "";
    commitBill();
    restoreTaxInput();
  }

	private void restoreBillInput() {
	  billAmountView.setText(billText);
	  inputText = billText;
	  billAmountView.setEdited(true);
	  
	  showKeyboard();
	}
	
	private void commitBill() {
	  // This guard makes commit do nothing for a closed field, so onBillClicked, clearBill and
	  // finishEditing can call it freely.
	  if (!billAmountView.isEdited()) {
	    return;
	  }
	  
	  // The buffer is copied before formatting because formatBillText parses billText into
	  // billAmount, which updateTotals then uses.
	  billText = inputText; 
	  formatBillText();
    billAmountView.setEdited(false);
    
	  hideKeyboard();
	  updateTotals();
	}

  private void restoreTaxInput() {
    taxView.setText(taxText);
    inputText = taxText;
    taxView.setEdited(true);
    
    showKeyboard();
  }
  
  private void commitTax() {
    if (!taxView.isEdited()) {
      return;
    }
    
    taxText = inputText; 
    formatTaxText();
    taxView.setEdited(false);
    
    hideKeyboard();
    updateTotals();
  }

	/**
	 * Commits whichever field is open and does nothing if neither is.
	 */
	private void finishEditing() {
	  if (billAmountView.isEdited()) {
	    commitBill();
    } else if (taxView.isEdited()) {
      commitTax();
	  }
	}
	
	private void showKeyboard() {
		View keyboard = findViewById(R.id.keyboard);
		// Returns early when the keypad is already shown, so the slide runs only on a real change;
		// showing slides in from the right by the width of the values view over 200 ms, and hiding
		// slides out over 250 ms.
		if (keyboard.getVisibility()==View.VISIBLE) {
			return;
		}
		
		View valuesView = findViewById(R.id.values);
		TranslateAnimation animation = new TranslateAnimation(valuesView.getWidth(), 0, 0, 0);
		animation.setDuration(200);
		keyboard.startAnimation(animation);
		keyboard.setVisibility(View.VISIBLE);
	}
	
	private void hideKeyboard() {
		View keyboard = findViewById(R.id.keyboard);
		if (keyboard.getVisibility()!=View.VISIBLE) {
			return;
		}
		
		View valuesView = findViewById(R.id.values);
		TranslateAnimation animation = new TranslateAnimation(0, valuesView.getWidth(), 0, 0);
		animation.setDuration(250);
		keyboard.startAnimation(animation);
		keyboard.setVisibility(View.GONE);
	}
	
	private void updateTotals() {
	  TipSettings settings = TipSettings.getInstance(this);
	  // When the tax field is in use, the typed tax applies; otherwise tax is the settings rate
	  // applied to the bill, so a bill of 100 at 8 gives 8.
	  float tax = settings.isAddTax() ? taxAmount : (billAmount * settings.getTaxRate()/100);
	  
    float prePersonTotal = billAmount / partySize;
    // The tip is taken on each person's share minus their share of tax, and is never below zero:
    // bill 100, tax 8, party 2 and 15% give a share of 50 and a tip of 46 × 0.15 = 6.9.
    float tip = Math.max(0, (prePersonTotal - (tax / partySize)) * tipPercent / 100f);
    float totalPerPerson = prePersonTotal + tip;
    
	  // Mode 1 turns 56.9 into 57 and 56.005 into 57; only a total within 0.0001 above a whole number
	  // (float error) stays there. Any other mode value leaves the total unrounded.
	  switch (settings.getRoundingMode()) {
	    case 1: // round up
	      totalPerPerson = ((int)(totalPerPerson + 0.9999));
	      break;
	    
      case 2: // round down
        // Truncation rounds down because amounts here are never negative.
        totalPerPerson = ((int)totalPerPerson);
        break;

      case 3: // round to nearest
        // Adding 0.5 before truncating turns 56.5 into 57 and 56.4 into 56.
        totalPerPerson = ((int)(totalPerPerson + 0.5f));
        break;
    }
    
    // The tip is recomputed from the rounded total, so the rounding difference lands in the tip:
    // 57 - 50 gives 7.
    tip = totalPerPerson - prePersonTotal;
    TextView tipText = (TextView) findViewById(R.id.result_tip);
    TextView totalText = (TextView) findViewById(R.id.result_total);
    tipText.setText(decimalFormat.format(tip));
    totalText.setText(decimalFormat.format(totalPerPerson));
	}

	@Override
	public void onSliderStart(Slider slider) {
	  // Touching either slider commits the open field first, which hides the keypad.
	  finishEditing();
	}
	@Override
	public void onSliderProgress(Slider slider, float value) {
	  if (slider == partySizeSlider) {
      // Maps slider value 0..1 to parties of 1..10; totals update only when the whole number
      // changes.
      int partySize = 1 + (int)(9f * value); 
      if (partySize != this.partySize) {
        this.partySize = partySize;
        this.partySizeValue.setText(Integer.toString(partySize));
        findViewById(R.id.per_person_note).setVisibility(partySize==1 ? View.INVISIBLE : View.VISIBLE);
        updateTotals();
      }
    }
    
	  
	  if (slider == serviceSlider) {
      TipSettings settings = TipSettings.getInstance(this);
	    // The mapped value is truncated to int, so the upper bound gets an extra half percent
	    // before truncation; totals refresh only on a change of a whole percent.
	    int tipPct = (int)com.ixneren.common.math.MathUtil.mapRange(0, 1, value, settings.getMinPercent(), settings.getMaxPercent()+0.5f);
      if (tipPct != tipPercent) { 
	      tipPctValue.setText(tipPct + "%");
	      tipPercent = tipPct;
	      updateTotals();
	    }
	  }
	}
	
	
	private void formatBillText() {
	  String currency = TipSettings.getInstance(this).getCurrencySymbol();
		
		billAmount = 0f;
    if (billText.length()>0) {
    	billAmount = Float.parseFloat(billText);
		}

		String displayText;
		// Text typed with a point shows two decimals, otherwise a grouped whole number: "1234"
		// shows as 1,234 and "12.5" as 12.50, and empty text counts as 0.
		if (billText.indexOf('.')>=0) {
	    displayText = currency + decimalFormat.format(billAmount);
		} else {
		  displayText = currency + integerFormat.format(billAmount);
		}
		
		
		billAmountView.setText(displayText);
	}
	
  private void formatTaxText() {
    String currency = TipSettings.getInstance(this).getCurrencySymbol();
    
    taxAmount = 0f;
    if (taxText.length()>0) {
      taxAmount = Float.parseFloat(taxText);
    }

    String displayText;
    if (taxText.indexOf('.')>=0) {
      displayText = currency + decimalFormat.format(taxAmount);
    } else {
      displayText = currency + integerFormat.format(taxAmount);
    }
    
    
    taxView.setText(displayText);
  }

  
	private void refreshValues() {
	  TipSettings settings = TipSettings.getInstance(this);
	  
	  // Reverse of the mapping in onSliderProgress; it places the slider for the current percent
	  // within the settings range.
	  serviceSlider.setValue(com.ixneren.common.math.MathUtil.mapRange(settings.getMinPercent(), settings.getMaxPercent(), tipPercent, 0f, 1f));
	  tipPctValue.setText(tipPercent + "%");
	  
	  if (settings.isAddTax()) {
	    taxLabel.setVisibility(View.VISIBLE);
	    taxView.setVisibility(View.VISIBLE);
	  } else {
      taxLabel.setVisibility(View.GONE);
      taxView.setVisibility(View.GONE);
	  }
	  
	  // A bill still being typed is left alone, so its raw input is not replaced by formatted
	  // text.
	  if (!billAmountView.isEdited()) { 
		formatBillText();
	    updateTotals();
	  }
	}
	
	@Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // Settings may have changed on the closed screen, so they are reapplied first; an "act"
	  // extra of "prefs" or "world" then opens that screen.
	  refreshValues();

	  if (data != null) {
	    String act = data.getStringExtra("act");
	    if ("prefs".equals(act)) {
	      openPrefs();
	    } else if ("world".equals(act)) {
	      openWorld();
	    }
	  }
	}
	
	final void openPrefs() {
    // Result and request codes are not checked; every return goes through onActivityResult.
    startActivityForResult(new Intent(this, PrefsActivity.class), 100);
	}
	
	final void openWorld() {
    startActivityForResult(new Intent(this, WorldActivity.class), 101);
  }
}
