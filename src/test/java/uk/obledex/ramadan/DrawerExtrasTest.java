/*
 * Drives the drawer items that leave the normal screen flow: the about screen, the store-page
 * link, the rate and share bottom dialogs, and the contact form dialog. Each test taps an item
 * through select from ScreenTest, then checks either the dialog the item shows or the intent the
 * activity started, read from Robolectric's shadow of the activity. bottomDialog holds the checks
 * shared by the bottom dialogs, and findWebView searches a dialog's view tree for its form.
 * Started intents are queued, so each getNextStartedActivity call takes the next one in launch
 * order.
 */
package uk.obledex.ramadan;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import uk.obledex.ramadan.fragments.DadMumFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, our apps, and the rate, contact-us and share-app dialogs. */
public class DrawerExtrasTest extends ScreenTest {

    /**
     * Taps the item, takes the most recently shown dialog and requires it to be showing, anchored
     * to the window bottom and animated with DialogUp, so every caller starts from a checked
     * dialog. getLatestDialog sees only the last dialog shown, so the item's dialog must be the
     * newest one.
     */
    private Dialog bottomDialog(int itemId) {
        select(itemId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(R.style.DialogUp, dialog.getWindow().getAttributes().windowAnimations);
        return dialog;
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, else the first WebView
     * among its descendants in child order. It returns null when there is none, for example for a
     * leaf that is not a WebView.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutShowsItsTwelveTexts() {
        select(R.id.nav_aboutus);
        assertTrue(shown() instanceof DadMumFragment);
        // Twelve text views, each of which must show non-empty text. An id missing from the layout
        // gives a null view, so the test fails with an exception rather than an assertion.
        int[] texts = {R.id.mum_dad, R.id.mum_mum, R.id.mum_mum1, R.id.mum_mum2, R.id.mum_mum3, R.id.mum_mum4,
                R.id.mum_mum5, R.id.mum_mum6, R.id.mum_mum7, R.id.mum_mum8, R.id.mum_mum9, R.id.mum_mum10};
        for (int id : texts) {
            TextView text = shown().requireView().findViewById(id);
            assertFalse(text.getText().toString().isEmpty());
        }
    }

    @Test
    public void ourAppsViewsTheStorePage() {
        select(R.id.nav_our_app);
        // Choosing this item starts a view intent at once, with no dialog in between.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", view.getDataString());
    }

    @Test
    public void rateOpensTheStoreAndCloses() {
        Dialog dialog = bottomDialog(R.id.nav_rate_app);
        // btnDialog is the rate action and btnDialogE the close button. The second click checks
        // that the dialog is dismissed after the store intent has already been sent.
        dialog.findViewById(R.id.btnDialog).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=uk.obledex.ramadan", view.getDataString());

        dialog.findViewById(R.id.btnDialogE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        // Registers a browser that answers only http view intents and turns on activity checks, so
        // starting an intent that nothing resolves throws. The market link therefore fails, and
        // the started intent that is asserted is the http store page.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        // Without this, Robolectric records any started intent whether or not some activity
        // resolves it, and the market intent would succeed.
        shadowOf(activity.getApplication()).checkActivities(true);

        bottomDialog(R.id.nav_rate_app).findViewById(R.id.btnDialog).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=uk.obledex.ramadan"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void contactUsLoadsTheFormInADialog() {
        select(R.id.nav_contactus);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The form is found by type, not by id, starting from the dialog window's decor view.
        WebView form = findWebView(dialog.getWindow().getDecorView());
        assertEquals("https://www.app-maker.example/appform/adhkar.html", shadowOf(form).getLastLoadedUrl());

        // The positive button's dismissal is posted to the main looper, so idle must run it before
        // the dialog can be seen as closed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareAppSendsTheStoreLinkAndCloses() {
        Dialog dialog = bottomDialog(R.id.shareapp);
        dialog.findViewById(R.id.btnDialog).performClick();
        // Sharing goes through a chooser, and the real send intent travels as the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=uk.obledex.ramadan", send.getStringExtra(Intent.EXTRA_TEXT));

        dialog.findViewById(R.id.btnDialogE).performClick();
        assertFalse(dialog.isShowing());
    }
}
