/*
 * Drives the OEE screen under Robolectric by typing into the planned and actual run time, run rate
 * and unit count fields, clicking calculate, then reading the four percentage labels or the latest
 * toast. A separate test checks that the package's launch intent names this screen and that the
 * screen opened from it carries the title OEE Calculator.
 */
package jalraro.productivityassistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OEECalculatorTest {

    private OEECalculator screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(OEECalculator.class).setup().get();
    }

    private void type(int field, String text) {
        EditText input = screen.findViewById(field);
        // Typing gives the field focus; Robolectric's activity reports it only when told.
        shadowOf(screen).setCurrentFocus(input);
        input.setText(text);
    }

    private void calculate() {
        screen.findViewById(R.id.calculate_oee_button).performClick();
    }

    private String shown(int display) {
        return ((TextView) screen.findViewById(display)).getText().toString();
    }

    @Test
    public void launchIntentOpensTheOeeCalculator() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the package manager the way a launcher resolves it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(OEECalculator.class.getName(), launch.getComponent().getClassName());

        OEECalculator launched = Robolectric.buildActivity(OEECalculator.class, launch).setup().get();
        assertEquals("OEE Calculator", launched.getSupportActionBar().getTitle());
    }

    @Test
    public void showsAvailabilityPerformanceQualityAndOee() {
        // Planned time is 7 h 45 min plus 900 s, which comes to 8 h.
        type(R.id.plannned_runtime_hours_input, "7");
        type(R.id.planned_runtime_minutes_input, "45");
        type(R.id.planned_runtime_seconds_input, "900");
        // Actual time is 5 h 30 min plus 1800 s, which comes to 6 h, so availability is 6 / 8 =
        // 75%.
        type(R.id.actual_runtime_hours_input, "5");
        type(R.id.actual_runtime_mintues_input, "30");
        type(R.id.actual_runtime_seconds_input, "1800");
        // At most 100 units per hour over 6 h gives 600 units, so 540 is 90% performance, and 513
        // good out of 540 is 95% quality.
        type(R.id.max_runrate_input, "100");
        type(R.id.total_units_input, "540");
        type(R.id.good_units_input, "513");
        calculate();

        assertEquals("75.0%", shown(R.id.availabiliy_display_label));
        assertEquals("90.0%", shown(R.id.performance_display_label));
        assertEquals("95.0%", shown(R.id.quality_display_label));
        // OEE is the product of the three: 0.75 × 0.9 × 0.95 = 0.64125, shown to one decimal.
        assertEquals("64.1%", shown(R.id.oee_display_label));
    }

    @Test
    public void asksForTheFirstMissingInputAndShowsNoResult() {
        // Nothing typed yet, so no field has focus.
        calculate();
        assertEquals("Planned Run Time Required", ShadowToast.getTextOfLatestToast());

        // A zero hours value still leaves planned time at zero, so the same message repeats.
        type(R.id.plannned_runtime_hours_input, "0");
        calculate();
        assertEquals("Planned Run Time Required", ShadowToast.getTextOfLatestToast());

        // 480 minutes alone gives a nonzero planned time; the other planned fields stay empty.
        type(R.id.planned_runtime_minutes_input, "480");
        calculate();
        assertEquals("Actual Run Time Required", ShadowToast.getTextOfLatestToast());

        // Actual time is given in seconds only: 21600 s, or 6 h.
        type(R.id.actual_runtime_seconds_input, "21600");
        calculate();
        assertEquals("Maximum Runrate Required", ShadowToast.getTextOfLatestToast());

        type(R.id.max_runrate_input, "100");
        calculate();
        assertEquals("Total Units Required", ShadowToast.getTextOfLatestToast());

        type(R.id.total_units_input, "540");
        calculate();
        assertEquals("Good Units Required", ShadowToast.getTextOfLatestToast());

        // A calculation stopped by a missing input leaves all four labels empty, checked at once
        // as one joined string.
        assertEquals("", shown(R.id.availabiliy_display_label) + shown(R.id.performance_display_label)
                + shown(R.id.quality_display_label) + shown(R.id.oee_display_label));
    }
}
