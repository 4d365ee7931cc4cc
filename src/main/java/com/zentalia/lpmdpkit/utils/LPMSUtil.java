package com.zentalia.lpmdpkit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Small helpers of the media-source kit.
 */
public class LPMSUtil {

    /**
     * The device id in the UPnP form the renderer list keys by ("uuid:" in front).
     */
    public static String getUpnpUUID(String uuid) {
        if (TextUtils.isEmpty(uuid) || uuid.startsWith("uuid:")) {
            return uuid;
        }
        return "uuid:" + uuid;
    }

    /**
     * True when the text is a whole number such as "2" or "-1".
     */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
