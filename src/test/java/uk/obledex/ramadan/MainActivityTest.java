/*
 * Checks the launched main screen: the blank toolbar title, the drawer toggle, Home checked first
 * in the drawer, and the Home list's titles. Rows of the Home list push their screen onto the back
 * stack, while drawer items replace the screen with no back-stack entry and close the drawer. Back
 * closes an open drawer before it finishes the activity. Every check reads the shown fragment
 * through ScreenTest, which idles the looper first.
 */
package uk.obledex.ramadan;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import uk.obledex.ramadan.fragments.DadMumFragment;
import uk.obledex.ramadan.fragments.GalleryOneFragment;
import uk.obledex.ramadan.fragments.GalleryThreeFragment;
import uk.obledex.ramadan.fragments.GalleryTwoFragment;
import uk.obledex.ramadan.fragments.HomeFragment;
import uk.obledex.ramadan.fragments.ProphetFragment;
import uk.obledex.ramadan.fragments.RamadanDaysFragment;
import uk.obledex.ramadan.fragments.RamadanDeedsFragment;
import uk.obledex.ramadan.fragments.RamadanNightsFragment;
import uk.obledex.ramadan.fragments.RamadanTenDaysFragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start on Home, the Home list and the drawer. */
public class MainActivityTest extends ScreenTest {

    @Test
    public void startsOnHomeWithToolbarDrawerAndTheEightTitles() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title is a single space, not an empty string, so the toolbar shows no visible title
        // text.
        assertEquals(" ", toolbar.getTitle());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());
        MenuItem first = ((NavigationView) activity.findViewById(R.id.navigationview)).getMenu().getItem(0);
        assertEquals(R.id.nav_home, first.getItemId());
        assertTrue(first.isChecked());
        assertTrue(shown() instanceof HomeFragment);

        // titles reads only the rows laid out as children, so this check also requires every
        // home_items row to fit on screen.
        assertEquals(asList(activity.getResources().getStringArray(R.array.home_items)), titles(R.id.recylerview));
    }

    @Test
    public void homeRowsOpenTheirScreensOnTheBackStack() {
        // Expected screen for each Home row, indexed by row position.
        Class<?>[] screens = {RamadanDaysFragment.class, ProphetFragment.class, RamadanDeedsFragment.class,
                RamadanNightsFragment.class, RamadanTenDaysFragment.class, GalleryOneFragment.class,
                GalleryTwoFragment.class, DadMumFragment.class};
        for (int position = 0; position < screens.length; position++) {
            row(R.id.recylerview, position).performClick();
            assertEquals(screens[position], shown().getClass());
            assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
            // Back pops the single entry and returns to Home, so each row starts from the same
            // state.
            activity.onBackPressed();
            assertTrue(shown() instanceof HomeFragment);
        }
    }

    @Test
    public void drawerItemsReplaceTheScreenAndCloseTheDrawer() {
        int[] items = {R.id.nav_ramadan1, R.id.nav_ramadan2, R.id.nav_ramadan3, R.id.nav_ramadan4,
                R.id.nav_ramadan5, R.id.nav_pictures, R.id.nav_pictures1, R.id.nav_pictures2,
                R.id.nav_aboutus, R.id.nav_home};
        Class<?>[] screens = {RamadanDaysFragment.class, ProphetFragment.class, RamadanDeedsFragment.class,
                RamadanNightsFragment.class, RamadanTenDaysFragment.class, GalleryOneFragment.class,
                GalleryTwoFragment.class, GalleryThreeFragment.class, DadMumFragment.class, HomeFragment.class};
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_id);
        for (int i = 0; i < items.length; i++) {
            // Opened without animation so the drawer is open at once. Its closing slide is stepped
            // by the idle inside select.
            drawer.openDrawer(GravityCompat.START, false);
            select(items[i]);
            assertEquals(screens[i], shown().getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Drawer navigation adds nothing to the back stack, so the count stays zero through
            // all ten switches.
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_id);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the drawer, and idle completes the slide; the activity must
        // still be running.
        activity.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer shut and an empty back stack, the second back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
