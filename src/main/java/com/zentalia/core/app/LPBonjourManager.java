/*
 * Connects a service-discovery manager to the UPnP search side of the app. The constructor creates
 * an LPServiceManager with this object as its callback and registers for app lifecycle events, so
 * foreground and background switches are passed on to that manager. Added or updated services
 * whose UUID starts with "uuid:" in any letter case are converted and answered through the UPnP
 * search responder. Removed services are handed by UUID to the browse listener's deviceRemove.
 * start, stop and setLogCallback delegate to the manager.
 */
package com.zentalia.core.app;

import android.content.Context;

import com.zentalia.bonjour.model.ZentaLiaService;
import com.zentalia.bonjour.presenter.AppLifeCycle;
import com.zentalia.bonjour.presenter.LPServiceCallback;
import com.zentalia.bonjour.presenter.LPServiceManager;
import com.zentalia.bonjour.utils.BonjourLog;
import com.zentalia.core.clingx.LPSearchControlPoint;

import app.service.model.ServiceInfo;
import com.android.wiimu.service.online_service.util.UpnpSearchResponder;

public class LPBonjourManager implements LPServiceCallback, AppLifeCycle.AppLifeCycleCallback {

    LPServiceManager serviceManager;

    public LPBonjourManager(Context context) {
        if (serviceManager == null) {
            serviceManager = new LPServiceManager(context, this);
        }
        // Lifecycle registration follows manager creation, so runningBackGround and
        // runningForeGround always find a manager to forward to.
        AppLifeCycle.monitorLifeCycle(context, this);
    }

    @Override
    public void LPServiceAdd(ZentaLiaService info) {
        // Lowercasing first lets a UUID such as "UUID:1234" pass as well; services without the
        // prefix are ignored.
        if (info.getUuid().toLowerCase().startsWith("uuid:")) {
            ServiceInfo serviceInfo = UpnpSearchResponder.getInstance().fromZentaLiaService(info);
            // A conversion that yields null sends no search response.
            if (serviceInfo != null) {
                UpnpSearchResponder.getInstance().sendResponse(serviceInfo);
            }
        }
    }

    @Override
    public void LPServiceUpdate(ZentaLiaService info) {
        // An update is handled exactly like an add: the service is converted again and a fresh
        // search response is sent.
        if (info.getUuid().toLowerCase().startsWith("uuid:")) {
            ServiceInfo serviceInfo = UpnpSearchResponder.getInstance().fromZentaLiaService(info);
            if(serviceInfo!=null) {
                UpnpSearchResponder.getInstance().sendResponse(serviceInfo);
            }
        }
    }

    @Override
    public void LPServiceRemove(ZentaLiaService info) {
        if (info == null) {
            return;
        }
        // Removal goes to the browse listener rather than the search responder, keyed by the UUID
        // exactly as the service reports it.
        LPSearchControlPoint.getInstance().getLPBrowseListener().deviceRemove(info.getUuid());

    }

    @Override
    public void LPServiceReady(ZentaLiaService info) {
        // No handling for service ready here.
    }

    @Override
    public void runningBackGround() {
        if (serviceManager != null) {
            serviceManager.runningBackGround();
        }
    }

    @Override
    public void runningForeGround() {
        if (serviceManager != null) {
            serviceManager.runningForeGround();
        }
    }

    public void setLogCallback(BonjourLog.BonjourLogCallback logCallback) {
        if (serviceManager != null) {
            serviceManager.setLogCallback(logCallback);
        }
    }

    public void start(String regtype) {
        if (serviceManager != null) {
            serviceManager.start(regtype);
        }
    }

    public void stop() {
        if (serviceManager != null) {
            serviceManager.stop();
        }
    }
}
