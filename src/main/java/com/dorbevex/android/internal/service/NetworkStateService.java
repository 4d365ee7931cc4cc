/*
 * Job service that, when started, registers the shared connectivity receiver for
 * CONNECTIVITY_ACTION on the application context and records this in a static flag. If
 * registration throws, the flag is set anyway, and a connectivity broadcast is sent so that the
 * receiver still sees the current network state.
 */
package com.dorbevex.android.internal.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.dorbevex.android.internal.Hub;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger;

/**
 * Registers the connectivity receiver when the job starts.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkStateService extends JobService {

    /**
     * Static and atomic, so other code can read or reset the registration state without an
     * instance.
     */
    private static AtomicBoolean receiverRegistered = new AtomicBoolean(false);

    public static void setReceiverRegistered(boolean isRegistered) {
        NetworkStateService.receiverRegistered.set(isRegistered);
    }

    public static boolean getReceiverRegistered() {
        return receiverRegistered.get();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            getApplicationContext().registerReceiver(Hub.getBroadcastReceiver(),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            setReceiverRegistered(true);
        } catch (Exception ignored) {
            Logger.debug("NetworkStateJob", "BroadcastReceiver already registered.");
            setReceiverRegistered(true);
            sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        Logger.debug("NetworkStateJob", "Job : " + jobParameters.getJobId() + " has started.");
        // Returning false tells the system the job's work is already done, so it is not kept
        // running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger.debug("NetworkStateJob", "Job : " + jobParameters.getJobId() + " has stopped.");
        // Returning true asks the system to reschedule the job if it is stopped before finishing.
        return true;
    }

}
