/*
 * Runs the main screen. In onCreate it sets up analytics and push services, starts an in-app
 * update check, and wires a horizontal tab menu and a two-column product grid to adapters over
 * lists that start empty. It also queues a Volley request for the slider. Network results come
 * back through HomeActivityCallback objects, each built with this activity and an integer code, so
 * the public fields are the state the activity shares with those callbacks. The activity registers
 * with ConnectivityChecker at the end of onCreate and unregisters in onDestroy; each connected
 * notification queues a menu request and a delayed callback. Scrolling the grid swaps the header
 * views, and the drawer and options menu open other screens.
 */
package in.lanvavio.app.myoffers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.installations.FirebaseInstallations;
import com.onesignal.OneSignal;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import app.cache.TypedAdapter;

import in.lanvavio.app.myoffers.R;
import in.lanvavio.app.myoffers.modal.AmzProductModal;
import in.lanvavio.app.myoffers.modal.SliderUtils;
import in.lanvavio.app.myoffers.modal.TabMenuModal;
import in.lanvavio.app.myoffers.utils.AmzProUtils;
import in.lanvavio.app.myoffers.utils.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import connectivity.ConnectivityChecker;
import connectivity.ConnectivityListener;

import listeners.HomeActivityCallback;

import adapters.ProductAdapter;
import adapters.TabMenuAdapter;

import app.ui.ClickHandler;

public class HomeActivity extends AppCompatActivity implements ConnectivityListener, InAppUpdateManager.InAppUpdateHandler, NavigationView.OnNavigationItemSelectedListener {

    public final static int INITIAL_VALUE = 0x00;

    public RecyclerView menuRecyclerView;
    public AutoScrollViewPager viewPager;
    public List<SliderUtils> sliderList;
    public WormDotsIndicator dotsIndicator;
    public MaterialCardView topSliderCard;
    public Toolbar toolbar;
    public FloatingActionButton loginFab;
    public AppBarLayout appBarLayout;
    public ConnectivityChecker internetChecker;
    public InAppUpdateManager inAppUpdateManager;
    /**
     * The adapter in onCreate is built over this same list instance, so anything added to it in
     * place is what the grid can show.
     */
    public List<AmzProductModal> productList;
    /**
     * Passed to tabMenuAdapter as the same instance, in the same way productList backs the product
     * grid.
     */
    public List<TabMenuModal> tabMenuList;
    public ProductAdapter productAdapter;
    public TabMenuAdapter tabMenuAdapter;
    public ShimmerFrameLayout shimmerLayout;
    public ProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public RecyclerView amzRecyclerView;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch below, including an id that matches none of them, falls through to closing
        // the drawer and reporting the item as handled.
        int id = item.getItemId();

        Intent intent;

