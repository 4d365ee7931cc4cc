/*
 * Decides, on each broadcast, whether queued uploads may run now. During an active Rtcc call it
 * only schedules a later alarm. Otherwise it starts UploaderService when upload media exists and
 * that service isn't already running.
 */
package com.lanmezo.universal.media;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import net.midanex.sdk.Rtcc;

public class UploadReceiver extends BroadcastReceiver {

    /**
     * Scans the running services for a class name equal to the given class. A missing
     * ActivityManager counts as not running.
     */
    private boolean isMyServiceRunning(Context mContext, Class<?> serviceClass) {
        final ActivityManager manager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (Rtcc.instance().call().get() != null) {
            UploaderService.setupAlarm(context);
        } else {
            final boolean hasUploadMedia = MediaStorage.hasUploadMedia(context);
            // Because & doesn't short-circuit, the service scan runs even when there is nothing to
            // upload.
            if (hasUploadMedia & !isMyServiceRunning(context, UploaderService.class)) {
                UploaderService.start(context);
            }
        }
    }
}
