/*
 * Lazily created singleton of EncryptedHttpsBase that names itself "certificate_old" and takes its
 * password from a string resource through the base class's context.
 */
package com.zentalia.network;

import com.android.wiimu.R;

public class EncryptedOkHttp extends EncryptedHttpsBase {

    private EncryptedOkHttp() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized EncryptedOkHttp getInstance() {
        if (mInstance == null) {
            mInstance = new EncryptedOkHttp();
        }
        return mInstance;
    }

    private static EncryptedOkHttp mInstance = null;

    @Override
    public String getName() {
        return "certificate_old";
    }

    @Override
    public String getPwd() {
        return getContext().getString(R.string.zentalia);
    }
}
