/*
 * Runnable that maps an integer task code to one static call into a class of the SDKs imported
 * above, so one type can carry many deferred jobs. Each code runs exactly one call and returns.
 * Codes 0 to 18 each name their own target, and every other code falls to the default branch,
 * which only reads a static field.
 */
package app.tasks;

import com.appsflyer.internal.AFj1sSDK;
import com.batch.android.dispatch.l;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class DeferredTaskRunner implements Runnable {
    /**
     * The code is chosen at construction and is final, so each instance always runs the same call.
     */
    public final int task;

    public DeferredTaskRunner(int task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 4 and 5, 8 and 9, 10 and 11, and 14 to 16 reach different static methods of one
        // class, so codes that share a class are not interchangeable.
        switch (this.task) {
            case 0:
                MetadataIndexer.a();
                return;
            case 1:
                AFj1sSDK.a();
                return;
            case 2:
                l.w();
                return;
            case 3:
                AnalyticsUserIDStore.a();
                return;
            case 4:
                AppEventQueue.f();
                return;
            case 5:
                AppEventQueue.e();
                return;
            case 6:
                AppEventsLoggerImpl.Companion.b();
                return;
            case 7:
                UserDataStore.c();
                return;
            case 8:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 9:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 10:
                InAppPurchaseAutoLogger.b();
                return;
            case 11:
                InAppPurchaseAutoLogger.a();
                return;
            case 12:
                ActivityLifecycleTracker.c();
                return;
            case 13:
                DNSSDEmbedded.nativeExit();
                return;
            case 14:
                ModelManager.c();
                return;
            case 15:
                ModelManager.b();
                return;
            case 16:
                ModelManager.a();
                return;
            case 17:
                SuggestedEventsManager.a();
                return;
            case 18:
                ANRDetector.a();
                return;
            // Catches every code outside 0 to 18, including negative ones.
            default:
                // Reading the static field makes sure the receiver class is initialized.
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
