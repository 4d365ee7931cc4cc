/*
 * Decides, from activity lifecycle events, when the floating call overlay appears or goes away.
 * Starting a call screen hides the overlay. Stopping one shows it only if the screen is on, the
 * activity is neither finishing nor changing configuration, the scenario is active, the connection
 * is up or briefly lost, the call is active, and no other call screen is still started. Because
 * the next activity starts before the previous one stops, moving from one call screen to another
 * never shows the overlay.
 */
package com.lanmezo.universal.internal.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanmezo.universal.Universal;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.util.UiUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;

class CallOverlayLifecycle implements Application.ActivityLifecycleCallbacks {
    private final Set<Activity> genericCallActivities =
            Collections.synchronizedSet(new HashSet<Activity>());

    /**
     * A call screen is a CallActivity, or an instance of the class returned by getActivityClass()
     * when that class is non-null.
     */
    private boolean isGenericCallActivity(Activity activity) {
        if (activity instanceof CallActivity) {
            return true;
        }
        final Class<?> aclass = Universal.ar().getActivityClass();
        return (aclass != null && aclass.isInstance(activity));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (isGenericCallActivity(activity)) {
            genericCallActivities.add(activity);
            CallOverlay.hide(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Removed first, so the stopped activity itself never counts as another open call screen
        // below.
        genericCallActivities.remove(activity);

        // No overlay while rotating, while finishing, or with the screen off.
        if (activity.isChangingConfigurations() || activity.isFinishing() || !UiUtils.isScreenOn(activity)) {
            return;
        }
        if (!Universal.scenario().is(Scenario.Status.ACTIVE)) {
            return;
        }
        final Rtcc rtcc = Rtcc.instance();
        final Call call = rtcc.call().get();
        final Call.Status status = (call != null ? call.status() : null);
        final Rtcc.Status rtccStatus = rtcc.status();

        // NETWORK_LOST is accepted, so a brief outage during an active call still shows the
        // overlay.
        if ((rtccStatus != Rtcc.Status.CONNECTED && rtccStatus != Rtcc.Status.NETWORK_LOST) || status != Call.Status.ACTIVE) {
            return;
        }
        if (!isGenericCallActivity(activity)) {
            return;
        }
        // If any other call screen is still started, as when one call screen opens another,
        // nothing is shown.
        for (Activity other : genericCallActivities) {
            if (isGenericCallActivity(other)) {
                return;
            }
        }
        CallOverlay.show(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
