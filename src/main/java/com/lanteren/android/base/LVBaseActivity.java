/*
 * Provides the behaviour that every screen of the app inherits. It sets up the action bar with a
 * top menu that opens and closes from one button, and shows a cart icon whose count is read from
 * the web cart's orderSize cookie. A timer refreshes that icon every two seconds between onStart
 * and onStop. Clicks and lifecycle steps are recorded through PrimoHelper and Tealium, and helper
 * methods decide which screen to launch for a campaign content item. While
 * LVDataManager.downNotification is set, several helpers show the synchronisation popup and
 * register this activity as its progress listener instead of navigating; progressUpdate and
 * completed then drive that popup.
 */
package com.lanteren.android.base;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Settings;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.mysociallib.MSTVSocial;
import com.tealium.library.Tealium;
import com.lanteren.android.LVApplication;
import com.lanteren.android.R;
import com.lanteren.android.contact.LVContactActivityDebug;
import com.lanteren.android.dialog.LVDialog;
import com.lanteren.android.dialog.LVMessagePopup;
import com.lanteren.android.dialog.LVSynchroPopUp;
import com.lanteren.android.dialog.LVTopMenuView;
import com.lanteren.android.dialog.LVTopMenuViewListener;
import com.lanteren.android.dialog.tuto.LVTutoView;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.NotificationHelper;
import com.lanteren.android.helper.NotificationURLHelper;
import com.lanteren.android.home.LVHomeActivity;
import com.lanteren.android.instagram.InstagramActivity;
import com.lanteren.android.legalmentions.LVLegalMentionsActivity;
import com.lanteren.android.master.LVMasterActivity;
import com.lanteren.android.master.article.LVArticleActivity;
import com.lanteren.android.master.christmasslideshow.LVXmasSlideshowActivity;
import com.lanteren.android.master.gallery.LVGalleryActivity;
import com.lanteren.android.master.replay.LVMakingOfActivity;
import com.lanteren.android.products.LVDispatchActivity;
import com.lanteren.android.products.LVNativeListActivity;
import com.lanteren.android.shareapp.LVShareAppActivity;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.webservices.LVWebService;
import com.lanteren.android.webservices.WebkitCookieManagerProxy;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.Featured_product_tab;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.android.webservices.data.Link;
import com.lanteren.android.webservices.data.Product;
import com.lanteren.android.webview.LVCartActivity;
import com.lanteren.android.webview.LVChapterWebPageActivity;
import com.lanteren.android.webview.LVProduitSelectionActivity;
import com.lanteren.android.webview.LVStoreLocatorActivity;
import com.lanteren.android.webview.LVWebViewActivity;
import com.lanteren.android.xmaswheel.LVXmasWheel;
import com.lanteren.tealium.TealiumUtils;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base Activity for all Activities of the application. Contains common code for each activity.
 */
