/*
 * Computes overall equipment effectiveness and shows availability, performance, quality and their
 * product as percentages. The inputs are planned and actual run time, a maximum run rate per hour,
 * and counts of total and good units. onCreate sets up the ad banner, the toolbar and its title,
 * and the calculate button. The button's handler reads the fields in a fixed order and stops at
 * the first missing or zero required input with a toast, so no output label changes unless every
 * check passes. The options menu opens the other two calculators and hides this screen's own
 * entry.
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

public class OEECalculator extends AppCompatActivity {

    /**
     * Hides this screen's own menu entry so only the other two calculators are offered.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        MenuItem menuItem = menu.findItem(R.id.oeecalculatormenu);
        menuItem.setVisible(false);
        return true;
    }

    /**
     * Each handled item starts its calculator through an explicit intent and returns true; any
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.directlabourcostcalculatormenu:
                Intent directLabourCostCalculatorIntent = new Intent(getBaseContext(), DirectLabourCalculator.class);
                startActivity(directLabourCostCalculatorIntent);
                return true;
            case R.id.throughputcountermenu:
                Intent throughputCounterIntent = new Intent(getBaseContext(), ThroughputCounter.class);
                startActivity(throughputCounterIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oeecalculator);

        AdView mAdView = findViewById(R.id.adViewOEE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Keeps the soft keyboard from appearing when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setSupportActionBar(toolbar);
        // Replaces the toolbar title with a fixed label.
        getSupportActionBar().setTitle("OEE Calculator");

        Button calculateOEEButton = findViewById(R.id.calculate_oee_button);
        calculateOEEButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Runs before any check, so the keyboard closes even when a toast then reports a
                // missing field.
                closeKeyboard(OEECalculator.this);

                // A blank planned-time field counts as zero; hours, minutes and seconds are summed
                // afterwards.
                EditText plannedRunTimeHoursInputField = findViewById(R.id.plannned_runtime_hours_input);
                float plannedRunTimeHoursInput;
                if (!TextUtils.isEmpty(plannedRunTimeHoursInputField.getText())) {
                    plannedRunTimeHoursInput = Float.valueOf(plannedRunTimeHoursInputField.getText().toString());
                } else {
                    plannedRunTimeHoursInput = 0;
                }


                EditText plannedRunTimeMinutesInputField = findViewById(R.id.planned_runtime_minutes_input);
                float plannedRunTimeMinutesInput;
                if (!TextUtils.isEmpty(plannedRunTimeMinutesInputField.getText())) {
                    plannedRunTimeMinutesInput = Float.valueOf(plannedRunTimeMinutesInputField.getText().toString());
                } else {
                    plannedRunTimeMinutesInput = 0;
                }

                EditText plannedRunTimeSecondsInputField = findViewById(R.id.planned_runtime_seconds_input);
                float plannedRunTimeSecondsInput;
                if (!TextUtils.isEmpty(plannedRunTimeSecondsInputField.getText())) {
                    plannedRunTimeSecondsInput = Float.valueOf(plannedRunTimeSecondsInputField.getText().toString());
                } else {
                    plannedRunTimeSecondsInput = 0;
                }

                // Converts to hours, e.g. 7 h 30 min 0 s gives 7 + 30/60 + 0/3600 = 7.5.
                float plannedRunTimeInHours = plannedRunTimeHoursInput + plannedRunTimeMinutesInput / 60 + plannedRunTimeSecondsInput / 3600;

               // Planned time divides availability below, so a zero total ends the click here,
               // whether it comes from all-blank fields or explicit zeros.
               if(plannedRunTimeInHours!=0){

               }
               else{
                   Toast.makeText(OEECalculator.this.getApplicationContext(), "Planned Run Time Required", Toast.LENGTH_SHORT).show();

                   return;

               }

                EditText actualRunTimeHoursInputField = findViewById(R.id.actual_runtime_hours_input);
                float actualRunTimeHoursInput;
                if (!TextUtils.isEmpty(actualRunTimeHoursInputField.getText())) {
                    actualRunTimeHoursInput = Float.valueOf(actualRunTimeHoursInputField.getText().toString());
                } else {
                    actualRunTimeHoursInput = 0;
                }


                EditText actualRunTimeMinutesInputField = findViewById(R.id.actual_runtime_mintues_input);
                float actualRunTimeMinutesInput;
                if (!TextUtils.isEmpty(actualRunTimeMinutesInputField.getText())) {
                    actualRunTimeMinutesInput = Float.valueOf(actualRunTimeMinutesInputField.getText().toString());
                } else {
                    actualRunTimeMinutesInput = 0;
                }

                EditText actualRunTimeSecondsInputField = findViewById(R.id.actual_runtime_seconds_input);
                float actualRunTimeSecondsInput;
                if (!TextUtils.isEmpty(actualRunTimeSecondsInputField.getText())) {
                    actualRunTimeSecondsInput = Float.valueOf(actualRunTimeSecondsInputField.getText().toString());
                } else {
                    actualRunTimeSecondsInput = 0;
                }

                // Summed the same way as planned time; actual time is both the availability
                // numerator and the divisor for units per hour.
                float actualRunTimeInHours = actualRunTimeHoursInput + actualRunTimeMinutesInput / 60 + actualRunTimeSecondsInput / 3600;

                // A zero actual time stops the calculation before any production field is read.
                if(actualRunTimeInHours !=0){

                }
                else{
                    Toast.makeText(OEECalculator.this.getApplicationContext(), "Actual Run Time Required", Toast.LENGTH_SHORT).show();

                    return;

                }



                // Maximum run rate, total units and good units have no default. An empty field, or
                // a zero run rate or total (both divisors), stops the calculation. The run rate is
                // compared against units per hour of actual run time.
                EditText maxRunrateInputField = findViewById(R.id.max_runrate_input);
                float maxRunrateInput;
                if (!TextUtils.isEmpty(maxRunrateInputField.getText()) && Float.valueOf(maxRunrateInputField.getText().toString()) != 0) {
                    maxRunrateInput = Float.valueOf(maxRunrateInputField.getText().toString());
                } else {
                    Toast.makeText(OEECalculator.this.getApplicationContext(), "Maximum Runrate Required", Toast.LENGTH_SHORT).show();
                    return;
                }

                EditText totalUnitsInputField = findViewById(R.id.total_units_input);
                float totalUnitsInput;
                if (!TextUtils.isEmpty(totalUnitsInputField.getText()) && Float.valueOf(totalUnitsInputField.getText().toString()) != 0) {
                    totalUnitsInput = Float.valueOf(totalUnitsInputField.getText().toString());
                } else {
                    Toast.makeText(OEECalculator.this.getApplicationContext(), "Total Units Required", Toast.LENGTH_SHORT).show();
                    return;
                }

                EditText goodUnitsInputField = findViewById(R.id.good_units_input);
                float goodUnitsInput;
                // Good units may be zero, because they only ever appear as a numerator.
                if (!TextUtils.isEmpty(goodUnitsInputField.getText())) {
                    goodUnitsInput = Float.valueOf(goodUnitsInputField.getText().toString());
                } else {
                    Toast.makeText(OEECalculator.this.getApplicationContext(), "Good Units Required", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Availability is actual over planned time as a percentage: 6 h actual of 8 h
                // planned gives 600 / 8 = 75.0%. Nothing caps it, so an actual time longer than
                // planned gives more than 100%.
                float availability = actualRunTimeInHours * 100 / plannedRunTimeInHours;
                // %.1f rounds to one decimal place, using default-locale formatting, before the
                // percent sign is appended.
                String availabilityOutputString = String.format("%.1f", availability) + "%";
                TextView availabilityDisplay = findViewById(R.id.availabiliy_display_label);
                availabilityDisplay.setText(availabilityOutputString);

                // Performance compares units per actual hour with the maximum rate: 480 units in 6
                // h is 80 per hour, and against a maximum of 100 per hour that gives 80.0%.
                float performance = ((totalUnitsInput / actualRunTimeInHours) * 100) / maxRunrateInput;
                String performanceOutputString = String.format("%.1f", performance) + "%";
                TextView performanceDisplay = findViewById(R.id.performance_display_label);
                performanceDisplay.setText(performanceOutputString);

                // Quality is the share of good units in the total: 432 good out of 480 gives
                // 90.0%. Good units above the total give more than 100%.
                float quality = ((goodUnitsInput * 100) / totalUnitsInput);
                String qualityOutputString = String.format("%.1f", quality) + "%";
                TextView qualityDisplay = findViewById(R.id.quality_display_label);
                qualityDisplay.setText(qualityOutputString);

                // Each percentage is scaled back to a fraction before multiplying, and the product
                // is scaled to a percentage for display: 0.75 × 0.80 × 0.90 = 0.54, shown as
                // 54.0%.
                float oee = (availability / 100) * (performance / 100) * (quality / 100);
                String oeeOutputString = String.format("%.1f", oee * 100) + "%";
                TextView oeeDisplay = findViewById(R.id.oee_display_label);
                oeeDisplay.setText(oeeOutputString);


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


}
