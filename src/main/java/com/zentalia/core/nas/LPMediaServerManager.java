/*
 * A lazily created singleton that exposes the DLNA media servers held by LPDlnaMediaServerData. It
 * also builds a root container for a ContentDirectory service and starts a NAS browse through the
 * play queue. Failures are reported to an optional listener as an Exception wrapping the message.
 */
package com.zentalia.core.nas;

import android.widget.ArrayAdapter;

import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.zentalia.core.clingx.LPDlnaMediaServerData;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

public class LPMediaServerManager {
    private static final String RootID0 = "0";

    private static LPMediaServerManager instance = null;

    private LPMediaServerManager() {
    }

    /**
     * Does nothing when listener is null, so callers may pass null to ignore failures.
     */
    private void failed(final String error,
                        LPMediaServerResultListener listener) {
        if (listener != null) {
            Exception e = new Exception(error);
            listener.onFailed(e);
        }
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists. The inner
     * check stops two threads that both saw null from each creating an instance.
     */
    public static LPMediaServerManager getInstance() {
        if (instance == null) {
            synchronized (LPMediaServerManager.class) {
                if (instance == null) {
                    instance = new LPMediaServerManager();
                }
            }
        }
        return instance;
    }

    private void success(final String ret,
                         final LPMediaServerResultListener listener) {
    }

    /**
     * Returns null when the service or its device is missing. Otherwise the title embeds the
     * device's display string.
     */
    public Container createRootContainer(Service cds) {
        Container container = new Container();
        container.a = RootID0;
        if (cds == null || cds.getDevice() == null)
            return null;
        container.setTitle("Content Directory on "
                + cds.getDevice().getDisplayString());

        return container;
    }

    public int getMediaServerCount() {
        return LPDlnaMediaServerData.me().getMediaServerCount();
    }

    /**
     * Copies the adapter entries, in order, into a new list. A null adapter yields an empty list,
     * never null.
     */
    public List<Device> getMediaServers() {
        ArrayAdapter<Device> featchMediaServers = LPDlnaMediaServerData.me()
                .getMediaServers();
        List<Device> servers = new ArrayList<Device>();
        if (featchMediaServers == null) {
            return servers;
        }

        int count = featchMediaServers.getCount();
        for (int i = 0; i < count; i++) {
            servers.add(featchMediaServers.getItem(i));
        }
        return servers;
    }

    /**
     * A missing device is reported through the listener; exceptions from browseNAS are
     * printed and also reported through the listener.
     */
    public void searchMusic(LPMediaServerItem dataContainer,
                            LPMediaServerPlayItem playItem, LPMediaServerResultListener listener) {
        // The paging values come from dataContainer, so a null dataContainer throws here, before
        // the try block.
        Device device = dataContainer.getDevice();
        if (device == null) {
            failed("device is null", listener);
            return;
        }
        try {
            ControlPointHelper.getPlayQueue().browseNAS(device, playItem, dataContainer.getCurrPage(),
                    dataContainer.getPerPage(), listener);
        } catch (Exception e) {
            e.printStackTrace();
            failed(String.valueOf(e.getMessage()), listener);
        }
    }

}
