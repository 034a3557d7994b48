/*
 * Drives the direct labour cost screen under Robolectric by typing into its fields and clicking
 * calculate, then reads the cost text or the latest toast. Each test gets a freshly built screen
 * with the default locale set to the UK, so amounts carry the pound sign, and the run's previous
 * default is put back afterwards.
 */
package jalraro.productivityassistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DirectLabourCalculatorTest {

    /**
     * Captured when the test object is built, before open changes the default, so restoreLocale
     * returns whatever locale the run started with.
     */
    private final Locale defaultLocale = Locale.getDefault();
    private DirectLabourCalculator screen;

    @Before
    public void open() {
        // Set before the activity is built, because even the screen's first output, checked before
        // any typing, is expected in the UK currency format.
        Locale.setDefault(Locale.UK);
        screen = Robolectric.buildActivity(DirectLabourCalculator.class).setup().get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    private void type(int field, String text) {
        EditText input = screen.findViewById(field);
        // Typing gives the field focus; Robolectric's activity reports it only when told.
        shadowOf(screen).setCurrentFocus(input);
        input.setText(text);
    }

    private void calculate() {
        screen.findViewById(R.id.calculateLabourCostButton).performClick();
    }

    private String output() {
        return ((TextView) screen.findViewById(R.id.directLabourCostOutput)).getText().toString();
    }

    @Test
    public void showsCostPerUnitInTheLocalesCurrency() {
        // Before any calculation the output already reads a zero cost in that format.
        assertEquals("£0.0000/unit", output());

        type(R.id.hourlyRateInput, "10");
        type(R.id.staffInvolvedInput, "2");
        type(R.id.unitsProducedInput, "10");
        type(R.id.hoursTakenInput, "1");
        type(R.id.minutesTakenInput, "30");
        // 36 seconds is 0.01 h and 30 minutes is 0.5 h, so the time taken adds up to 1.51 h.
        type(R.id.secondsTakenInput, "36");
        calculate();

        // 1.51 h × 2 staff × 10 per hour / 10 units
        assertEquals("£3.0200/unit", output());
    }

    @Test
    public void calculatesWithNoFieldFocused() {
        type(R.id.hourlyRateInput, "10");
        type(R.id.staffInvolvedInput, "2");
        type(R.id.unitsProducedInput, "10");
        type(R.id.hoursTakenInput, "1");
        // Clears the focus so calculating must work with no focused field; the empty minutes and
        // seconds count as zero, giving 1 h × 2 × 10 / 10 = £2.
        shadowOf(screen).setCurrentFocus(null);
        calculate();

        assertEquals("£2.0000/unit", output());
    }

    @Test
    public void asksForTheFirstMissingInputAndKeepsTheOutput() {
        // Missing inputs are reported one at a time in field order: wage, staff, units, then time.
        calculate();
        assertEquals("Hourly Wage Required", ShadowToast.getTextOfLatestToast());

        type(R.id.hourlyRateInput, "10");
        calculate();
        assertEquals("Number of Staff Involved Required", ShadowToast.getTextOfLatestToast());

        type(R.id.staffInvolvedInput, "2");
        calculate();
        assertEquals("Units Produced Required", ShadowToast.getTextOfLatestToast());

        type(R.id.unitsProducedInput, "10");
        // With hours and seconds empty, a minutes value of zero leaves the total time at zero,
        // which is still reported as missing time.
        type(R.id.minutesTakenInput, "0");
        calculate();
        assertEquals("Time Taken Required", ShadowToast.getTextOfLatestToast());

        // None of the failed calculations changed the output from its initial text.
        assertEquals("£0.0000/unit", output());
    }
}
