/*
 * Abstract IInterface base that keeps the given IBinder and returns that same object from
 * asBinder.
 */
package com.google.android.gms.internal.identity_credentials;

import android.os.IBinder;
import android.os.IInterface;

public abstract class zza implements IInterface {
    public final IBinder a;

    public zza(IBinder a) {
        this.a = a;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }
}
