/*
 * Runs the home screen, which scans images, syncs content and sends the user into a campaign. On
 * create it opens the scanner library when the device supports it and builds a scan session on the
 * preview surface. When LVDataManager reports a sync is due, it starts a scanner sync, whose
 * callbacks then start the bootstrap task, or it starts bootstrap directly. A scanned id or a
 * notification crawler goes through scanSuccessTask, which looks it up in the cached campaigns,
 * records the current campaign and the requested product and content in LVDataManager, and then
 * either opens the campaign or asks the media download service for it. Broadcasts from that
 * service and from connectivity changes later open the campaign, show errors or restart syncing,
 * while mScanMode is shared by the lifecycle callbacks, the zombie timer and two handlers that
 * redraw the center fragment.
 */
package com.lanteren.android.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.google.analytics.tracking.android.EasyTracker;
import com.calvidex.android.CalvidexError;
import com.calvidex.android.Scanner;
import com.calvidex.android.ScannerSession;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.NetworkHelper;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.dialog.LVCampaignDownloadErrorDialog;
import com.lanteren.android.dialog.LVDialog;
import com.lanteren.android.dialog.LVTopMenuView;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.NotificationURLHelper;
import com.lanteren.android.master.LVMasterActivity;
import com.lanteren.android.sync.MediaDownloaderIntentService;
import com.lanteren.android.sync.SyncHelper;
import com.lanteren.android.tracking.CampaignParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.video.LVVideoActivity;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.Introduction_video;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.android.webservices.data.Product;
import com.lanteren.tealium.TealiumUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the scanner's sync and session listeners. The sync callbacks lead into the bootstrap
 * step, and onScanComplete leads into the campaign lookup.
 */
public class LVHomeActivity extends LVBaseActivity implements Scanner.SyncListener, ScannerSession.Listener {

    /**
     * Public and static, so one value is shared by every instance. onResume checks it, resets it
     * to false, and on true hides the notification loading panel.
     */
    public static boolean BACK_PRESSED = false;

    /**
     * Intent extra key passed to the master activity. It carries whether the campaign came from a
     * notification that named a target content.
     */
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";
    /**
     * Set true in scanSuccessTask when a crawler is resolved. It is cleared when no content was
     * found, after a scanned id, or once the master activity has been started with it; while true,
     * openCurrentCampaign skips the intro video.
     */
    private boolean mCampaignFromNotificationAndHasContent = false;

    /**
     * True only when Scanner.isCompatible() reported support. Every direct scanner call here is
     * guarded by it, and when it is false syncing uses the bootstrap task alone.
     */
    private boolean compatible = false;
    private Scanner scanner = null;
    private ScannerSession scanner_session;

    /**
     * Passed unchanged to the scan session in initScanView.
     */
    private int ScanOptions = Integer.MIN_VALUE;

    /**
     * Values for mScanMode. Scanning resumes the session and arms the zombie timer, and Pause
     * pauses it. Scan_Not_Star marks a scanner that could not start, and setScanMode leaves the
     * session alone for it.
     */
    private static final int Mode_Scanning = 0;
    private static final int Mode_Pause = 1;
    private static final int Mode_Scan_Not_Star = 2;

    // Scan Timeout in ms
    private static final int WAITING_TIMER = 3000;
    /**
     * Delay in ms after which a scan still running is treated as stalled: the timer task pauses
     * the session and shows the failed view.
     */
    private static final int ZOMBIE_TIMER = 8000;
    /**
     * Holds the pending zombie task, if any. stopTimer cancels it and nulls the field, and
     * starTimer assigns a new Timer.
     */
    private Timer timer;
    /**
     * Current scan state. The two handlers read it when their message is handled, not when it was
     * sent, so they draw whatever mode is current at that moment.
     */
    private int mScanMode;

    /**
     * Set true when scanSuccessTask starts, and false in onResume or when no campaign is found.
     * While it is true, onPause does not redraw the scan info.
     */
    public boolean isScanSucess;

    private LVHomeCenterFragment mCenterFragment;
    private LVHomeUnblockFragment mUnblockFragment;

    private View mUnblockHeaderView;

    private static final String TEALIUM_TAG_HOME = "Home";
    public static String CRAWLER = "CRAWLER";

    /**
     * Crawler that arrived while bootstrap was running. onBootstrapFinished loads and clears it,
     * and netChangeReceiver spins the loading image instead of showing the sync popup while it is
     * set.
     */
    private NotificationURLHelper.ActivityCrawler mOutstandingNotification;
    /**
     * True from onCreate, when a sync is due, until onBootstrapFinished runs. While it is true,
     * addNotificationToProcess queues crawlers instead of loading them.
     */
    private boolean mBootstrapRunning;

    /**
     * Assigned when a campaign download fails. showQuitOrRetryDialog stays silent while this
     * dialog is showing.
     */
    private LVCampaignDownloadErrorDialog mCampaignDownloadErrorDialog;

    /**
     * Set by netChangeReceiver when it starts the loading spin. loadNotification starts its own
     * spin only while this is false.
     */
    private boolean mIsUrlLoadingImgSpinning;

