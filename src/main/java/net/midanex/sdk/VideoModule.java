/*
 * Tracks one call's video send and receive state and relays it to the local producer, the remote
 * participant's consumer, the event bus and the meeting callbacks. Public start and stop only ask
 * the native layer to start or stop video; the flags change later, when updateSendingStatus,
 * updateReceivingStatus or updateStatus is called, and those calls drive the producer and the
 * frame fetcher and emit VideoEvents. The producer is held weakly and bound once per instance.
 * After teardown, status updates and new producers are refused. Profile maps native bitrate codes
 * to resolutions, and CameraSource describes device cameras through the legacy Camera API.
 */
package net.midanex.sdk;

import android.hardware.Camera;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import net.midanex.sdk.event.call.VideoEvent;
import net.midanex.sdk.event.call.VideoProfileEvent;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.util.OldLogger;

@SuppressWarnings("WeakerAccess")
public class VideoModule {

    private static final OldLogger log = OldLogger.get(OldLogger.Internal.VIDEO);
    /**
     * Changed only by updateSendingStatus; start and stop read it just to log, so it holds the
     * last reported state rather than the requested one.
     */
    private final AtomicBoolean isSending = new AtomicBoolean(false);
    /**
     * Holds the last reported receive state; setting it through the updater also starts or stops
     * the frame fetcher.
     */
    private final AtomicBoolean isReceiving = new AtomicBoolean(false);
    @NonNull
    private final FrameFetcher frameFetcher;
    @NonNull
    private final Call call;
    @NonNull
    private final Rtcc rtcc;
    /**
     * Once set by teardown it is never reset; ensureNotTeardown and both private status updaters
     * check it.
     */
    private boolean isTeardown;
    @Nullable
    Profile requestedProfile = null;
    @NonNull
    private WeakReference<VideoProducer> producerReference = new WeakReference<>(null);

    /**
     * Binding the same instance again does nothing. Otherwise the old producer is stopped and
     * unbound first, then the new one is bound to the call's video sink and started at once if the
     * call is already sending, so a producer set mid-call does not wait for the next status
     * change. Passing null only unbinds.
     */
    public void producer(@Nullable VideoProducer producer) {
        if (log.d()) log.d("producer(%s)", String.valueOf(producer));
        if (!ensureNotTeardown()) return;

        if (producerReference.get() == producer) return;
        teardownProducer();
        if (producer == null) return;

        producer.onBind(call, call.videoSink);
        if (isSending.get()) producer.onStartProducer();
        producerReference = new WeakReference<>(producer);
    }

    /**
     * Unlike producer(null), this still unbinds after teardown because it skips ensureNotTeardown.
     */
    public void releaseProducer() {
        log.d("releaseProducer()");
        teardownProducer();
    }

    @Nullable
    public Profile requestedProfile() {
        return requestedProfile;
    }

    // Rtcc
    @NonNull
    public Rtcc rtcc() {
        return rtcc;
    }

    // ===========================================================================================
    // VideoModule
    // ===========================================================================================

    public VideoModule(@NonNull Rtcc rtcc, @NonNull Call call, @NonNull FrameFetcher frameFetcher) {
        this.rtcc = rtcc;
        this.call = call;
        this.frameFetcher = frameFetcher;
    }

    /**
     * Sends STARTVIDEO for this call only when the module is live, Rtcc is CONNECTED and the call
     * is ACTIVE. A repeated start is logged but still sent, because isSending changes only when
     * the native side reports back.
     */
    public void start() {
        log.d("start()");
        if (!ensureNotTeardown()) return;
        if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return;
        if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) return;

