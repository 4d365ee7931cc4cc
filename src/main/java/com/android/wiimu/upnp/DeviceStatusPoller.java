/*
 * Keeps one UPnP media renderer's playback state current for a DeviceInfo, by combining GENA event
 * subscriptions with periodic GetInfoEx polling. start() first subscribes to the AVTransport,
 * RenderingControl and PlayQueue services and runs one transport and media query. It then
 * schedules a timer task that polls every 5 seconds until stop() is called. Every network call
 * first resolves the renderer Device from DeviceListManager by the info's uuid and caches it in
 * mediaRenderer. Poll results are written into the shared DeviceInfo's playerState, and a low
 * SubNum makes the poller registered in PollerRegistry for that uuid subscribe again.
 */
package com.android.wiimu.upnp;

import android.text.TextUtils;

import app.constants.CacheDefaults;
import bean.DeviceInfo;
import app.album.PlayerState2;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.android.wiimu.upnp.sucription.IWiimuSubscriptionEventCallback;
import com.android.wiimu.upnp.sucription.SubscriptionEventHandler;
import com.android.wiimu.upnp.sucription.SubscriptionEventProxy;
import com.zentalia.core.utils.LPWiFiResultUtils;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.request.LPRequestAction;
import com.zentalia.request.RequestItem;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;

public class DeviceStatusPoller {
    /**
     * Created lazily by start() and set back to null by stop(), so a start() after stop() builds a
     * fresh Timer; a cancelled java.util.Timer cannot accept new tasks.
     */
    public Timer timer;
    /**
     * Set only by stop(); each timer tick reads it before polling, so a tick that begins after
     * stop() does nothing even if the timer has not fully shut down.
     */
    private boolean stopped = false;
    private DeviceInfo info ;
    private long lastUpdateTime = 0;
    private final long timeoutMillis =9000;
    /**
     * Holds the last result of resolveRenderer(), which may be null when the device is not in
     * DeviceListManager; the subscribe methods read it right after resolving.
     */
    Device mediaRenderer;
    /**
     * True until the first successful poll on a device whose protocolVersion is 1000 or more; it
     * flips to false once and stays false.
     */
    private boolean pendingInit =true;
    /**
     * Counts consecutive AVTransport subscription failures; a received event resets it to 0.
     */
    int avTransportFailures=0;
    int renderingControlFailures=0;
    /**
     * A counter must exceed this before retries stop. Starting at 0, the counts 0 to 4 allow five
     * subscription attempts, and the call that sees 5 resets the counter to 0 and returns.
     */
    final int maxFailures = 4;

