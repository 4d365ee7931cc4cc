/*
 * Queues campaign identifiers and turns each one into a display. displayNextCampaign or
 * displayIfAllowed sends a DISPLAY intent to the Foreground or Background service, and
 * handleAction routes it to processCampaign. processCampaign loads the campaign from the shared
 * database and, depending on its type, either sets an alarm or schedules a delayed runnable on the
 * campaign handler. Each scheduled runnable reloads the campaign before showing it, then clears
 * its triggered flag or deletes the row. All state is static and shared by both service variants,
 * and initialize must run before the database is used; each service calls it in onCreate.
 */
package com.dorbevex.android.internal.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorbevex.android.internal.Configuration;
import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.activities.DialogActivity;
import com.dorbevex.android.internal.activities.RichCampaignActivity;
import com.dorbevex.android.internal.activities.RichInAppActivity;
import com.dorbevex.android.internal.listener.FaSdkReceiver;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.object.campaigns.InAppCampaign;
import com.dorbevex.android.internal.object.campaigns.LocalNotificationCampaign;
import com.dorbevex.android.internal.object.campaigns.RichCampaign;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CampaignDatabase;
import unnamed.CampaignFilter;
import unnamed.Logger;
import unnamed.SdkController;
import unnamed.TimeProvider;
import unnamed.WorkQueueService;

public class CampaignService {

    private final static String tag = SdkController.class.getName();
    /**
     * First-in, first-out list of campaign ids waiting to be shown. The concurrent queue lets
     * enqueueCampaigns and the service code add and poll without a lock. Duplicates are kept, so
     * an id added twice is offered twice.
     */
    private static final Queue<String> pendingCampaignIds = new ConcurrentLinkedQueue<>();
    /**
     * Only read in this class. While it is true, no DISPLAY intent is sent and queued ids stay
     * queued.
     */
    public static AtomicBoolean displaying = new AtomicBoolean(false);
    /**
     * Assigned by initialize and used by findCampaign and by the scheduled runnables, so it stays
     * null until initialize has run.
     */
    private static CampaignDatabase database;

    /**
     * Returns at once when there is no foreground monitor or the app is in the background.
     * Otherwise, unless campaigns are paused or one is displaying, it takes the head of the queue.
     * On an empty queue, poll returns null and the DISPLAY intent is still sent with a null id,
     * which findCampaign reads as "first campaign in the database".
     */
    public static void displayNextCampaign() {
        if (Hub.getForegroundStateMonitor() == null || !Hub.getForegroundStateMonitor().isInForeground()) {
            return;
        }
        if (!Configuration.isCampaignPaused() && !displaying.get()) {
            String nextCampaignId = pendingCampaignIds.poll();
            sendDisplayIntent(nextCampaignId);
        }
    }

    /**
     * Sets the shared context and SDK state before the database is fetched; both services call
     * this from onCreate, before they handle any intent.
     */
    public static void initialize(final Context context) {
        Hub.setContext(context);
        SdkController.init(context);
        // Always use the same database
        database = Hub.getDatabase();
    }

    /**
     * Dispatches on the action. DISPLAY runs processCampaign for the id in the extras. STOPPED,
     * UPDATED and RESUME each just try to show the next queued campaign. Unknown actions, and
     * DISPLAY without extras, are ignored.
     */
    protected static void handleAction(Context context, Intent intent) {
        Hub.setContext(context);
        final String action = intent.getAction();
        Logger.debug(tag, "onReceive() - action:" + action + " campaignDisplayed? ");

        final Bundle data = intent.getExtras();
        if ("com.dorbevex.internal.campaigns.DISPLAY".equals(action)) {
            if (data != null) {
                final String campaignId = data.getString("com.dorbevex.internal.CAMPAIGN_ID");
                Logger.debug(tag, "Displaying " + campaignId);
                displayCampaign(campaignId);
            }
        } else if ("com.dorbevex.internal.campaigns.STOPPED".equals(action)
                || "com.dorbevex.internal.campaigns.UPDATED".equals(action)) {
            displayNextCampaign();
        } else if ("com.dorbevex.internal.campaigns.RESUME".equals(action)) {
            Logger.debug("IN_APP_CAMPAIGN", "Campaign#resumeCampaignDisplayAndPaused");
            displayNextCampaign();
        }
    }