        if (isSending.get()) log.i("Call is already [sending] video");
        call.nativeInterface.control(Call.Control.STARTVIDEO, call.id, -1);
    }

    /**
     * Mirrors start: sends STOPVIDEO under the same three checks, and when not sending it only
     * logs before sending anyway.
     */
    public void stop() {
        log.d("stop()");
        if (!ensureNotTeardown()) return;
        if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return;
        if (!Preconditions.enforceCallStatus(log, call, Call.Status.ACTIVE)) return;

        if (!isSending.get()) log.i("Call must be [sending] video");
        call.nativeInterface.control(Call.Control.STOPVIDEO, call.id, -1);
    }

    @NonNull
    public Call call() {
        return call;
    }

    public boolean isReceiving() {
        return isReceiving.get();
    }

    public boolean isSending() {
        return isSending.get();
    }

    /**
     * Sets the flag before unbinding the producer, so later producer() calls and status updates
     * return early; nothing clears it again.
     */
    public void teardown() {
        isTeardown = true;
        teardownProducer();
    }

    /**
     * Uses silent updates for both directions, so the bus gets one combined VideoEvent instead of
     * two, while each private updater still sends its own meeting-call event.
     */
    public synchronized void updateStatus(final boolean shouldSendReceive) {
        updateSendingStatus(shouldSendReceive, true);
        updateReceivingStatus(shouldSendReceive, true);
        rtcc.bus.post(new VideoEvent(call, isSending.get(), isReceiving.get()));
    }

    /**
     * Non-silent, so the private updater also posts its VideoEvent to the bus.
     */
    public synchronized void updateReceivingStatus(final boolean status) {
        updateReceivingStatus(status, false);
    }

    public synchronized void updateSendingStatus(final boolean status) {
        updateSendingStatus(status, false);
    }

    /**
     * Sets the receive flag and starts or stops the frame fetcher. For a one-to-one call it also
     * syncs the remote participant's consumer and isSendingVideo flag; conference calls skip that
     * step. silentUpdate suppresses only the bus post, never the meeting-call event.
     */
    private synchronized void updateReceivingStatus(final boolean status, boolean silentUpdate) {
        if (isTeardown) return;

        isReceiving.set(status);
        if (status) frameFetcher.startVideo();
        else frameFetcher.stopVideo();

        if (!call.isConference()) {
            Participant participant = call.participant();
            if (participant != null) {
                VideoConsumer consumer = participant.videoConsumer();
                // The consumer is started or stopped only when its state differs from status, so
                // repeated updates do not restart it; the else pairs with the inner if (status).
                if (consumer != null && consumer.isStarted() != status) if (status) consumer.onStart();
                else consumer.onStop();
                // Set even when the participant has no consumer, so the participant flag follows
                // the receive state.
                participant.isSendingVideo.set(status);
            }
        }
        final VideoEvent videoEvent = new VideoEvent(call, isSending.get(), isReceiving.get());
        rtcc.sendMeetingCallEvent(videoEvent);
        if (!silentUpdate) rtcc.bus.post(videoEvent);
    }

    /**
     * The producer is told to start or stop on every update without checking isStarted, and the
     * video_local callstatus message is sent only while a producer is bound.
     */
    private synchronized void updateSendingStatus(final boolean status, boolean silentUpdate) {
        if (isTeardown) return;

        isSending.set(status);
        VideoProducer producer = producerReference.get();
        if (producer != null) if (status) {
            producer.onStartProducer();
            // For call id 7 this reads evt callstatus, id 7, type video_local and status start,
            // with the call's sipId as sipcallid; the stop branch differs only in status.
            rtcc.sendMeetingCallBack("{\"evt\":\"callstatus\",\"id\":" + call.id + ",\"type\":\"video_local\",\"status\":\"start\",\"sipcallid\":\"" + call.sipId + "\"}");
        } else {
            producer.onStopProducer();
            rtcc.sendMeetingCallBack("{\"evt\":\"callstatus\",\"id\":" + call.id + ",\"type\":\"video_local\",\"status\":\"stop\",\"sipcallid\":\"" + call.sipId + "\"}");
        }
        // Built after the flag is set, so it carries the new sending value alongside the current
        // receiving value.
        final VideoEvent videoEvent = new VideoEvent(call, isSending.get(), isReceiving.get());
        rtcc.sendMeetingCallEvent(videoEvent);
        if (!silentUpdate) rtcc.bus.post(videoEvent);

    }

    /**
     * Maps the native bitrate code to a profile: -1 gives QCIF, 0 QVGA, 1 VGA, 2 WVGA and 3
     * HD_720. Any other code, such as 4, falls back to VGA, so this method never selects UHD.
     */
    public synchronized void updateProfile(final int bitrate) {
        switch (bitrate) {
            case -1: {
                updateProfile(Profile.QCIF);
                break;
            }
            case 0: {
                updateProfile(Profile.QVGA);
                break;
            }
            case 1: {
                updateProfile(Profile.VGA);
                break;
            }
            case 2: {
                updateProfile(Profile.WVGA);
                break;
            }
            case 3: {
                updateProfile(Profile.HD_720);
                break;
            }
            default: {
                updateProfile(Profile.VGA);
                break;
            }
        }
    }

    /**
     * Records the choice, pushes it into the call's parameters, then announces it on the bus in
     * that order.
     */
    private synchronized void updateProfile(@NonNull final Profile profile) {
        requestedProfile = profile;
        call.parameters().videoProfile(profile);
        rtcc.bus.post(new VideoProfileEvent(call, profile));
    }

    /**
     * Logs and returns false after teardown so that producer(), start() and stop() can return
     * early.
     */
    private boolean ensureNotTeardown() {
        if (isTeardown) {
            log.i("VideoModule must not be [teardown]");
            return false;
        }
        return true;
    }

    /**
     * Stops the producer only if it reports itself started, then unbinds it and clears the
     * reference so producer() returns null.
     */
    private void teardownProducer() {
        VideoProducer producer = producerReference.get();
        if (producer != null) {
            if (producer.isStarted()) producer.onStopProducer();
            producer.onUnbind();
            producerReference.clear();
        }
    }

    // VideoProducer
    @Nullable
    public VideoProducer producer() {
        return producerReference.get();
    }

    /**
     * Resolutions in pixels, with high as the width and low as the height; VGA is 640 by 480. The
     * declaration order runs from smallest to largest, and next() and previous() step through it.
     */
    public enum Profile {
        QCIF(176, 144),
        QVGA(320, 240),
        VGA(640, 480),
        WVGA(854, 480),
        HD_720(1280, 720),
        UHD(3840, 2160);

        public final int high;
        public final int low;

        Profile(int high, int low) {
            this.high = high;
            this.low = low;
        }

        @NonNull
        public Profile next() {
            final Profile[] values = values();
            // Wraps around: UHD.next() is QCIF, since (5 + 1) % 6 is 0.
            return values[(ordinal() + 1) % values.length];
        }

        @NonNull
        public Profile previous() {
            final Profile[] values = values();
            // Adding values.length before subtracting keeps the index non-negative:
            // QCIF.previous() is (0 + 6 - 1) % 6, which is 5, giving UHD.
            return values[(ordinal() + values.length - 1) % values.length];
        }
    }

    /**
     * Snapshot of one camera's index, facing and sensor orientation from the legacy Camera API,
     * parcelled as three ints in the order id, facing, orientation.
     */
    public static class CameraSource implements Parcelable {

        /**
         * Resolved once when the class is initialised; null when no camera with that facing was
         * found, and not refreshed if the cameras change later.
         */
        @Nullable
        public static final CameraSource BACK = find(Camera.CameraInfo.CAMERA_FACING_BACK);
        @Nullable
        public static final CameraSource FRONT = find(Camera.CameraInfo.CAMERA_FACING_FRONT);
        public static final Creator<CameraSource> CREATOR = new Creator<CameraSource>() {
            @Override
            public CameraSource createFromParcel(Parcel in) {
                return new CameraSource(in);
            }

            @Override
            public CameraSource[] newArray(int size) {
                return new CameraSource[size];
            }
        };
        public final int id;
        public final int facing;
        public final int orientation;

        public CameraSource(int id, int facing, int orientation) {
            this.id = id;
            this.facing = facing;
            this.orientation = orientation;
        }

        /**
         * Reads the ints in the same order that writeToParcel writes them, so changing either side
         * means changing both.
         */
        public CameraSource(Parcel in) {
            id = in.readInt();
            facing = in.readInt();
            orientation = in.readInt();
        }

        @Nullable
        private static CameraSource find(int facing) {
            final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                try {
                    Camera.getCameraInfo(i, cameraInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                if (cameraInfo.facing == facing) return new CameraSource(i, cameraInfo.facing, cameraInfo.orientation);
            }
            return null;
        }

        /**
         * Lists every camera by index; unlike find, an exception from getCameraInfo reaches the
         * caller.
         */
        public static ArrayList<CameraSource> getAll() {
            final int numberOfCameras = Camera.getNumberOfCameras();
            final ArrayList<CameraSource> cameraSources = new ArrayList<>(numberOfCameras);
            final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                cameraSources.add(new CameraSource(i, cameraInfo.facing, cameraInfo.orientation));
            }
            return cameraSources;
        }

        @Nullable
        public static CameraSource getFirstAvailable() {
            final int numberOfCameras = Camera.getNumberOfCameras();
            final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            if (numberOfCameras == 0) return null;
            Camera.getCameraInfo(0, cameraInfo);
            return new CameraSource(0, cameraInfo.facing, cameraInfo.orientation);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isBack() {
            return facing == Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        public boolean isFront() {
            return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        @Override
        public String toString() {
            return "CameraSource{" + "id=" + id + ", facing=" + (facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" :
                    "back") + ", orientation=" + orientation + '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(facing);
            dest.writeInt(orientation);
        }
    }
}
