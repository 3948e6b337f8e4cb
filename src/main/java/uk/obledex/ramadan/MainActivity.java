/*
 * Hosts a navigation drawer whose menu choices either swap a fragment into the central frame or
 * open outside screens and dialogs. onCreate sets the layout, then initializeViews finds the views
 * and registers this activity as the drawer's menu listener, toggleDrawer adds the toolbar toggle,
 * and initializeDefaultFragment selects the first menu item on a fresh start.
 * onNavigationItemSelected is the single dispatcher: it compares the item id against each menu id
 * and, on a match, runs that action and closes the drawer. The dialog fields are reused by each
 * dialog branch and hold whichever dialog was built last.
 */
package uk.obledex.ramadan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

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

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The button lambdas read this field when clicked, so dismiss() acts on the dialog most
     * recently assigned here.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initializeViews();
        toggleDrawer();
        initializeDefaultFragment(savedInstanceState);

    }

    private void initializeViews() {

        toolbar = findViewById(R.id.toolbar);
        // A single space clears the title text before the toolbar becomes the action bar.
        setTitle(" ");
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout_id);
        frameLayout = findViewById(R.id.framelayout_id);

        navigationView = findViewById(R.id.navigationview);
        // Because this activity is the listener, initializeDefaultFragment can call
        // onNavigationItemSelected directly with the same effect as a tap.
        navigationView.setNavigationItemSelectedListener(this);


    }

    private void initializeDefaultFragment(Bundle savedInstanceState) {
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already shown, and replacing it would discard it.
        if (savedInstanceState == null) {
            // setChecked returns the same item, so the first menu entry is highlighted and then
            // dispatched; which screen opens first depends on menu order.
            MenuItem item = navigationView.getMenu().getItem(0).setChecked(true);
            onNavigationItemSelected(item);
        }
    }

    private void toggleDrawer() {
        // Needs toolbar and drawerLayout from initializeViews, so it must run after it; the two
        // strings describe the open and close actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawerLayout.addDrawerListener(toggle);
        // Aligns the toolbar icon with the drawer's current open or closed state.
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when it is already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The ids are checked in separate ifs with no else, and each id matches at most one branch;
     * true is returned for every item, matched or not, so it shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


        if (item.getItemId() == R.id.nav_home) {
            // replace removes the fragment in the frame; with no back stack entry, Back then
            // leaves the activity rather than returning to the previous screen.
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new HomeFragment()).commit();
            closeDrawer();
        }

        if (item.getItemId() == R.id.nav_ramadan1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new RamadanDaysFragment()).commit();
            closeDrawer();
        }

        if (item.getItemId() == R.id.nav_ramadan2) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new ProphetFragment()).commit();
            closeDrawer();
        }

        if (item.getItemId() == R.id.nav_ramadan3) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new RamadanDeedsFragment()).commit();
            closeDrawer();
        }

        if (item.getItemId() == R.id.nav_ramadan4) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new RamadanNightsFragment()).commit();
            closeDrawer();
        }

        if (item.getItemId() == R.id.nav_ramadan5) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new RamadanTenDaysFragment()).commit();
            closeDrawer();
        }
        if (item.getItemId() == R.id.nav_pictures) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new GalleryOneFragment()).commit();
            closeDrawer();
        }
        if (item.getItemId() == R.id.nav_pictures1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new GalleryTwoFragment()).commit();
            closeDrawer();
        }
        if (item.getItemId() == R.id.nav_pictures2) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new GalleryThreeFragment()).commit();
            closeDrawer();
        }



        if (item.getItemId() == R.id.nav_our_app) {
            Intent ourApps = new Intent(Intent.ACTION_VIEW);
            ourApps.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(ourApps);
            closeDrawer();
        }
        if (item.getItemId() == R.id.nav_rate_app) {
            dialogBuilder = new AlertDialog.Builder(this);
            // Inflated with no parent because the dialog supplies its own container.
            final View rateView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rate_layout, null);


            Button buttonRate = rateView.findViewById(R.id.btnDialog);
            Button buttonExitRate = rateView.findViewById(R.id.btnDialogE);
            dialogBuilder.setView(rateView);
            alertDialog = dialogBuilder.create();

            // These are the dialog window's live attributes, so setting windowAnimations applies
            // the DialogUp style's show and hide animations.
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.DialogUp;
            // A transparent window background lets only the inflated layout's own drawing show,
            // and bottom gravity anchors it to the screen's bottom edge.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().setGravity(Gravity.BOTTOM);


            alertDialog.show();


            // Listeners are attached after show(), which is fine since clicks can only arrive
            // later.
            buttonExitRate.setOnClickListener(v -> alertDialog.dismiss());
            buttonRate.setOnClickListener(v -> {
                try {
                    // The market scheme targets an installed store app; when no activity handles
                    // it, the catch falls back to the same page over http.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=uk.obledex.ramadan")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=uk.obledex.ramadan")));
                }
            });
            closeDrawer();
        }

        if (item.getItemId() == R.id.nav_contactus) {
            dialogBuilder = new AlertDialog.Builder(this);
            final View contactUsView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contact_us, null);

            dialogBuilder.setView(contactUsView);
            alertDialog = dialogBuilder.create();
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.DialogUp;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The page is shown in a WebView built in code, with JavaScript enabled for it.
            final WebView wv = new WebView(this);
            wv.loadUrl("https://www.app-maker.example/appform/adhkar.html");
            wv.getSettings().setJavaScriptEnabled(true);

            // A separate builder shows the WebView; passing null as the positive button's listener
            // means a tap only dismisses the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(wv);
            
            alert.setPositiveButton("Close", null);
            alert.show();

            closeDrawer();
        }



        if (item.getItemId() == R.id.nav_aboutus) {

            // Goes through the same fragment replacement as the other screen items.
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id, new DadMumFragment()).commit();
            closeDrawer();
        }




        if (item.getItemId() == R.id.shareapp)  {
            dialogBuilder = new AlertDialog.Builder(this);
            final View shareView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_layout, null);


            Button buttonShare = shareView.findViewById(R.id.btnDialog);
            Button buttonExitShare = shareView.findViewById(R.id.btnDialogE);
            dialogBuilder.setView(shareView);
            alertDialog = dialogBuilder.create();

            // Same bottom-anchored, animated, transparent styling as the rating dialog.
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.DialogUp;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().setGravity(Gravity.BOTTOM);


            alertDialog.show();


            buttonExitShare.setOnClickListener(v -> alertDialog.dismiss());
            buttonShare.setOnClickListener(v -> {
                // Sends the store link as plain text; the chooser lets the user pick the receiving
                // app and shows the given title.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=uk.obledex.ramadan");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "رمضان كريم"));
            });
            closeDrawer();
        }
        return true;
    }

    /**
     * The guard makes the call harmless when the drawer is already closed, as at startup from
     * initializeDefaultFragment.
     */
    private void closeDrawer() {
        if(drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
