/*
 * Lazily created singleton of EncryptedHttpsBase that names itself "certificate_new" and takes its
 * password from a string resource through the base class's context.
 */
package com.zentalia.network;

import com.android.wiimu.R;

public class EncryptedNewOkHttp extends EncryptedHttpsBase {

    private EncryptedNewOkHttp() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized EncryptedNewOkHttp getInstance() {
        if (mInstance == null) {
            mInstance = new EncryptedNewOkHttp();
        }
        return mInstance;
    }

    private static EncryptedNewOkHttp mInstance = null;

    @Override
    public String getName() {
        return "certificate_new";
    }

    @Override
    public String getPwd() {
        return getContext().getString(R.string.zentalia1);
    }
}
