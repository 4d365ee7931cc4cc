/*
 * Mirrors one player's UPnP state into its LPDevice model and announces each change to observers.
 * execute() first cancels any running timers. It then subscribes to the AVTransport,
 * RenderingControl and PlayQueue event services, fetches media info once, and starts a five-second
 * GetInfoEx poll and a one-second local progress tick; stop() cancels both timers. Subscription
 * events pass through parseAVTransport, parseRenderingControl or prasePlayQueue, and poll replies
 * through praseInfoEx, which write into the LPDeviceInfo, LPMediaInfo and LPDeviceStatus held by
 * deviceItem and build LPNotification objects for LPDeviceObserverManager. Library callbacks and
 * both timer threads all read and write those same model objects and the fields of this class.
 */
package com.zentalia.core.clingx;

import android.text.TextUtils;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.android.wiimu.upnp.sucription.IWiimuSubscriptionEventCallback;
import com.android.wiimu.upnp.sucription.SubscriptionEventHandler;
import com.android.wiimu.upnp.sucription.SubscriptionEventProxy;
import com.google.gson.Gson;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.device.LPDevice;
import com.zentalia.core.model.LPDeviceInfo;
import com.zentalia.core.model.LPDeviceStatus;
import com.zentalia.core.status.LPPendingMask;
import com.zentalia.core.status.LPPendingSlave;
import com.zentalia.core.status.LPPlayChannel;
import com.zentalia.core.status.LPPlayMode;
import com.zentalia.core.status.LPPlayStatus;
import com.zentalia.core.status.LPSpotifyPlayMode;
import com.zentalia.core.utils.ToolsUtil;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.LPXmlUtil;
import com.zentalia.mediainfo.LPMediaInfo;
import com.zentalia.request.LPRequestAction;
import com.zentalia.request.RequestItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;

/**
 * One instance per device is kept in LPDlnaServiceProviderPool under the device's UPnP UUID, as
 * praseInfoEx shows when it looks one up or creates and registers one.
 */
public class LPDlnaServiceProvider {
    /**
     * Drives the GetInfoEx poll. A cancelled Timer cannot be scheduled again, so stop() nulls it
     * and execute() builds a new one.
     */
    private Timer dlnatimer;
    /**
     * Drives the one-second progress tick and is replaced after stop() in the same way as
     * dlnatimer.
     */
    private Timer seekbarTimer;
    /**
     * The Cling device for this player. reloadMediaRender looks it up again by UUID before each
     * action or subscription, so it is null whenever LPDlnaPlayerData does not know the player.
     */
    Device mediaRender;
    private LPDevice deviceItem;
    /**
     * Each timer task checks this flag at the start of a run, so a run that begins after stop()
     * returns without touching the model.
     */
    private boolean isStop = false;
    /**
     * Construction time in milliseconds. praseInfoEx ignores the reported InternetAccess value
     * until NET_DELAY_TIME has passed since this moment.
     */
    private long showNetDelayTime = 0;
    /**
     * Nine seconds, compared against the wall-clock time elapsed since construction.
     */
    final private long NET_DELAY_TIME = 9000;
    /**
     * Cleared by the first GetInfoEx reply that reaches the branch for UPnP version 1000 or above.
     * On that branch, only that first reply sets the play channel.
     */
    private boolean firstLoad = true;

    /**
     * The constructor neither subscribes nor starts timers; the owner must call execute() before
     * any updates flow.
     */
    public LPDlnaServiceProvider(LPDevice item) {
        this.deviceItem = item;
        // Starts the grace period during which the polled internet status is not applied.
        showNetDelayTime = System.currentTimeMillis();

    }

    /**
     * Called only from execute(), before isStop is cleared.
     */
    private void initServiceProvider() {
        // Subscriptions push later changes, while the GetMediaInfo request fills fields such as
        // the play URI, which parseAVTransport never sets.
        makeDlnaSubscriptionAll();
        makeDlnaMediaInfo();
    }

    /**
     * Holds the current poll task. It is replaced on each execute() because a TimerTask that was
     * cancelled or already scheduled cannot be scheduled again.
     */
    TimerTask dlnaGetInfoExTimerTask = null;

