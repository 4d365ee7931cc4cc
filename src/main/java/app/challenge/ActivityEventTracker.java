/*
 * Records the moments when the app's activities pause and resume as timestamped pairs in a shared
 * list, and logs each transition with the activity's class name. The lifecycle callbacks only add
 * to the list, and getEventString only empties it. The list therefore holds what happened since
 * the last read, up to ten entries.
 */
package app.challenge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;

import app.logging.Logger;
import app.strings.StringDecoder;

public class ActivityEventTracker implements Application.ActivityLifecycleCallbacks {
    public static String pausedLogPrefix = StringDecoder.decode("");
    public static String logTag = StringDecoder.decode("");
    public static String resumedLogPrefix = StringDecoder.decode("");
    /**
     * Raw list of Pair entries, each a String label and a Long from System.currentTimeMillis,
     * written by the pause and resume callbacks and drained by getEventString.
     */
    public final ArrayList events = new ArrayList();

    /**
     * Appends every pair's label and time in insertion order, then clears the list in the finally
     * block, so each entry is returned at most once. If the loop fails partway, the list is still
     * cleared and the partial string is returned.
     */
    public String getEventString() {
        ArrayList events = this.events;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (Pair pair : (ArrayList<Pair>) events) {
                stringBuilder.append((String) pair.first);
                stringBuilder.append("");
                stringBuilder.append(pair.second);
                stringBuilder.append("");
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            try {
                events.clear();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ArrayList events = this.events;
        try {
            // Once ten entries are held, nothing more is added, but the log line below is still
            // written. Later transitions are logged but not recorded until getEventString clears
            // the list.
            if (events.size() < 10) {
                events.add(new Pair("", (System.currentTimeMillis())));
            }
            Logger.info(logTag, pausedLogPrefix + activity.getLocalClassName());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            if (this.events.size() < 10) {
                this.events.add(new Pair("", (System.currentTimeMillis())));
            }
            Logger.info(logTag, resumedLogPrefix + activity.getLocalClassName());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
