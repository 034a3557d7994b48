/*
 * Times a manual unit count and shows the running rate in units per minute and units per hour. The
 * start button's own label acts as the mode. The first tap records startTime and relabels the
 * button "Count", and each later tap adds one unit and recomputes both rates from the elapsed
 * time. The stop button restores the start label and zeroes all three displays, so the next tap
 * begins a fresh timing. The options menu opens the other two calculators and hides this screen's
 * own entry.
 */
package jalraro.productivityassistant;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ThroughputCounter extends AppCompatActivity {

    /**
     * Elapsed-realtime reading taken when counting starts; every rate is measured against it until
     * the next start.
     */
    public long startTime;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        MenuItem menuItem = menu.findItem(R.id.throughputcountermenu);
        menuItem.setVisible(false);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.oeecalculatormenu:
                Intent oeeCalculatorIntent = new Intent(getBaseContext(), OEECalculator.class);
                startActivity(oeeCalculatorIntent);
                return true;

            case R.id.directlabourcostcalculatormenu:
                Intent directLabourCalculatorIntent = new Intent(getBaseContext(), DirectLabourCalculator.class);
                startActivity(directLabourCalculatorIntent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.throughput_counter);

        AdView mAdView = findViewById(R.id.adViewThroughputCounter);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Button buttonStartCounting = findViewById(R.id.startCountingButton);
        buttonStartCounting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any label other than "Count", such as the "Start Counting" set by the stop
                // button, means no count is running, so this tap starts one.
                if (!buttonStartCounting.getText().toString().equals("Count")) {
                    // elapsedRealtime keeps advancing while the device sleeps, so time spent
                    // asleep counts toward the elapsed time.
                    startTime = SystemClock.elapsedRealtime();
                    TextView countedUnits = findViewById(R.id.countedUnitsDisplay);
                    countedUnits.setText("0");
                    buttonStartCounting.setText("Count");
                } else {

                    TextView countedUnits = findViewById(R.id.countedUnitsDisplay);
                    int currentCount;
                    // The running count is kept only in the display text, which is set to "0" at
                    // start and stop and is read back and incremented on each tap.
                    currentCount = Integer.parseInt(countedUnits.getText().toString());
                    currentCount = currentCount + 1;
                    countedUnits.setText(String.valueOf(currentCount));

                    long millis = SystemClock.elapsedRealtime() - startTime;

                    float secondsFloat = millis / 1000.0F;

                    // Both rates divide the count by elapsed seconds: 5 units after 20 s gives 300
                    // / 20 = 15.0 per minute and 18000 / 20 = 900 per hour.
                    float unitsPerMin = (currentCount*60) / secondsFloat;
                    String unitsPerMinString = String.format("%.1f", unitsPerMin);
                    // The hourly figure is cast to long, which drops the fraction rather than
                    // rounding it, e.g. 899.9 shows as 899.
                    String unitsPerHourString = String.format("%d", (long)(currentCount*3600 / secondsFloat));

                    TextView unitsPerMinTV = findViewById(R.id.unitsMinDisplay);
                    unitsPerMinTV.setText(unitsPerMinString);

                    TextView unitsPerHourTV = findViewById(R.id.unitsHourDisplay);
                    unitsPerHourTV.setText(unitsPerHourString);
                }
            }
        });

        Button buttonStopCounting = findViewById(R.id.stopCountingButton);
        buttonStopCounting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Restoring this label makes the next tap on the start button begin a new timing.
                // startTime is left as it is here and is overwritten at that next start.
                Button startCountingButton = findViewById(R.id.startCountingButton);
                startCountingButton.setText("Start Counting");
                TextView countedUnits = findViewById(R.id.countedUnitsDisplay);
                TextView unitsHour = findViewById(R.id.unitsHourDisplay);
                TextView unitsMin = findViewById(R.id.unitsMinDisplay);
                countedUnits.setText("0");
                unitsHour.setText("0");
                unitsMin.setText("0");

            }
        });

    }


}