    /**
     * Created during construction on the main thread, so it handles messages there; the timer
     * thread and lifecycle code post to it for view work. Scanning hides the info panel, and pause
     * or not-started shows it and hides the waiting-for-campaign view.
     */
    private Handler toggleScanMode = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (mScanMode) {
                case Mode_Scanning:
                    mCenterFragment.showInfo(false);
                    break;
                case Mode_Pause:
                case Mode_Scan_Not_Star:
                    mCenterFragment.showInfo(true);
                    mCenterFragment.hideWaitForCampaignView();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Same dispatch on mScanMode, for the failed-scan view. Pause or not-started shows the view
     * and reports the failure to both trackers; the zombie timer task posts here after setting
     * Mode_Pause.
     */
    private Handler toggleScanFailedMode = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (mScanMode) {
                case Mode_Scanning:
                    mCenterFragment.showFailedView(false);
                    break;
                case Mode_Pause:
                case Mode_Scan_Not_Star:
                    mCenterFragment.showFailedView(true);
                    reportPrimoScanFailure();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("event_label", "Scan/Failure");
                    TealiumUtils.trackEvent(TEALIUM_TAG_HOME, "Scan/Start", params);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Uses reflection to read AppCompatActivity's private mImpl field and to set mHasActionBar to
     * true on that object, looking the field up on the named delegate class. A missing field or
     * class, or a refused access, is only logged, and onCreate continues.
     */
    private void requestFeature() {
    	try {
	        Field fieldImpl;
	        fieldImpl = AppCompatActivity.class.getDeclaredField("mImpl");
	        fieldImpl.setAccessible(true);
	        Object impl = fieldImpl.get(this);
	        Field fieldHasActionBar = Class.forName("android.support.v7.app.ActionBarActivityDelegate").getDeclaredField("mHasActionBar");
	        fieldHasActionBar.setAccessible(true);
	        fieldHasActionBar.setBoolean(impl, true); 
    	} catch (NoSuchFieldException e) {
	        Log.e(getClass().getName(), e.getLocalizedMessage(), e);
    	} catch (IllegalAccessException e) {
	        Log.e(getClass().getName(), e.getLocalizedMessage(), e); 
    	} catch (IllegalArgumentException e) {
	        Log.e(getClass().getName(), e.getLocalizedMessage(), e); 
    	} catch (ClassNotFoundException e) {
	        Log.e(getClass().getName(), e.getLocalizedMessage(), e); 
    	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, which is why these calls
        // come first.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // The reflective action bar tweak runs only on API 11 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	requestFeature();
        }

        // A crawler extra means the activity was started from a notification. It hides the action
        // bar and shows the URL loading panel, and it is loaded or queued once the views are set
        // up.
        NotificationURLHelper.ActivityCrawler crawler = (NotificationURLHelper.ActivityCrawler) getIntent().getSerializableExtra(
                CRAWLER);
        onCustomActionBar();
        if (crawler != null) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }


        setContentView(R.layout.home_activity);
        findViewById(R.id.parent_from_url).setVisibility(View.GONE);
        if (crawler != null) {
            findViewById(R.id.parent_from_url).setVisibility(View.VISIBLE);
        }
        setTealiumTag(TEALIUM_TAG_HOME);
        // The center fragment is looked up before setupActionBar and the sync branch, because both
        // call into it.
        mCenterFragment = (LVHomeCenterFragment) getSupportFragmentManager().findFragmentById(R.id.center_fragment);
        setupActionBar();
        initScanModule();
        initScanView();
        // When a sync is due, content is hidden and bootstrap is marked running. A compatible
        // device syncs the scanner first, and onSyncComplete or onSyncFailed then starts
        // bootstrap; otherwise bootstrap starts at once. Notification launches skip the sync popup
        // because they show their own loading panel.
        if (LVDataManager.shouldSync(this)) {
            // start activity while additional content is loaded in the background if necessary
            mBootstrapRunning = true;
            mCenterFragment.hideContent();
            if (crawler == null) {
                showSyncrhoPopup();
            }
            if (compatible) {
                scanner.sync(this);
            } else {
                startBootstrapSync();
            }
        } else {
            // With no sync due, mBootstrapRunning stays false, so the crawler below loads at once.
            // A compatible scanner still syncs.
            if (compatible) {
                scanner.sync(this);
            }
        }

        // Crawlers go through addNotificationToProcess, so they wait for a bootstrap that is
        // running.
        if(crawler != null) {
            Log.i(this.getClass().getName(), "Setting crawler to " + crawler.toString());
            addNotificationToProcess(crawler);
        } else {
            Log.i(this.getClass().getName(), "No crawler set");
        }
        mUnblockFragment = (LVHomeUnblockFragment) getSupportFragmentManager().findFragmentById(R.id.unblock_fragment);
        mUnblockHeaderView = findViewById(R.id.layout_header);
        // findViewById returns null when the layout has no header, and then no click handling is
        // wired.
        if(mUnblockHeaderView != null) {
            mUnblockHeaderView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The event is chosen from isExpand() as read before toggleBlockView changes
                    // the panel.
                    if(mUnblockFragment.isExpand()) {
                        PrimoHelper.trackEvent(LVHomeActivity.this, "open_unlock_content_panel", TrackingParameters.getInstance(LVHomeActivity.this).getJsonObject());
                        TealiumUtils.trackEvent("Footer", "UnlockContentFolder");

                    } else {
                        PrimoHelper.trackEvent(LVHomeActivity.this, "close_unlock_content_panel", TrackingParameters.getInstance(LVHomeActivity.this).getJsonObject());
                    }
                    mUnblockHeaderView.bringToFront();
                    mUnblockFragment.toggleBlockView();
                }
            });
        }
        // Scanning starts idle here. scanButtonAction is the path that sets Mode_Scanning.
        mScanMode = Mode_Scan_Not_Star;

        boolean isFirst = LVDataManager.isFirtTimeLanc(this);

        // On first launch, openTutoTask clears the first-launch flag and opens the tutorial after
        // a one-second wait.
        if(isFirst) {
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        		// The thread pool runs the wait in parallel. Plain execute on API 11 and above
        		// uses the serial executor, where it could queue behind the bootstrap task started
        		// above.
        		new openTutoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR , new String[0]);
        	} else {
        		new openTutoTask(this).execute(new String[0]);
        	}
        }

        PrimoAction(getIntent());
    }

    /**
     * Wires the custom action bar button to toggle the top menu. A menu found under TAG_TOPMENU is
     * dismissed and a close event tracked; otherwise a new menu is added to the back stack and
     * shown. Clicks are ignored while the waiting-for-campaign view is up.
     */
    private void setupActionBar() {
        getSupportActionBar().getCustomView().findViewById(R.id.imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCenterFragment.isWaitForCampaignViewShown()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_TOPMENU);
                    if (prev != null) {
                        ((LVTopMenuView) prev).dismiss();
                        PrimoHelper.trackEvent(LVHomeActivity.this, getCloseMenuTag().getTag(), TrackingParameters.getInstance(LVHomeActivity.this).getJsonObject(getCloseMenuTag().getParameters()));
                    } else {
                        ft.addToBackStack(null);
                        // Create and show the dialog.
                        LVTopMenuView tm = LVTopMenuView.newInstance(getSupportActionBar().getHeight());
                        tm.show(ft, TAG_TOPMENU);
                        // PRIMO
                        if (getMenuClickTag() != null) {
                            PrimoHelper.trackEvent(LVHomeActivity.this, getMenuClickTag().getTag(), TrackingParameters.getInstance(LVHomeActivity.this).getJsonObject(getMenuClickTag().getParameters()));
                        }
                    }
                }
            }
        });

    }

    /**
     * Each return to this screen syncs an idle scanner, refreshes the unlock panel, leaves
     * scanning paused and clears the current campaign so the next scan or crawler starts fresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (BACK_PRESSED) {
            BACK_PRESSED = false;
            findViewById(R.id.parent_from_url).setVisibility(View.GONE);
        }
        PrimoHelper.trackPage(this, "home_page", TrackingParameters.getInstance(this).getJsonObject());

        // sync each time you come back on this activity !
       if(compatible && !this.scanner.isSyncing()) {
        	// The isSyncing check keeps a second sync from starting over one in progress.
        	scanner.sync(this);
        }
        
        // The unlock panel is shown only when at least one unlocked campaign is openable. For
        // example, three unlocked campaigns of which none is openable hide it.
        LVCampaign campaigns = LVDataManager.getCampaigns(this);

        List<Campaign> unLockeds = campaigns.getUnLockedCampaigns();

        List<Campaign> unlockedsOpenable = new ArrayList<Campaign>();

        for (Campaign campaign : unLockeds) {
            if (campaign.isOpenable(this)) {
                unlockedsOpenable.add(campaign);
            }
        }
        if (unlockedsOpenable.size() > 0) {
            showUnblockView(true);
        } else {
            showUnblockView(false);
        }

        // The session is resumed here, and setScanMode then pauses it again whenever both scanner
        // and session exist.
        if(scanner_session!= null) {
        	scanner_session.resume();
        }
        setScanMode(Mode_Pause);
        toggleScanMode.sendEmptyMessage(0);
        // Resetting the flag lets onPause redraw the info panel again.
        isScanSucess = false;

        // Clearing the current campaign makes scanSuccessTask's null check reflect only its own
        // lookup.
        LVDataManager.setCurrentCampaign(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing through setScanMode also cancels the zombie timer when the scanner is open.
        if(scanner_session!= null) {
            setScanMode(Mode_Pause);
        }

        if (mCenterFragment.isShowFailedScanView()) {
            mCenterFragment.showFailedView(false);
        }


        // After a successful scan the progress view is left as it is, so the info panel is not
        // redrawn.
        if (!isScanSucess) {
            toggleScanMode.sendEmptyMessage(0);
        }

        // Cancels any pending zombie task even when setScanMode skipped the session branch.
        stopTimer();
    }

    /**
     * Receivers are registered here and unregistered in onStop, so media service results and
     * connectivity changes reach the activity only between these two calls.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Pritatix.onStartActivity(this);
        TealiumUtils.trackPage(this, "LVPass/Home", TEALIUM_TAG_HOME);
        IntentFilter intentFilter = new IntentFilter("com.lanteren.android.sync.MediaDownloaderIntentService.action.response");
        registerReceiver(mBootstrapReceiver, intentFilter);

        // Connectivity change is a sticky broadcast, so registering can deliver the last one at
        // once, which runs netChangeReceiver right after onStart.
        IntentFilter netfilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netChangeReceiver, netfilter);
    }

    @Override
    protected void onStop() {
        // Must mirror onStart, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(mBootstrapReceiver);
        Pritatix.onStopActivity(this);
        unregisterReceiver(netChangeReceiver);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clean up timer
        stopTimer();
        // The scanner is closed and then destroyed. If either step throws, the error is only
        // printed and the field keeps its reference.
        if (compatible) {
            try {
                scanner.close();
                scanner.destroy();
                scanner = null;
            } catch (CalvidexError e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    // ///
    // Scan action
    // ///


    private void starTimer() {
        // Launch a timer to auto-stop the scanner (zombi scan)
        timer = new Timer();
        // The task runs on the Timer's own thread, so view work is posted to toggleScanFailedMode.
        // After 8000 ms of scanning, the mode becomes Pause and the failed view is shown.
        timer.schedule(new TimerTask() {
            public void run() {
                setScanMode(Mode_Pause);
                toggleScanFailedMode.sendEmptyMessage(0);
            }
        }, ZOMBIE_TIMER);
    }

    /**
     * Does nothing when no timer is pending. Several lifecycle and menu paths call it, sometimes
     * right after setScanMode already has.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Returns true only when the device is compatible and open succeeded, and either failure sets
     * Mode_Scan_Not_Star. After an open failure, compatible stays true and scanner keeps the
     * instance from Scanner.get().
     */
    private boolean initScanModule() {
        boolean success = false;
        compatible = Scanner.isCompatible();

        if(!compatible){
            setScanMode(Mode_Scan_Not_Star);
        } else {
            try {
                scanner = Scanner.get();
                scanner.open(this, "YOUR_CALVIDEX_API_KEY", "YOUR_CALVIDEX_API_SECRET");
                success = true;
            } catch (CalvidexError e) {
                Log.d("scan", "error initializing scanner " + e.getMessage());
                setScanMode(Mode_Scan_Not_Star);
                e.log();
            }
        }
        return success;
    }

    /**
     * Creates the session once, over the scanView surface, with this activity as both context and
     * listener. If construction throws, the field stays null, and the later null checks skip all
     * session calls.
     */
    private void initScanView() {
        if(this.scanner_session == null) {
            SurfaceView preview = (SurfaceView) this.findViewById(R.id.scanView);

            try {
                this.scanner_session = new ScannerSession(this, this, preview);
                this.scanner_session.useDeviceOrientation = true;
            } catch (CalvidexError e) {
                setScanMode(Mode_Scan_Not_Star);
                e.log();
            }
            if (scanner_session != null) {
                scanner_session.setOptions(ScanOptions);
            }
        }
    }

    /**
     * Stores the mode first, then acts only when both scanner and session exist. Scanning resumes
     * and arms the zombie timer, Pause pauses and cancels it, and Scan_Not_Star only records the
     * mode.
     */
    public void setScanMode(int m) {
        mScanMode = m;
        if (scanner != null && scanner_session != null) {
            switch (mScanMode) {
                case Mode_Scanning:
                    scanner_session.resume();
                    starTimer();
                    break;
                case Mode_Pause:
                    scanner_session.pause();
                    stopTimer();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows or hides the unlock panel and the bottom margin the center fragment keeps for it.
     */
    public void showUnblockView(boolean isShow) {
        mCenterFragment.showUnblockMarginBottom(isShow);
        mUnblockFragment.showBlockView(isShow);
    }

    // ///
    // Button action
    // ///

    public void scanButtonAction(View target) {
        // Scanning needs a network or a cached bootstrap; either one is enough. With neither, the
        // network alert is shown and the mode is unchanged.
        if (!NetworkHelper.isNetworkAvailable(this) && !LVDataManager.isBootstrapCached(this)) {
            LVAlertPopUpHelper.showAlertNet(this, false);
        } else {
            setScanMode(Mode_Scanning);

            // The retry button on the failed view hides that view, and any other button hides the
            // info panel. Both are posted after the mode is set to Scanning, which is the case the
            // handlers then read.
            if (target.getId() == R.id.button_scan_failed) {
                toggleScanFailedMode.sendEmptyMessage(0);
            } else {
                toggleScanMode.sendEmptyMessage(0);
            }
            // Track Primo
            PrimoHelper.trackEvent(this, "scan_start", TrackingParameters.getInstance(this).getJsonObject());

        }
    }

    // ///
    // Scan services
    // ///

	@Override
    public void onSyncStart() {
        Log.d("synchro", "onSyncStart");
    }

    @Override
    public void onSyncComplete() {
        Log.d("synchro", "onSyncComplete");
        // launch an asynctask for bootstrap download here
        if (LVDataManager.shouldSync(this)){
            startBootstrapSync();
        }
    }

    @Override
    public void onSyncFailed(CalvidexError e) {
        Log.d("synchro", "onSyncFailed");
        // A failed scanner sync still runs bootstrap when one is cached. Otherwise content is
        // shown again and the retry dialog is offered.
        if (LVDataManager.isBootstrapCached(this)) {
            startBootstrapSync();
        } else {
            mCenterFragment.showContent();
            hideSyncrhoPopup();
            Log.v("NSYNC", "showQuitOrRetryDialog onSyncFailed");
            showQuitOrRetryDialog();
        }
    }

    @Override
    public void onSyncProgress(int total, int current) {
        Log.d("synchro", "onSyncProgress " + current + "/" + total);
    }


    /**
     * Skipped while the campaign download error dialog is showing. Retry repeats the onCreate
     * path: hide content, show the popup, then scanner sync or bootstrap.
     */
    private void showQuitOrRetryDialog() {
        Log.v("NSYNC", "showQuitOrRetryDialog");
        if (mCampaignDownloadErrorDialog != null && mCampaignDownloadErrorDialog.isShowing()) {
            // do nothing
        } else {
            LVAlertPopUpHelper.showAlertRetrySynchro(LVHomeActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCenterFragment.hideContent();
                    showSyncrhoPopup();
                    if (compatible) {
                        scanner.sync(LVHomeActivity.this);
                    } else {
                        startBootstrapSync();
                    }
                }
            });
        }
    }

    private void startBootstrapSync() {
        // Uses the default executor, so on API 11 and above it runs after other tasks queued
        // there.
        new BootstrapAsyncTask().execute(new Void[0]);
    }

    /**
     * Runs SyncHelper.syncBootstrap off the main thread. An IOException or
     * IllegalArgumentException gives false, and other exceptions are not caught.
     */
    class BootstrapAsyncTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Void... args) {
            Log.v("nsync", "BootstrapAsyncTask doInBackground started");
            try {
                SyncHelper.syncBootstrap(LVHomeActivity.this);
            } catch (IOException e) {
                Log.e("contentbook", "IOEXception", e);
                e.printStackTrace();
                return false;
            } catch (IllegalArgumentException e) {
                Log.e("contentbook", "IllegalArgumentException", e);
                e.printStackTrace();
                return false;
            }
            Log.v("nsync", "BootstrapAsyncTask doInBackground stopped");
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            Log.v("nsync", "BootstrapAsyncTask: onPostExecute");
            mCenterFragment.showContent();
            hideSyncrhoPopup();
            // A failure with no cached bootstrap offers retry. Otherwise, including a failure
            // while a cache exists, the sync time, version and cached flag are recorded.
            if (!success && !LVDataManager.isBootstrapCached(LVHomeActivity.this)) {
                Log.v("NSYNC", "showQuitOrRetryDialog onPostExecute");
                showQuitOrRetryDialog();
            } else {
                LVDataManager.setLastSync(LVHomeActivity.this, new Date().getTime());
                LVDataManager.setLastsyncVersion(LVHomeActivity.this);
                LVDataManager.setBootstrapCached(LVHomeActivity.this, true);
            }
            // The media download starts in both cases, and onBootstrapFinished releases any queued
            // crawler.
            MediaDownloaderIntentService.startDownloadingMedia(LVHomeActivity.this);
            onBootstrapFinished();
        }
    }

    /**
     * Resolves a scanned Calvidex id (a String) or a notification crawler into campaign details,
     * after a delay. The delay comes from args[1] when it is an Integer, otherwise WAITING_TIMER
     * ms. Crawlers pass 0 and so skip the wait.
     */
    private class scanSuccessTask extends AsyncTask<Object, Void, Void> {
        private String calvidex_id;
        private NotificationURLHelper.ActivityCrawler mCampaignCrawler;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the wait. It shows progress, pauses scanning and
            // marks success, so onPause leaves the view alone.
            mCenterFragment.showProgress(true);
            setScanMode(Mode_Pause);
            isScanSucess = true;
        }

        @Override
        protected Void doInBackground(Object... args) {
            // The type of args[0] picks the lookup: a String is a scanned id and a crawler is a
            // notification target. Any other type sets neither field.
            Object firstParam = args[0];
            Integer timeToWait = WAITING_TIMER;
            if (args.length > 1 && args[1] instanceof Integer) {
                timeToWait = (Integer) args[1];
            }
            if (firstParam instanceof String) {
                calvidex_id = (String) args[0];
                Log.v("moodstock", "calvidex_id = " + calvidex_id);

            } else if (firstParam instanceof NotificationURLHelper.ActivityCrawler) {
                mCampaignCrawler = (NotificationURLHelper.ActivityCrawler) firstParam;
                Log.v("campaignid", "campaignId = " + mCampaignCrawler);

            }
            try {
                // Sleeps on a background thread; an interrupt only ends the wait early.
                Thread.sleep(timeToWait);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the wait, with the scanned id checked before the
            // crawler.
            ShowCampaignDetails sCDetails = null;
            if(calvidex_id!=null){
                sCDetails = getCampainDetailsToLoad(calvidex_id);
                mCampaignFromNotificationAndHasContent = false;
            }else if(mCampaignCrawler != null){
                sCDetails = getCampainDetailsToLoad(mCampaignCrawler);
                mCampaignFromNotificationAndHasContent = true;
            }


            mCenterFragment.showProgress(false);

            LVCampaign campaigns = LVDataManager.getCampaigns(LVHomeActivity.this);
            Campaign scannedCampaign = sCDetails.scannedCampaign;
            Campaign parentCampaign = sCDetails.parentCampaign;
            Content scannedContent = sCDetails.scannedContent;
            Product scannedProduct = sCDetails.scannedProduct;
            Dispatch productDispatch = sCDetails.productDispatch;

            // Without a target content, the notification flag is dropped, so openCurrentCampaign
            // will play the intro video if there is one.
            if (scannedContent == null) {
                mCampaignFromNotificationAndHasContent = false;
            }


            Log.v("book", "Scanned product: " + (scannedProduct == null ? "null" : scannedProduct.getId()));
            Log.v("book", "Scanned content: " + (scannedContent == null ? "null" : scannedContent.getChapter_tag()));
            Campaign campaignToUnlock = null;
            // A direct campaign match wins over the parent of a matched product or content. For
            // example, an id on campaign B and on a content of campaign A unlocks B.
            if (parentCampaign != null) {
                campaignToUnlock = parentCampaign;
            }
            if (scannedCampaign != null) {
                campaignToUnlock = scannedCampaign;
            }

            
            if (campaignToUnlock != null) {
                // A campaign tied to books is replaced by the first connected book found locally.
                // If none is found, the no-longer-available alert shows and nothing is recorded,
                // so the current campaign stays null.
                if (campaignToUnlock.isConnectedToBook()) {
                    boolean bookFound = false;
                    Campaign bookToUnlock = null;
                    for (Integer bookId : campaignToUnlock.getConnectedBookIds()) {
                        bookToUnlock = LVDataManager.getBookById(bookId, LVHomeActivity.this);
                        if (bookToUnlock != null) {
                            bookFound = true;
                            break;
                        }
                    }

                    if (!bookFound || bookToUnlock == null) {
                        LVAlertPopUpHelper.showAlert(LVHomeActivity.this, getString(R.string.noLongerCampaign));
                        findViewById(R.id.parent_from_url).setVisibility(View.GONE);
                        return;
                    } else {
                        campaignToUnlock = bookToUnlock;
                    }

                }
                Calendar calendar = Calendar.getInstance();
                campaignToUnlock.setUnLockedDate((int) calendar.getTimeInMillis());
            }
            // The campaign to unlock (or the book it is tied to) becomes current: the scanned or
            // crawled campaign, else the parent campaign of a scanned product or content. With
            // neither it stays null, and the user then gets the no-campaign alert below.
            LVDataManager.setCurrentCampaign(campaignToUnlock);
            LVDataManager.setRequestedProduct(scannedProduct);
            LVDataManager.setRequestedProductDispatch(productDispatch);
            LVDataManager.setRequestedContent(scannedContent);
            LVDataManager.setRequestedParentCampaign(parentCampaign);

            // Restores the idle scan view before alerting, so the user can scan again.
            if (LVDataManager.getCurrentCampaign() == null) {
                Log.d("book", "getCurrentCampaign is null");
                isScanSucess = false;
                mCenterFragment.showInfo(true);
                mCenterFragment.hideWaitForCampaignView();
                String context;
                // The country check uses calvidex_id, which is null for crawler requests.
                if (LVDataManager.availableInOtherCountries(LVHomeActivity.this, calvidex_id)) {
                    context = getString(R.string.noCountryCampaign);
                } else {
                    context = getString(R.string.noLongerCampaign);
                }
                LVAlertPopUpHelper.showAlert(LVHomeActivity.this, context);
                findViewById(R.id.parent_from_url).setVisibility(View.GONE);
                return;
            }

            // A first unlock is saved through the campaign list loaded at the start of this
            // method.
            if (!LVDataManager.getCurrentCampaign().isUnLocked()) {
                LVDataManager.getCurrentCampaign().setIsUnLocked(true);
                campaigns.saveToLocal(LVHomeActivity.this);
            }

            Campaign campaign = LVDataManager.getCurrentCampaign();

            // An openable campaign is tracked and opened at once. Otherwise its id is stored as
            // requested and the media service is started; BootstrapBroadcastReceiver opens the
            // campaign when the service reports it downloaded.
            if (campaign.isOpenable(LVHomeActivity.this)) {

                String primoTrackTag = "scan_success";

                PrimoHelper.trackEvent(LVHomeActivity.this, primoTrackTag, TrackingParameters.getInstance(LVHomeActivity.this).getJsonObject(new CampaignParameters.Builder().setCampaignName(LVDataManager.getCurrentCampaign().getCampaign_tag())
                        .setCampaignId(String.valueOf(LVDataManager.getCurrentCampaign().getId())).setScannedImageId(calvidex_id).build()));
                Map<String, String> params = new HashMap<String, String>();
                params.put("event_label", "Scan/Success");
                params.put("content_id", "Campaign/" + LVDataManager.getCurrentCampaign().getCampaign_tag());

                TealiumUtils.trackEvent(TEALIUM_TAG_HOME, "Scan/Start", params);

                openCurrentCampaign();
            } else {
                LVDataManager.setRequestedCampaignId(LVDataManager.getCurrentCampaign().getId());
                MediaDownloaderIntentService.startDownloadingMedia(LVHomeActivity.this);
                // Notification launches keep their loading panel instead of the
                // waiting-for-campaign view.
                if (mCampaignCrawler == null) {
                    showWaitingForCampaignDialog();
                }
            }

        }

    }
    
    /**
     * Pauses scanning, then loads the crawler now or queues it until bootstrap finishes. A second
     * crawler arriving during bootstrap replaces the first.
     */
    public void addNotificationToProcess(NotificationURLHelper.ActivityCrawler crawler) {
        setScanMode(Mode_Pause);
        if (!mBootstrapRunning) {
            loadNotification(crawler);
        } else {
            mOutstandingNotification = crawler;
        }
    }

    private void loadNotification(NotificationURLHelper.ActivityCrawler crawler) {
        setScanMode(Mode_Pause);
        Log.i(this.getClass().getName(), "Loading url " + crawler.toString());
        if (!mIsUrlLoadingImgSpinning) {
            mIsUrlLoadingImgSpinning = false;
            // Spins the loading image around its centre, 0 to 359 degrees every 2500 ms, with a
            // linear interpolator and endless repeats, so it turns evenly.
            Animation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(this, android.R.anim.linear_interpolator);
            rotateAnimation.setDuration(2500);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            findViewById(R.id.img_loading).startAnimation(rotateAnimation);
        }

        // type 1 points to an internal page, anything else to a campaign
        if (crawler.getType() == 1) {
            fireGoToPage(crawler.getPageType());
        } else {
            loadCampaignFromCrawler(crawler);
        }
    }

    /**
     * Called from BootstrapAsyncTask.onPostExecute after both success and failure, so a queued
     * crawler always gets loaded.
     */
    private void onBootstrapFinished() {
        mBootstrapRunning = false;
        Log.i(this.getClass().getName(), "Bootstrap finished");
        if (mOutstandingNotification != null) {
            loadNotification(mOutstandingNotification);
            mOutstandingNotification = null;
        }
    }

    private void loadCampaignFromCrawler(NotificationURLHelper.ActivityCrawler crawler) {
        new scanSuccessTask().execute(crawler, 0);
    }

    /**
     * Result holder for both lookups, and any field may stay null. scannedCampaign is a direct id
     * match, and parentCampaign is the campaign that owns a matched product or content.
     */
    private class ShowCampaignDetails {
        private Campaign scannedCampaign = null;
        private Campaign parentCampaign = null;
        private Content scannedContent = null;
        private Product scannedProduct = null;
        private Dispatch productDispatch = null;
    }

    /**
     * Clears the first-launch flag before the wait, then opens the tutorial on the main thread
     * after 1000 ms.
     */
    private class openTutoTask extends AsyncTask<String, Void, Void> {

        private Context mContext;

        public openTutoTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            LVDataManager.setIsFirtTimeLanc(mContext,false);
        }

        @Override
        protected Void doInBackground(String... args) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            openTUTO();
        }
    }

    /**
     * Searches books and campaigns in order. The first product carrying the id records product,
     * dispatch, content and parent, and ends every loop. A content or campaign match is recorded
     * but the search continues, so a later match overwrites it. For example, an id on content C2
     * of campaign A and on campaign B gives C2, parent A, and scannedCampaign B.
     */
    private ShowCampaignDetails getCampainDetailsToLoad(String moodStockId){

        LVCampaign campaigns = LVDataManager.getCampaigns(this);
        ShowCampaignDetails sCDetails = new ShowCampaignDetails();

        for (Campaign campaign : campaigns.getBooksAndCampaigns()) {
            for (Content content : campaign.getContent()) {

                for (Dispatch dispatch : content.getLists()) {
                    for (Product product : dispatch.getProducts()) {
                        if(product.getCalvidex_ids().contains(moodStockId)){
                            sCDetails.scannedProduct = product;
                            sCDetails.parentCampaign = campaign;
                            // This break leaves only the product loop. The checks below carry the
                            // hit out of the dispatch, content and campaign loops.
                            break;
                        }
                    }
                    if(sCDetails.scannedProduct!=null){
                        sCDetails.productDispatch = dispatch;

                        break;
                    }
                }

                if(content.getCalvidex_ids().contains(moodStockId)){
                    sCDetails.scannedContent = content;
                    sCDetails.parentCampaign = campaign;

                }

                // On a product hit, the content that holds its dispatch becomes scannedContent,
                // overwriting any content match set just above.
                if(sCDetails.scannedProduct!=null){
                    sCDetails.scannedContent = content;
                    break;
                }

            }

            // Runs even after a product hit, before the outer break, so a campaign can match both
            // directly and as a parent.
            if(campaign.getCalvidex_ids().contains(moodStockId)){
                sCDetails.scannedCampaign = campaign;
            }

            if(sCDetails.scannedProduct!=null){
                break;
            }
        }
        return sCDetails;
    }

    /**
     * Takes the first campaign whose id equals the crawler's campaign id and stops there. Type 4
     * then walks its contents, counting from 1. With chapter type "chapter", every content counts;
     * otherwise only contents of that type count. For example, type "video" with index 2 picks the
     * second video content.
     */
    private ShowCampaignDetails getCampainDetailsToLoad(NotificationURLHelper.ActivityCrawler campaignCrawler){
        LVCampaign campaigns = LVDataManager.getCampaigns(this);
        ShowCampaignDetails sCDetails = new ShowCampaignDetails();

        for (Campaign campaign : campaigns.getBooksAndCampaigns()) {
            if (campaign.getId() == campaignCrawler.getCampaignId()) {
                sCDetails.scannedCampaign = campaign;
                // type 4 points to a chapter inside the campaign
                if (campaignCrawler.getType() == 4) {
                    int contentIndex = 1;
                    int actualIndex=0;
                    for (Content content : campaign.getContent()) {

                        if(campaignCrawler.getChapterType().equals("chapter")){
                            if (contentIndex == campaignCrawler.getChapterIndex()) {
                                sCDetails.scannedContent = content;
                                break;
                            }
                            contentIndex++;
                        }else{
                            if(content.getType().equals(campaignCrawler.getChapterType())){
                                if (contentIndex == campaignCrawler.getChapterIndex()) {
                                    sCDetails.scannedContent = content;
                                    break;
                                }
                                contentIndex++;
                            }
                        }
                    }

                    if (sCDetails.scannedContent != null) {
                        sCDetails.scannedContent.setContentIndex(actualIndex);
                    }
                }
                break;
            }
        }
        return sCDetails;
    }

    private void reportPrimoScanFailure() {
        PrimoHelper.trackEvent(this, "scan_failure", TrackingParameters.getInstance(this).getJsonObject());
    }

    /**
     * Registered in onStart and unregistered in onStop.
     */
    private BootstrapBroadcastReceiver mBootstrapReceiver = new BootstrapBroadcastReceiver();

    private void PrimoAction(Intent intent) {
        if (intent != null && intent.hasExtra("PrimoCampaignId")) {
            intent.getStringExtra("PrimoCampaignId");
        }
    }


    /**
     * Opening the menu pauses a scan that is running and redraws the info panel. A paused or
     * not-started scan is left alone.
     */
    @Override
    public void onOpenTopMenu() {
        super.onOpenTopMenu();
        if (scanner_session != null) {
            if (mScanMode == Mode_Scanning) {
                setScanMode(Mode_Pause);
                toggleScanMode.sendEmptyMessage(0);
                stopTimer();
            }
        }
    }


    @Override
    public void onCloseTopMenu() {
        super.onCloseTopMenu();

    }

    /**
     * Pauses a running scan before opening the selection.
     */
    @Override
    public void openSelection() {

        if (scanner_session != null) {
            if (mScanMode == Mode_Scanning) {
                setScanMode(Mode_Pause);
                toggleScanMode.sendEmptyMessage(0);
                stopTimer();
            }
        }
        super.openSelection(true);
    }


    @Override
    public void openStoreView() {

        // Same pause as openSelection, but the store view opens only while no campaign download is
        // awaited.
        if (scanner_session != null) {
            if (mScanMode == Mode_Scanning) {
                setScanMode(Mode_Pause);
                toggleScanMode.sendEmptyMessage(0);
                stopTimer();
            }
        }

        if (!mCenterFragment.isWaitForCampaignViewShown()) {
            super.openStoreView();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PrimoAction(intent);
    }


    // ///
    // Footer button action
    // ///

    public void storeButtonAction(View target) {
        // Footer actions are ignored while the waiting-for-campaign view is shown; openStoreView
        // checks the same condition again.
        if (!mCenterFragment.isWaitForCampaignViewShown()) {
            openStoreView();
            TealiumUtils.trackEvent("Footer", "StoreLocator");
            PrimoHelper.trackEvent(this, "click_store_locator", TrackingParameters.getInstance(this).getJsonObject());
        }
    }

    public void produitsButtonAction(View target) {
        // openSelection does not check the waiting view itself, so this guard is the only one on
        // this path.
        if (!mCenterFragment.isWaitForCampaignViewShown()) {
            openSelection();
            TealiumUtils.trackEvent("Footer", "FooterProducts");
            PrimoHelper.trackEvent(this, "click_featured_products_fixed", TrackingParameters.getInstance(this).getJsonObject());
        }
    }

    public void needHelpAction(View target) {
        // Opens the tutorial regardless of the waiting view.
        PrimoHelper.trackEvent(this, "click_need_help", TrackingParameters.getInstance(this).getJsonObject());
        openTUTO();
    }

    public void openSiteAction(View target) {
        PrimoHelper.trackEvent(this, "click_louisvuitton.com", TrackingParameters.getInstance(this).getJsonObject());
        showExitDialog();
    }
    
	/**
	 * Asks before leaving the app. The positive button dismisses the dialog and opens the open_url
	 * string resource through ACTION_VIEW; no other button listener is set here.
	 */
	private void showExitDialog(){
		final LVDialog dialog = new LVDialog(this);
		dialog.setMessage(getString(R.string.exit_app));
		
		dialog.positiveButtonClickListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.open_url)));
				startActivity(browserIntent);
			}

		};
		
		dialog.show();
		
	}

    /**
     * Shown while the media service downloads the requested campaign. BootstrapBroadcastReceiver
     * hides it on download, download error or network error.
     */
    public void showWaitingForCampaignDialog() {
    	mCenterFragment.showWaitForCampaignView();
    }

    private void hideWaitingForCampaignDialog() {
        mCenterFragment.hideWaitForCampaignView();
        mCenterFragment.showInfo(true);
    }

    private void openCampaignDownloadError() {
        // Kept in a field so showQuitOrRetryDialog can see whether it is showing.
        mCampaignDownloadErrorDialog = new LVCampaignDownloadErrorDialog(this);
        mCampaignDownloadErrorDialog.show();
    }

    /**
     *  If return true LVMaster will be open, else it is required to download the cmapign content.
     */
    private boolean openCurrentCampaign() {
        Campaign campaign = LVDataManager.getCurrentCampaign();

        if (campaign != null && campaign.isOpenable(this)) {
            Calendar calendar = Calendar.getInstance();
            // A campaign tied to books is itself stamped as unlocked; otherwise each connected
            // book found locally is. The loop below stamps connected books again in both cases.
            if (campaign.isConnectedToBook()) {


                campaign.setUnLockedDate((int) calendar.getTimeInMillis());
                campaign.setIsUnLocked(true);
            } else {
                for (Integer bookId : campaign.getConnectedBookIds()) {
                    Campaign book = LVDataManager.getBookById(bookId, this);
                    if(book!=null){
                        book.setUnLockedDate((int) calendar.getTimeInMillis());
                        book.setIsUnLocked(true);
                    }
                }
            }

            // Clearing the requested id stops BootstrapBroadcastReceiver from opening this
            // campaign a second time when its download finishes.
            LVDataManager.setRequestedCampaignId(null);

            Intent intent;

            for (Integer bookId : campaign.getConnectedBookIds()) {
                Log.v("book", "campaign.getConnectedBookIds() " + bookId);
                Campaign book = LVDataManager.getBookById(bookId, this);
                if(book!=null){
                    book.setIsUnLocked(true);
                    book.setUnLockedDate((int) calendar.getTimeInMillis());
                }
            }
            // The campaign list is saved after all the unlock flags above are set.
            LVCampaign campaigns = LVDataManager.getCampaigns(this);
            campaigns.saveToLocal(this);
            LVDataManager.setCurrentCampaign(campaign);
            Introduction_video video = LVDataManager.getCurrentCampaign().getIntroduction_video();

            // A notification with a target content goes straight to the master activity and skips
            // the intro video.
            if(mCampaignFromNotificationAndHasContent){
                video = null;
            }
            if (video != null) {
                // The video activity gets the master activity's class name to start next, plus the
                // video URL and the campaign id and tag.
                intent = new Intent(this, LVVideoActivity.class);
                intent.putExtra("show_skip_button", true);
                intent.putExtra("next_class_name", LVMasterActivity.class.getName());
                intent.putExtra("video file name", video.getVideo_url());
                intent.putExtra("campaign_id", LVDataManager.getCurrentCampaign().getId());
                intent.putExtra("campaign_name", LVDataManager.getCurrentCampaign().getCampaign_tag());
            } else {
                intent = new Intent(this, LVMasterActivity.class);
                // The flag is passed on and then cleared, so a later scan starts from false.
                intent.putExtra(FROM_NOTIFICATION, mCampaignFromNotificationAndHasContent);
                if(mCampaignFromNotificationAndHasContent){
                    mCampaignFromNotificationAndHasContent = false;
                }
            }

            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void openCart() {
        // The cart opens only while no campaign download is awaited.
        if (!mCenterFragment.isWaitForCampaignViewShown()) {
            super.openCart();
        }
    }


    // DEBUG ONLY

    public void debugBtnClicked0(View v) {
        // Each debug button sends a fixed id string through scanSuccessTask as if it had been
        // scanned, with the default 3000 ms wait.
        Log.d("debug", "debugBtnClicked");
        new scanSuccessTask().execute("test-1");
    }

    public void debugBtnClicked1(View v) {
        Log.d("debug", "debugBtnClicked");
        new scanSuccessTask().execute("test-2");
    }

    public void debugBtnClicked2(View v) {
        Log.d("debug", "debugBtnClicked");
        new scanSuccessTask().execute("test-3");
    }

    public void debugBtnClicked3(View v) {
        Log.d("debug", "debugBtnClicked");
        new scanSuccessTask().execute("test-4");
    }

    public void debugBtnClicked4(View v) {
        Log.d("debug", "debugBtnClicked");
        new scanSuccessTask().execute("test-5");
    }

    public void debugBtnClicked5(View v) {
        Log.d("debug", "debugBtnClicked");
        new scanSuccessTask().execute("test-6");
    }

    public void debugBtnClicked6(View v) {
        Log.d("debug", "debugBtnClicked");
        new scanSuccessTask().execute("test-7");
    }
    public void debugBtnClicked7(View v) {
        Log.d("debug", "debugBtnClicked");
        new scanSuccessTask().execute("test-7");
    }

    @Override
    public void onScanComplete(com.calvidex.android.Result result) {
        Log.d("scan", "onScanComplete");
        // Null results are ignored, and the result value is treated as a scanned id string.
        if(result != null) {
            Log.d("scan", "onScanComplete result != null");
            loadMoodstockCampaign(result.getValue());
        }
    }

    /**
     * Pauses scanning and sends analytics events for each campaign in getCampaigns that holds the
     * id. It then resolves the id through scanSuccessTask with the default wait; that lookup also
     * covers books, products and contents.
     */
    protected void loadMoodstockCampaign(String moodstockId) {
        setScanMode(Mode_Pause);
        Log.d("scan", moodstockId);
        LVCampaign campaigns = LVDataManager.getCampaigns(this);
        for (Campaign campaign : campaigns.getCampaigns()) {
            if (campaign.containsCalvidexId(moodstockId)) {
                EasyTracker.getTracker().sendEvent("com.lanteren.android", "moodstockId", moodstockId, null);
                EasyTracker.getTracker().sendEvent("com.lanteren.android", "campaignID", String.valueOf(campaign.getId()), null);
                EasyTracker.getTracker().sendEvent("com.lanteren.android", "campaignTitle", campaign.getCampaign_tag(), null);
                EasyTracker.getTracker().sendEvent("com.lanteren.android", "lang", campaign.getLocale(), null);
                EasyTracker.getTracker().sendEvent("com.lanteren.android", "event", "Scan", null);
                EasyTracker.getTracker().sendEvent("com.lanteren.android", "&t", "Scan", null);
            }
        }

        new scanSuccessTask().execute(moodstockId);
    }

    /**
     * Failed scans and API searches get no handling here; a scan that stalls ends through the
     * zombie timer.
     */
    @Override
    public void onScanFailed(CalvidexError error) {
    }

    @Override
    public void onApiSearchStart() {
    }

    @Override
    public void onApiSearchComplete(com.calvidex.android.Result result) {
    }

    @Override
    public void onApiSearchFailed(CalvidexError error) {
    }

    /**
     * Handles result codes from the media download service, checked against the campaign id stored
     * as requested in LVDataManager. Code 3 opens a matching campaign, 4 shows the download error,
     * 5 shows the error or offers sync retry, and 6 forwards progress; 1 and 2 are only logged.
     */
    class BootstrapBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lanteren.android.sync.MediaDownloaderIntentService.action.response")) {
                // A missing extra gives -1, which falls to the default branch.
                int result = intent.getIntExtra("com.lanteren.android.sync.MediaDownloaderIntentService.result", -1);
                switch (result) {
                    case 1:
                        Log.v("NSYNC", "got response from service: RESULT_STARTED");
                        break;
                    case 2:
                        Log.v("NSYNC", "got response from service: RESULT_FINISHED");
                        break;
                    case 3:
                        Log.v("NSYNC", "got response from service: RESULT_CAMPIGN_DOWNLOADED");
                        // Boxed so equals can compare it with the requested Integer. For example,
                        // downloaded 12 with requested 12 opens the campaign, while requested 7 or
                        // null skips it.
                        Integer downloadedCampaignId = intent
                                .getIntExtra("com.lanteren.android.sync.MediaDownloaderIntentService.campaignId", -1);
                        Integer requested = LVDataManager.getRequestedCampaignId();
                        Log.v("NSYNC", "EXTRA_CAMPAIGN_ID: " + downloadedCampaignId);
                        Log.v("NSYNC", "getRequestedCampaignId: "
                                + (LVDataManager.getRequestedCampaignId() == null ? "null" : ""
                                + LVDataManager.getRequestedCampaignId()));
                        if (requested == null || !downloadedCampaignId.equals(requested)) {
                            break;
                        } else {
                            Log.d("nsync", "want open campaign inside if ");
                            Log.d("nsync", "currentcampaign "
                                    + (LVDataManager.getCurrentCampaign() == null ? "null" : String
                                    .valueOf(LVDataManager.getCurrentCampaign().getId())));
                            // The current campaign is set from a lookup by id before
                            // openCurrentCampaign reads it.
                            Campaign c = LVDataManager.getCampaignById(downloadedCampaignId, LVHomeActivity.this);
                            LVDataManager.setCurrentCampaign(c);

                            LVDataManager.setRequestedCampaignId(null);
                            hideWaitingForCampaignDialog();
                            openCurrentCampaign();
                        }

                        break;
                    case 4:
                        Log.v("NSYNC", "got response from service: RESULT_CAMPIGN_DOWNLOADED_ERROR");
                        Integer errorCampaignId = intent.getIntExtra("com.lanteren.android.sync.MediaDownloaderIntentService.campaignId", -1);
                        Log.v("NSYNC", "EXTRA_CAMPAIGN_ID: " + errorCampaignId);

                        // Errors for a campaign other than the requested one, or with none
                        // requested, are ignored.
                        if (LVDataManager.getRequestedCampaignId() == null) {

                            break;
                        } else if (errorCampaignId.equals(LVDataManager.getRequestedCampaignId())) {

                            LVDataManager.setRequestedCampaignId(null);
                            hideWaitingForCampaignDialog();
                            openCampaignDownloadError();

                            break;
                        }

                        break;
                    case 5:
                        Log.v("NSYNC", "got response from service: RESULT_NETWORK_ERROR");
                        // With nothing requested, the error belongs to the general sync, so retry
                        // is offered. Otherwise the requested download is dropped and the error
                        // dialog is shown.
                        if (LVDataManager.getRequestedCampaignId() == null) {
                            showQuitOrRetryDialog();
                            Log.v("NSYNC", "showQuitOrRetryDialog RESULT_NETWORK_ERROR");

                        } else {
                            LVDataManager.setRequestedCampaignId(null);
                            hideWaitingForCampaignDialog();
                            openCampaignDownloadError();
                        }
                        break;

                    case 6:
                        int campaignInProgressId = intent.getIntExtra("com.lanteren.android.sync.MediaDownloaderIntentService.campaignId", -1);
                        int progress = intent.getIntExtra("com.lanteren.android.sync.MediaDownloaderIntentService.campaignProgress", 0);
                        Log.v("NSYNC", "got response from service: RESULT_CAMPAIGN_PROGRESS, progress" + progress);
                        if (LVDataManager.getRequestedCampaignId() == null) {
                            break;
                        } else {
                            Integer requestedCampaignId = LVDataManager.getRequestedCampaignId();
                            // Progress is forwarded only for the requested campaign; reports for
                            // other downloads are dropped.
                            if (requestedCampaignId.intValue() == campaignInProgressId) {
                                mCenterFragment.setCampaignProgress(progress);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * On any connectivity broadcast with a network present, it retries what was pending when a
     * sync is due or the retry alert is up. A requested campaign restarts the media service;
     * otherwise content is hidden and the full sync runs again, spinning the loading image instead
     * of showing the popup when a crawler is queued.
     */
    BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkHelper.isNetworkAvailable(LVHomeActivity.this)) {
                if (LVDataManager.shouldSync(LVHomeActivity.this)
                        || LVAlertPopUpHelper.isRetrySynchroAlertVisible(LVHomeActivity.this)) {
                    LVAlertPopUpHelper.hidelertRetrySynchroIfVisible(LVHomeActivity.this);
                    if (LVDataManager.getRequestedCampaignId()!=null){
                        MediaDownloaderIntentService.startDownloadingMedia(LVHomeActivity.this);
                    } else {
                        mCenterFragment.hideContent();
                        if (mOutstandingNotification == null) {
                            showSyncrhoPopup();
                        } else {
                            // Marks the spin as running, so loadNotification, called once
                            // bootstrap finishes, does not start a second one.
                            mIsUrlLoadingImgSpinning = true;
                            Animation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(LVHomeActivity.this, android.R.anim.linear_interpolator);
                            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                
                                @Override public void onAnimationStart(Animation animation) {  }
                                @Override public void onAnimationRepeat(Animation animation) { }
                                @Override public void onAnimationEnd(Animation animation) { }
                            });
                            rotateAnimation.setDuration(2500);
                            rotateAnimation.setRepeatCount(Animation.INFINITE);
                            findViewById(R.id.img_loading).startAnimation(rotateAnimation);
                        }
                        if (compatible) {
                            scanner.sync(LVHomeActivity.this);
                        } else {
                            startBootstrapSync();
                        }
                    }
                }
            }
        }
    };
}
