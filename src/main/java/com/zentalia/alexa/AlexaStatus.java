/*
 * Looks up a renderer by UPnP UUID and asks it, through the play-queue service, for its ALEXA user
 * info. Exceptions raised while sending propagate to the caller.
 */
package com.zentalia.alexa;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.zentalia.core.clingx.LPDlnaPlayerData;

import org.teleal.cling.model.meta.Device;

public class AlexaStatus
{
    public static void getAlexaStatus(String upnpUuid,  IWiimuActionCallback callback)
            throws Exception {

        Device device = LPDlnaPlayerData.me()
                .getMediaRenderByuuid(upnpUuid);
        ControlPointHelper.getPlayQueue().getUserInfo(device, "ALEXA", callback);
    }
}
