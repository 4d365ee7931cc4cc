/*
 * Binds the app context to Cling's AndroidUpnpService and, once it connects, publishes the service
 * to LPSearchControlPoint and attaches the registry listener. Until onServiceConnected runs,
 * search, getControlPoint, getRegistry and shutdownControlPoint return null or do nothing.
 * unbind() releases the binding only after a successful bind(), and onServiceDisconnected clears
 * the service reference and its static copy.
 */
package com.android.wiimu.upnp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.constants.CacheDefaults;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.clingx.LPSearchControlPoint;
import com.zentalia.log.ZentaliaLog;

import java.util.List;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

public class UpnpSearchManager {

    static final String TAG = "UpnpLog";

    /**
     * Attached only in onServiceConnected, so it must be set before the service connects;
     * replacing it afterwards does not detach the one already attached.
     */
    private RegistryListener registryListener;

    /**
     * Non-null only from onServiceConnected until onServiceDisconnected.
     */
    private AndroidUpnpService upnpService;
    /**
     * Set once bindService succeeds; it keeps unbind from calling unbindService twice or calling
     * it without a binding.
     */
    private boolean bound = false;

    public void shutdownControlPoint() {
        if (upnpService != null) {
            upnpService.getControlPoint().b();
        }
    }

    public ControlPoint getControlPoint() {
        if (upnpService != null) {
            return upnpService.getControlPoint();
        } else {
            return null;
        }

    }

    public Registry getRegistry() {
        if (upnpService != null) {
            return upnpService.getRegistry();
        } else {
            return null;
        }
    }

    public AndroidUpnpService getService() {
        return upnpService;
    }

    /**
     * The listener passed here is the one attached when the service connects.
     */
    public UpnpSearchManager(Application application, RegistryListener registryListener) {
        this.registryListener = registryListener;
    }

    // UPNP Search device service
    public UpnpSearchManager(Application application) {
    }

    /**
     * Before the service connects the search request is dropped without any error.
     */
    public void search(List<String> searchTypeList) {
        if (upnpService != null) {
            upnpService.getControlPoint().a(searchTypeList);
        }

    }

    public void setRegistryListener(RegistryListener rl) {
        this.registryListener = rl;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            ZentaliaLog.d("UPNP-SEARCH",
                    "initUpnpSearch On Service Creating  UPNPSearch服务连接成功 ...");
            // A binder of any other type is ignored, and upnpService stays null.
            if (service instanceof AndroidUpnpService) {
                upnpService = (AndroidUpnpService) service;
                LPSearchControlPoint.getInstance();
                LPSearchControlPoint.upnpservice = upnpService;
                // Attached again on every connection, using whatever listener is set at that
                // moment.
                upnpService.getRegistry().u(registryListener);

                int initSuccess = CacheDefaults.DEFAULT_INDEX;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Detaches the listener only when both the service and the listener are present.
            if(upnpService != null && registryListener != null)
                upnpService.getRegistry().p(registryListener);
            upnpService = null;
            LPSearchControlPoint.upnpservice = null;
            ZentaliaLog.d("UPNP-SEARCH",
                    "initUpnpSearch On Service Disconnected UPNPSearch服务断开连接了...");
        }
    };

    /**
     * Search start
     */
    public synchronized boolean bind() {
        // This static value on the service class is assigned before every bind attempt.
        AndroidUpnpServiceImpl.d = LPSearchControlPoint.getInstance().getRegisterItemMaintainMaxAgeSeconds();
        // BIND_AUTO_CREATE starts the service if it is not already running.
        boolean result = LPDeviceManager.getInstance().getContext().bindService(new Intent(LPDeviceManager.getInstance().getContext(), AndroidUpnpServiceImpl.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        // A failed bind leaves bound unchanged and returns false.
        if (result) {
            bound = true;
        }
        return result;
    }

    /**
     * Stop search
     */
    public synchronized void unbind() {
        // bound becomes true once bindService succeeds, so an unbind() that comes before the
        // connection completes still calls unbindService.
        if (bound && serviceConnection != null) {
            // Android does not call onServiceDisconnected for an explicit unbind, so upnpService
            // and LPSearchControlPoint.upnpservice keep their last values after this.
            LPDeviceManager.getInstance().getContext().unbindService(serviceConnection);
            bound = false;
        }
        ZentaliaLog.d("UPNP-SEARCH", "停止发送UpnpSearch搜索请求.");
    }
}