    /**
     * Subscriptions are requested before the two queries, and both queries use the renderer just
     * resolved for them.
     */
    private void refreshState()
    {
        subscribeEvents();
        queryTransportInfo() ;
        queryMediaInfo() ;
    }
    /**
     * The first refresh runs on the caller's thread; the repeating task starts with no delay and
     * runs every 5000 ms on the Timer's own thread.
     */
    public void start() {
        refreshState();
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                // The info is read again on every tick, so a null DeviceInfo skips polling without
                // cancelling the timer.
                if (!DeviceStatusPoller.this.stopped && DeviceStatusPoller.this.getInfo() != null) {
                    if (DeviceStatusPoller.this.getInfo().role.equals("master")) {
                        DeviceStatusPoller.this.pollStatus();
                    } else if (DeviceStatusPoller.this.getInfo().role.equals("slave")&&!LPWiFiResultUtils.isWiFiConnectAP()&&DeviceStatusPoller.this.getInfo().mode.equals("mask")) {
                        DeviceStatusPoller.this.pollStatus();
                    }

                }

            }
        }, 0L, 5000L);
    }
    public DeviceInfo getInfo() {
        return this.info;
    }

    /**
     * Sends GetInfoEx to the renderer resolved now and handles the reply in the callback. Missing
     * keys keep the defaults below, and any exception during parsing goes to the callback's
     * failure method.
     */
    public void pollStatus() {
        try {
            ControlPointHelper.getAVTransport().getInfoEx(this.resolveRenderer(), new IWiimuActionCallback() {
                public void success(Map resp) {
                    if (DeviceStatusPoller.this.getInfo() == null) {
                        return;
                    }
                    try{
                        // Defaults: internetAccess "1", timeStamp "0", and battery and update
                        // flags "0". Other fields start empty, so a reply without CurrentVolume
                        // makes Integer.parseInt("") throw NumberFormatException and the state
                        // update below is skipped.
                        String playStatus = "";
                        String curTime = "";
                        String totalTime = "";
                        String trackMetaData = "";
                        String position = "";
                        String volume = "";
                        String loopMode = "";
                        String timeStamp = "0";
                        String channel = "";
                        String slaveList = "";
                        String trackSource = "";
                        String playMedium = "";
                        String internetAccess = "1";
                        String batteryFlag = "0";
                        String batteryPercent = "0";
                        String verUpdateFlag = "0";
                        if (resp.containsKey("CurrentTransportState")) {
                            playStatus = resp.get("CurrentTransportState").toString();
                        }

                        if (resp.containsKey("TrackDuration")) {
                            totalTime = resp.get("TrackDuration").toString();
                        }

                        if (resp.containsKey("TrackMetaData")) {
                            trackMetaData = resp.get("TrackMetaData").toString();
                        }

                        if (resp.containsKey("TrackURI")) {
                            position = resp.get("TrackURI").toString();
                        }

                        if (resp.containsKey("RelTime")) {
                            curTime = resp.get("RelTime").toString();
                        }

                        if (resp.containsKey("LoopMode")) {
                            loopMode = resp.get("LoopMode").toString();
                        }

                        if (resp.containsKey("CurrentVolume")) {
                            volume = resp.get("CurrentVolume").toString();
                        }

                        if (resp.containsKey("TimeStamp")) {
                            timeStamp = resp.get("TimeStamp").toString();
                        }

                        // When SubNum parses below 2 (for example "1"), the device is taken to
                        // have too few subscribers. The registry's poller for this uuid, created
                        // and registered if absent, subscribes all three services again, and
                        // subscribeFlag is reset to "0". A non-numeric SubNum throws and ends in
                        // failure(e).
                        if (resp.containsKey("SubNum") && Integer.parseInt(resp.get("SubNum").toString()) < 2 && DeviceStatusPoller.this.getInfo() != null) {
                            DeviceStatusPoller poller = PollerRegistry.getInstance().find(DeviceStatusPoller.this.getInfo().uuid);
                            if (poller == null) {
                                // register() keeps the first poller stored for a uuid, so a poller
                                // created here counts only when none exists yet.
                                poller = new DeviceStatusPoller(DeviceStatusPoller.this.getInfo());
                                PollerRegistry.getInstance().register(DeviceStatusPoller.this.getInfo().uuid, poller);
                            }

                            poller.subscribeEvents();
                            DeviceStatusPoller.this.getInfo().playerState.subscribeFlag = "0";
                        }

                        if (resp.containsKey("CurrentChannel")) {
                            channel = resp.get("CurrentChannel").toString();
                        }

                        if (resp.containsKey("SlaveList")) {
                            slaveList = resp.get("SlaveList").toString();
                        }

                        if (resp.containsKey("TrackSource")) {
                            trackSource = resp.get("TrackSource").toString();
                        }

                        if (resp.containsKey("PlayMedium")) {
                            playMedium = resp.get("PlayMedium").toString();
                        }

                        if (resp.containsKey("InternetAccess")) {
                            internetAccess = resp.get("InternetAccess").toString();
                        }

                        if (resp.containsKey("BatteryFlag")) {
                            batteryFlag = resp.get("BatteryFlag").toString();
                        }

                        if (resp.containsKey("BatteryPercent")) {
                            batteryPercent = resp.get("BatteryPercent").toString();
                        }

                        if (resp.containsKey("VerUpdateFlag")) {
                            verUpdateFlag = resp.get("VerUpdateFlag").toString();
                        }
                        // When the device reports VerUpdateFlag "1" and the cached firmwareVersion
                        // is empty or starts with "0", the full status is requested again from the
                        // device's IP. The null callback means the result is not handled here.
                        if (verUpdateFlag.equals("1") && (TextUtils.isEmpty(DeviceStatusPoller.this.getInfo().deviceStatus.firmwareVersion) || DeviceStatusPoller.this.getInfo().deviceStatus.firmwareVersion.startsWith("0")) ) {
                            // The request reuses the security setting stored with the device
                            // status, together with its IP.
                            RequestItem requestItem = (new RequestItem.Builder()).ip(DeviceStatusPoller.this.getInfo().deviceStatus.ip).security(DeviceStatusPoller.this.getInfo().deviceStatus.security).build();
                            LPRequestAction.getInstance().getStatusEx(requestItem, null);
                        }
                        PlayerState2 playerState = DeviceStatusPoller.this.getInfo().playerState;
                        boolean isInternetAccess = Integer.parseInt(internetAccess) == 1;

                        // the parsed values are not kept; a malformed value ends in failure()
                        if (Integer.parseInt(DeviceStatusPoller.this.getInfo().deviceStatus.protocolVersion) < 1000) {


                            // On protocols below 1000, only the volume is written into
                            // playerState.sequence, and TimeStamp is not used; an empty or
                            // non-numeric protocolVersion throws before this branch.
                            if (playerState.sequence != Integer.parseInt(volume)) {
                                playerState.sequence = Integer.parseInt(volume);
                            }

                            Integer.parseInt(loopMode);
                            ModelUtil.fromTimeString(curTime);
                            ModelUtil.fromTimeString(totalTime);
                            Integer.parseInt(channel);
                            Integer.parseInt(batteryFlag);
                            Integer.parseInt(batteryPercent);

                        } else if (Integer.parseInt(DeviceStatusPoller.this.getInfo().deviceStatus.protocolVersion) >= 1000) {


                            Integer.parseInt(loopMode);
                            Integer.parseInt(batteryFlag);
                            Integer.parseInt(batteryPercent);
                            ModelUtil.fromTimeString(curTime);
                            ModelUtil.fromTimeString(totalTime);

                            // On protocol 1000 and above, volume and TimeStamp go together through
                            // playerState.update(), as in queryTransportInfo.
                            int vol = Integer.parseInt(volume);
                            playerState.update(vol, timeStamp);
                            // pendingInit is cleared here, on the first poll of this kind that
                            // gets this far, before the extra parses run.
                            if (DeviceStatusPoller.this.pendingInit) {
                                DeviceStatusPoller.this.pendingInit = false;
                                Integer.parseInt(loopMode);
                                Integer.parseInt(channel);
                            }

                        }
                        ZentaliaLog.i("ZENTALIA_SDK","loop GetInfoEx listener");

                    }catch (Exception e) {
                        e.printStackTrace();
                        // This calls the failure method of this same callback, not one owned by
                        // the caller of pollStatus.
                        failure(e);
                    }

                }

                public void failure(Exception exception) {
                }
            });
        } catch (Exception e) {
            // Exceptions inside success() are caught there, so this catch sees only those thrown
            // while the GetInfoEx call is being issued.
            e.printStackTrace();
        }

    }
    /**
     * Sends GetMediaInfo to the resolved renderer. The callback reads TrackSource, CurrentURI,
     * PlayMedium and CurrentURIMetaData, each empty when absent, and returns at once when info is
     * null.
     */
    public void queryMediaInfo() {
        try {
            ControlPointHelper.getAVTransport().getMediaInfo(this.resolveRenderer(), new IWiimuActionCallback() {
                public void success(Map resp) {
                    DeviceInfo info = DeviceStatusPoller.this.getInfo();
                    if (info == null) {
                    } else {

                        String trackSource = "";
                        String uri = "";
                        String playMedium = "";
                        String metaData = "";
                        if (resp.containsKey("TrackSource")) {
                            trackSource = resp.get("TrackSource").toString();
                        }
                        if (resp.containsKey("CurrentURI")) {
                            uri = resp.get("CurrentURI").toString();
                        }
                        if (resp.containsKey("PlayMedium")) {
                            playMedium = resp.get("PlayMedium").toString();
                        }
                        if (resp.containsKey("CurrentURIMetaData")) {
                            metaData = resp.get("CurrentURIMetaData").toString();
                        }
                    }
                }

                public void failure(Exception exception) {
                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * Public entry for the AVTransport subscription. A failure callback calls this method again,
     * so retries are bounded only by avTransportFailures against maxFailures.
     */
    public void subscribeAVTransport(){

        if(avTransportFailures>maxFailures){
            avTransportFailures=0;
            return;
        }
        // The renderer is looked up again on every attempt, so a retry picks up a device that was
        // rediscovered meanwhile.
        this.resolveRenderer();
        if(mediaRenderer==null){
            ZentaliaLog.i("UPNP-SEARCH", "mediaRender == null makeDlnaSubscriptionAVTransport");
            return;
        }
        try{
            SubscriptionEventProxy.getInstance().subscriptEventAVTransport(mediaRenderer, new IWiimuSubscriptionEventCallback() {
                @Override
                public void failed(GENASubscription genaSubscription, UpnpResponse response, Exception ex, String detail){
                    // ex can be null on a failure that carries only an HTTP response, so it is
                    // logged only when present.
                    if(ex!=null) ZentaliaLog.e("SDK_TAG","subscriptionAVTransport:Subscription:failed " + ex.getLocalizedMessage());
                    avTransportFailures++;
                    // The retry starts straight from the failure callback, with no delay between
                    // attempts.
                    subscribeAVTransport();
                }

                @Override
                public void established(GENASubscription genaSubscription) {
                    ZentaliaLog.i("SDK_TAG", "AVTransport:Subscription:established:" + genaSubscription.getSubscriptionId());
                }

                @Override
                public void ended(GENASubscription genaSubscription, CancelReason reason, UpnpResponse responseStatus) {
                    ZentaliaLog.i("SDK_TAG", "AVTransport:Subscription:ended:" + genaSubscription.getSubscriptionId());
                }

                @Override
                public void eventReceived(GENASubscription genaSubscription) {
                    // Any received event shows the subscription works, so the retry budget is
                    // restored for later failures.
                    avTransportFailures=0;
                    SubscriptionEventHandler.getInstance().getAVTransportEvent(genaSubscription);
                }

                @Override
                public void eventsMissed(GENASubscription genaSubscription, int numberOfMissedEvents) {
                    genaSubscription.getSubscriptionId();
                    int defaultIndex = CacheDefaults.DEFAULT_INDEX;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Only stores the info and the creation time; nothing is subscribed or scheduled until start()
     * or subscribeEvents() is called.
     */
    public DeviceStatusPoller(DeviceInfo info) {
        this.info = info;
        this.lastUpdateTime = System.currentTimeMillis();
    }
    /**
     * Same bounded-retry scheme as subscribeAVTransport, with its own counter, so failures on one
     * service do not use up the other's retries.
     */
    private void subscribeRenderingControl(){
        if(renderingControlFailures>maxFailures){
            renderingControlFailures=0;
            return;
        }
        this.resolveRenderer();
        if(mediaRenderer==null){
            ZentaliaLog.i("UPNP-SEARCH", "mediaRender is null makeDlnaSubscriptionRenderingControl");
            return;
        }
        try {
            SubscriptionEventProxy.getInstance( ).subscriptEventRenderingControl(mediaRenderer, new IWiimuSubscriptionEventCallback() {
                @Override
                public void failed(GENASubscription genaSubscription, UpnpResponse response, Exception ex, String detail) {
                    // Reads deviceStatus.deviceName through getInfo(), so this path needs a
                    // non-null info.
                    ZentaliaLog.e("SDK_TAG", "RenderingControl Subscription failed  :" + getInfo().deviceStatus.deviceName);
                    renderingControlFailures++;
                    subscribeRenderingControl();

                }

                @Override
                public void established(GENASubscription genaSubscription) {
                    ZentaliaLog.i("SDK_TAG", "AVTransport:Subscription:established:" + genaSubscription.getSubscriptionId());

                }

                @Override
                public void ended(GENASubscription genaSubscription, CancelReason reason, UpnpResponse responseStatus) {
                    ZentaliaLog.e("SDK_TAG", "AVTransport:Subscription:ended:" + genaSubscription.getSubscriptionId());

                }

                @Override
                public void eventReceived(GENASubscription genaSubscription) {
                    // Resets the RenderingControl retry count, as eventReceived does for
                    // AVTransport.
                    renderingControlFailures=0;
                    SubscriptionEventHandler.getInstance().getRenderingControlEvent(genaSubscription);
                }

                @Override
                public void eventsMissed(GENASubscription genaSubscription, int numberOfMissedEvents) {
                    ZentaliaLog.e("SDK_TAG", "RenderingControl:Subscription:missed:" + genaSubscription.getSubscriptionId());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Queries DeviceListManager by uuid on every call and overwrites mediaRenderer with the
     * result, which may be null; info must be non-null here.
     */
    private Device resolveRenderer() {
        this.mediaRenderer = DeviceListManager.getInstance().findDevice(this.info.uuid);
        return this.mediaRenderer;
    }
    /**
     * The three subscriptions are requested one after another and do not depend on each other;
     * with no renderer, each returns early and logs its own message.
     */
    public void subscribeEvents(){
        this.subscribeAVTransport();
        this.subscribeRenderingControl();
        this.subscribePlayQueue();

    }
    /**
     * Unlike the other two services, this subscription has no failure counter, and its failure
     * callback does not call this method again.
     */
    public void subscribePlayQueue(){
        try{
            this.resolveRenderer();
            if(mediaRenderer==null){
                ZentaliaLog.i("UPNP-SEARCH", "mediaRender is null makeDlnaSubscriptionPlayQueue");
                return;
            }
            SubscriptionEventProxy.getInstance().subscriptEventPlayQueue(mediaRenderer, new IWiimuSubscriptionEventCallback() {
                @Override
                public void failed(GENASubscription genaSubscription, UpnpResponse responseStatus, Exception ex, String s) {

                }

                @Override
                public void established(GENASubscription genaSubscription) {
                    ZentaliaLog.i("SDK_TAG", "AVTransport:Subscription:established:" + genaSubscription.getSubscriptionId());

                }

                @Override
                public void ended(GENASubscription genaSubscription, CancelReason reason, UpnpResponse responseStatus) {
                    ZentaliaLog.i("SDK_TAG", "AVTransport:Subscription:ended:" + genaSubscription.getSubscriptionId());

                }

                @Override
                public void eventReceived(GENASubscription genaSubscription) {

                    SubscriptionEventHandler.getInstance().getPlayQueueEvent(genaSubscription);
                }

                @Override
                public void eventsMissed(GENASubscription genaSubscription, int numberOfMissedEvents) {

                }
            });



        }catch (Exception e){

        }
    }
    /**
     * Parses the same GetInfoEx reply as pollStatus but always uses playerState.update(), whatever
     * the protocolVersion. It does not check firmware or use pendingInit, and parse errors are
     * printed instead of being passed to failure().
     */
    public void queryTransportInfo() {
        try {
            ControlPointHelper.getAVTransport().getInfoEx(this.resolveRenderer(), new IWiimuActionCallback() {
                public void success(Map resp) {
                    if (DeviceStatusPoller.this.getInfo() == null) {
                        return;
                    }
                    try{

                        String playStatus = "";
                        String curTime = "";
                        String totalTime = "";
                        String trackMetaData = "";
                        String position = "";
                        String volume = "";
                        String loopMode = "";
                        String timeStamp = "0";
                        String channel = "";
                        String slaveList = "";
                        String trackSource = "";
                        String playMedium = "";
                        String internetAccess = "1";
                        String batteryFlag = "0";
                        String batteryPercent = "0";
                        String verUpdateFlag = "0";
                        if (resp.containsKey("CurrentTransportState")) {
                            playStatus = resp.get("CurrentTransportState").toString();
                        }

                        if (resp.containsKey("TrackDuration")) {
                            totalTime = resp.get("TrackDuration").toString();
                        }

                        if (resp.containsKey("TrackMetaData")) {
                            trackMetaData = resp.get("TrackMetaData").toString();
                        }

                        if (resp.containsKey("TrackURI")) {
                            position = resp.get("TrackURI").toString();
                        }

                        if (resp.containsKey("RelTime")) {
                            curTime = resp.get("RelTime").toString();
                        }

                        if (resp.containsKey("LoopMode")) {
                            loopMode = resp.get("LoopMode").toString();
                        }

                        if (resp.containsKey("CurrentVolume")) {
                            volume = resp.get("CurrentVolume").toString();
                        }

                        if (resp.containsKey("TimeStamp")) {
                            timeStamp = resp.get("TimeStamp").toString();
                        }

                        // Same resubscribe rule as in pollStatus: a SubNum below 2 makes the
                        // registry's poller for this uuid subscribe all three services again.
                        if (resp.containsKey("SubNum") && Integer.parseInt(resp.get("SubNum").toString()) < 2 && DeviceStatusPoller.this.getInfo() != null) {
                            DeviceStatusPoller poller = PollerRegistry.getInstance().find(DeviceStatusPoller.this.getInfo().uuid);
                            if (poller == null) {
                                poller = new DeviceStatusPoller(DeviceStatusPoller.this.getInfo());
                                PollerRegistry.getInstance().register(DeviceStatusPoller.this.getInfo().uuid, poller);
                            }

                            poller.subscribeEvents();
                            DeviceStatusPoller.this.getInfo().playerState.subscribeFlag = "0";
                        }

                        if (resp.containsKey("CurrentChannel")) {
                            channel = resp.get("CurrentChannel").toString();
                        }

                        if (resp.containsKey("SlaveList")) {
                            slaveList = resp.get("SlaveList").toString();
                        }

                        if (resp.containsKey("TrackSource")) {
                            trackSource = resp.get("TrackSource").toString();
                        }

                        if (resp.containsKey("PlayMedium")) {
                            playMedium = resp.get("PlayMedium").toString();
                        }

                        if (resp.containsKey("InternetAccess")) {
                            internetAccess = resp.get("InternetAccess").toString();
                        }

                        if (resp.containsKey("BatteryFlag")) {
                            batteryFlag = resp.get("BatteryFlag").toString();
                        }

                        if (resp.containsKey("BatteryPercent")) {
                            batteryPercent = resp.get("BatteryPercent").toString();
                        }

                        if (resp.containsKey("VerUpdateFlag")) {
                            verUpdateFlag = resp.get("VerUpdateFlag").toString();
                        }


                        PlayerState2 playerState = DeviceStatusPoller.this.getInfo().playerState;
                        boolean isInternetAccess = Integer.parseInt(internetAccess) == 1;

                        // A reply without CurrentVolume leaves volume empty, so this parse throws
                        // and the catch below skips the rest.
                        playerState.update(Integer.parseInt(volume),timeStamp);


                        // the parsed values are not kept; a malformed value is only logged
                        Integer.parseInt(loopMode);
                        ModelUtil.fromTimeString(curTime);
                        ModelUtil.fromTimeString(totalTime);
                        Integer.parseInt(channel);
                        Integer.parseInt(batteryFlag);
                        Integer.parseInt(batteryPercent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }

                public void failure(Exception exception) {
                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * stopped is set before the timer is cancelled. Timer.cancel() does not interrupt a task that
     * is already running, and that task's poll may still finish.
     */
    public void stop() {
        this.stopped = true;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

}
