package uk.obledex.ramadan;

import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: the start on Home, the Home list and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Lets a second pass; Robolectric draws no frames, so the drawer's slide is stepped here. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.drawer_layout_id).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout_id);
    }

    private RecyclerView homeList() {
        return shown().requireView().findViewById(R.id.recylerview);
    }

    @Test
    public void startsOnHomeWithToolbarDrawerAndTheEightTitles() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(" ", toolbar.getTitle());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());
        MenuItem first = ((NavigationView) activity.findViewById(R.id.navigationview)).getMenu().getItem(0);
        assertEquals(R.id.nav_home, first.getItemId());
        assertTrue(first.isChecked());
        assertTrue(shown() instanceof HomeFragment);

        RecyclerView list = homeList();
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString();
        }
        assertArrayEquals(activity.getResources().getStringArray(R.array.home_items), titles);
    }

    @Test
    public void homeRowsOpenTheirScreensOnTheBackStack() {
        Class<?>[] screens = {RamadanDaysFragment.class, ProphetFragment.class, RamadanDeedsFragment.class,
                RamadanNightsFragment.class, RamadanTenDaysFragment.class, GalleryOneFragment.class,
                GalleryTwoFragment.class, DadMumFragment.class};
        FragmentManager fragments = activity.getSupportFragmentManager();
        for (int row = 0; row < screens.length; row++) {
            homeList().findViewHolderForAdapterPosition(row).itemView.performClick();
            assertEquals(screens[row], shown().getClass());
            assertEquals(1, fragments.getBackStackEntryCount());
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
        NavigationView navigation = activity.findViewById(R.id.navigationview);
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i], shown().getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_id);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
