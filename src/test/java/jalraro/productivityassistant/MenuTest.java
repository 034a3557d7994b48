/*
 * Opens each of the three screens in turn and checks its toolbar menu: the screen's own entry is
 * hidden, and each other entry starts the matching screen. ENTRIES and SCREENS are parallel
 * arrays, so index i of one pairs with index i of the other.
 */
package jalraro.productivityassistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final int[] ENTRIES = {
            R.id.directlabourcostcalculatormenu, R.id.throughputcountermenu, R.id.oeecalculatormenu};
    private static final Class<?>[] SCREENS = {
            DirectLabourCalculator.class, ThroughputCounter.class, OEECalculator.class};

    @Test
    public void eachScreenHidesItsOwnEntryAndOpensTheOthers() {
        for (int own = 0; own < SCREENS.length; own++) {
            AppCompatActivity screen = Robolectric.buildActivity(
                    SCREENS[own].asSubclass(AppCompatActivity.class)).setup().get();
            // Runs work posted to the main thread during setup before the menu is read.
            shadowOf(Looper.getMainLooper()).idle();
            Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();

            for (int entry = 0; entry < ENTRIES.length; entry++) {
                // Failure label naming the screen and the entry index.
                String where = SCREENS[own].getSimpleName() + " entry " + entry;
                assertEquals(where, entry != own, menu.findItem(ENTRIES[entry]).isVisible());
                if (entry != own) {
                    // Selecting the entry should start its paired screen; getNextStartedActivity
                    // then returns the intent just started, so each check sees only this entry's
                    // launch.
                    menu.performIdentifierAction(ENTRIES[entry], 0);
                    assertEquals(where, SCREENS[entry].getName(),
                            shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                }
            }
        }
    }
}
