/*
 * Options screen for the tip calculator: each row shows a setting stored in TipSettings and opens
 * a dialog to change it. The settings are the currency symbol, rounding mode, tax mode and rate,
 * and the minimum, default and maximum tip percentages. Each dialog's OK button is handled by a
 * separate listener given this activity plus the dialog's view or option, while Cancel simply
 * closes it. updateValues rewrites every summary text from TipSettings and is package-visible.
 */
package com.ixneren.tip;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixneren.common.math.MathUtil;

import java.text.DecimalFormat;

public class PrefsActivity extends Activity implements View.OnClickListener {

  /**
   * Dialog titles indexed by range option: 0 minimum, 1 default, 2 maximum, the same numbering
   * onClick passes and showRangeDialog uses to pick the percentage.
   */
  private static final int[] rangeLabels = new int[] {R.string.minimum, R.string.defval, R.string.maximum};

  /**
   * Both patterns group thousands and use the default locale's separators; the decimal one always
   * shows two places, e.g. 8.5 becomes 8.50.
   */
  private static final DecimalFormat integerFormat = new DecimalFormat("#,##0");
  private static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.prefs);

    // Summaries are filled from the stored settings before any row becomes clickable.
    updateValues();

    bindClickListener(R.id.prefs_currenncy);
    bindClickListener(R.id.prefs_rounding);
    bindClickListener(R.id.prefs_tax);

    bindClickListener(R.id.prefs_range_min);
    bindClickListener(R.id.prefs_range_max);
    bindClickListener(R.id.prefs_range_default);

    TextView titleText = (TextView) findViewById(R.id.title_text);
    titleText.setText(R.string.options);

    View titlePrefs = findViewById(R.id.title_prefs);
    // The title bar's prefs button is removed here, leaving calc, icon and world, each with its
    // own listener bound to this activity.
    titlePrefs.setVisibility(View.GONE);

    findViewById(R.id.title_calc).setOnClickListener(new PrefsCloseListener(this));
    findViewById(R.id.title_icon).setOnClickListener(new PrefsDoneListener(this));
    findViewById(R.id.title_world).setOnClickListener(new PrefsWorldListener(this));
  }

  private void bindClickListener(int viewId) {
    View el = findViewById(viewId);
    el.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Range rows pass their option index, so the default row maps to 1 even though it is bound
    // last; an id with no case is ignored.
    switch (v.getId()) {
      case R.id.prefs_currenncy:
        showCurrencyDialog();
        break;

      case R.id.prefs_rounding:
        showRoundingDialog();
        break;

      case R.id.prefs_tax:
        showTaxDialog();
        break;

      case R.id.prefs_range_min:
        showRangeDialog(0);
        break;

      case R.id.prefs_range_default:
        showRangeDialog(1);
        break;

      case R.id.prefs_range_max:
        showRangeDialog(2);
        break;
    }
  }

  final void updateValues() {
    TipSettings tipSettings = TipSettings.getInstance(this);

    TextView currencyText = (TextView) findViewById(R.id.prefs_currenncy_value);
    String cc = tipSettings.getCurrencySymbol();
    // An empty symbol is shown as the none label instead of a blank value.
    if (cc.length()==0) {
      cc = getString(R.string.none);
    }
    currencyText.setText(cc);

    int roundingMode = tipSettings.getRoundingMode();
    TextView roundingText = (TextView) findViewById(R.id.prefs_rounding_value);

    // Codes 0 to 3 follow the order of the rounding dialog's items; any other code leaves the text
    // as it was.
    switch (roundingMode) {
      case 0:
        roundingText.setText(R.string.none);
        break;

      case 1:
        roundingText.setText(R.string.up);
        break;

      case 2:
        roundingText.setText(R.string.down);
        break;

      case 3:
        roundingText.setText(R.string.auto);
        break;
    }

    float tax = tipSettings.getTaxRate();
    TextView taxText = (TextView) findViewById(R.id.prefs_tax_value);

    // Asking for tax takes priority over any stored rate; otherwise a rate of 0 reads as none and
    // e.g. 7.5 shows as 7.50%.
    if (tipSettings.isAddTax()) {
      taxText.setText(R.string.ask);
    } else {
      if (tax==0f) {
        taxText.setText(R.string.none);
      } else {
        taxText.setText(decimalFormat.format(tax)+"%");
      }
    }

    TextView sliderMinText = (TextView) findViewById(R.id.prefs_range_min_value);
    TextView sliderMaxText = (TextView) findViewById(R.id.prefs_range_max_value);
    TextView sliderDefaultText = (TextView) findViewById(R.id.prefs_range_default_value);

    sliderMinText.setText(integerFormat.format(tipSettings.getMinPercent())+"%");
    sliderMaxText.setText(integerFormat.format(tipSettings.getMaxPercent())+"%");
    sliderDefaultText.setText(integerFormat.format(tipSettings.getDefaultPercent())+"%");
  }

  private void showCurrencyDialog() {
    LayoutInflater inflater = (LayoutInflater) getApplicationContext()
        .getSystemService(LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(R.layout.currency_code_dialog, null);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder
        .setTitle(R.string.currency_code)
        .setView(view)
        .setPositiveButton(android.R.string.ok, new CurrencyCodeDialogListener(this, view))
        .setNegativeButton(android.R.string.cancel, null);

    // The dialog is created before it is shown so the focus listener below can be handed it.
    AlertDialog dialog = builder.create();

    EditText currencyText = (EditText) view.findViewById(R.id.currency_code_value);
    currencyText.setOnFocusChangeListener(new SoftInputFocusListener(this, dialog));

    TipSettings tipSettings = TipSettings.getInstance(this);
    currencyText.setText(tipSettings.getCurrencySymbol());
    // Selecting the current symbol means typing replaces it.
    currencyText.selectAll();

    dialog.show();
    // Focus is requested only after show, once the dialog is on screen.
    currencyText.requestFocus();
  }

  private void showRoundingDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.rounding);

    final CharSequence[] items = {
        getString(R.string.none),
        getString(R.string.up),
        getString(R.string.down),
        getString(R.string.auto),
    };

    // The stored mode is used directly as the checked index, which relies on the items being
    // listed in code order; e.g. mode 2 preselects down.
    builder.setSingleChoiceItems(
        items,
        TipSettings.getInstance(this).getRoundingMode(),
        new RoundingChoiceListener(this));

    builder.create().show();
  }

  private void showTaxDialog() {
    LayoutInflater inflater = (LayoutInflater) getApplicationContext()
        .getSystemService(LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(R.layout.tax_rate_dialog, null);

    AlertDialog.Builder taxBuilder = new AlertDialog.Builder(this);
    taxBuilder
      .setTitle(R.string.tax_rate_title)
      .setView(view)
      .setPositiveButton(android.R.string.ok, new TaxDialogListener(this, view))
      .setNegativeButton(android.R.string.cancel, null);

    AlertDialog dialog = taxBuilder.create();

    EditText taxRateEditText = (EditText) view.findViewById(R.id.tax_rate_value);
    TipSettings ts = TipSettings.getInstance(this);
    float taxRate = ts.getTaxRate();

    // The rate field stays blank when tax is asked for or no rate is set; a whole rate like 7
    // shows as 7, a fractional one like 7.25 as 7.25.
    if (ts.isAddTax() || taxRate == 0f) {
      taxRateEditText.setText("");
    } else {
      if (taxRate == (int)taxRate) {
        taxRateEditText.setText(integerFormat.format(taxRate));
      } else {
        taxRateEditText.setText(decimalFormat.format(taxRate));
      }
    }

    RadioButton radioNoTax = (RadioButton) view.findViewById(R.id.radio_tax_none);
    RadioButton radioTaxRate = (RadioButton) view.findViewById(R.id.radio_tax_rate);
    RadioButton radioAddTax = (RadioButton) view.findViewById(R.id.radio_tax_ask);

    // Exactly one radio is checked up front, with ask outranking a stored positive rate.
    if (ts.isAddTax()) {
      radioAddTax.setChecked(true);
    } else if (ts.getTaxRate()>0f) {
      radioTaxRate.setChecked(true);
    } else {
      radioNoTax.setChecked(true);
    }

    // Listeners are attached after the initial check so setting it does not fire them; each
    // radio's listener gets the other two, and the rate radio also gets the rate field.
    radioNoTax.setOnCheckedChangeListener(new RadioPairAltListener(this, radioTaxRate, radioAddTax));
    radioTaxRate.setOnCheckedChangeListener(new RadioPairFocusListener(this, radioNoTax, radioAddTax, taxRateEditText));
    radioAddTax.setOnCheckedChangeListener(new RadioPairListener(this, radioNoTax, radioTaxRate));

    dialog.show();
  }

  private void showRangeDialog(int rangeOption) {
    LayoutInflater inflater = (LayoutInflater) getApplicationContext()
        .getSystemService(LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(R.layout.tip_range_dialog, null);

    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    dialogBuilder
      .setTitle(rangeLabels[rangeOption])
      .setView(view)
      .setPositiveButton(android.R.string.ok, new RangeSliderDialogListener(this, view, rangeOption))
      .setNegativeButton(android.R.string.cancel, null);

    AlertDialog dialog = dialogBuilder.create();

    TipSettings ts = TipSettings.getInstance(this);

    TextView valueText = (TextView) view.findViewById(R.id.range_option_value);

    Slider slider = (Slider) view.findViewById(R.id.range_option_slider);
    slider.setOnSliderChangeListener(new SliderPercentListener(this, valueText));

    int percent;
    // Option 0 reads the minimum and 2 the maximum; 1, or any other value, reads the default.
    if (rangeOption==0) {
      percent = ts.getMinPercent();
    } else if (rangeOption==2) {
      percent = ts.getMaxPercent();
    } else {
      percent = ts.getDefaultPercent();
    }

    valueText.setText(percent+"%");
    // The arguments place 0 to 50 percent onto the slider's 0 to 1 range, and Slider.setValue
    // clamps whatever results to that range.
    slider.setValue(MathUtil.mapRange(0, 50, percent, 0f, 1f));

    dialog.show();
  }
}
