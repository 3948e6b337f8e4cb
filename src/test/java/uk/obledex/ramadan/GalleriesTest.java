/*
 * Drives the three picture galleries from the drawer, the full-screen view opened by tapping a
 * picture, and sharing that picture as a PNG file. A picture is compared by the drawable resource
 * its ImageView was created from, looked up by name, so the tests need no fixed drawable ids.
 * GalleryFrom replaces gallery one's JSON source with a string held in a static field, which lets
 * a test feed names that have no drawable. Row and screen lookups come from ScreenTest, whose
 * helpers idle the main looper before they read.
 */
package uk.obledex.ramadan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import uk.obledex.ramadan.adapter.ImagesAdapter;
import uk.obledex.ramadan.fragments.BaniHaniFragment;
import uk.obledex.ramadan.fragments.GalleryOneFragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three galleries, the full-screen picture and sharing it. */
public class GalleriesTest extends ScreenTest {

    /** Gallery one read from the given JSON instead of the asset. */
    public static class GalleryFrom extends GalleryOneFragment {
        /**
         * Static, so it must be set before the fragment is created. It is shared by every test in
         * the run and keeps the last value assigned.
         */
        static String json;

        @Override
        public String loadJSONFromAsset() {
            return json;
        }
    }

    private ImageView picture(int listId, int position) {
        return row(listId, position).findViewById(R.id.imageholder);
    }

    /**
     * Returns 0 when the package has no drawable of that name, so an unknown name never matches a
     * real drawable.
     */
    private int drawable(String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    @Test
    public void eachGalleryShowsItsPicturesInTwoColumns() {
        int[] items = {R.id.nav_pictures, R.id.nav_pictures1, R.id.nav_pictures2};
        int[] lists = {R.id.recycle_galleryone, R.id.recycle_gallerytwo, R.id.recycle_gallerythree};
        // Expected picture names for each gallery in row order. Index g pairs each drawer item
        // with its list id and its names.
        String[][] names = {{"moon", "lantern"}, {"mosque", "dates"}, {"crescent", "stars"}};
        for (int g = 0; g < items.length; g++) {
            select(items[g]);
            RecyclerView grid = shown().requireView().findViewById(lists[g]);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(names[g].length, grid.getAdapter().getItemCount());
            for (int p = 0; p < names[g].length; p++) {
                // getCreatedFromResId gives the resource a drawable was loaded from, so each cell
                // must show exactly the named drawable.
                assertEquals(drawable(names[g][p]), shadowOf(picture(lists[g], p).getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void tappingAPictureShowsItFullScreenOnTheBackStack() {
        select(R.id.nav_pictures1);
        // Position 1 of gallery two is the second name, dates, which the full-screen view must
        // then show. Opening it adds one back-stack entry, unlike drawer navigation.
        picture(R.id.recycle_gallerytwo, 1).performClick();

        assertTrue(shown() instanceof BaniHaniFragment);
        ImageView fullscreen = shown().requireView().findViewById(R.id.fullscreen);
        assertEquals(drawable("dates"), shadowOf(fullscreen.getDrawable()).getCreatedFromResId());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void shareWritesThePngAndOffersIt() throws Exception {
        select(R.id.nav_pictures);
        picture(R.id.recycle_galleryone, 0).performClick();
        shown().requireView().findViewById(R.id.shareme).performClick();

        // Share writes a PNG named after the app into the external cache directory. Its first four
        // bytes must match the PNG signature; they are decoded as ISO-8859-1 so that each byte
        // maps to one char.
        File file = new File(activity.getExternalCacheDir(), activity.getString(R.string.app_name) + ".png");
        assertEquals("\u0089PNG", new String(Files.readAllBytes(file.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The stream extra must equal a file Uri of that same file.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void anUnknownNameGivesAnEmptyCellWhoseShareDoesNothing() {
        // Two entries: moon resolves to a drawable and no_such_picture does not, so the second
        // cell gets no drawable.
        GalleryFrom.json = "{\"RamadanImages\": [{\"image\": \"moon\"}, {\"image\": \"no_such_picture\"}]}";
        // Replaces the content directly, without a drawer item. The commit is asynchronous, and
        // the following picture call idles the looper through shown before it reads.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new GalleryFrom()).commit();
        assertTrue(picture(R.id.recycle_galleryone, 0).getDrawable() instanceof BitmapDrawable);
        assertNull(picture(R.id.recycle_galleryone, 1).getDrawable());

        // Opening the empty cell full screen and tapping share must start no activity at all.
        picture(R.id.recycle_galleryone, 1).performClick();
        shown().requireView().findViewById(R.id.shareme).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRowListenerGetsTapsOutsideThePicture() {
        select(R.id.nav_pictures2);
        RecyclerView grid = shown().requireView().findViewById(R.id.recycle_gallerythree);
        List<Integer> tapped = new ArrayList<>();
        ((ImagesAdapter) grid.getAdapter()).setOnItemClickListener(tapped::add);
        row(R.id.recycle_gallerythree, 1).performClick();
        assertEquals(asList(1), tapped);
    }
}
