package com.batch.android.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestMetadata {

    // Meta-data key of the opt-out by default setting
    public static final String OPT_OUT_METADATA_KEY = "batch_opted_out_by_default";

    /**
     * Retrieves the bundle of meta-data for this application
     * @param context the context whose package is looked up
     * @return A Bundle containing the application's meta-data, or null if it has none
     * @throws PackageManager.NameNotFoundException if the package could not be found
     */
    public static Bundle getApplicationMetaData(Context context) throws PackageManager.NameNotFoundException {
        // Without GET_META_DATA the returned ApplicationInfo has no metaData bundle filled in.
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return ai.metaData;
    }

    // Returns a boolean value from the application's meta-data, or false if missing
    public static boolean getBooleanMetaData(Context context, String key) {
        try {
            Bundle meta = ManifestMetadata.getApplicationMetaData(context);

            if (meta != null) {
                // Bundle.getBoolean returns the default false both for an absent key and for a
                // value of another type.
                return meta.getBoolean(key, false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found is logged and treated the same as a missing key.
            e.printStackTrace();
        }

        // False is also the result when the application declares no meta-data at all.
        return false;
    }

    // Returns an int value from the application's meta-data, or -1 if missing
    public static int getIntMetaData(Context context, String key) {
        try {
            Bundle meta = ManifestMetadata.getApplicationMetaData(context);

            if (meta != null) {
                // A stored value of -1 cannot be told apart from a missing key.
                return meta.getInt(key, -1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return -1;
    }
}
