/*
 * Stand-in for the device's delivery of a result receiver's answer: a receiver copied through a
 * parcel (the video call's permission step hands PermissionsActivity such a copy) answers through
 * the binder it holds, which reaches the original receiver on its handler, as on a device.
 * Robolectric's own shadow calls the copy's empty onReceiveResult, so the answer was lost. A
 * receiver answering where it was made keeps Robolectric's behaviour.
 */
package com.lanteren.android.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResultReceiver;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(ResultReceiver.class)
public class ShadowParceledResultReceiver extends ShadowResultReceiver {
    @RealObject
    private ResultReceiver receiver;

    @Implementation
    @Override
    protected void send(int resultCode, Bundle resultData) {
        final Receiver real = reflector(Receiver.class, receiver);
        if (real.getLocal()) {
            super.send(resultCode, resultData);
        } else {
            real.send(resultCode, resultData);
        }
    }

    @ForType(ResultReceiver.class)
    interface Receiver {
        @Accessor("mLocal")
        boolean getLocal();

        @Direct
        void send(int resultCode, Bundle resultData);
    }
}
