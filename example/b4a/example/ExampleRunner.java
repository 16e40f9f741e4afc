/*
 * Drives Main under Robolectric as one test: it builds the activity, lets the main looper run,
 * clicks the first preference row, opens the popup through its button and performs the menu item
 * with identifier 2, then prints each broadcast intent the application sent with its action,
 * package and extras.
 */
package b4a.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** Starts the example activity under Robolectric (Android's host here): mvn test -Pexample */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    @Test
    public void run() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Runs the main looper's queued work for 3 simulated seconds before the clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.prefs.pf.getListView().findViewHolderForAdapterPosition(0).itemView.performClick();
        main.button.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(2, 0);

        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            System.out.println("broadcast " + sent.getAction() + " to " + sent.getPackage());
            for (String key : sent.getExtras().keySet()) {
                System.out.println("  " + key + " = " + sent.getExtras().get(key));
            }
        }
    }
}
