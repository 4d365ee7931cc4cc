/*
 * Declares the transport-side actions a caller can run on a Cling Device: setting a URI with
 * metadata, querying media, transport, position, capability and settings state, and driving
 * playback with stop, play, pause, seek, next, previous and the two skip actions. It also covers
 * PDA client configuration in three forms and device and play-type queries. Every method takes an
 * IWiimuActionCallback for its result and may throw Exception.
 */
package com.android.wiimu.upnp;

import com.android.wiimu.model.pda.LwaAccountParam;
import com.android.wiimu.model.pda.ProductInfo2;

import org.teleal.cling.model.meta.Device;

public interface IWiimuAVTransport {

    void setAVTransportURI(final String uri, final String metaData, final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getMediaInfo(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getTransportInfo(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getPositionInfo(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getDeviceCapabilities(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getTransportSettings(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void stop(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void play(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void pause(final Device device, final IWiimuActionCallback callback) throws Exception ;

    /**
     * The seek target is passed as a plain int.
     */
    void seek(final int iseconds, final Device device, final IWiimuActionCallback callback) throws Exception ;

    void next(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void previous(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void SeekForward(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void BackForward(final Device device, final IWiimuActionCallback callback) throws Exception ;

    /**
     * One of three setPDAClientCfg overloads. This one takes each credential as a separate String,
     * including the expiry time. The other two take a ProductInfo2 or a LwaAccountParam object
     * instead.
     */
    void setPDAClientCfg(final Device device, final String clientID, final String clientKey, final String clientToken,
                         final String clientRefreshToken, final String expiredTime, final IWiimuActionCallback callback) throws Exception;

    void setPDAClientCfg(final Device device, final ProductInfo2 productInfo, final IWiimuActionCallback callback) throws Exception;

    void setPDAClientCfg(final Device device, final LwaAccountParam lwaAccountParam, final IWiimuActionCallback callback) throws Exception;

    void getPDADeviceInfo(final Device device, final IWiimuActionCallback callback) throws Exception;

    void getCurrentTranportActions(final Device device, final IWiimuActionCallback callback) throws Exception;

    void getInfoEx(final Device device, final IWiimuActionCallback callback) throws Exception;


    void getPlayType(final Device device, final IWiimuActionCallback callback) throws Exception;


}
