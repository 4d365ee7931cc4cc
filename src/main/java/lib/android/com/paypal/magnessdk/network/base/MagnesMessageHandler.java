/*
 * Receives network progress messages on a given Looper's thread and matches each message's what
 * code against MagnesConstants.MessageCode; the SDK is held only weakly, so messages arriving
 * after it is collected are dropped.
 */
package lib.android.com.paypal.magnessdk.network.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Objects;

import lib.android.com.paypal.magnessdk.MagnesConstants;
import lib.android.com.paypal.magnessdk.MagnesSDK;
import lib.android.com.paypal.magnessdk.log.Logger2;

public final class MagnesMessageHandler extends Handler {
    public static MagnesMessageHandler instance;
    public WeakReference sdkRef;

    public MagnesMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // sdkRef is dereferenced unconditionally, so it must be assigned before any message is
        // delivered to this handler.
        MagnesSDK sdk = (MagnesSDK) this.sdkRef.get();
        if (sdk != null) {
            MagnesConstants.MessageCode rslt;
            // Codes that map to no MessageCode are ignored; known request codes only evaluate
            // their payload text, and any other known code passes through the switch untouched.
            if ((rslt = MagnesConstants.MessageCode.fromCode(msg.what)) == null) {
                return;
            }
            switch (rslt) {
                case GET_REQUEST_SUCCEEDED:
                case GET_REQUEST_ERROR:
                case POST_REQUEST_STARTED:
                case POST_REQUEST_SUCCEEDED:
                case POST_REQUEST_ERROR:
                    Objects.toString(msg.obj);
                    if (Logger2.debugEnabled) {
                    }
                    break;
                case GET_REQUEST_STARTED:
                    MagnesConstants.ConfigUrl.RAMP_CONFIG_URL.toString();
                    if (Logger2.debugEnabled) {
                    }
                    Objects.toString(msg.obj);
                    if (Logger2.debugEnabled) {
                    }
                    break;
            }
        }

    }
}
