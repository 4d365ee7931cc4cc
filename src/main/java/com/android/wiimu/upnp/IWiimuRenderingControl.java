/*
 * Declares rendering-side actions on a Cling Device: volume, mute, channel, equalizer, preset
 * selection and listing, alarm queues, device info, stream-service capability and a multi-play
 * slave mask. Each returns its result through an IWiimuActionCallback and may throw Exception.
 */
package com.android.wiimu.upnp;

import org.teleal.cling.model.meta.Device;

public interface IWiimuRenderingControl {

    void selectPreset(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getVolume(final Device device, final IWiimuActionCallback callback) throws Exception ;

    /**
     * The desired volume is an int. No range is declared at this level.
     */
    void setVolume(final int iDesiredVolume, final Device device, final IWiimuActionCallback callback) throws Exception ;

    void setMute(final boolean bMute, final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getMute(final Device device, final IWiimuActionCallback callback) throws Exception ;

    /**
     * The alarm queue is set as one String. Get and delete take an alarm action String instead.
     */
    void setAlarmQueue(final String alarmQueue, final Device device, final IWiimuActionCallback callback) throws Exception ;


    void getAlarmQueue(final String alarmAction, final Device device, final IWiimuActionCallback callback) throws Exception ;

    void deleteAlarmQueue(final String alarmAction, final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getControlDeviceInfo(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getStreamServicesCapability(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void setChannel(final int channel, final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getChannel(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void listPresets(final Device device, final IWiimuActionCallback callback) throws Exception ;

    void setEqualizer(final String equalizer, final Device device, final IWiimuActionCallback callback) throws Exception ;

    void getEqualizer(final Device device, final IWiimuActionCallback callback) throws Exception ;

    /**
     * Two overloads: one takes an int mask, the other takes none.
     */
    void multiPlaySlaveMask(final Device device, final int mask, final IWiimuActionCallback callback) throws Exception;

    void multiPlaySlaveMask(final Device device, final IWiimuActionCallback callback) throws Exception;
}
