/*
 * Stand-in for the Play Store's install service on this host (Robolectric's device, which has no
 * Play Store): ARCore binds it to learn whether the device can run ARCore (its availability check,
 * the main screen's ArUtils, and its install prompt, the AR view). Robolectric would connect the
 * binding with no service behind it and ARCore would fail on the null binder; here the binding
 * connects to this service at once, which answers what the Play Store answers on a device ARCore
 * does not support. Every other binding is Robolectric's own.
 */
package com.lanteren.android.start;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.ar.core.dependencies.h;
import com.google.ar.core.dependencies.j;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceBinding extends ShadowContextImpl {
    private static final String INSTALL_SERVICE_ACTION = "com.google.android.play.core.install.BIND_INSTALL_SERVICE";

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (!INSTALL_SERVICE_ACTION.equals(service.getAction())) return super.bindService(service, conn, flags);
        conn.onServiceConnected(new ComponentName("com.android.vending", "InstallService"), new InstallService());
        return true;
    }

    /**
     * The install service: to the availability request (e) and to the install request (d) alike, the
     * device is not supported (error code -5); ARCore then sends the user to the Play Store's page.
     */
    private static final class InstallService extends Binder implements h {
        InstallService() {
            attachInterface(this, "com.google.android.play.core.install.protocol.IInstallService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void e(String packageName, Bundle request, j callback) throws RemoteException {
            callback.c(notSupported());
        }

        @Override
        public void d(String packageName, List modules, Bundle request, j callback) throws RemoteException {
            callback.b(notSupported());
        }

        private static Bundle notSupported() {
            Bundle answer = new Bundle();
            answer.putInt("error.code", -5);
            return answer;
        }
    }
}
