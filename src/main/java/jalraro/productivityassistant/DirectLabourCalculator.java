/*
 * Computes direct labour cost per unit and shows it with the default locale's currency symbol. The
 * inputs are an hourly rate, a staff count, units produced, and a time split into hours, minutes
 * and seconds. onCreate sets up the ad banner, the toolbar and the calculate button. The button's
 * handler checks the fields in order, converts the time to hours and passes the result to
 * formatCurrency. closeKeyboard runs only after a successful calculation, and the options menu
 * opens the other two calculators while hiding this screen's own entry.
 */
package jalraro.productivityassistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Currency;
import java.util.Locale;


public class DirectLabourCalculator extends AppCompatActivity {

    /**
     * Each handled item starts the other calculator through an explicit intent and returns true to
     * mark the event consumed; anything else goes to the superclass handler.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.throughputcountermenu:
                Intent throughputCounterIntent = new Intent(getBaseContext(), ThroughputCounter.class);
                startActivity(throughputCounterIntent);
                return true;
            case R.id.oeecalculatormenu:
                Intent oeeCalculatorIntent = new Intent(getBaseContext(), OEECalculator.class);
                startActivity(oeeCalculatorIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_labour_calculator);

        AdView mAdView = findViewById(R.id.adViewDLC);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Stops the soft keyboard from showing when the screen opens; it appears only once the
        // user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //format output to display correct currency
        TextView directLabourCostOutput = findViewById(R.id.directLabourCostOutput);
        // Seeds the output with a zero cost, so the currency symbol and the "/unit" suffix show
        // before any calculation.
        directLabourCostOutput.setText(formatCurrency(0));

        Button calculateButton = findViewById(R.id.calculateLabourCostButton);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText hourlyRateInput = findViewById(R.id.hourlyRateInput);

                // Rate, staff and units are checked in that order. The first empty one, or zero
                // units, shows its own toast and the rest are not read.
                if (!TextUtils.isEmpty(hourlyRateInput.getText())) {
                    float hourlyRate = Float.valueOf(hourlyRateInput.getText().toString());
                    EditText staffInvolvedInput = findViewById(R.id.staffInvolvedInput);

                    if (!TextUtils.isEmpty(staffInvolvedInput.getText())) {
                        float numberOfStaffInvolved = Float.valueOf(staffInvolvedInput.getText().toString());

                        EditText unitsProducedInput = findViewById(R.id.unitsProducedInput);

                        // Units produced is the divisor below, so an explicit zero is rejected
                        // here along with an empty field.
                        if (!TextUtils.isEmpty(unitsProducedInput.getText()) && Float.valueOf(unitsProducedInput.getText().toString()) != 0) {
                            float unitsProduced = Float.valueOf(unitsProducedInput.getText().toString());
                            EditText hoursTaken = findViewById(R.id.hoursTakenInput);
                            // Hours, minutes and seconds each default to zero when blank; only
                            // their combined total must be non-zero.
                            float hours = 0;


                            if (!TextUtils.isEmpty(hoursTaken.getText())) {
                                hours = Float.valueOf(hoursTaken.getText().toString());
                            }

                            EditText minutesTaken = findViewById(R.id.minutesTakenInput);
                            float mins = 0;

                            if (!TextUtils.isEmpty(minutesTaken.getText())) {
                                mins = Float.valueOf(minutesTaken.getText().toString());

                            }

                            EditText secondsTaken = findViewById(R.id.secondsTakenInput);
                            float secs = 0;
                            if (!TextUtils.isEmpty(secondsTaken.getText())) {
                                secs = Float.valueOf(secondsTaken.getText().toString());
                            }

                            // Converts the three parts to hours, e.g. 1 h 30 min 0 s gives 1 +
                            // 30/60 + 0/3600 = 1.5.
                            float totalTimeInHours = hours + mins / 60 + secs / 3600;

                            if (totalTimeInHours != 0) {
                                // Cost per unit is staff-hours times rate over units: 1.5 h with 2
                                // staff at 10 per hour producing 300 units gives 1.5 × 2 × 10 /
                                // 300 = 0.1, shown as the symbol followed by 0.1000/unit.
                                float labourCostPerUnit = ((totalTimeInHours * numberOfStaffInvolved) * hourlyRate) / unitsProduced;

                                TextView directLabourCostTextView = findViewById(R.id.directLabourCostOutput);
                                // The keyboard is hidden only on this success path; each
                                // validation toast leaves it as it was.
                                closeKeyboard(DirectLabourCalculator.this);

                                directLabourCostTextView.setText(formatCurrency(labourCostPerUnit));

                            } else {
                                Toast.makeText(DirectLabourCalculator.this.getApplicationContext(), "Time Taken Required", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DirectLabourCalculator.this.getApplicationContext(), "Units Produced Required", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(DirectLabourCalculator.this.getApplicationContext(), "Number of Staff Involved Required", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DirectLabourCalculator.this.getApplicationContext(), "Hourly Wage Required", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard from the window of whichever view currently has focus, if any.
     */
    private void closeKeyboard(Activity ctx) {

        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = ctx.getCurrentFocus();

        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }


    /**
     * Inflates the shared menu and hides this screen's own entry, so the menu offers only the
     * other two calculators.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        MenuItem menuItem = menu.findItem(R.id.directlabourcostcalculatormenu);
        menuItem.setVisible(false);
        return true;
    }

    /**
     * Produces the currency symbol, the value to four decimals and "/unit". The symbol comes from
     * the default locale's currency, and String.format also uses the default locale for the
     * decimal separator.
     */
    public String formatCurrency(float value) {
        Currency currency = Currency.getInstance(Locale.getDefault());
        String symbol = currency.getSymbol();

        return String.format(symbol + "%.4f/unit", value);
    }

}