    /**
     * Cancels the previous task before replacing it, so only the fresh instance is what execute()
     * schedules.
     */
    private void initGetInfoExTimerTask() {
        if (dlnaGetInfoExTimerTask != null) {
            dlnaGetInfoExTimerTask.cancel();
            dlnaGetInfoExTimerTask = null;
        }
        dlnaGetInfoExTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Returns at once for a run that starts after stop() or when there is no device.
                if (isStop || deviceItem == null)
                    return;
                // The reply is handled in the IWiimuActionCallback that makeDlnaGetInfoEx passes,
                // not here.
                makeDlnaGetInfoEx();
            }
        };
    }

    /**
     * The local progress task, rebuilt on each execute() for the same reason as
     * dlnaGetInfoExTimerTask.
     */
    TimerTask viewTimerTask = null;

    /**
     * Advances the shown position between polls, so progress moves every second without asking the
     * player.
     */
    private void initViewTimerTask() {
        if (viewTimerTask != null) {
            viewTimerTask.cancel();
            viewTimerTask = null;
        }
        viewTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isStop || deviceItem == null)
                    return;
                // Ticking is skipped while the app is in the background. The position then catches
                // up only at the next GetInfoEx reply or seek event.
                if (!LPDeviceManager.getInstance().isAppOnForeground()) {
                    return;
                }
                LPDeviceInfo deviceInfo = deviceItem.getDeviceInfo();
                LPMediaInfo mediaInfo = deviceItem.getMediaInfo();
                // The tick stops at the track end. It also does not move when no positive total is
                // known: a stop in parseAVTransport sets the total to 0, or to -1 for its special
                // track source, and a tick of 0 is already not below either value.
                if (mediaInfo.getTickTime() >= mediaInfo.getTotalTime()) {
                    return;
                }
                // Example: with tick 120 and total 240 while playing, the tick becomes 121 and one
                // REAL_TIME_CHANGED notification is sent. Paused or stopped states leave the tick
                // alone.
                if (deviceInfo.getPlayStatus().equals(LPPlayStatus.LP_PLAY_STATUS_PLAYING)) {
                    // One unit per second matches the totals, which come from
                    // ModelUtil.fromTimeString and are in seconds.
                    mediaInfo.setTickTime(mediaInfo.getTickTime() + 1);
                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.REAL_TIME_CHANGED)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload("").build();
                    // The payload is empty; the new value exists only in deviceItem's LPMediaInfo.
                    LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
                }
            }
        };
    }

    /**
     * Can be called again to restart. stop() cancels both timers first, and the subscriptions and
     * media info request are then issued anew.
     */
    public void execute() {
        stop();
        initServiceProvider();
        // Cleared after the subscriptions are requested, but before the tasks are scheduled, so
        // their first immediate run is not skipped.
        isStop = false;
        if (dlnatimer == null) {
            dlnatimer = new Timer();
        }
        initGetInfoExTimerTask();
        // The first poll runs at once (delay 0) and then every 5000 ms. Because the rate is fixed,
        // a delayed run is followed by quicker ones that keep the average period.
        dlnatimer.scheduleAtFixedRate(dlnaGetInfoExTimerTask, 0, 5 * 1000);
        if (seekbarTimer == null) {
            seekbarTimer = new Timer();
        }
        initViewTimerTask();
        // Delay 0 and period 1000 ms, matching the one-second step in viewTimerTask.
        seekbarTimer.scheduleAtFixedRate(viewTimerTask, 0, 1 * 1000);
    }

    public LPDevice getDeviceItem() {
        return deviceItem;
    }

    /**
     * Cancels only the timers. The GENA subscriptions made by execute() are not cancelled here, so
     * their callbacks can still update the model.
     */
    public void stop() {
        // Set first so that a task starting just before its Timer is cancelled returns at once.
        isStop = true;

        if (dlnatimer != null) {
            // Timer.cancel drops every scheduled task but lets a task that is already running
            // finish.
            dlnatimer.cancel();
            dlnatimer = null;
        }
        if (seekbarTimer != null) {
            seekbarTimer.cancel();
            seekbarTimer = null;
        }
    }

    /**
     * Sends GetInfoEx to the player and hands a successful reply map to praseInfoEx. Failures are
     * ignored, so the model keeps its last values until the next poll.
     */
    public void makeDlnaGetInfoEx() {
        try {
            // Refreshes mediaRender so that a rediscovered player is used.
            reloadMediaRender();
            ControlPointHelper.getAVTransport().getInfoEx(mediaRender, new IWiimuActionCallback() {
                @Override
                public void success(Map response) {
                    if (deviceItem == null)
                        return;
                    praseInfoEx(response);
                }

                @Override
                public void failure(Exception error) {

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while sending the request reach here; reply errors go to
            // failure().
            e.printStackTrace();
        }
    }

    /**
     * Fetches GetMediaInfo once per execute(). It copies track source, play URI, play medium and
     * URI metadata into the model exactly as received, without LPXmlUtil.Decode.
     */
    public void makeDlnaMediaInfo() {
        try {
            reloadMediaRender();
            ControlPointHelper.getAVTransport().getMediaInfo(mediaRender, new IWiimuActionCallback() {
                @Override
                public void success(Map response) {
                    if (null == deviceItem)
                        return;
                    LPMediaInfo mediaInfo = deviceItem.getMediaInfo();
                    LPDeviceInfo deviceInfo = deviceItem.getDeviceInfo();
                    // Each key is optional, and a missing key leaves the earlier model value in
                    // place.
                    if (response.containsKey("TrackSource")) {
                        mediaInfo.setTrackSource(response.get("TrackSource").toString());
                    }
                    if (response.containsKey("CurrentURI")) {
                        mediaInfo.setPlayUri(response.get("CurrentURI").toString());
                    }
                    // Play medium belongs to LPDeviceInfo, so it gets its own DEVICE_INFO_CHANGE
                    // notification besides the media notification below.
                    if (response.containsKey("PlayMedium")) {
                        deviceInfo.setPlayMedium(response.get("PlayMedium").toString());
                        LPNotification notification = new LPNotification
                                .NotifiyBuilder()
                                .setType(LPNotificationType.DEVICE_INFO_CHANGE)
                                .setUuid(deviceItem.getUpnpUUID())
                                .setPayload("").build();
                        LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                    }
                    if (response.containsKey("CurrentURIMetaData")) {
                        mediaInfo.setTrackMetaData(response.get("CurrentURIMetaData").toString());
                    }
                    // Sent on every successful reply, even when none of the keys were present.
                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.META_DATA_CHANGED)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload("").build();
                    LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
                }

                @Override
                public void failure(Exception error) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Counts consecutive AVTransport subscription failures. Each received event resets it, and so
     * does passing the retry limit.
     */
    int avtransportSubscriptTime = 0;

    /**
     * Subscribes to AVTransport events and retries after each failure. Trace with MinSubscriptTime
     * 4: attempts run at counts 0 through 4. The fifth failure raises the count to 5, and the next
     * call resets it to 0 and returns without subscribing, so five attempts are made in a row.
     */
    public void makeDlnaSubscriptionAVTransport() {
        // The reset means a later call starts a fresh series of five attempts.
        if (avtransportSubscriptTime > MinSubscriptTime) {
            avtransportSubscriptTime = 0;
            return;
        }

        reloadMediaRender();
        // With no device there is no subscription and no retry, and the counter is left as it was.
        if (null == mediaRender) {
            ZentaliaLog.i("ZENTALIA_SDK",
                    "mediaRender == null makeDlnaSubscriptionAVTransport");
            return;
        }

        try {
            SubscriptionEventProxy.getInstance().subscriptEventAVTransport(mediaRender, new IWiimuSubscriptionEventCallback() {
                @Override
                public void established(GENASubscription subscription) {
                    ZentaliaLog.i("ZENTALIA_SDK",
                            "AVTransport:Subscription:established:" + subscription.getSubscriptionId());
                }

                @Override
                public void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
                    if (exception != null) {
                        ZentaliaLog.e("ZENTALIA_SDK",
                                "subscriptionAVTransport:Subscription:failed "
                                        + exception.getLocalizedMessage());
                    }
                    // Retrying from inside the failure callback chains the attempts through the
                    // library callbacks. The counter check at the top bounds the chain.
                    avtransportSubscriptTime++;
                    makeDlnaSubscriptionAVTransport();
                }

                @Override
                public void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
                    ZentaliaLog.i("ZENTALIA_SDK", "AVTransport:Subscription:ended:" + subscription.getSubscriptionId());
                }

                @Override
                public void eventReceived(GENASubscription subscription) {
                    // A delivered event shows the subscription works, so the failure count starts
                    // over.
                    avtransportSubscriptTime = 0;
                    // The handler turns the GENA event into key/value pairs. Null means nothing is
                    // passed to parseAVTransport.
                    Map<String, String> values = SubscriptionEventHandler.getInstance().getAVTransportEvent(subscription);
                    if (values == null) {
                        return;
                    }
                    parseAVTransport(values);
                }

                @Override
                public void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
                    ZentaliaLog.e("ZENTALIA_SDK", "AVTransport:Subscription:missed:" + subscription.getSubscriptionId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure count for RenderingControl subscriptions. It is kept apart from the AVTransport
     * count, so failures of one service do not use up the other's retries.
     */
    int renderingControlSubscriptTime = 0;

    /**
     * Uses the same retry scheme as makeDlnaSubscriptionAVTransport: at most five attempts in a
     * row, bounded by MinSubscriptTime.
     */
    private void makeDlnaSubscriptionRenderingControl() {
        if (renderingControlSubscriptTime > MinSubscriptTime) {
            renderingControlSubscriptTime = 0;
            return;
        }
        reloadMediaRender();
        if (null == mediaRender) {
            ZentaliaLog.i("ZENTALIA_SDK",
                    "mediaRender is null makeDlnaSubscriptionRenderingControl");
            return;
        }
        try {
            SubscriptionEventProxy.getInstance().subscriptEventRenderingControl(mediaRender, new IWiimuSubscriptionEventCallback() {
                @Override
                public void established(GENASubscription subscription) {
                    ZentaliaLog.i("ZENTALIA_SDK",
                            "AVTransport:Subscription:established:" + subscription.getSubscriptionId());
                }

                @Override
                public void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
                    // Reads the SSID from deviceItem's status for the log line.
                    ZentaliaLog.e("ZENTALIA_SDK", "RenderingControl Subscription failed  :" + deviceItem.getDeviceStatus().getSSID());
                    renderingControlSubscriptTime++;
                    makeDlnaSubscriptionRenderingControl();
                }

                @Override
                public void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
                    ZentaliaLog.e("ZENTALIA_SDK", "AVTransport:Subscription:ended:" + subscription.getSubscriptionId());
                }

                @Override
                public void eventReceived(GENASubscription subscription) {
                    // Any received event resets the retry count.
                    renderingControlSubscriptTime = 0;
                    Map<String, String> values = SubscriptionEventHandler.getInstance().getRenderingControlEvent(subscription);
                    if (values == null) {
                        return;
                    }
                    // Volume, channel, name, group, pairing, login and passthrough changes all
                    // arrive through this path.
                    parseRenderingControl(values);
                }

                @Override
                public void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
                    ZentaliaLog.e("ZENTALIA_SDK", "RenderingControl:Subscription:missed:" + subscription.getSubscriptionId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to PlayQueue events. Unlike the other two services there is no retry counter, so
     * one failure leaves this service unsubscribed until makeDlnaSubscriptionAll runs again.
     */
    public void makeDlnaSubscriptionPlayQueue() {
        try {
            reloadMediaRender();
            if (null == mediaRender) {
                ZentaliaLog.i("ZENTALIA_SDK",
                        "mediaRender is null makeDlnaSubscriptionPlayQueue");
                return;
            }
            SubscriptionEventProxy.getInstance().subscriptEventPlayQueue(mediaRender, new IWiimuSubscriptionEventCallback() {
                @Override
                public void established(GENASubscription subscription) {
                    ZentaliaLog.i("ZENTALIA_SDK",
                            "AVTransport:Subscription:established:" + subscription.getSubscriptionId());
                }

                @Override
                public void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
                }

                @Override
                public void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
                    ZentaliaLog.i("ZENTALIA_SDK", "AVTransport:Subscription:ended:" + subscription.getSubscriptionId());
                }

                @Override
                public void eventReceived(GENASubscription subscription) {
                    Map<String, String> values = SubscriptionEventHandler.getInstance().getPlayQueueEvent(subscription);
                    if (values == null) {
                        return;
                    }
                    try {
                        // A parsing error in one event is dropped, so later events are still
                        // handled.
                        prasePlayQueue(values);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Retry limit shared by the AVTransport and RenderingControl subscriptions. A counter must
     * exceed this value before retries stop.
     */
    final int MinSubscriptTime = 4;

    /**
     * Also called from praseInfoEx when a reply's SubNum is below 2, which renews all three
     * subscriptions.
     */
    public void makeDlnaSubscriptionAll() {
        makeDlnaSubscriptionAVTransport();
        makeDlnaSubscriptionRenderingControl();
        makeDlnaSubscriptionPlayQueue();
    }

    /**
     * Looks the device up on every call instead of caching it, and stores the result in
     * mediaRender for the caller. The result is null when LPDlnaPlayerData holds no device with
     * this UUID.
     */
    private Device reloadMediaRender() {
        mediaRender = LPDlnaPlayerData.me().getMediaRenderByuuid(deviceItem.getUpnpUUID());
        return mediaRender;
    }

    /**
     * Handles AVTransport events that carry track duration or metadata. It checks three key groups
     * independently, so one event can update play status, track data and current track, each with
     * its own notification.
     */
    private void parseMediaInfo(Map<String, String> values) {
        try {
            if (deviceItem == null) {
                return;
            }
            String state = "";
            String medium = "";
            // When only one of the two keys is present, state or medium is null, and each is
            // written only if it is non-null.
            if (values.containsKey("TransportState") || values.containsKey("PlaybackStorageMedium")) {
                state = (String) values.get("TransportState");
                medium = (String) values.get("PlaybackStorageMedium");
                LPDeviceInfo deviceInfo = deviceItem.getDeviceInfo();
                if (null != deviceInfo) {
                    if (null != medium) {
                        deviceInfo.setPlayMedium(medium);
                    }
                    if (null != state) {
                        // LPPlayStatus.byOrdinal maps the TransportState string to a play status.
                        deviceInfo.setPlayStatus(LPPlayStatus.byOrdinal(state));
                    }
                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.DEVICE_INFO_CHANGE)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload("").build();
                    LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                }
            }
            if (values.containsKey("TrackSource")
                    || values.containsKey("CurrentTrackMetaData")
                    || values.containsKey("CurrentTrackDuration")) {
                String source = (String) values.get("TrackSource");
                String metadata = (String) values.get("CurrentTrackMetaData");
                String duration = (String) values.get("CurrentTrackDuration");
                LPMediaInfo mediaInfo = deviceItem.getMediaInfo();
                if (null != mediaInfo) {
                    if (null != source) {
                        // Track source and metadata are decoded with LPXmlUtil.Decode before
                        // storing; GetMediaInfo stores them undecoded.
                        mediaInfo.setTrackSource(LPXmlUtil.Decode(source));
                    }
                    if (null != metadata) {
                        mediaInfo.setTrackMetaData(LPXmlUtil.Decode(metadata));
                    }
                    if (null != duration) {
                        // ModelUtil.fromTimeString turns an H:MM:SS string into seconds; for
                        // example "0:04:05" becomes 245.
                        mediaInfo.setTotalTime(ModelUtil.fromTimeString(duration));
                    }
                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.META_DATA_CHANGED)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload("").build();
                    LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
                }
            }

            // The raw CurrentTrack string becomes the payload of a CURRENT_QUEUE_CHANGED
            // notification, and the model itself is not changed.
            if (values.containsKey("CurrentTrack")) {
                String currentTrack = (String) values.get("CurrentTrack");
                LPNotification notification = new LPNotification
                        .NotifiyBuilder()
                        .setType(LPNotificationType.CURRENT_QUEUE_CHANGED)
                        .setUuid(deviceItem.getUpnpUUID())
                        .setPayload(currentTrack).build();
                LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Handles RenderingControl events. NextInvalid is checked on its own. After it, the else-if
     * chain handles only the first key group present, in this order: Mute with Volume, slave_rm,
     * slave_add, SlaveMask, Channel, Slave, DeviceName, BtPairState or BtPairDevAddr, PassThrough,
     * PDALoginStatus, and otherwise a generic DEVICE_INFO_CHANGE.
     */
    private void parseRenderingControl(Map<String, String> values) {
        try {
            // The raw NextInvalid value is passed on as the payload without interpretation.
            if (values.containsKey("NextInvalid")) {
                String lForbiddenCommand = (String) values.get("NextInvalid");
                LPNotification notification = new LPNotification
                        .NotifiyBuilder()
                        .setType(LPNotificationType.ALEXA_PANDORA_SKIP_LIMIT_CHANGED)
                        .setUuid(deviceItem.getUpnpUUID())
                        .setPayload(lForbiddenCommand).build();
                LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
            }

            // Both keys must be present; an event with Volume alone falls through to the later
            // branches.
            if (values.containsKey("Mute") && values.containsKey("Volume")) {
                int nCurVol = Integer.parseInt((String) values.get("Volume"));
                // Integer.parseInt throws if the status has no numeric UPnP version, and the catch
                // below then drops the whole event.
                int version = Integer.parseInt(deviceItem.getDeviceStatus().getUpnpVersion());
                String mTimeStamp = "0";
                // Below version 1000 the volume is stored without a timestamp. From 1000 on, the
                // event's TimeStamp, or "0" when it is absent, is stored with it.
                if (version < 1000) {
                    if (null != deviceItem) {
                        deviceItem.getDeviceStatus().setCurrentVolume(nCurVol);
                    }
                } else if (version >= 1000) {
                    if (values.containsKey("TimeStamp")) {
                        mTimeStamp = values.get("TimeStamp").toString();
                    }
                    if (null != deviceItem) {
                        deviceItem.getDeviceStatus().setCurrentVolume(nCurVol, mTimeStamp);
                    }
                }
                LPNotification notification = new LPNotification
                        .NotifiyBuilder()
                        .setType(LPNotificationType.VOLUME_CHANED)
                        .setUuid(deviceItem.getUpnpUUID())
                        .setPayload("").build();
                LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
            } else if (values.containsKey("slave_rm")) {
                String peer = (String) values.get("slave_rm");
            } else if (values.containsKey("slave_add")) {
                String name = (String) values.get("slave_add");
            } else if (values.containsKey("SlaveMask")) {
                String mask = (String) values.get("SlaveMask");
                // The device is looked up in LPDeviceManager by this player's UUID instead of
                // using deviceItem directly.
                LPDevice device = LPDeviceManager.getInstance().deviceForID(deviceItem.getUpnpUUID());
                if (null != device) {
                    // LPPendingMask.byOrdinal maps the raw SlaveMask string.
                    device.getDeviceStatus().setPendMask(LPPendingMask.byOrdinal(mask));
                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.DEVICE_PENDING_MASK_UNMASK)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload("").build();
                    LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
                }
            } else if (values.containsKey("Channel")) {
                String channel = (String) values.get("Channel");
                if (null != deviceItem) {
                    // Channel is parsed as an integer; a non-numeric value throws, and the catch
                    // drops the event.
                    deviceItem.getDeviceInfo().setPlayChannel(LPPlayChannel.byOrdinal(Integer.parseInt(channel)));
                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.CHANNEL_CHANGED)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload("").build();
                    LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                }
            } else if (values.containsKey("Slave")) {
                // Volume or channel change reported for a slave device
                if (values.containsKey("slaveUUID")) {
                    // A Slave event without slaveUUID does nothing. When both volumechange and
                    // channelchange are present, volumechange wins.
                    String slaveUUID = (String) values.get("slaveUUID");
                    if (values.containsKey("volumechange")) {
                        String volume = (String) values.get("volumechange");
                        String timestamp = (String) values.get("volumechangeTimeStamp");
                        if (deviceItem != null) {
                            // The change belongs to another device, so it is stored on that
                            // device, and the notification carries the slave's UUID rather than
                            // this player's.
                            LPDevice mslave = LPDeviceManager.getInstance().deviceForID(slaveUUID);
                            if (null != mslave) {
                                // The timestamp is null when volumechangeTimeStamp is absent, and
                                // it is passed on as is.
                                mslave.getDeviceStatus().setCurrentVolume(Integer.parseInt(volume), timestamp);
                                LPNotification notification = new LPNotification
                                        .NotifiyBuilder()
                                        .setType(LPNotificationType.VOLUME_CHANED)
                                        .setUuid(mslave.getUpnpUUID())
                                        .setPayload("").build();
                                LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                            }
                        }
                    } else if (values.containsKey("channelchange")) {
                        String Channel = (String) values.get("channelchange");
                        String timestamp = (String) values.get("channelchangeTimeStamp");
                        LPDevice mslave = LPDeviceManager.getInstance().deviceForID(slaveUUID);
                        if (mslave != null) {
                            LPDeviceInfo deviceInfo = mslave.getDeviceInfo();
                            if (null != deviceInfo) {
                                // Follows the same pattern for the channel, using
                                // channelchangeTimeStamp.
                                deviceInfo.setPlayChannel(LPPlayChannel.byOrdinal(Integer.parseInt(Channel)), timestamp);
                                LPNotification notification = new LPNotification
                                        .NotifiyBuilder()
                                        .setType(LPNotificationType.CHANNEL_CHANGED)
                                        .setUuid(mslave.getUpnpUUID())
                                        .setPayload("").build();
                                LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                            }
                        }
                    }
                }
            } else if (values.containsKey("DeviceName")) {
                /**********Modify device friend name update notification***********/
                if (values.containsKey("DeviceName")) {
                    // Entering this branch needs only DeviceName. The friendly name is stored and
                    // DEVICE_NAME_CHANGED is sent before GroupName is checked.
                    String deviceName = (String) values.get("DeviceName");
                    if (deviceItem != null) {
                        deviceItem.getDeviceStatus().setFriendlyName(deviceName);
                    }

                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.DEVICE_NAME_CHANGED)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload("").build();
                    LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                }

                /**********Modify device group name update notification***********/
                if (values.containsKey("GroupName")) {
                    // GroupName is read only inside the DeviceName branch; an event with GroupName
                    // but no DeviceName reaches the final else instead.
                    String groupName = (String) values.get("GroupName");
                    if (deviceItem != null) {
                        deviceItem.getDeviceStatus().setGroupName(groupName);
                    }
                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.GROUP_NAME_CHANGED)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload("").build();
                    LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                }
            } else if (values.containsKey("BtPairState") || values.containsKey("BtPairDevAddr")) {
                // BtPairState is null when only BtPairDevAddr is present. Nothing is sent unless
                // ToolsUtil.isNumDigits accepts the state.
                String deviceBtPairState = (String) values.get("BtPairState");
                String deviceBtPairDevAddr = "";
                if (ToolsUtil.isNumDigits(deviceBtPairState)) {
                    if (values.containsKey("BtPairDevAddr")) {
                        deviceBtPairDevAddr = (String) values.get("BtPairDevAddr");
                    }
                    // Gson turns the map into a JSON object with the keys btPairState and
                    // BtPairDevAddr; the address defaults to an empty string.
                    Map btPassThroughMap = new HashMap();
                    btPassThroughMap.put("btPairState", deviceBtPairState);
                    btPassThroughMap.put("BtPairDevAddr", deviceBtPairDevAddr);
                    String payload = new Gson().toJson(btPassThroughMap);
                    LPNotification notification = new LPNotification
                            .NotifiyBuilder()
                            .setType(LPNotificationType.PASSTHROUGH_MESSAGE_CHANGED)
                            .setUuid(deviceItem.getUpnpUUID())
                            .setPayload(payload).build();
                    LPDeviceObserverManager.getInstance().notifyPassthroughObserver(notification);
                }
            } else if (values.containsKey("PassThrough")) {
                if (deviceItem != null && deviceItem.getPassthroughViaHTTP() != null) {
                    // The decoded passthrough text is handed to the device's HTTP passthrough
                    // handler, and no notification is built here.
                    String lPassThroughString = LPXmlUtil.Decode((String) values.get("PassThrough"));
                    deviceItem.getPassthroughViaHTTP().passthroughViaHTTPNotify(lPassThroughString);
                }
            } else if (values.containsKey("PDALoginStatus")) {
                String mPDALoginStatus = (String) values.get("PDALoginStatus");
                boolean isLogged = false;
                // Any status string that contains LOGINSUCCESS counts as logged in.
                if (mPDALoginStatus.contains("LOGINSUCCESS")) {
                    isLogged = true;
                }
                Map lPDAInfomaton = new HashMap();
                lPDAInfomaton.put("PDALoginStatus", mPDALoginStatus);
                lPDAInfomaton.put("LOGINSUCCESS", isLogged);
                Gson lGson = new Gson();
                // The payload is a JSON object with the raw status under PDALoginStatus and a
                // boolean under LOGINSUCCESS. It goes to data observers, not passthrough
                // observers.
                String payload = lGson.toJson(lPDAInfomaton);
                LPNotification notification = new LPNotification
                        .NotifiyBuilder()
                        .setType(LPNotificationType.PASSTHROUGH_MESSAGE_CHANGED)
                        .setUuid(deviceItem.getUpnpUUID())
                        .setPayload(payload).build();
                LPDeviceObserverManager.getInstance().notifyDataObserver(notification);
            } else {
                // Any other RenderingControl event still tells observers that device info may have
                // changed.
                LPNotification notification = new LPNotification
                        .NotifiyBuilder()
                        .setType(LPNotificationType.DEVICE_INFO_CHANGE)
                        .setUuid(deviceItem.getUpnpUUID())
                        .setPayload("").build();
                LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
            }
        } catch (Exception e) {
            // Exceptions from any branch, such as a non-numeric volume, are printed, and the rest
            // of the event is dropped.
            e.printStackTrace();
        }
    }


    /**
     * Routes AVTransport events by key. Duration or metadata go to parseMediaInfo, which also
     * handles a TransportState in the same event. Otherwise TransportState is handled here, with
     * or without a seek target, and other events change nothing.
     */
    private void parseAVTransport(Map<String, String> values) {
        try {
            if (values.containsKey("CurrentTrackDuration")
                    || values.containsKey("CurrentTrackMetaData")) {
                parseMediaInfo(values);
            } else if (values.containsKey("TransportState")) {
                // When the state arrives together with a seek target, the position is taken
                // directly from that target.
                if (values.containsKey("A_ARG_TYPE_SeekTarget")) {
                    long timeLength = 0;
                    if (null != deviceItem) {
                        String playStatus = "";
                        if (values.containsKey("TransportState")) {
                            playStatus = (String) values.get("TransportState");
                            LPDeviceInfo deviceInfo = deviceItem.getDeviceInfo();
                            if (null != deviceInfo) {
                                deviceInfo.setPlayStatus(LPPlayStatus.byOrdinal(playStatus));
                                LPNotification notification = new LPNotification
                                        .NotifiyBuilder()
                                        .setType(LPNotificationType.DEVICE_INFO_CHANGE)
                                        .setUuid(deviceItem.getUpnpUUID())
                                        .setPayload("").build();
                                LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                            }
                        }
                        String timeString = "";
                        if (values.containsKey("A_ARG_TYPE_SeekTarget")) {
                            timeString = (String) values.get("A_ARG_TYPE_SeekTarget");
                            // Example: a seek target of "0:01:30" sets the tick to 90 seconds.
                            timeLength = ModelUtil.fromTimeString(timeString);
                            LPMediaInfo mediaInfo = deviceItem.getMediaInfo();
                            if (null != mediaInfo) {
                                mediaInfo.setTickTime(timeLength);
                                LPNotification notification = new LPNotification
                                        .NotifiyBuilder()
                                        .setType(LPNotificationType.META_DATA_CHANGED)
                                        .setUuid(deviceItem.getUpnpUUID())
                                        .setPayload("").build();
                                LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
                            }
                        }

                    }
                } else {
                    // The branch condition guarantees that TransportState is present, so the play
                    // status is always replaced here.
                    String state = "";
                    if (values.containsKey("TransportState")) {
                        state = (String) values.get("TransportState");
                        deviceItem.getDeviceInfo().setPlayStatus(LPPlayStatus.byOrdinal(state));
                        LPNotification notification = new LPNotification
                                .NotifiyBuilder()
                                .setType(LPNotificationType.DEVICE_INFO_CHANGE)
                                .setUuid(deviceItem.getUpnpUUID())
                                .setPayload("").build();
                        LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(notification);
                    }
                    if (null != deviceItem) {
                        LPMediaInfo mediaInfo = deviceItem.getMediaInfo();
                        if (null != mediaInfo) {
                            // A stop clears the position. For a track source containing the string
                            // tested on the next line, the total becomes -1 instead of 0, and both
                            // values keep the one-second tick from advancing.
                            boolean stopped = LPPlayStatus.byOrdinal(state) == LPPlayStatus.LP_PLAY_STATUS_STOPPED;
                            if (stopped && mediaInfo.getTrackSource() != null && mediaInfo.getTrackSource().contains("Prime")) {
                                mediaInfo.setTickTime(0);
                                mediaInfo.setTotalTime(-1);
                            } else if (stopped) {
                                mediaInfo.setTickTime(0);
                                mediaInfo.setTotalTime(0);
                            }
                            // Sent for every TransportState event, stopped or not.
                            LPNotification notification = new LPNotification
                                    .NotifiyBuilder()
                                    .setType(LPNotificationType.META_DATA_CHANGED)
                                    .setUuid(deviceItem.getUpnpUUID())
                                    .setPayload("").build();
                            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
                        }
                    }
                }
            } else if (values.containsKey("A_ARG_TYPE_SeekTarget")) {
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies a GetInfoEx poll reply. Each field starts at a default and is overwritten only if
     * its key is present. SubNum, grouping, firmware update and internet flags are then handled,
     * and the remaining values are written under one of two branches chosen by the UPnP version.
     * Any exception, for example from Integer.parseInt on a missing numeric field, is printed and
     * skips all later updates and both notifications.
     */
    private void praseInfoEx(Map response) {
        try {
            String transportState = "";
            String trackDuration = "";
            String trackMetaData = "";
            String trackURI = "";
            String relTime = "";
            String loopMode = "";
            String curVolume = "";
            // The default "0" is the timestamp stored with the volume when the reply has none.
            String timeStamp = "0";
            String curChannel = "";
            String slaveList = "";
            String slaveFlag = "0";
            String playType = "";
            String trackSource = "";
            String playMedium = "";
            // Defaults to 1, so a reply without InternetAccess stores 1 once the grace period is
            // over.
            String internetAccess = "1";
            String batteryFlag = "0";
            String batteryPercent = "0";
            String versionUpdateFlag = "0";

            if (response.containsKey("CurrentTransportState")) {
                transportState = response.get("CurrentTransportState").toString();
            }
            if (response.containsKey("TrackDuration")) {
                trackDuration = response.get("TrackDuration").toString();
            }

            if (response.containsKey("TrackMetaData")) {
                trackMetaData = response.get("TrackMetaData").toString();
            }

            if (response.containsKey("TrackURI")) {
                trackURI = response.get("TrackURI").toString();
            }
            if (response.containsKey("RelTime")) {
                relTime = response.get("RelTime").toString();
            }
            if (response.containsKey("LoopMode")) {
                loopMode = response.get("LoopMode").toString();
            }
            if (response.containsKey("CurrentVolume")) {
                curVolume = response.get("CurrentVolume").toString();
            }
            if (response.containsKey("TimeStamp")) {
                timeStamp = response.get("TimeStamp").toString();
            }
            if (response.containsKey("SubNum")) {
                // When SubNum is below 2, all three subscriptions are renewed through the pooled
                // provider for this UUID, which is created and registered if the pool has none.
                // The status timestamp is then reset to "0".
                int iSubNum = Integer.parseInt(response.get("SubNum").toString());
                if (iSubNum < 2) {
                    if (deviceItem != null) {
                        LPDlnaServiceProvider dlanHelper = LPDlnaServiceProviderPool.me().getDlanHelper(deviceItem.getUpnpUUID());
                        if (dlanHelper == null) {
                            dlanHelper = new LPDlnaServiceProvider(deviceItem);
                            LPDlnaServiceProviderPool.me().addDlnaHelper(deviceItem.getUpnpUUID(), dlanHelper);
                        }
                        dlanHelper.makeDlnaSubscriptionAll();
                        deviceItem.getDeviceStatus().setTimeStamp("0");
                    }
                }
            }

            if (response.containsKey("CurrentChannel")) {
                curChannel = response.get("CurrentChannel").toString();
            }

            if (response.containsKey("SlaveList")) {
                slaveList = response.get("SlaveList").toString();
            }

            if (response.containsKey("SlaveFlag")) {
                slaveFlag = response.get("SlaveFlag").toString();
            }

            if (response.containsKey("PlayType")) {
                playType = response.get("PlayType").toString();
            }

            // SlaveFlag "1" on a device in group 0 starts a getStatusEx request. Only if it
            // succeeds is the device marked as a pending slave, its router set to the master UUID,
            // its group set to 1, and the device re-added to LPDeviceManager.
            if (slaveFlag.equals("1")) {
                if (deviceItem.getDeviceStatus().getGroup() == 0) {
                    RequestItem request = new RequestItem.Builder()
                            .ip(deviceItem.getDeviceStatus().getIP())
                            .security(deviceItem.getDeviceStatus().getSecurity())
                            .build();
                    // The request is asynchronous, so the rest of this method runs before the
                    // group fields change. A failed request leaves the device in group 0, and the
                    // next poll tries again.
                    LPRequestAction.getInstance().getStatusEx(request, new LPRequestAction.IRequestListener() {
                        @Override
                        public void onSuccess(String response) {
                            deviceItem.getDeviceStatus().setDeviceStatus(response);
                            deviceItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_SLAVE);
                            deviceItem.getDeviceStatus().setRouter(deviceItem.getDeviceStatus().getMaster_uuid());
                            deviceItem.getDeviceStatus().setGroup(1);
                            LPDeviceManager.getInstance().addLPDevice(deviceItem);
                        }

                        @Override
                        public void onFailed(Throwable error) {

                        }
                    });
                }
            } else if (slaveFlag.equals("0")) {
                // SlaveFlag "0" on a device in group 1 returns it to group 0 at once, with master
                // and router cleared and no request made.
                if (deviceItem.getDeviceStatus().getGroup() == 1) {
                    deviceItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_MASTER);
                    deviceItem.getDeviceStatus().setGroup(0); // no group
                    deviceItem.getDeviceStatus().setMaster_uuid("");
                    deviceItem.getDeviceStatus().setRouter("");
                    LPDeviceManager.getInstance().addLPDevice(deviceItem);
                }
            }
            if (response.containsKey("TrackSource")) {
                trackSource = response.get("TrackSource").toString();
            }

            if (response.containsKey("PlayMedium")) {
                playMedium = response.get("PlayMedium").toString();
            }
            if (response.containsKey("InternetAccess")) {
                internetAccess = response.get("InternetAccess").toString();
            }
            if (response.containsKey("BatteryFlag")) {
                batteryFlag = response.get("BatteryFlag").toString();
            }
            if (response.containsKey("BatteryPercent")) {
                batteryPercent = response.get("BatteryPercent").toString();
            }

            //Firmware version update flag
            if (response.containsKey("VerUpdateFlag")) {
                versionUpdateFlag = response.get("VerUpdateFlag").toString();
            }
            // VerUpdateFlag "1" sets the flag to 1; any other value, including the default "0",
            // sets it to 0.
            if(versionUpdateFlag.equals("1")){
                deviceItem.getDeviceStatus().setVerUpdateFlag(1);
            }
            else{
                deviceItem.getDeviceStatus().setVerUpdateFlag(0);
            }
            // Integer.parseInt throws on a non-numeric VerUpdateFlag, which ends processing of
            // this reply.
            deviceItem.getDeviceStatus().setVersionUpdate(Integer.parseInt(versionUpdateFlag));

            if(versionUpdateFlag.equals("1"))
            {
                // An empty new version string, or one starting with "0", triggers getStatusEx with
                // a null listener, so its result is not handled in this method.
                if (TextUtils.isEmpty(deviceItem.getDeviceStatus().getNewVer())||deviceItem.getDeviceStatus().getNewVer().startsWith("0")){
                    RequestItem request = new RequestItem.Builder()
                            .ip(deviceItem.getDeviceStatus().getIP())
                            .security(deviceItem.getDeviceStatus().getSecurity())
                            .build();
                    LPRequestAction.getInstance().getStatusEx(request,null);
                }
            }



            LPMediaInfo mediaInfo = deviceItem.getMediaInfo();
            LPDeviceInfo deviceInfo = deviceItem.getDeviceInfo();
            LPDeviceStatus deviceStatus = deviceItem.getDeviceStatus();

            int internetInt = Integer.parseInt(internetAccess);
            // The grace period keeps early poll replies from changing the internet status.
            // Example: a reply 5000 ms after construction is ignored, and one at 10000 ms is
            // applied.
            if (System.currentTimeMillis() - showNetDelayTime > NET_DELAY_TIME) {
                deviceStatus.setInternet(internetInt);
            }
            deviceInfo.setPlayType(playType);
            // Players below version 1000 get the volume without a timestamp and the channel on
            // every poll. From 1000 on, the volume carries the reply's timestamp and the channel
            // is set only on the first poll.
            int version = Integer.parseInt(deviceStatus.getUpnpVersion());
            if (version < 1000) {
                mediaInfo.setTrackSource(trackSource);
                deviceInfo.setPlayMedium(playMedium);
                mediaInfo.setMediaType(LPPlayHeader.LPPlayMediaType.byOrdinal(playMedium));
                mediaInfo.setPlayUri(trackURI);
                deviceInfo.setPlayStatus(LPPlayStatus.byOrdinal(transportState));
                deviceStatus.setCurrentVolume(Integer.parseInt(curVolume));
                // Loop mode goes to the Spotify play mode when ToolsUtil.isSpotifyTrackSource
                // accepts the device, and otherwise to the general play mode. The track source it
                // may read was stored just above.
                if (ToolsUtil.isSpotifyTrackSource(deviceItem)) {
                    deviceInfo.setSpotifyPlayMode(LPSpotifyPlayMode.byOrdinal(Integer.parseInt(loopMode)));
                } else {
                    deviceInfo.setPlayMode(LPPlayMode.byOrdinal(Integer.parseInt(loopMode)));
                }
                if (deviceInfo.getPlayStatus() == LPPlayStatus.LP_PLAY_STATUS_STOPPED) {
                    relTime = "";
                    trackDuration = "";
                }
                // Position and duration are in seconds; for example RelTime "0:02:00" gives a tick
                // of 120, which the one-second task then advances.
                mediaInfo.setTickTime(ModelUtil.fromTimeString(relTime));
                mediaInfo.setTotalTime(ModelUtil.fromTimeString(trackDuration));
                mediaInfo.setTrackMetaData(trackMetaData);
                deviceInfo.setPlayChannel(LPPlayChannel.byOrdinal(Integer.parseInt(curChannel)));

                // setBatteryPercent receives the battery flag and the percentage, both defaulting
                // to 0.
                deviceStatus.setBatteryPercent(Integer.parseInt(batteryFlag), Integer.parseInt(batteryPercent));
            } else if (version >= 1000) {
                mediaInfo.setPlayUri(trackURI);
                mediaInfo.setTrackSource(trackSource);
                mediaInfo.setMediaType(LPPlayHeader.LPPlayMediaType.byOrdinal(playMedium));
                deviceInfo.setPlayMedium(playMedium);
                deviceInfo.setPlayStatus(LPPlayStatus.byOrdinal(transportState));
                if (ToolsUtil.isSpotifyTrackSource(deviceItem)) {
                    deviceInfo.setSpotifyPlayMode(LPSpotifyPlayMode.byOrdinal(Integer.parseInt(loopMode)));
                } else {
                    deviceInfo.setPlayMode(LPPlayMode.byOrdinal(Integer.parseInt(loopMode)));
                }
                if (deviceInfo.getPlayStatus() == LPPlayStatus.LP_PLAY_STATUS_STOPPED) {
                    relTime = "";
                    trackDuration = "";
                }
                deviceStatus.setBatteryPercent(Integer.parseInt(batteryFlag), Integer.parseInt(batteryPercent));
                mediaInfo.setTickTime(ModelUtil.fromTimeString(relTime));
                mediaInfo.setTotalTime(ModelUtil.fromTimeString(trackDuration));
                mediaInfo.setTrackMetaData(trackMetaData);
                deviceStatus.setCurrentVolume(Integer.parseInt(curVolume), timeStamp);

                // firstLoad is cleared before the values are set, so later replies on this branch
                // never set the channel again; play mode is still set above on every poll.
                if (firstLoad) {
                    firstLoad = false;
                    if (ToolsUtil.isSpotifyTrackSource(deviceItem)) {
                        deviceInfo.setSpotifyPlayMode(LPSpotifyPlayMode.byOrdinal(Integer.parseInt(loopMode)));
                    } else {
                        deviceInfo.setPlayMode(LPPlayMode.byOrdinal(Integer.parseInt(loopMode)));
                    }
                    deviceInfo.setPlayChannel(LPPlayChannel.byOrdinal(Integer.parseInt(curChannel)));
                }
            }
            // Both notifications go out after every reply that was processed without an exception.
            LPNotification notification = new LPNotification
                    .NotifiyBuilder()
                    .setType(LPNotificationType.META_DATA_CHANGED)
                    .setUuid(deviceItem.getUpnpUUID())
                    .setPayload("").build();
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
            LPNotification deviceNotification = new LPNotification
                    .NotifiyBuilder()
                    .setType(LPNotificationType.DEVICE_INFO_CHANGE)
                    .setUuid(deviceItem.getUpnpUUID())
                    .setPayload("").build();
            LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(deviceNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles PlayQueue events in two steps that share one map. Playlist name and index, if
     * present, go to data observers as CURRENT_QUEUE_CHANGED. The map is then cleared and refilled
     * with online and userinfo for an account-status notification.
     */
    private void prasePlayQueue(Map<String, String> values) {
        if (null == deviceItem)
            return;
        String uuid = deviceItem.getUpnpUUID();
        Map currentPlayListMap = new HashMap();
        // Keys are matched exactly as written here, including CurretPlayListName and LoopMpde.
        if (values.containsKey("CurretPlayListName")) {
            currentPlayListMap.put("CurretPlayListName", (String) values.get("CurretPlayListName"));
        }
        if (values.containsKey("CurrentIndex")) {
            currentPlayListMap.put("CurrentIndex", (String) values.get("CurrentIndex"));
        }
        // No queue notification is sent when neither key is present.
        if (currentPlayListMap.size() > 0) {
            Gson gson = new Gson();
            String payload = gson.toJson(currentPlayListMap);
            LPNotification notification = new LPNotification
                    .NotifiyBuilder()
                    .setType(LPNotificationType.CURRENT_QUEUE_CHANGED)
                    .setUuid(deviceItem.getUpnpUUID())
                    .setPayload(payload).build();
            LPDeviceObserverManager.getInstance().notifyDataObserver(notification);
        }

        // The loop mode is parsed as an integer and stored as the Spotify or the general play
        // mode, using the same ToolsUtil test as praseInfoEx.
        if (values.containsKey("LoopMpde")) {
            if (null != deviceItem) {
                if (ToolsUtil.isSpotifyTrackSource(deviceItem)) {
                    deviceItem.getDeviceInfo().setSpotifyPlayMode(LPSpotifyPlayMode.byOrdinal(Integer.parseInt((String) values.get("LoopMpde"))));
                } else {
                    deviceItem.getDeviceInfo().setPlayMode(LPPlayMode.byOrdinal(Integer.parseInt((String) values.get("LoopMpde"))));
                }
                LPNotification loopModeNotification = new LPNotification
                        .NotifiyBuilder()
                        .setType(LPNotificationType.PLAYMODE_CHANGED)
                        .setUuid(deviceItem.getUpnpUUID())
                        .setPayload("").build();
                LPDeviceObserverManager.getInstance().notifyDeviceInfoObserver(loopModeNotification);
            }
        }
        // The map is reused, so the account payload never contains the playlist keys.
        currentPlayListMap.clear();
        String onlineType = "";
        String userInfo = "";
        if (values.containsKey("online")) {
            onlineType = (String) values.get("online");
            currentPlayListMap.put("online", onlineType);
        }
        if (values.containsKey("userinfo")) {
            userInfo = (String) values.get("userinfo");
            // userinfo is decoded only for the two online types compared on this line; any other
            // type passes it through unchanged.
            if (onlineType.equals("deezer") || onlineType.equals("primemusic")) {
                currentPlayListMap.put("userinfo", LPXmlUtil.Decode(userInfo));
            } else {
                currentPlayListMap.put("userinfo", userInfo);
            }
        }
        // Sent on every PlayQueue event. When neither online nor userinfo is present, Gson writes
        // the empty map as the JSON object {}.
        LPNotification notification = new LPNotification
                .NotifiyBuilder()
                .setType(LPNotificationType.USER_ACCOUNT_STATUS_CHANGED)
                .setUuid(deviceItem.getUpnpUUID())
                .setPayload(new Gson().toJson(currentPlayListMap)).build();
        LPDeviceObserverManager.getInstance().notifyAccountStatusObserver(notification);
    }
}