        if (id == R.id.nav_home) {
            // Home only logs, because this activity already is the home screen.
            Log.d("MainActivity", "Home : ");
        } else if (id == R.id.nav_coupons) {
            intent = new Intent(this, AmzSaleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_help) {
            intent = new Intent(this, ContactActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_share) {
            // The referral code is the device's secure ANDROID_ID in upper case, so the same
            // device shares the same code each time.
            String contents = "#OfferHub #OfferHubIN\n" + "Get Up to ₹ 100 Referral Bonus" + "\n" + "My Referral Code Is: " + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase() + "\n" + "Download Now" + "\n" + "http://offerhub.example/download";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, contents);
            sendIntent.setType("text/plain");
            // The chooser makes the system show an app picker titled with the app name each time,
            // instead of reusing a remembered default share target.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));

        } else if (id == R.id.nav_privacy) {
            Intent goWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.offerhub.example/privacy-policy"));
            startActivity(goWebIntent);
        }

        // The drawer opens from the START edge, so it is closed from the same edge on every path.
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Nothing is requested unless the flag is true. When it is, the menu is fetched and the grid loader
        // is posted 500 ms later on this thread's looper.
        if (!isConnected) return;
        // One callback class fills both Volley roles here: the response listener gets code 4 and
        // the error listener gets code 5.
        JsonArrayRequest menuRequest = new JsonArrayRequest("https://api.offerhub.example/get_menu_db.php", new HomeActivityCallback(this, 4), new HomeActivityCallback(this, 5));
        AmzProUtils.getInstance().addToRequestQueue(menuRequest);
        // Each connected notification posts its own delayed task, so several reconnects in a row
        // queue several tasks.
        new Handler().postDelayed(new HomeActivityCallback(this, 1), 500L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 530 is the request code given to the update manager's builder in onCreate. When that
        // flow comes back cancelled, the check is started again and the user sees a toast.
        if (requestCode == 530 && resultCode == RESULT_CANCELED) {
            inAppUpdateManager.checkForAppUpdate();
            Toast.makeText(this, "Update flow failed! Result code: " + resultCode, Toast.LENGTH_LONG).show();
            Log.d("MainActivity", "Update flow failed! Result code: " + resultCode);
        }
        // The superclass is still called for every request code, so results meant for other
        // screens or fragments are not swallowed here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer. Only when the drawer is closed does the
        // press go to the dispatcher, which can leave the activity.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
            getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Initialised with the context before the app id is set, then told to drop the
        // subscription while the user has notifications turned off.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("class", "HomeActivity");
        bundle.putString("userid", "OfferHub");
        // The same bundle is logged twice, once under the event name "HomeActivity" and once under
        // "select_content".
        mFirebaseAnalytics.logEvent("HomeActivity", bundle);
        FirebaseAnalytics.getInstance(this).logEvent("select_content", bundle);

        FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
        ConnectivityChecker.init(this);
        // The manager is created once and kept in a static field, so a recreated activity reuses
        // it along with request code 530. Its settings below are applied on every onCreate.
        inAppUpdateManager = InAppUpdateManager.Builder(this, 530)
                .resumeUpdates(true)
                .handler(this)
                .mode(Constants.UpdateMode.IMMEDIATE);

        // The check runs as soon as the manager is configured, before any view is looked up.
        inAppUpdateManager.checkForAppUpdate();

        progressBar = findViewById(R.id.eProgressBar);
        appBarLayout = findViewById(R.id.eAppBarLayout);

        FirebaseAnalytics.getInstance(this);

        FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
        // Fetching the installation id is asynchronous, and its result goes to the callback built
        // with code 0.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new HomeActivityCallback(this, 0));

        loginFab = findViewById(R.id.uLoginFAB);
        loginFab.setOnClickListener(new ClickHandler(this));

        /* Toolbar Start */
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /* Toolbar End */

        topSliderCard = findViewById(R.id.mTopSlider);
        shimmerLayout = findViewById(R.id.shimmer_view_container);

        // Menu RecyclerView work
        menuRecyclerView = findViewById(R.id.eMenuRecyclerView);
        // A fixed size lets the RecyclerView skip re-measuring itself when its contents change.
        menuRecyclerView.setHasFixedSize(true);
        // horizontal, not reversed
        LinearLayoutManager recMenuLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        menuRecyclerView.setLayoutManager(recMenuLayoutManager);
        tabMenuList = new ArrayList<>();
        tabMenuAdapter = new TabMenuAdapter(HomeActivity.this, tabMenuList);
        menuRecyclerView.setAdapter(tabMenuAdapter);

        // Card RecyclerView work
        amzRecyclerView = findViewById(R.id.AmzRecyclerView);
        amzRecyclerView.setHasFixedSize(true);
        // Two columns, so products fill each row left to right, two per row.
        GridLayoutManager amzLayoutManager = new GridLayoutManager(HomeActivity.this, 2);
        amzRecyclerView.setLayoutManager(amzLayoutManager);
        productList = new ArrayList<>();
        productAdapter = new ProductAdapter(this, productList);
        amzRecyclerView.setAdapter(productAdapter);

        // A positive dy means the user is scrolling toward later products; zero or negative dy
        // restores the header views.
        amzRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // A positive dy means scrolling toward later products, which hides the slider, app
                // bar and login button and shows the compact tab menu. A dy of 0 or less, including
                // layout passes, brings them back.
                if (dy > 0) {
                    topSliderCard.setVisibility(View.GONE);
                    menuRecyclerView.setVisibility(View.VISIBLE);
                    appBarLayout.setVisibility(View.GONE);
                    loginFab.setVisibility(View.GONE);

                } else {
                    topSliderCard.setVisibility(View.VISIBLE);
                    menuRecyclerView.setVisibility(View.GONE);
                    appBarLayout.setVisibility(View.VISIBLE);
                    loginFab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
            }

        });

        /* Navigation Bar Start */
        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        /* Navigation Bar End  */

        /* AppBar and Navigation Drawer Sync Start */
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nav_draw_open, R.string.nav_draw_close);

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        /* AppBar and Navigation Drawer Sync End */

        AmzProUtils.getInstance().getRequestQueue();

        /* Top Slider Part Start */
        sliderList = new ArrayList<>();
        viewPager = findViewById(R.id.viewPager);
        dotsIndicator = findViewById(R.id.dots_indicator);

        // The slider request uses code 3 for the response listener and passes TypedAdapter.KIND_24
        // as the error listener.
        JsonArrayRequest imgRequest = new JsonArrayRequest(Request.Method.GET, "https://api.offerhub.example/get_slider_db.php", null, new HomeActivityCallback(this, 3), TypedAdapter.KIND_24);

        AmzProUtils.getInstance().getRequestQueue().add(imgRequest);

        // Start auto scrolling of the slider
        Scroller scroller = viewPager.scroller;
        if (scroller != null) {
            // The delay is the scroller duration divided by autoScrollFactor, multiplied by
            // swipeScrollFactor, plus the interval. For example, a duration of 250 with both
            // factors at 1 and an interval of 1500 gives 1750 ms. This runs before
            // setInterval(2500), so it uses the interval the pager had before.
            long delay = (long) (scroller.getDuration() / viewPager.autoScrollFactor * viewPager.swipeScrollFactor + viewPager.interval);
            // Pending message 0 is cleared first so only one auto-scroll tick is queued.
            viewPager.handler.removeMessages(0);
            viewPager.handler.sendEmptyMessageDelayed(0, delay);
        }
        viewPager.setInterval(2500);
        viewPager.setCycle(true);
        /* Top Slider Part End */

        internetChecker = ConnectivityChecker.getInstance();
        // Registration comes last, after the adapters, lists and views exist, because connectivity
        // events start requests whose callbacks work on them.
        internetChecker.addListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with stopShimmer in onPause, so the placeholder animates only while the screen is
        // in the foreground.
        shimmerLayout.startShimmer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reward_option, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the internetChecker.addListener(this) call made in onCreate.
        internetChecker.removeListener(HomeActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;

        int id = item.getItemId();

        // The reward item opens the login screen, and search opens a web search page. Both return
        // true so the superclass does not handle the item again.
        if (id == R.id.menu_reward) {
            intent = new Intent(HomeActivity.this, UserLoginActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.menu_search) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://offerhub.example/search"));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }

        // Items matched by neither branch go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The shimmer is stopped before super.onPause, mirroring onResume, which starts it after
        // super.onResume.
        shimmerLayout.stopShimmer();
        super.onPause();
    }

}
