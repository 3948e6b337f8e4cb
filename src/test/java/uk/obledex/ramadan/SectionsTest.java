/*
 * Checks the five text sections opened from the drawer against assets/ramadan_days.json, read here
 * with org.json so the expected titles come from the same data the screens load. A tapped title
 * opens its details on the back stack, and the details' share sends title and description as plain
 * text. NightsFrom swaps in an inline JSON string to test an entry that lacks shortdesc.
 * HelperAdapter's row listener is tested apart from the title's own click.
 */
package uk.obledex.ramadan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import uk.obledex.ramadan.adapter.HelperAdapter;
import uk.obledex.ramadan.fragments.DetailesFragment;
import uk.obledex.ramadan.fragments.ProphetFragment;
import uk.obledex.ramadan.fragments.RamadanNightsFragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five section lists, their details and sharing a text. */
public class SectionsTest extends ScreenTest {

    /** A nights list read from the given JSON instead of the asset. */
    public static class NightsFrom extends RamadanNightsFragment {
        /**
         * Static, so it is set before the fragment is created and stays shared across tests.
         */
        static String json;

        @Override
        public String loadJSONFromAsset() {
            return json;
        }
    }

    /**
     * Reads the whole asset as UTF-8 and returns the named array. A missing key makes getJSONArray
     * throw a JSONException, failing the test.
     */
    private JSONArray section(String key) throws Exception {
        try (InputStream in = activity.getAssets().open("ramadan_days.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray(key);
        }
    }

    @Test
    public void eachSectionListsTheTitlesOfItsArray() throws Exception {
        int[] items = {R.id.nav_ramadan1, R.id.nav_ramadan2, R.id.nav_ramadan3, R.id.nav_ramadan4, R.id.nav_ramadan5};
        int[] lists = {R.id.recycler_view, R.id.recycler_prophet, R.id.recycler_deeds, R.id.recycler_nights, R.id.recycler_ten};
        // Asset keys matched index by index with the drawer items and list ids above.
        String[] keys = {"RamadanDays", "Prophet", "RamadanD", "RamadanNights", "RamadanTenDays"};
        for (int i = 0; i < keys.length; i++) {
            select(items[i]);
            JSONArray entries = section(keys[i]);
            List<String> expected = new ArrayList<>();
            for (int e = 0; e < entries.length(); e++) {
                expected.add(entries.getJSONObject(e).getString("title"));
            }
            // The key is the assertion message, so a failure names the section that differs.
            assertEquals(keys[i], expected, titles(lists[i]));
        }
    }

    @Test
    public void tappingATitleShowsItsDetailsOnTheBackStack() throws Exception {
        select(R.id.nav_ramadan2);
        // The second entry of the Prophet array, matched to row 1 of the list.
        JSONObject entry = section("Prophet").getJSONObject(1);
        // The click goes to the title view, which opens details. A click elsewhere on the row goes
        // to the row listener instead, as the last test shows.
        row(R.id.recycler_prophet, 1).findViewById(R.id.text_title).performClick();

        View details = shown().requireView();
        assertTrue(shown() instanceof DetailesFragment);
        assertEquals(entry.getString("title"), ((TextView) details.findViewById(R.id.text_title)).getText().toString());
        assertEquals(entry.getString("shortdesc"), ((TextView) details.findViewById(R.id.body_TextView)).getText().toString());
        // Back pops the details and returns to the section list that opened them.
        activity.onBackPressed();
        assertTrue(shown() instanceof ProphetFragment);
    }

    @Test
    public void shareSendsTitleAndDescriptionAsPlainText() throws Exception {
        select(R.id.nav_ramadan1);
        JSONObject entry = section("RamadanDays").getJSONObject(0);
        row(R.id.recycler_view, 0).findViewById(R.id.text_title).performClick();
        shown().requireView().findViewById(R.id.share_item).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The text is the title, a newline and a space, then the description: for title A and
        // description a, the extra reads "A", newline, " a". Unlike gallery sharing, no chooser
        // wraps this intent.
        assertEquals(entry.getString("title") + "\n " + entry.getString("shortdesc"), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEntryWithAMissingFieldEndsTheListThere() {
        // The second entry has no shortdesc and the list stops before it, so C is never shown even
        // though its own entry is complete.
        NightsFrom.json = "{\"RamadanNights\": [{\"id\": 1, \"title\": \"A\", \"shortdesc\": \"a\"},"
                + " {\"id\": 2, \"title\": \"B\"}, {\"id\": 3, \"title\": \"C\", \"shortdesc\": \"c\"}]}";
        // The commit is asynchronous, and titles idles the looper through shown before it reads
        // the rows.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new NightsFrom()).commit();
        assertEquals(asList("A"), titles(R.id.recycler_nights));
    }

    @Test
    public void aRowListenerGetsTapsOutsideTheTitle() {
        select(R.id.nav_ramadan1);
        RecyclerView list = shown().requireView().findViewById(R.id.recycler_view);
        List<Integer> tapped = new ArrayList<>();
        ((HelperAdapter) list.getAdapter()).setOnItemClickListener(tapped::add);
        // A tap on row 2 outside its title reports position 2. The later title tap on row 1 adds
        // nothing to the listener and opens details instead.
        row(R.id.recycler_view, 2).performClick();
        assertEquals(asList(2), tapped);
        row(R.id.recycler_view, 1).findViewById(R.id.text_title).performClick();
        assertEquals(asList(2), tapped);
        assertTrue(shown() instanceof DetailesFragment);
    }
}