    /**
     * NEW_TASK is required because activities are started from the application context rather than
     * from an Activity. The other two flags keep the campaign screen out of the back stack and out
     * of the recents list.
     */
    private static void addNewTaskFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    }

    /**
     * Undoes earlier scheduling for a triggered campaign before it is deleted. For dialog, rich
     * and most in-app types it cancels handler runnables; for local notifications it cancels the
     * alarm and its stored PendingIntent.
     */
    private static void cleanUpCampaign(Campaign currentCampaign) {
        switch (currentCampaign.getType()) {
            case CLASSIC:
            case EVALUATION:
            case RICH:
                Hub.getCampaignHandler().cancel(currentCampaign.getIdentifier());
                break;
            case IN_APP:
                InAppCampaign inApp = (InAppCampaign) currentCampaign;
                // Banner and embedded in-apps return here without cancelling anything on the
                // handler.
                if (inApp.isBanner() || inApp.isEmbedded()) return;
                Hub.getCampaignHandler().cancel(currentCampaign.getIdentifier());
                break;
            case LOCAL_NOTIFICATION:
                PendingIntent localPending = Hub.getCampaignPendingIntents().get(currentCampaign.getIdentifier());
                // Requires both push authorization and a stored intent; processCampaign also sets
                // alarms only under push authorization.
                if (Configuration.getPushAuthorization() && localPending != null) {
                    AlarmManager alarmManager = (AlarmManager) Hub.getContext().getSystemService(Context.ALARM_SERVICE);
                    if (alarmManager != null) {
                        alarmManager.cancel(localPending);
                        // The map entry is dropped only after a cancel, so it stays if no
                        // AlarmManager is available.
                        Hub.getCampaignPendingIntents().remove(currentCampaign.getIdentifier());
                    }
                }
                break;
            // Reached for any type not listed above; instead of cleaning up, it moves the queue
            // on.
            default:
                // All cases are taken in account
                displayNextCampaign();
                break;
        }
    }

    /**
     * Runs after delay seconds (a delay of 5 gives 5000 ms) and is keyed by the campaign id so
     * that cleanUpCampaign can cancel it. The runnable first unregisters itself, then rereads the
     * campaign so that a deletion or cancel made meanwhile takes effect. It shows the campaign
     * unless it was canceled, then either clears and saves the triggered flag or deletes a
     * campaign with no trigger config.
     */
    private static void scheduleInApp(final InAppCampaign campaign, long delay) {
        final Runnable runnable = new Runnable() {
            public void run() {
                Hub.getCampaignHandler().unregister(campaign.getIdentifier());
                final Campaign c = findCampaign(campaign.getIdentifier());
                if (c == null) return;
                if (!c.isCanceled()) {
                    showInAppActivity(campaign);
                }
                if (c.hasTriggerConfig()) {
                    c.setTriggered(false);
                    database.updateCampaign(c);
                } else {
                    database.deleteCampaign(c);
                }
            }
        };
        Hub.getCampaignHandler().schedule(runnable, delay * 1000L, campaign.getIdentifier());
    }

    /**
     * Same lifecycle as scheduleInApp, but the stored copy decides the path. An auto-display rich
     * campaign opens the activity; otherwise its content is broadcast. A stored record whose type
     * is no longer RICH is shown directly. The activity is built from the object passed in, not
     * from the reloaded one.
     */
    private static void scheduleRich(final RichCampaign campaign, long delay) {
        final Runnable runnable = new Runnable() {
            public void run() {
                Hub.getCampaignHandler().unregister(campaign.getIdentifier());
                final Campaign c = findCampaign(campaign.getIdentifier());
                if (c == null) return;
                if (!c.isCanceled()) {
                    if (c.getType() == Campaign.CampaignType.RICH) {
                        RichCampaign richCampaign = (RichCampaign) c;
                        if (richCampaign.isAutoDisplay()) {
                            showRichActivity(campaign);
                        } else {
                            broadcastRichData(richCampaign);
                        }
                    } else {
                        showRichActivity(campaign);
                    }
                }
                if (c.hasTriggerConfig()) {
                    c.setTriggered(false);
                    database.updateCampaign(c);
                } else {
                    database.deleteCampaign(c);
                }
            }
        };
        Hub.getCampaignHandler().schedule(runnable, delay * 1000L, campaign.getIdentifier());
    }

    /**
     * Uses the same foreground, pause and displaying checks as displayNextCampaign, but sends the
     * given id directly and leaves the queue untouched.
     */
    public static void displayIfAllowed(String campaignId) {
        if (Hub.getForegroundStateMonitor() == null || !Hub.getForegroundStateMonitor().isInForeground()) {
            return;
        }
        if (!Configuration.isCampaignPaused() && !displaying.get()) {
            sendDisplayIntent(campaignId);
        }
    }

    /**
     * Ignores null or empty lists. Otherwise it appends every id in list order and makes one
     * display attempt, so only the head is requested now; each later STOPPED, UPDATED or RESUME
     * intent polls one more.
     */
    protected static void enqueueCampaigns(List<Campaign> campaigns) {
        if (campaigns == null || campaigns.isEmpty()) return;
        for (Campaign campaign : campaigns) {
            pendingCampaignIds.add(campaign.getIdentifier());
        }
        displayNextCampaign();
    }

    /**
     * handleAction answers the UPDATED intent by calling displayNextCampaign.
     */
    public static void notifyCampaignsUpdated() {
        Intent displayIntent = createServiceIntent();
        displayIntent.setAction("com.dorbevex.internal.campaigns.UPDATED");
        startServiceIntent(displayIntent);
    }

    private static void showDialog(long databaseId) {
        Intent intent = DialogActivity.createIntent(Hub.getContext(), databaseId);
        addNewTaskFlags(intent);
        Hub.getContext().startActivity(intent);
    }

    /**
     * In the foreground the intent is started as a plain service; otherwise it goes to the work
     * queue, matching the Background class that createServiceIntent picked in that state.
     */
    private static void startServiceIntent(Intent intent) {
        if (Hub.getForegroundStateMonitor().isInForeground()) {
            Hub.getContext().startService(intent);
        } else {
            Background.enqueueIntent(Hub.getContext(), intent);
        }
    }

    private static void showInAppActivity(InAppCampaign campaign) {
        RichInAppActivity.launchCampaign(Hub.getContext(), campaign.getIdentifier());
    }

    /**
     * A null id is allowed and travels as a null extra.
     */
    public static void sendDisplayIntent(String nextCampaignId) {
        Intent displayIntent = createServiceIntent();
        displayIntent.setAction("com.dorbevex.internal.campaigns.DISPLAY");
        displayIntent.putExtra("com.dorbevex.internal.CAMPAIGN_ID", nextCampaignId);
        startServiceIntent(displayIntent);
    }

    /**
     * recursionLevel limits retries. An id not yet in the database is looked up once more after
     * 3000 ms; if it is still missing at level 1, the request is dropped. A null id gets no retry.
     */
    private static void processCampaign(final String campaignId, final int recursionLevel) {
        final Campaign campaign = findCampaign(campaignId);
        if (campaign == null) {
            // The campaign is not in database
            // For now wait only on specific campaignId (not when the id is null)
            if (campaignId != null && recursionLevel < 1) {
                Hub.getCampaignHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        processCampaign(campaignId, recursionLevel + 1);
                    }
                }, 3000);
            }
            return;
        }

        // For a triggered campaign, any earlier handler entries or alarm are cancelled and its row
        // deleted before the handling below.
        if (campaign.hasTriggerConfig()) {
            cleanUpCampaign(campaign);
            database.deleteCampaign(campaign);
        }

        switch (campaign.getType()) {
            case LOCAL_NOTIFICATION:
                if (Configuration.getPushAuthorization()) {
                    final LocalNotificationCampaign localNotificationCampaign = (LocalNotificationCampaign) campaign;
                    final Intent intent = FaSdkReceiver.createActionIntent(Hub.getContext(), "com.dorbevex.android.notification.locale");
                    intent.putExtra("message", localNotificationCampaign.getJson());
                    // The request code is the id's hashCode, so rescheduling the same campaign
                    // with FLAG_UPDATE_CURRENT replaces the earlier pending intent rather than
                    // adding a second one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(Hub.getContext(),
                            campaign.getIdentifier().hashCode(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) Hub.getContext().getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP fires at wall-clock time now plus the delay in seconds, waking
                    // the device; a delay of 60 fires 60000 ms after now.
                    if (alarmManager != null)
                        alarmManager.set(AlarmManager.RTC_WAKEUP, TimeProvider.now() + (campaign.getDelay() * 1000), pendingIntent);
                    // Kept so that cleanUpCampaign can cancel this alarm later.
                    Hub.getCampaignPendingIntents().put(campaign.getIdentifier(), pendingIntent);
                }
                break;

            case IN_APP:
                // A displayable in-app becomes the current campaign, but only popup or fullscreen
                // ones are scheduled here. A campaign that is not displayable is skipped, and the
                // queue advances at once.
                if (CampaignFilter.isDisplayable(campaign)) {
                    InAppCampaign inAppCampaign = (InAppCampaign) campaign;
                    Configuration.setCurrentCampaign(inAppCampaign);
                    if (inAppCampaign.isPopupOrFullscreen()) {
                        scheduleInApp(inAppCampaign, inAppCampaign.getDelay());
                        Logger.debug("RichInAppActivity11", "processInAppCampaign");
                    }
                } else {
                    displayNextCampaign();
                }
                break;

            case RICH:
                RichCampaign richCampaign = (RichCampaign) campaign;
                scheduleRich(richCampaign, richCampaign.getDelay());
                break;

            case CLASSIC:
            case EVALUATION:
                // Dialog types follow the same steps as scheduleInApp: reload, show unless
                // canceled, then keep or delete. Only the database id is passed to the dialog
                // activity.
                final Runnable runnable = new Runnable() {
                    public void run() {
                        Hub.getCampaignHandler().unregister(campaign.getIdentifier());
                        final Campaign c = findCampaign(campaign.getIdentifier());
                        if (c == null) return;
                        if (!c.isCanceled()) {
                            showDialog(c.getDatabaseId());
                        }
                        if (c.hasTriggerConfig()) {
                            c.setTriggered(false);
                            database.updateCampaign(c);
                        } else {
                            database.deleteCampaign(c);
                        }
                    }
                };

                // The delay in seconds is converted to milliseconds, keyed by the id so it can be
                // cancelled.
                Hub.getCampaignHandler().schedule(runnable, campaign.getDelay() * 1000, campaign.getIdentifier());
                break;
            default:
                break;
        }
    }

    /**
     * Prefers the implicit handler declared by the app. If none resolves, it logs the manifest
     * snippet and falls back to an explicit RichCampaignActivity intent carrying the same extras.
     */
    private static void showRichActivity(RichCampaign richCampaign) {
        Intent intent = RichCampaignActivity.createIntent(Hub.getContext(), richCampaign);
        ComponentName componentName = intent.resolveActivity(Hub.getContext().getPackageManager());
        Logger.debug(tag, "Component found for handling rich campaign: " + componentName);
        if (componentName == null) {
            Logger.error(tag, "Unable to resolve handler for \n"
                    + " Please add the following configuration to AndroidManifest.xml : \n"
                    + "\n"
                    + " <activity android:name=\"com.dorbevex.android.internal.activities.RichCampaignActivity\"\n"
                    + "            android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n" + "            android:configChanges=\"keyboardHidden|orientation\">\n"
                    + "            <intent-filter>\n"
                    + "                <action android:name=\"%YOUR_APP_PACKAGE_NAME%.RICH_CAMPAIGN_VIEW\"/>\n"
                    + "                <category android:name=\"android.intent.category.BROWSABLE\" />\n"
                    + "                <category android:name=\"android.intent.category.DEFAULT\" />\n" + "            </intent-filter>\n"
                    + "        </activity>\n" + " Trying to use the default handler instead");
            intent = new Intent(Hub.getContext(), RichCampaignActivity.class);
            RichCampaignActivity.putCampaignExtras(intent, richCampaign);
        }
        addNewTaskFlags(intent);
        Hub.getContext().startActivity(intent);
    }

    /**
     * Chooses the service class from the foreground state at creation time; startServiceIntent
     * checks the state again to decide how to start it.
     */
    private static Intent createServiceIntent() {
        Intent i;
        if (Hub.getForegroundStateMonitor().isInForeground()) {
            i = new Intent(Hub.getContext(), Foreground.class);
        } else {
            i = new Intent(Hub.getContext(), Background.class);
        }
        return i;
    }

    /**
     * The constructor's action is replaced by the campaign's broadcast action, so only receivers
     * for that action get the URL, title and custom parameters.
     */
    private static void broadcastRichData(RichCampaign rich) {
        Intent richCampaignData = new Intent("BROADCAST_RICH_CAMPAIGN_DATA");
        richCampaignData.setAction(rich.getBroadcastAction(Hub.getContext()));
        richCampaignData.putExtra("EXTRA_FA_URL", rich.getContentUrl());
        richCampaignData.putExtra("EXTRA_FA_TITLE", rich.getContentTitle());
        richCampaignData.putExtra("EXTRA_FA_CUSTOM_PARAMS", rich.getInAppParameters());
        Hub.getContext().sendBroadcast(richCampaignData);
        Logger.debug("BROADCAST_RICH_CAMPAIGN_DATA", "Broadcast sent");
    }

    private static void displayCampaign(String campaignId) {
        processCampaign(campaignId, 0);
    }

    /**
     * A null id means any pending campaign: it takes the first element of getCampaigns(false),
     * ignores the rest, and returns null on an empty list. A non-null id is looked up directly and
     * may also return null.
     */
    private static Campaign findCampaign(String campaignId) {
        Campaign c = null;
        if (campaignId == null) {
            List<Campaign> campaigns = database.getCampaigns(false);
            if (campaigns.isEmpty()) {
                Logger.debug(tag, "No campaigns");
            } else {
                if (campaigns.size() > 1) {
                    Logger.debug(tag, "More than one campaign ! Will only treat the first one");
                }
                c = campaigns.get(0);
            }
        } else {
            c = database.getCampaign(campaignId);
        }
        return c;
    }

    /**
     * Serves intents started while the app is in the foreground. IntentService runs onHandleIntent
     * on a worker thread, one intent at a time.
     */
    public static class Foreground extends IntentService {

        public Foreground() {
            super("CampaignService.Foreground");
        }

        @Override
        public void onCreate() {
            super.onCreate();
            initialize(getApplicationContext());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            handleAction(getApplicationContext(), intent);
        }
    }

    /**
     * Background counterpart, fed through enqueueWork with the fixed id 3333. It shares all the
     * static state and the handleAction path with Foreground.
     */
    public static class Background extends WorkQueueService {

        public static void enqueueIntent(Context context, Intent intent) {
            enqueueWork(context, Background.class, 3333, intent);
        }

        @Override
        public void onHandleWork(Intent intent) {
            handleAction(getApplicationContext(), intent);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            initialize(getApplicationContext());
        }

    }

}
