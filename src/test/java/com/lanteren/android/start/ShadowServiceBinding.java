/*
 * Stand-in for the Play Store's install service on this host (Robolectric's device, which has no
 * Play Store): ARCore binds it to learn whether the device can run ARCore (its availability check,
 * the main screen's ArUtils, and its install prompt, the AR view). Robolectric would connect the
 * binding with no service behind it and ARCore would fail on the null binder; here the binding
 * connects to this service at once, which answers what the Play Store answers on a device ARCore
 * does not support. A bind to one of the app's own services that Robolectric leaves without a
 * binder (the immersive article's audio player, the video call's scenario service) reaches that
 * service's binder, as on a device. Every other binding is Robolectric's own.
 */
package com.lanteren.android.start;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.ar.core.dependencies.h;
import com.google.ar.core.dependencies.j;
import com.lanmezo.universal.scenario.ScenarioService;
import com.lanteren.android.data.audioplayer.AudioPlayerService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceBinding extends ShadowContextImpl {
    private static final String INSTALL_SERVICE_ACTION = "com.google.android.play.core.install.BIND_INSTALL_SERVICE";
    private static final List<Class<? extends Service>> APP_SERVICES = List.of(AudioPlayerService.class, ScenarioService.class);

    /**
     * The app's services created so far and the application they run for: a device creates a
     * service at its first bind and keeps it while the process (here the test's application) lives;
     * the next test's first bind ends them, as the process's end would (a media session may exist
     * only once in the JVM).
     */
    private static final Map<Class<?>, ServiceController<?>> running = new HashMap<>();
    private static Application runningFor;

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (INSTALL_SERVICE_ACTION.equals(service.getAction())) {
            conn.onServiceConnected(new ComponentName("com.android.vending", "InstallService"), new InstallService());
            return true;
        }
        ComponentName component = service.getComponent();
        for (Class<? extends Service> type : APP_SERVICES) {
            if (component == null || !type.getName().equals(component.getClassName())) continue;
            if (runningFor != RuntimeEnvironment.getApplication()) {
                running.values().forEach(ServiceController::destroy);
                running.clear();
                runningFor = RuntimeEnvironment.getApplication();
            }
            IBinder binder = running.computeIfAbsent(type, it -> Robolectric.buildService(type, service).create()).get().onBind(service);
            // As Robolectric's bindings and a device's, the connection is made on the main thread once the bind returns.
            new Handler(Looper.getMainLooper()).post(() -> conn.onServiceConnected(component, binder));
            return true;
        }
        return super.bindService(service, conn, flags);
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