public abstract class LVBaseActivity extends AppCompatActivity implements LVTopMenuViewListener,
        AdapterView.OnItemClickListener, NotificationHelper.NotificationLisner
{
    /**
     * Fragment tag of the top menu dialog; the action bar button toggles the menu by this tag, and
     * closeTopMenu, which onPause also calls, uses it to find an open menu.
     */
    protected static String TAG_TOPMENU = "topmenu";
    /**
     * Fragment tag of the popup that openCart shows when the device model is in the campaign's
     * exception list.
     */
    private static String TAG_ALERT = "alert tag";
    /**
     * Fragment tag of the tutorial dialog; openTUTO toggles it and onStartNowButtonClicked
     * dismisses it by this tag.
     */
    private static String TAG_TUTO = "tutorial";
    private static String TAG_EMPTY_CART = "empty_cart";
    /**
     * Fragment tag of the synchronisation popup; showSyncrhoPopup checks it so only one popup is
     * added, and progressUpdate and completed use it to reach the popup already shown.
     */
    private static String TAG_PROGRESS = "progress";

    /**
     * Used as both the initial delay and the repeat period of the cart refresh timer, so the first
     * refresh comes two seconds after onStart and the next ones every two seconds after that.
     */
    private static final int CART_TIMER_PERIOS_MS = 2000;
    private LayoutInflater mInflater;
    private ImageButton mSubMenu;
    /**
     * True on API 17 and above. It selects the cart icon style: a custom action view with a count
     * text view, or a plain icon taken from the numbered bag drawables.
     */
    private boolean conditionsCart = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    /**
     * Prefix set through setTealiumTag; onItemClick builds "<tag>/Menu" from it, or "/Menu" when
     * it is null.
     */
    private String tealiumTag;

    /**
     * Replaces the default action bar content with a custom layout whose image button opens and
     * closes the top menu. onCreate calls this for every activity except the home, Instagram and
     * Xmas wheel screens, so mSubMenu stays null in those three.
     */
    public void onCustomActionBar() {

        // Hides the indeterminate progress spinner that onCreate requested as a window feature.
        setSupportProgressBarIndeterminateVisibility(false);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        getSupportActionBar().setCustomView(R.layout.actionbar_home_btn_submenu);
        // mSubMenu is assigned only here, from the custom view that was just set.
        mSubMenu = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.imagebutton);

        mSubMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Create and show the dialog.
                Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_TOPMENU);
                // A fragment found under the menu tag means the menu is showing, so this click
                // closes it and records the close-menu event. getCloseMenuTag is used here without
                // the null check that getMenuClickTag gets below.
                if (prev != null) {
                    ((LVTopMenuView) prev).dismiss();

                    PrimoHelper.trackEvent(LVBaseActivity.this, getCloseMenuTag().getTag(),
                            TrackingParameters.getInstance(LVBaseActivity.this).getJsonObject(getCloseMenuTag().getParameters()));
                }
                else {
                    // The show transaction is put on the back stack before the menu is shown.
                    ft.addToBackStack(null);
                    // The menu is created with the current action bar height.
                    LVTopMenuView tm = LVTopMenuView.newInstance(getSupportActionBar().getHeight());
                    tm.show(ft, TAG_TOPMENU);

                    if (getMenuClickTag() != null) {
                        PrimoHelper
                                .trackEvent(LVBaseActivity.this,
                                        getMenuClickTag().getTag(),
                                        TrackingParameters.getInstance(LVBaseActivity.this).getJsonObject(getMenuClickTag().getParameters()));
                    }
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // For Japanese builds the share message layout becomes INVISIBLE, so it keeps its space,
        // and the share button becomes GONE, so it gives up its space. The null checks are there
        // because a screen's layout may lack these views.
        if (LVApplication.isJapanese()) {
            if (findViewById(R.id.share_msg_layout) != null) {
                findViewById(R.id.share_msg_layout).setVisibility(View.INVISIBLE);
            }

            if (findViewById(R.id.share_button_message) != null) {
                findViewById(R.id.share_button_message).setVisibility(View.GONE);
            }
        }
        // Pritatix start and stop hooks are paired with onStart and onStop.
        Pritatix.onStartActivity(this);
        // The cart count is refreshed only between onStart and onStop, because the timer is
        // cancelled in onStop.
        startCartTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Pritatix.onStopActivity(this);
        cancelCartTimer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * Ajout Fb
         */
        Settings.publishInstall(this, getString(R.string.app_id));
        // Social library setup runs before super.onCreate: the permission list is added first,
        // then the library is initialised with this activity's private preferences (mode 0).
        MSTVSocial
                .getInstance()
                .fkAddPermission(
                        new String[] { "publish_stream", "read_stream", "email", "offline_access" });
        MSTVSocial.getInstance().fkInit(getPreferences(0),
                "YOUR_FACEBOOK_APP_ID", this);

        // Each created activity registers itself as the application's current activity.
        LVApplication app = (LVApplication) getApplication();
        app.setCurrentActivity(this);

        super.onCreate(savedInstanceState);
        // Window features have to be requested before any content view is installed, so these
        // calls come right after super.onCreate and before a layout is set.
        supportRequestWindowFeature(Window.FEATURE_PROGRESS);
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        // The return value is not used here.
        getSupportActionBar();

        /* Remove the default titlebar */
        if (!(this instanceof LVHomeActivity) && !(this instanceof InstagramActivity)
                && !(this instanceof LVXmasWheel))
            onCustomActionBar();

        // Leaves the progress features requested above turned off and hidden until a screen turns
        // them on.
        setSupportProgressBarIndeterminate(false);
        setSupportProgressBarIndeterminateVisibility(false);
        // With FLAG_WATCH_OUTSIDE_TOUCH, touches outside the window are reported to it as
        // ACTION_OUTSIDE events.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    @Override
    public void onResume() {
        super.onResume();

        Tealium.onResume(this);

        // Rebuilds the options menu on each resume, so onCreateOptionsMenu runs again and
        // refreshes cartMenuItem and the cart count.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        // An open top menu is dismissed whenever the activity pauses, before Tealium is told of
        // the pause.
        closeTopMenu();
        Tealium.onPause(this);
        super.onPause();
    }

    /**
     * Overridable tracking tags. Each call builds a new TrackInfo, and callers read getTag and
     * getParameters from separate calls.
     */
    public TrackInfo getMenuClickTag() {
        return new TrackInfo("click_menu");
    }

    public TrackInfo getNativeBackTag() {
        return new TrackInfo("click_devicenativebackbutton");
    }

    /**
     * openCart uses this tag, with the "mco" parameter, when a cart URL exists, and the "no_mco"
     * variant below when it does not or when the device is excluded.
     */
    public TrackInfo getBagClickTag() {
        AdditionalParameters params = new AdditionalParameters();
        params.addParameter("mco", "mco");
        return new TrackInfo("click_shopping_bag", params);
    }

    public TrackInfo getBagClickTagNonMco() {
        AdditionalParameters params = new AdditionalParameters();
        params.addParameter("no_mco", "no_mco");
        return new TrackInfo("click_shopping_bag", params);
    }

    public TrackInfo getCloseTutorialTag() {
        return new TrackInfo("close_tutorial");
    }

    public TrackInfo getCloseMenuTag() {
        return new TrackInfo("click_close_menu");
    }

    public TrackInfo getCloseContactTag() {
        return new TrackInfo("click_back");
    }

    /**
     * Cart refresh timer; it is non-null only between startCartTimer and cancelCartTimer.
     */
    private Timer cartTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code handled below is forwarded to the social library's authorization
        // callback; every other result is left to super.
        switch (requestCode) {
            // Facebook authorization request
            case 64206:
                MSTVSocial.getInstance().fkAuthorizeCallback(this, requestCode,
                        resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Any message, whatever its content, finishes the activity. The exit dialog's positive button
     * sends one here so finish runs after the click handler has returned.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            finish();
            return false;
        }
    });

    /**
     * Check if the basket is empty or not
     *
     * @return true if the basket is empty
     */
    private boolean isBasketEmpty() {
        return (getBasketCount() == 0);
    }

    /**
     * Get the number of objects in the basket
     *
     * @return the number of objects in the basket
     */
    private int getBasketCount() {
        // Each call reads the cookies again, so each timer tick gets the current server-side
        // count.
        int count = 0;

        count = getValueFromCookies();

        return count;
    }

    /**
     * Maps a cart count to a numbered bag drawable. Counts 0 to 9 each have their own drawable;
     * any other value, such as 15 or a negative number, uses the "10" drawable. For example, a
     * count of 4 gives actionbar_bag_off4 and 12 gives actionbar_bag_off10.
     */
    private int getBasketCountDrawable(int count) {
        int id = R.drawable.actionbar_bag_off10;
        switch (count) {
            case 0:
                id = R.drawable.actionbar_bag_off0;
                break;
            case 1:
                id = R.drawable.actionbar_bag_off1;
                break;
            case 2:
                id = R.drawable.actionbar_bag_off2;
                break;
            case 3:
                id = R.drawable.actionbar_bag_off3;
                break;
            case 4:
                id = R.drawable.actionbar_bag_off4;
                break;
            case 5:
                id = R.drawable.actionbar_bag_off5;
                break;
            case 6:
                id = R.drawable.actionbar_bag_off6;
                break;
            case 7:
                id = R.drawable.actionbar_bag_off7;
                break;
            case 8:
                id = R.drawable.actionbar_bag_off8;
                break;
            case 9:
                id = R.drawable.actionbar_bag_off9;
                break;
            default:
                id = R.drawable.actionbar_bag_off10;
                break;

        }

        return id;

    }

    /**
     * Reads the cart size from the cookies stored for the cart server URL. Example: the header
     * "a=1; orderSize=3; b=2" is split on ';' into "a=1", " orderSize=3" and " b=2". The second
     * part contains orderSize, so it is split on '=' and "3" becomes 3. If no part matches, or the
     * cookie read throws an IOException, the value stays "0".
     */
    private int getValueFromCookies() {
        int val = 0;

        // CookieSyncManager must be created before CookieManager is used on older Android
        // releases.
        CookieSyncManager.createInstance(this);

            /* Allow all cookies */
        CookieManager.getInstance().setAcceptCookie(true);
        // Each call installs a new proxy as the process-wide default CookieHandler, replacing
        // whatever default was set before.
        WebkitCookieManagerProxy coreCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(coreCookieManager);

        String CookieValue = "0";
        try {
            Map<String, List<String>> cookies = coreCookieManager.get(URI.create(LVWebService.VUITTION_WS_CART_SERVER_URL), null);
            // Only the first string of the "Cookie" header list is parsed, and a missing or empty
            // list leaves the count at 0.
            List<String> list = cookies.get("Cookie");
            if (list != null && !list.isEmpty()) {
                Log.d("cookie", "inside loop");
                String str = (String) list.get(0);
                String str2[] = str.split("[;]");

                for (String s : str2) {
                    // The match uses contains, so the first segment with orderSize anywhere in it
                    // wins, and the text after its first '=' is taken.
                    if (s.contains("orderSize")) {
                        String CookieValues[] = s.split("[=]");
                        CookieValue = CookieValues[1];
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Integer.valueOf throws NumberFormatException for text that is not a plain integer; only
        // IOException is caught above.
        val = Integer.valueOf(CookieValue);
        return val;
    }

    /**
     * Cart item from the latest menu inflation. It is null until onCreateOptionsMenu runs, and
     * updateCartMenuIcon does nothing while it is null.
     */
    private MenuItem cartMenuItem = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Every activity inflates the same menu resource, so each one has the cart item.
        getMenuInflater().inflate(R.menu.lvhome, menu);
        final MenuItem cartItem = menu.findItem(R.id.action_cart);

        cartMenuItem = cartItem;
        // A menu item with a custom action view does not deliver its clicks to
        // onOptionsItemSelected on its own, so the bag view inside the action view forwards them.
        if (conditionsCart) {

            View actionView = MenuItemCompat.getActionView(cartMenuItem);
            View mNotificationLayout = (RelativeLayout) actionView;
            View bag = (View) mNotificationLayout.findViewById(R.id.bag);
            bag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsItemSelected(cartItem);
                }
            });
        } else {
            // Below API 17 the action view is removed so the item shows a plain icon, which
            // updateCartMenuIcon later swaps for a numbered drawable.
            MenuItemCompat.setActionView(cartMenuItem, null);
            cartItem.setIcon(R.drawable.actionbar_bag_off);
            cartItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    onOptionsItemSelected(cartItem);
                    return false;
                }
            });
        }

        // Shows the count at once, without waiting two seconds for the first timer tick.
        updateCartMenuIcon();

        // Debug-only language submenu. Its items are in group 1 with ids 12001 to 12018, and
        // onOptionsItemSelected maps each id to a locale.
        if (LVApplication.DEBUG) {
            SubMenu langMenu = menu.addSubMenu(0, 200, 2, "Switch languages").setIcon(
                    android.R.drawable.ic_menu_rotate);

            langMenu.add(1, 12001, 0, "Australia");
            langMenu.add(1, 12002, 0, "Brazil");
            langMenu.add(1, 12003, 0, "Canada EN");
            langMenu.add(1, 12004, 0, "Canada FR");
            langMenu.add(1, 12005, 0, "Chinese (simpl.)");
            langMenu.add(1, 12006, 0, "Chinese (trad.)");
            langMenu.add(1, 12007, 0, "International");
            langMenu.add(1, 12008, 0, "France");
            langMenu.add(1, 12009, 0, "Germany");
            langMenu.add(1, 12010, 0, "Hong Kong (Chinese)");
            langMenu.add(1, 12011, 0, "Hong Kong (English)");
            langMenu.add(1, 12012, 0, "Italy");
            langMenu.add(1, 12013, 0, "Japan");
            langMenu.add(1, 12014, 0, "Korea");
            langMenu.add(1, 12015, 0, "Russia");
            langMenu.add(1, 12016, 0, "Spain");
            langMenu.add(1, 12017, 0, "UK");
            langMenu.add(1, 12018, 0, "US");
        }
        return true;
    }

    /**
     * On API 17 and above the count is written as text into the action view; below that a numbered
     * icon is chosen by getBasketCountDrawable. Each call reads the cookies once and also calls
     * LVDataManager.getSkunumber, but only after the menu exists.
     */
    void updateCartMenuIcon() {
        Log.d("cart", "updateCartMenuIcon");
        if ((cartMenuItem != null)) {
            Log.d("cart", "updateCartMenuIcon2");
            if (conditionsCart) {
                Log.d("cart", "updateCartMenuIcon sdk >=17");
                View actionView = MenuItemCompat.getActionView(cartMenuItem);
                View mNotificationLayout = (RelativeLayout) actionView;
                TextView textView = (TextView) mNotificationLayout
                        .findViewById(R.id.actionbar_notification_textview);
                textView.setText(Integer.toString(getBasketCount()));
            } else {
                System.out.println("hi 2");
                Log.d("cart", "updateCartMenuIcon sdk < 17");
                cartMenuItem.setIcon(getBasketCountDrawable(getBasketCount()));
            }
            LVDataManager.getSkunumber(this);
        }
    }

    /**
     * Periodically refreshes the cart icon
     */
    private void startCartTimer() {
        // The null check keeps a second onStart without an onStop from scheduling a second timer.
        if (cartTimer == null) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, and views may be changed
                    // only on the UI thread, so the update is posted with runOnUiThread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            updateCartMenuIcon();
                        }

                    });
                }
            }, CART_TIMER_PERIOS_MS, CART_TIMER_PERIOS_MS);

            cartTimer = timer;
        }
    }

    /**
     * Stops the cart icon refresh
     */
    private void cancelCartTimer() {
        // The field is cleared before the cancel. A cancelled Timer cannot schedule again, so the
        // next startCartTimer has to find null and build a new one.
        Timer timer = cartTimer;
        cartTimer = null;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored, and this method returns true for every item.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {

            case R.id.action_cart:
                // When the top menu was open, the cart tap only closes it and nothing else
                // happens.
                boolean flag = closeTopMenu();
                if (!flag) {
                    // While a download notification is pending, the cart is not opened. The sync
                    // popup is shown instead and this activity receives the progress callbacks.
                    if (LVDataManager.downNotification != null) {
                        showSyncrhoPopup();
                        LVDataManager.downNotification.setProgressListener(this);
                    }
                    else {
                        TealiumUtils.trackEvent("Header", "ShoppingBag");
                        openCart();
                    }
                }
                break;
            // Several debug entries share a locale. For example, 12001, 12003, 12007, 12011, 12017
            // and 12018 all set Locale.ENGLISH.
            case 12001:
                changeLocale(Locale.ENGLISH, "Locale in English");
                break;
            case 12002:
                changeLocale(new Locale("pt"), "Locale in Portugese");
                break;
            case 12003:
                changeLocale(Locale.ENGLISH, "Locale in English");
                break;
            case 12004:
                changeLocale(Locale.FRENCH, "Locale in French");
                break;
            case 12005:
                changeLocale(Locale.CHINA, "Locale in Simplified Chinese");
                break;
            case 12006:
                changeLocale(Locale.TAIWAN, "Locale in Traditional Chinese");
                break;
            case 12007:
                changeLocale(Locale.ENGLISH, "Locale in English");
                break;
            case 12008:
                changeLocale(Locale.FRENCH, "Locale in French");
                break;
            case 12009:
                changeLocale(Locale.GERMAN, "Locale in German");
                break;
            case 12010:
                changeLocale(Locale.CHINA, "Locale in Chinese");
                break;
            case 12011:
                changeLocale(Locale.ENGLISH, "Locale in English");
                break;
            case 12012:
                changeLocale(Locale.ITALIAN, "Locale in Italian");
                break;
            case 12013:
                changeLocale(Locale.JAPANESE, "Locale in Japanese");
                break;
            case 12014:
                changeLocale(Locale.KOREA, "Locale in Korean");
                break;
            case 12015:
                changeLocale(new Locale("ru"), "Locale in Russian");
                break;
            case 12016:
                changeLocale(new Locale("es"), "Locale in Spanish");
                break;
            case 12017:
                changeLocale(Locale.ENGLISH, "Locale in English");
                break;
            case 12018:
                changeLocale(Locale.ENGLISH, "Locale in English");
                break;

            // Ids 201 and 202 are not added by onCreateOptionsMenu here.
            case 201:
                changeLocale(Locale.GERMAN, "Locale in German");
                break;
            case 202:
                changeLocale(Locale.FRENCH, "Locale in French");
                break;
        }
        return true;
    }

    /**
     * Changes the base context's Configuration object in place and applies it with
     * updateConfiguration. The activity is not recreated, so views already on screen keep their
     * text; the toast shows the message passed in.
     */
    private void changeLocale(Locale localeCode, String message) {
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = localeCode;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // The device back button always goes through fireGoBack, with tracking on.
        fireGoBack(true);
    }

    /**
     * Passing false skips the native-back tracking event. The method looks at the first task
     * returned by getRunningTasks. If home is the only activity in it, an exit confirmation is
     * shown. If the screen was opened from a notification, the master screen is started and this
     * one finishes. Otherwise the normal back runs, and LVHomeActivity.BACK_PRESSED is set when
     * the task holds exactly two activities.
     */
    public void fireGoBack(boolean flagNativeBack)
    {
        if ((getNativeBackTag() != null) && flagNativeBack) {
            PrimoHelper.trackEvent(LVBaseActivity.this, getNativeBackTag().getTag(),
                    TrackingParameters.getInstance(LVBaseActivity.this).getJsonObject(getNativeBackTag().getParameters()));
        }

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
        com.fenbenor.utils.log.Log.v(taskList.get(0).topActivity.getClassName());

        // Home is matched by its full class name string, so moving or renaming LVHomeActivity
        // changes this result.
        if (taskList.get(0).numActivities == 1 && taskList.get(0).topActivity.getClassName().equals("com.lanteren.android.home.LVHomeActivity")) {
            showExitAlertDialog();
        }
        else if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            Intent intent = new Intent(LVBaseActivity.this, LVMasterActivity.class);
            startActivity(intent);
            finish();
        }
        else {
            if (taskList.get(0).numActivities == 2) {
                LVHomeActivity.BACK_PRESSED = true;
            }
            super.onBackPressed();
        }
    }

    /**
     * Show exit alert dialog
     */
    private void showExitAlertDialog() {
        // Any exception while building or showing the dialog is swallowed, so in that case back
        // does nothing.
        try {
            LVDialog dialog = new LVDialog(LVBaseActivity.this);
            dialog.setMessage(getString(R.string.exit_app));
            dialog.positiveButtonClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int v) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the handler message finishes the
                    // activity.
                    mHandler.sendEmptyMessage(0);
                }
            };
            dialog.show();
        }
        catch (Exception e) {
        }
    }

    /**
     * Decoded resource bitmaps are immutable, so a mutable ARGB_8888 copy is made for the Canvas.
     * Text other than "0" is drawn in size 24 with its baseline at y=24 and starting at x = width
     * − 12; a 48-pixel-wide bitmap puts the text at x=36.
     */
    private BitmapDrawable writeOnDrawable(int drawableId, String text) {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), drawableId).copy(
                Bitmap.Config.ARGB_8888, true);

        if (!text.equalsIgnoreCase("0")) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(getResources().getColor(R.color.actionbar_skunumber_color));
            paint.setTextSize(24);

            Canvas canvas = new Canvas(bm);
            canvas.drawText(text, bm.getWidth() - 12, 24, paint);
        }
        return new BitmapDrawable(getResources(), bm);
    }

    /**
     * Returns true only when an LVTopMenuView was found under the menu tag and dismissed. Callers
     * use this so a tap can just close the menu.
     */
    private boolean closeTopMenu() {
        boolean close = false;
        // Check top menu
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_TOPMENU);
        if (prev != null) {
            if (prev instanceof LVTopMenuView) {
                ((LVTopMenuView) prev).dismiss();
                close = true;
            }

        }
        return close;
    }

    /**
     * Holds whatever setInflater stored; nothing in this class sets it, so it is null until a
     * caller does.
     */
    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void setInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    /**
     * Top menu listener callbacks; the base class ignores both.
     */
    @Override
    public void onOpenTopMenu() {

    }

    @Override
    public void onCloseTopMenu() {

    }

    protected void setTealiumTag(String tag) {
        tealiumTag = tag;
    }

    // actions
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
    {
        // Every menu row click closes the menu first. Positions 0 to 6 are home, featured
        // products, store locator, tutorial, share, legal mentions and contact. Each one records a
        // PrimoHelper event, opens the screen, then sends a Tealium "Header" event; any other
        // position does nothing.
        closeTopMenu();
        String tag_menu = tealiumTag != null ? (tealiumTag + "/Menu") : "/Menu";

        switch (pos) {

            case 0:
                PrimoHelper.trackEvent(this, "click_home",
                        TrackingParameters.getInstance(this).getJsonObject());
                // Home
                openHome();
                TealiumUtils.trackEvent("Header", "Home");
                break;
            case 1:
                PrimoHelper.trackEvent(this, "click_featured_products_fixed",
                        TrackingParameters.getInstance(this).getJsonObject());
                // Featured products
                openSelection(true);
                TealiumUtils.trackEvent("Header", "HeaderProducts");

                break;
            case 2:
                PrimoHelper.trackEvent(this, "click_store_locator",
                        TrackingParameters.getInstance(this).getJsonObject());
                // Store Locator
                openStoreView();
                TealiumUtils.trackEvent("Header", "StoreLocator");
                break;
            case 3:
                PrimoHelper.trackEvent(this, "click_tutorial",
                        TrackingParameters.getInstance(this).getJsonObject());
                // Tuto
                openTUTO();
                TealiumUtils.trackEvent("Header", "Tutorial");
                break;
            case 4:
                PrimoHelper.trackEvent(this, "click_share_the_app",
                        TrackingParameters.getInstance(this).getJsonObject());
                // Share The App
                openShare();
                TealiumUtils.trackEvent("Header", "ShareApp");
                break;
            case 5:
                PrimoHelper.trackEvent(this, "click_legal_mention",
                        TrackingParameters.getInstance(this).getJsonObject());
                // Legal Mentions
                openMention();
                TealiumUtils.trackEvent("Header", "LegalMention");
                break;
            case 6:
                PrimoHelper.trackEvent(this, "click_contact",
                        TrackingParameters.getInstance(this).getJsonObject());
                // Contact
                openContact();
                TealiumUtils.trackEvent("Header", "Contact");
                break;
            default:
                break;
        }
    }

    // OPEN SCREEN
    // -------------

    // OPEN CART
    public void openCart() {
        // If the device model matches an entry in the campaign's device exceptions list, in any
        // letter case, an error popup is shown instead of the cart. A missing campaign or list
        // skips this check.
        LVCampaign exceptionsCampaign = LVDataManager.getCampaigns(this);
        List<String> list = exceptionsCampaign != null ? exceptionsCampaign.getDevice_Exceptions() : null;
        for (String s : list != null ? list : new ArrayList<String>()) {
            if (s.equalsIgnoreCase(android.os.Build.MODEL)) {
                if (getBagClickTagNonMco() != null) {
                    PrimoHelper
                            .trackEvent(LVBaseActivity.this, getBagClickTagNonMco().getTag(),
                                    TrackingParameters.getInstance(LVBaseActivity.this).getJsonObject(getBagClickTagNonMco().getParameters()));
                }

                // The popup is shown under the alert tag and the method returns, so the cart never
                // opens on a listed model.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                LVMessagePopup mDialogPopup = new LVMessagePopup();
                mDialogPopup = LVMessagePopup.newInstance(getString(R.string.error_basket_device_title),
                        getString(R.string.error_basket_device_text));
                mDialogPopup.show(ft, TAG_ALERT);
                return;
            }
        }
        // Opening the cart from inside the cart screen does nothing.
        if (!(this instanceof LVCartActivity))
        {
            LVCampaign lvcampaign = LVDataManager.getCampaigns(this);
            if (lvcampaign != null)
            {
                // An empty or null cart URL means there is no online cart, so the no-mcom alert is
                // shown. Otherwise the cart web view starts with that URL as its BASE_URL.
                if (TextUtils.isEmpty(lvcampaign.getCart_url())) {
                    if (getBagClickTagNonMco() != null) {
                        PrimoHelper.trackEvent(LVBaseActivity.this, getBagClickTagNonMco().getTag(),
                                TrackingParameters.getInstance(LVBaseActivity.this).getJsonObject(getBagClickTagNonMco().getParameters()));
                    }
                    LVAlertPopUpHelper.showAlertNoMcom(this);
                }
                else {
                    if (getBagClickTagNonMco() != null) {
                        PrimoHelper.trackEvent(LVBaseActivity.this, getBagClickTag().getTag(),
                                TrackingParameters.getInstance(LVBaseActivity.this).getJsonObject(getBagClickTag().getParameters()));
                    }

                    Intent cartIntent = new Intent(this, LVCartActivity.class);
                    cartIntent.putExtra(LVWebViewActivity.BASE_URL, lvcampaign.getCart_url());
                    startActivity(cartIntent);
                }
            }
            else {
                // Erreur impossible
                com.fenbenor.utils.log.Log.v("Attention!!! LVDataManager.getCampaigns(this) == null");
            }
        }
    }

    // OPEN HOME
    protected void openHome() {
        openHome(null);
    }

    // OPEN HOME
    protected void openHome(NotificationURLHelper.ActivityCrawler crawler) {
        // From any other screen, home is started with FLAG_ACTIVITY_CLEAR_TOP, which clears the
        // activities above an existing home in the task, and this screen finishes. The crawler
        // rides along as the CRAWLER extra. On the home screen itself the crawler is handed over
        // directly, and a null crawler does nothing.
        if (!(this instanceof LVHomeActivity))
        {
            Intent homeIntent = new Intent(this, LVHomeActivity.class);
            if (crawler != null) {
                homeIntent.putExtra(LVHomeActivity.CRAWLER, crawler);
            }
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        }
        else {
            if (crawler != null) {
                ((LVHomeActivity) this).addNotificationToProcess(crawler);
            }
        }
    }

    // OPEN STORELOCATOR
    protected void openStoreView() {
        // While a download is pending, the sync popup replaces navigation, as it does for the
        // cart.
        if (LVDataManager.downNotification != null)
        {
            showSyncrhoPopup();
            LVDataManager.downNotification.setProgressListener(this);
        }
        else {
            // Nothing opens if the current screen is already the store locator; otherwise the URL
            // comes from the campaign.
            if (!(this instanceof LVStoreLocatorActivity))
            {
                LVCampaign lvcampaign = LVDataManager.getCampaigns(this);

                if (lvcampaign != null) {
                    Intent storeLocatorIntent = new Intent(this, LVStoreLocatorActivity.class);
                    storeLocatorIntent.putExtra(LVWebViewActivity.BASE_URL, lvcampaign.getStore_locator_url());
                    startActivity(storeLocatorIntent);
                }
                else {
                    // Erreur impossible
                    com.fenbenor.utils.log.Log.v("Attention!!! LVDataManager.getCampaigns(this) == null");
                }
            }
        }
    }

    // OPEN selection
    protected void openSelection() {
        openSelection(false);
    }

    protected void openSelection(boolean clickedFromMenu) {
        // clickedFromMenu is passed on to openSelectedContent, where it decides the Xmas wheel
        // check and the dispatch screen's featured-tab mode.
        if (LVDataManager.downNotification != null)
        {
            showSyncrhoPopup();
            LVDataManager.downNotification.setProgressListener(this);
        }
        else {
            LVCampaign lvcampaign = LVDataManager.getCampaigns(this);
            // A missing campaign opens nothing. Only the first featured content
            // item is opened.
            Featured_product_tab fpt = lvcampaign != null ? lvcampaign.getFeatured_product_tab() : null;
            if ((fpt != null) && (fpt.getContent() != null) && fpt.getContent().size() > 0) {
                Content c = fpt.getContent().get(0);
                openSelectedContent(c, clickedFromMenu);
            }
        }
    }

    // OPEN CONTENT
    protected void openSelectedContent(Content c2) {
        // A null literal can only match the AdditionalParameters overload, because a boolean
        // cannot be null, so this ends with no params and clickedFromMenu false.
        openSelectedContent(c2, null);
    }

    protected void openSelectedContent(Content c2, boolean clickedFromMenu) {
        openSelectedContent(c2, null, clickedFromMenu);
    }

    protected void openSelectedContent(Content c2, AdditionalParameters params) {
        openSelectedContent(c2, params, false);
    }

    // Open Content
    protected void openSelectedContent(Content c2, AdditionalParameters params,
                                       boolean clickedFromMenu) {
        // Picks the screen for a content item. Product lists take priority: one list opens the
        // native list; several lists that need dispatching open the dispatch screen or Xmas wheel
        // for exactly two non-empty lists, or otherwise the first non-empty list; several lists
        // that do not need dispatching are merged into one. Content without lists is opened by its
        // type string.
        List<Dispatch> disps = null;
        if (c2 != null) {
            disps = c2.getLists();
        }

        if (disps != null && disps.size() > 0)
        {
            // A book id is added to the tracking parameters. This creates the object when none was
            // given and otherwise changes the caller's object.
            if (c2.getBook_id() != null) {
                if (params == null) {
                    params = new AdditionalParameters();
                }
                params.addParameter("book_id", String.valueOf(c2.getBook_id()));
            }

            // Logs each list's product count; getProducts is dereferenced for every dispatch here.
            for (Dispatch d : disps) {
                Log.d("dispatch", "disp " + d.getProducts().size());
            }
            Log.d("dispatch", "content " + c2.getNeeds_dispatch());

            // With a single list, the dispatch screen is skipped whatever getNeeds_dispatch says.
            if (disps.size() == 1) {
                openNativeProductList(disps.get(0), params);
            }
            else if (c2.getNeeds_dispatch() || disps.isEmpty()) {
                // The dispatch screen needs exactly two lists, and both must have products.
                if ((disps.size() == 2) && (!disps.get(0).getProducts().isEmpty())
                        && (!disps.get(1).getProducts().isEmpty())) {
                    Dispatch disp1 = disps.get(0);
                    Dispatch disp2 = disps.get(1);

                    // Christmas Special
                    if ((LVDataManager.getCurrentCampaign() != null)
                            && LVDataManager.getCurrentCampaign().isXmas() && !clickedFromMenu) {
                        // During an Xmas campaign, a selection that did not come from the menu
                        // opens the wheel with the whole content and stops here.
                        startActivity(new Intent(this, LVXmasWheel.class).putExtra(
                                "CONTENT", c2));
                        return;
                    }

                    // clickedFromMenu becomes the dispatch screen's featured-tab mode.
                    openDispatch(c2, clickedFromMenu, params);
                    return;
                }

                // Otherwise open the first dispatch that has products
                for (Dispatch d : disps) {
                    // Example: lists with 0, 4 and 2 products open the second one. If every list
                    // is empty, nothing opens.
                    if (d.getProducts().size() > 0) {
                        openNativeProductList(d, params);
                        return;
                    }
                }
            }
            else {
                // Lists that need no dispatching are merged, in order, into one new Dispatch with
                // only its products set. Lists of 2 and 3 products become one list of 5.
                List<Product> products = new ArrayList<Product>();
                Dispatch disp = new Dispatch();
                for (int i = 0; i < disps.size(); i++) {
                    products.addAll(disps.get(i).getProducts());
                }
                disp.setProducts(products);
                openNativeProductList(disp, params);
            }
        }
        else {
            // Content without product lists is opened by its type string; an unknown type shows
            // the product-not-found alert.
            if (c2.getType().equals("native_illustrated_text")) {
                openArticleAction(c2);
            }
            else if (c2.getType().equals("native_music_player")) {
                // nothing to open for a music player content
            }
            else if (c2.getType().equals("native_slideshow")) {
                openGalleryAction(c2);
            }
            else if (c2.getType().equals("native_video_player")) {
                openMakingOfAction(c2);
            }
            else if (c2.getType().equals("web_product_selection")) {
                openWebSelection(c2);
            }
            else if (c2.getType().equals("web_page")) {
                openWebPage(c2);
            }
            else if (c2.getType().equals("instagram")) {
                // Instagram content opens at the content's own index.
                startActivity(InstagramActivity.getIntentFor(this, true, c2, c2.getContentIndex()));
            }
            else {
                LVAlertPopUpHelper.showAlert(this, getString(R.string.error_product_not_found));
            }
        }
    }

    protected void openWebPage(Content c) {
        // Nothing happens when the content has no web page link.
        Link link = LVDataHelper.getWebPage(c);
        if (link != null) {
            if (link.isOpenInside()) {
                Intent intent = LVChapterWebPageActivity.getIntent(this, link.getUrl(), c);
                // FROM_NOTIFICATION is passed on so that back from the new screen still returns to
                // the master screen, as fireGoBack handles.
                if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
                    intent.putExtra("FROM_NOTIFICATION", true);
                }
                startActivity(intent);
            }
            else {
                // Links not meant to open inside the app go to showExitDialogForMaster.
                showExitDialogForMaster(link.getUrl());
            }
        }
    }

    /**
     * Hook for external links. The base version does nothing, so such links are ignored unless a
     * subclass overrides it.
     */
    protected void showExitDialogForMaster(String url) {

    }

    /**
     * Exactly two non-empty lists open the dispatch screen in normal mode. Otherwise the first
     * list that has a title, a URL and products is opened as a web product selection. Content with
     * no lists, or with no list that qualifies, shows the product-not-found alert.
     */
    public void openWebSelection(Content c2) {
        List<Dispatch> disps = null;
        if (c2 != null) {
            disps = c2.getLists();
        }

        if (disps != null && disps.size() > 0) {
            Dispatch tab = null;
            if (disps.size() == 2) {
                Log.d("bookcontent", "1 " + disps.get(0).getProducts().isEmpty());
                Log.d("bookcontent", "2 " + disps.get(1).getProducts().isEmpty());
                if (!disps.get(0).getProducts().isEmpty() && !disps.get(1).getProducts().isEmpty()) {
                    openDispatch(c2, false);
                    return;
                }
            }

            for (Dispatch dispatch : disps) {
                if (!TextUtils.isEmpty(dispatch.getTitle()) && !TextUtils.isEmpty(dispatch.getUrl())
                        && dispatch.getProducts().size() > 0) {
                    tab = dispatch;
                    break;
                }
            }

            if (tab != null) {
                Intent intent = new Intent(this, LVProduitSelectionActivity.class);
                intent.putExtra(LVWebViewActivity.BASE_URL, tab.getUrl());
                if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
                    intent.putExtra("FROM_NOTIFICATION", true);
                }
                startActivity(intent);
            }
            else {
                LVAlertPopUpHelper.showAlert(this, getString(R.string.error_product_not_found));
            }
        }
        else {
            LVAlertPopUpHelper.showAlert(this, getString(R.string.error_product_not_found));
        }
    }

    // fire LVGalleryActivity or LVXmasSlideshowActivity
    protected void openGalleryAction(Content content) {
        // Interactive content opens the Xmas slideshow; other content opens the plain gallery.
        Intent i = null;
        if (!content.isInteractive()) {
            i = new Intent(this, LVGalleryActivity.class);
        }
        else {
            i = new Intent(this, LVXmasSlideshowActivity.class);
        }

        if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            i.putExtra("FROM_NOTIFICATION", true);
        }
        i.putExtra("selected content", content);
        startActivity(i);
    }

    // fire LVMakingOfActivity
    protected void openMakingOfAction(Content content) {
        Intent i = new Intent(this, LVMakingOfActivity.class);
        i.putExtra("selected content", content);

        if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            i.putExtra("FROM_NOTIFICATION", true);
        }

        startActivity(i);
        // Applies the slide-in-left and slide-out-right pair to this launch only.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    // fire LVArticleActivity
    protected void openArticleAction(Content content) {
        Intent i = new Intent(this, LVArticleActivity.class);
        i.putExtra("selected content", content);

        if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            i.putExtra("FROM_NOTIFICATION", true);
        }

        startActivity(i);
    }

    // fire LVTutoView
    protected void openTUTO() {
        // Toggles the tutorial the same way the action bar button toggles the top menu. show is
        // wrapped because committing a fragment transaction after the activity state has been
        // saved throws IllegalStateException; that failure is logged and no tutorial appears.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_TUTO);
        if (prev != null) {
            ((LVTutoView) prev).dismiss();
        }
        else {
            ft.addToBackStack(null);
            LVTutoView tm = LVTutoView.newInstance(getSupportActionBar().getHeight());
            try {
                tm.show(ft, TAG_TUTO);
            } catch (IllegalStateException e) {
                com.fenbenor.utils.log.Log.e("IllegalStateException", e);
            }
        }
    }

    /**
     * Close the tuto transaction and launch the home screen
     *
     * @param v
     */
    public void onStartNowButtonClicked(View v) {

        // Dismisses the tutorial if it is showing, then goes home. On the home screen itself,
        // openHome with no crawler does nothing more.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_TUTO);
        if (prev != null) {
            ((LVTutoView) prev).dismiss();
        }

        openHome();
    }

    protected void openShare() {
        // These two helpers do nothing when the current screen is already the target.
        if (!(this instanceof LVShareAppActivity)) {
            Intent share = new Intent(this, LVShareAppActivity.class);
            startActivity(share);
        }
    }

    // Ouvre l'écran MENTION LEGALES
    protected void openMention() {
        if (!(this instanceof LVLegalMentionsActivity)) {
            Intent mentionIntent = new Intent(this, LVLegalMentionsActivity.class);
            startActivity(mentionIntent);
        }
    }

    protected void openContact() {
        // While a download is pending, the sync popup replaces navigation. Otherwise, unless this
        // is already the contact screen, the contact form URL from the campaign opens. The
        // TrackInfo from getCloseContactTag is sent as the primo_class_name extra.
        if (LVDataManager.downNotification != null)
        {
            showSyncrhoPopup();
            LVDataManager.downNotification.setProgressListener(this);
        }
        else
            if (!(this instanceof LVContactActivityDebug))
            {
            LVCampaign lvcampaign = LVDataManager.getCampaigns(this);
            if (lvcampaign != null) {
                Intent i;
                i = new Intent(this, LVContactActivityDebug.class);
                i.putExtra(LVWebViewActivity.BASE_URL, lvcampaign.getContact_form_url());
                i.putExtra("primo_class_name", getCloseContactTag());
                startActivity(i);
            }
            else {
                // Erreur impossible
                com.fenbenor.utils.log.Log.v("Attention!!! LVDataManager.getCampaigns(this) == null");
            }
        }

    }

    public void openNativeProductList(Dispatch disps, AdditionalParameters params) {
        // A native list opened from a native list finishes the current one. finish does not stop
        // this method, so the new list still starts and replaces it.
        if (this instanceof LVNativeListActivity) {
            finish();
        }

        Intent nvProductslistIntent = new Intent(this, LVNativeListActivity.class);
        nvProductslistIntent.putExtra("native_list_content", disps);

        // params may be null, for example when openSelectedContent was called without any.
        nvProductslistIntent.putExtra("additional_parameters", params);
        if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            nvProductslistIntent.putExtra("FROM_NOTIFICATION", true);
        }

        startActivity(nvProductslistIntent);
    }

    protected void openDispatch(Content c2, boolean needFPTMode) {
        openDispatch(c2, needFPTMode, null);
    }

    protected void openDispatch(Content c2, boolean needFPTMode, AdditionalParameters params) {
        // Like openNativeProductList, a dispatch screen opened from a dispatch screen finishes the
        // current one.
        if (this instanceof LVDispatchActivity) {
            finish();
        }

        Intent nvDispatchList = new Intent(this, LVDispatchActivity.class);
        nvDispatchList.putExtra(LVDispatchActivity.DISPATCH_CONTENT, c2);
        // needFPTMode is passed as the featured-product-tab flag; params may be null.
        nvDispatchList.putExtra(LVDispatchActivity.DISPATCH_FEATURED_PRODUT_TAB, needFPTMode);
        nvDispatchList.putExtra(LVDispatchActivity.PRODUCT_LIST_PARAMS, params);
        if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            nvDispatchList.putExtra("FROM_NOTIFICATION", true);
        }
        startActivity(nvDispatchList);
    }

    public void showSynchroPopupWithoutProgress() {

    }

    public void showSyncrhoPopup() {
        showSyncrhoPopup(0);
    }

    /**
     * Dismisses the popup through safeDismiss when one is shown; with no popup it does nothing.
     */
    public void hideSyncrhoPopup() {
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_PROGRESS);
        if (prev != null) {
            LVSynchroPopUp dialog = (LVSynchroPopUp) prev;
            dialog.safeDismiss();
        }
    }

    /**
     * Adds the popup, starting at the given percentage, only when none is shown. A
     * NullPointerException or IllegalStateException while showing it is printed and the popup is
     * simply not shown.
     */
    public void showSyncrhoPopup(int percentage) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_PROGRESS);
        if (prev == null) {
            ft.addToBackStack(null);
            try {
                LVSynchroPopUp tm = LVSynchroPopUp.newInstance(percentage);
                tm.show(ft, TAG_PROGRESS);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void progressUpdate(final int percentageComplete) {
        // Progress callback from the download notification. If no popup is shown yet, one is
        // created at the current percentage; otherwise the value is passed to the existing popup.
        final Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_PROGRESS);
        if (prev == null)
        {
            showSyncrhoPopup(percentageComplete);
        }
        else {
            Thread mThread = new Thread(new Runnable() {
                public void run() {

                    LVBaseActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            ((LVSynchroPopUp) prev).progressUpdate(percentageComplete);
                        }
                    });
                }
            });
            // Thread.run executes the runnable on the calling thread without starting a new one.
            // runOnUiThread then runs the update at once when that thread is the UI thread, and
            // posts it otherwise.
            mThread.run();
        }
    }

    @Override
    public void completed() {

        // Completion only reaches a popup that is shown; with no popup this does nothing.
        final Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_PROGRESS);
        if (prev != null)
        {
            Thread mThread = new Thread(new Runnable() {
                public void run() {
                    LVBaseActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((LVSynchroPopUp) prev).completed();
                        }
                    });
                }
            });
            mThread.run();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void fireNotification(String uuid)
    {
        // A null uuid does nothing. Otherwise the crawler type decides the action: 1 goes to a
        // page by its page type, 2 and 4 hand the crawler to home, and any other type is ignored.
        if (uuid != null)
        {
            NotificationURLHelper.ActivityCrawler mCrawler = NotificationURLHelper.getCrawlerFromUrl(uuid);
            switch (mCrawler.getType())
            {
                case 1:
                    fireGoToPage(mCrawler.getPageType());
                    break;
                case 2:
                    openHome(mCrawler);
                    break;
                case 4:
                    openHome(mCrawler);
                    break;
                default:
                    break;
            }
        }

    }

    protected void fireGoToPage(int pageType)
    {
        // Page type 5 opens featured products as if chosen from the menu, which skips the Xmas
        // wheel. Type 6 opens the store locator. Other values are only logged as a warning.
        switch (pageType)
        {
            case 5:
                Log.i(getClass().getName(), "Loading featured products from url");
                openSelection(true);
                break;

            case 6:
                Log.i(getClass().getName(), "Loading store locator from url");
                openStoreView();
                break;

            default:
                Log.w(getClass().getName(), "Do not recognise page type loaded from url");
                break;

        }
    }

}
