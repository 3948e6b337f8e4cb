/*
 * Base for the screen tests: each test gets a fresh MainActivity taken through its full lifecycle,
 * and the helpers navigate it and read its views. shown idles the main looper first, so pending
 * fragment transactions and drawer slides finish before any lookup. titles and row read through it
 * as well.
 */
package uk.obledex.ramadan;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The launched MainActivity that the tests go through, and the steps they share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTest {

    /**
     * Built for each test instance, since JUnit creates a new instance per test method, so only
     * static fields carry state from one test to the next.
     */
    protected final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Lets a second pass; Robolectric draws no frames, so the drawer's slide is stepped here. */
    protected void idle() {
        // Advancing the clock runs delayed tasks, computeScroll moves the drawer toward its
        // target, and the last idle runs whatever that step posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.drawer_layout_id).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer menu item. */
    protected void select(int itemId) {
        ((NavigationView) activity.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(itemId, 0);
        // Idles so the screen replacement and the drawer close take effect before the caller
        // reads.
        idle();
    }

    /** The screen in framelayout_id. */
    protected Fragment shown() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout_id);
    }

    /** The titles of the rows shown in the list with that id on the shown screen. */
    protected List<String> titles(int listId) {
        RecyclerView list = shown().requireView().findViewById(listId);
        List<String> titles = new ArrayList<>();
        // Counts the laid-out children, not the adapter's items, so rows outside the viewport are
        // left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        }
        return titles;
    }

    /** The row at position of the list with that id on the shown screen. */
    protected View row(int listId, int position) {
        RecyclerView list = shown().requireView().findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // and reading itemView then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
