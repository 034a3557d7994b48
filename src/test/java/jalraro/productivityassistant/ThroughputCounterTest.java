/*
 * Drives the throughput counter under Robolectric with its controllable clock: the first tap on
 * the start button only starts counting, later taps each count a unit, and the rate labels reflect
 * the time since that starting tap. Pressing stop resets the button text and zeroes all three
 * displays.
 */
package jalraro.productivityassistant;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThroughputCounterTest {

    @Test
    public void countsTapsAndShowsRatesSinceTheStartingTapUntilStopped() {
        ThroughputCounter screen = Robolectric.buildActivity(ThroughputCounter.class).setup().get();
        TextView start = screen.findViewById(R.id.startCountingButton);
        TextView count = screen.findViewById(R.id.countedUnitsDisplay);
        TextView perMinute = screen.findViewById(R.id.unitsMinDisplay);
        TextView perHour = screen.findViewById(R.id.unitsHourDisplay);

        // The starting tap relabels the button and counts nothing.
        start.performClick();
        assertEquals("Count", start.getText().toString());
        assertEquals("0", count.getText().toString());

        for (int seconds : new int[] {10, 15, 15, 15}) {
            // Robolectric's clock moves only when advanced, so the gaps between taps are exact.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
            start.performClick();
        }
        // 4 units in 55 s: 4.36 per minute and 261.8 per hour, truncated.
        assertEquals("4", count.getText().toString());
        // The per-minute rate keeps one decimal, 4.36 shown as 4.4, while the per-hour rate keeps
        // none.
        assertEquals("4.4", perMinute.getText().toString());
        assertEquals("261", perHour.getText().toString());

        screen.findViewById(R.id.stopCountingButton).performClick();
        assertEquals("Start Counting", start.getText().toString());
        // The three displays are joined so one check confirms each reads 0.
        assertEquals("000", count.getText().toString() + perMinute.getText() + perHour.getText());
    }
}
