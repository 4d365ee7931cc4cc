/*
 * Models one call session: it turns native status codes into a Status, owns the per-call audio,
 * video, screenshare and conference modules plus their sinks, and sends call-control commands
 * through a Native interface. The JNI implementation of that interface queues those commands on a
 * single background thread. A call starts in CREATING and posts a StatusEvent from its
 * constructor, gets its native id from the inbound constructor or from created(), and is then
 * driven by accept, deny, hangup and updateStatus. When updateStatus sees an ending code, it
 * records the end reason, fixes the duration and traffic figures, tears everything down through
 * end(), and posts ENDED. Parameters is a Bundle-backed builder that each call copies when it is
 * created or accepted.
 */
package net.midanex.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.midanex.sdk.event.AnnotationTypeCommand;
import net.midanex.sdk.event.LiveTranslationNewSentence;
import net.midanex.sdk.event.call.SipEvent;
import net.midanex.sdk.event.call.StatusEvent;
import net.midanex.sdk.internal.Constants;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.util.OldLogger;

public class Call {
    /**
     * Shared with the anonymous connectivity receiver through logOf, because that receiver has no
     * field access of its own.
     */
    private final OldLogger log = OldLogger.get(OldLogger.Internal.CALL);

    private boolean useNgaSVG = false;

    /**
     * Plain flag set and cleared by progressivexStart and progressivexStop and read by
     * isProgressivex; it triggers no native call.
     */
    private boolean progressivexStarted = false;

    @NonNull
    private final Rtcc rtcc;
    @NonNull
    final CallModule callModule;
    @NonNull
    final Native nativeInterface;

    @NonNull
    final AudioModule audioModule;
    @NonNull
    final VideoModule videoModule;
    @NonNull
    final ScreenshareModule screenshareModule;
    @NonNull
    final ConferenceModule conferenceModule;

    @NonNull
    final Sink.Video videoSink;
    @NonNull
    final Sink.Screenshare screenshareSink;
    @NonNull
    final Sink.Progressivex progressivexSink;

    @NonNull
    final FrameFetcher frameFetcher;

    /**
     * Takes every collaborator ready-made, so unlike the public constructors it builds nothing and
     * posts no StatusEvent. The id stays UNDEFINED_ID and key stays unset until created() runs.
     */
    @VisibleForTesting
    public Call(@NonNull Rtcc rtcc,
                @NonNull CallModule callModule,
                @NonNull AudioModule audioModule,
                @NonNull VideoModule videoModule,
                @NonNull ScreenshareModule screenshareModule,
                @NonNull ConferenceModule conferenceModule,
                @NonNull Sink.Video videoSink,
                @NonNull Sink.Screenshare screenshareSink,
                @NonNull Sink.Progressivex progressivexSink,
                @NonNull FrameFetcher frameFetcher,
                @NonNull Native nativeInterface){

        this.rtcc = rtcc;
        this.callModule = callModule;
        this.audioModule = audioModule;
        this.videoModule = videoModule;
        this.screenshareModule = screenshareModule;
        this.conferenceModule = conferenceModule;
        this.videoSink = videoSink;
        this.screenshareSink = screenshareSink;
        this.progressivexSink = progressivexSink;
        this.frameFetcher = frameFetcher;
        this.nativeInterface = nativeInterface;
    }

    /**
     * Marks a call the native layer has not numbered yet; hangup() checks for it so it can defer
     * STOP until created() supplies the id.
     */
    public static final int UNDEFINED_ID = -1;

    /**
     * Set by the inbound constructor, or by created() for outbound and conference calls.
     */
    int id = UNDEFINED_ID;
    @NonNull
    String key;
    @Nullable
    String sipId;

    /**
     * Changed only in updateStatus, which posts a StatusEvent each time the value actually
     * changes.
     */
    @NonNull
    Status status = Status.CREATING;
    @NonNull
    Type type = Type.UNKNOWN;
    @Nullable
    private Participant participant;
    @NonNull
    Parameters parameters = new Parameters();

    /**
     * Snapshot of the app's byte counters taken when the call object is built; traffic() subtracts
     * it to get this call's share.
     */
    @NonNull
    private final Traffic referenceTraffic = new Traffic();
    /**
     * Stays null until an ending code arrives, then holds the final delta so later reads no longer
     * grow.
     */
    @Nullable
    private Traffic traffic;

    /**
     * Uses elapsedRealtime, so durations are not shifted by wall-clock changes.
     */
    private final long startTimestamp = SystemClock.elapsedRealtime();
    /**
     * A value of 0 means "not yet": activeTimestamp 0 means never active, endTimestamp 0 means not
     * ended.
     */
    private long activeTimestamp = 0;
    private long endTimestamp = 0;

    @NonNull
    private RemoteType remoteType = RemoteType.UNKNOWN;
    @Nullable
    private EndReason endReason;
    /**
     * Set by deny() and hangup(). created() reads it to send a deferred STOP, and updateStatus
     * reads it to choose LOCAL or UNEXPECTED for LOCAL_ENDED.
     */
    private boolean hasRequestedHangup = false;

    /**
     * Non-null only between the first active-specific status and end(), which unregisters it and
     * clears it.
     */
    private BroadcastReceiver connectivityReceiver;

    /**
     * Accepts with default Parameters, whose video() is true, so startInternal sends START.
     */
    public void accept() {
        if (log.d()) {
            log.d("accept()");
        }
        _accept(new Parameters());
    }

    /**
     * A null argument throws here, whereas unmet state preconditions in _accept make it return
     * without any action.
     */
    public void accept(Parameters params) {
        if (log.d()) {
            log.d("accept(parameters=%s)", params);
        }

        if (params == null)
            throw RtccExceptions.newNullPointerException("[parameters] must not be null");

        _accept(params);
    }

    /**
     * Each precondition returns false when unmet, and the method then stops without sending
     * anything. Accepting therefore needs a CONNECTED Rtcc and a RINGING call.
     */
    private void _accept(@NonNull Call.Parameters params){
        if(!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) return;
        if(!Preconditions.enforceCallStatus(log, this, Status.RINGING)) return;

        // Copies the caller's entries into a new Parameters, so setter calls the caller makes
        // afterwards do not affect this call.
        parameters = new Parameters(params);

        startInternal();
    }

    /**
     * Outbound or conference constructor: the id stays UNDEFINED_ID until created(). A null param
     * gives an empty Parameters, so every getter returns its default.
     */
    public Call(@NonNull Rtcc rtcc, @NonNull CallModule callModule, @NonNull Native nativeInterface,
                @NonNull String address, @NonNull Type type, @Nullable Parameters param) {
        this.rtcc = rtcc;
        this.callModule = callModule;
        this.nativeInterface = nativeInterface;

        key = address;
        parameters = new Parameters(param);
        this.type = type;

        // The frame fetcher must exist before the video and screenshare modules, because both take
        // it as an argument.
        videoSink = new Sink.Video(rtcc, this);
        screenshareSink = new Sink.Screenshare(rtcc, this);
        progressivexSink = new Sink.Progressivex(rtcc, this);

        frameFetcher = new FrameFetcher(this);

        videoModule = new VideoModule(rtcc, this, frameFetcher);
        screenshareModule = new ScreenshareModule(rtcc, this, frameFetcher);
        audioModule = new AudioModule(rtcc, this, AudioModule.Native.JNI);
        conferenceModule = new ConferenceModule(rtcc, this, ConferenceModule.Native.JNI);

        // Posted last, so listeners receive the CREATING event only after every module and sink
        // has been built.
        rtcc.bus.post(new StatusEvent(this, status));
    }

    /**
     * Inbound constructor: the native id is already known and the type is CALL_INBOUND. Parameters
     * stay at their defaults until accept() replaces them.
     */
    public Call(@NonNull Rtcc rtcc, @NonNull CallModule callModule, @NonNull Native nativeInterface,
                int id, @NonNull String key){

        this.rtcc = rtcc;
        this.callModule = callModule;
        this.nativeInterface = nativeInterface;
        this.key = key;

        this.id = id;
        type = Type.CALL_INBOUND;

        videoSink = new Sink.Video(rtcc, this);
        screenshareSink = new Sink.Screenshare(rtcc, this);
        progressivexSink = new Sink.Progressivex(rtcc, this);

        frameFetcher = new FrameFetcher(this);
        videoModule = new VideoModule(rtcc, this, frameFetcher);
        screenshareModule = new ScreenshareModule(rtcc, this, frameFetcher);
        audioModule = new AudioModule(rtcc, this, AudioModule.Native.JNI);
        conferenceModule = new ConferenceModule(rtcc, this, ConferenceModule.Native.JNI);

        rtcc.bus.post(new StatusEvent(this, status));
    }

    public static OldLogger logOf(Call c) {
        return c.log;
    }

    public static Rtcc rtccOf(Call c) {
        return c.rtcc;
    }

    /**
     * The receiver keeps lastType, the type of the active network, starting at -1 when there is
     * none. It is updated only by connected or connecting broadcasts.
     */
    private void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            private int lastType = getCurrentType();

            private int getCurrentType() {
                ConnectivityManager cm =
                        (ConnectivityManager) rtccOf(Call.this).context().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, and that case maps
                // to -1.
                return netInfo != null ? netInfo.getType() : -1;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Disconnected broadcasts are ignored, so lastType keeps the last connected type.
                if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                    logOf(Call.this).d(netInfo.toString());

                    lastType = netInfo.getType();
                }
            }
        };

        // Registered on rtcc's context; end() unregisters it through the same context.
        rtcc.context().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Chooses the start command from the stored parameters. Both start commands pass subId -1,
     * while STOP and JOIN pass 0.
     */
    private void startInternal() {
        if(parameters.video()) nativeInterface.control(Control.START, id, -1);
        else nativeInterface.control(Control.STARTNOVIDEO, id, -1);
    }

    /**
     * Does nothing until setAnnotationTypeCallback has supplied a callback.
     */
    public void activateSvgAnnotation() {
        if (annotationTypeCommand != null) {
            annotationTypeCommand.driven();
        }
    }

    /**
     * Example: active at 10 000 ms and ended at 25 000 ms gives 15 000. While the call is still
     * active, the current time replaces the end. A call that never went ACTIVE gives 0.
     */
    public long activeDuration() {
        if(activeTimestamp == 0)
            return 0;

        long ts = endTimestamp;
        if(ts == 0)
            ts = SystemClock.elapsedRealtime();

        return ts - activeTimestamp;
    }

    @NonNull
    public AudioModule audio() {
        return audioModule;
    }

    @NonNull
    public ConferenceModule conference() {
        return conferenceModule;
    }

    /**
     * Acts only while the status is CREATING. It stores the native id and key and creates a remote
     * participant for non-conference calls. If hangup was requested earlier, it sends STOP instead
     * of starting the call.
     */
    public void created(int id, int nativeType, String key) {
        if(!Preconditions.enforceCallStatus(log, this, Status.CREATING)) return;

        this.id = id;
        this.key = key;

        // Example: a CONFERENCE_ATTENDEE call reported with nativeType 0xffff becomes
        // CALL_OUTBOUND. isConference() is then false, so the next step gives it a remote
        // participant.
        if(type == Type.CONFERENCE_ATTENDEE && nativeType == 0xffff)
            type = Type.CALL_OUTBOUND;

        if(!isConference())
            participant = Participant.createRemote(rtcc, this, key);

        if(hasRequestedHangup) {
            log.d("Call created, but hangup was requested before");

            nativeInterface.control(Control.STOP, id, 0);
        }
        else {
            // Inbound calls are not started here; they wait for accept(). Outbound and conference
            // calls start at once unless Rtcc is in a meeting, and the recorder is unmuted in both
            // cases.
            if (type == Type.CALL_OUTBOUND || type == Type.CONFERENCE_ATTENDEE || type == Type.CONFERENCE_HOST) {
                if(!rtcc.isMeeting()) startInternal();
                audioModule.muteRecorder(false,true);
            }
        }
    }

    /**
     * Does nothing when no annotation callback is set.
     */
    public void deactivateSvgAnnotation() {
        if (annotationTypeCommand != null) {
            annotationTypeCommand.standalone();
        }
    }

    /**
     * Unlike accept, deny is allowed while the network is lost. It sets hasRequestedHangup so that
     * the later LOCAL_ENDED is reported as LOCAL.
     */
    public void deny() {
        logOf(this).d("deny()");

        if(!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED, Rtcc.Status.NETWORK_LOST)) return;
        if(!Preconditions.enforceCallStatus(log, this, Status.RINGING)) return;

        hasRequestedHangup = true;
        nativeInterface.control(Control.STOP, id, 0);
    }

    /**
     * Measured from object construction, so it includes ringing time. Example: built at 5 000 ms
     * and ended at 65 000 ms gives 60 000.
     */
    public long duration() {
        long ts = endTimestamp;
        if(ts == 0)
            ts = SystemClock.elapsedRealtime();

        return ts - startTimestamp;
    }

    /**
     * Called from updateStatus when the call ends. Clearing participant and connectivityReceiver
     * keeps a second call from tearing them down twice. callModule.reset() runs after every module
     * and sink has been torn down.
     */
    public void end() {
        if(participant != null) {
            participant.teardown();
            participant = null;
        }

        if(connectivityReceiver != null) {
            rtcc.context().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }

        conferenceModule.teardown();
        videoModule.teardown();
        screenshareModule.teardown();
        audioModule.teardown();
        videoSink.teardown();
        screenshareSink.teardown();
        frameFetcher.teardown();

        callModule.reset();
    }

    @Nullable
    public EndReason endReason() {
        return endReason;
    }

    @NonNull
    public Sink.Progressivex getProgressivexSink() {
        return progressivexSink;
    }

    /**
     * Allowed in any state before ENDED, even when the network is lost.
     */
    public void hangup() {
        logOf(this).d("hangup()");

        if(!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED, Rtcc.Status.NETWORK_LOST)) return;
        if(!Preconditions.enforceCallStatus(log, this, Status.CREATING, Status.PROCEEDING, Status.RINGING, Status.ACTIVE)) return;

        hasRequestedHangup = true;

        // Before created() has supplied an id, only the flag is set, and created() sends STOP once
        // the id arrives.
        if(id == UNDEFINED_ID)
            log.d("Call not yet created, requesting hangup on next status");
        else nativeInterface.control(Control.STOP, id, 0);
    }

    public int id() {
        return id;
    }

    public boolean isConference() {
        return type == Type.CONFERENCE_HOST || type == Type.CONFERENCE_ATTENDEE;
    }

    public boolean isProgressivex() {
        return progressivexStarted;
    }

    /**
     * Has no state checks. It sends JOIN, switches the type to CONFERENCE_HOST so isConference()
     * becomes true, and unmutes the recorder as created() does.
     */
    public void joinMVS() {
        nativeInterface.control(Control.JOIN,id, 0);
        type = Type.CONFERENCE_HOST;
        audioModule.muteRecorder(false,true);
    }

    @Nullable
    public String key() {
        return key;
    }

    @NonNull
    public Parameters parameters() {
        return parameters;
    }

    @Nullable
    public Participant participant() {
        return participant;
    }

    public void progressivexStart() {
        progressivexStarted = true;
    }

    public void progressivexStop() {
        progressivexStarted = false;
    }

    /**
     * Returns null unless the call is ACTIVE; otherwise the value comes straight from the native
     * interface.
     */
    @Nullable
    public QualityIndicator qualityIndicator() {
        if(!Preconditions.enforceCallStatus(log, this, Status.ACTIVE)) return null;
        return nativeInterface.qualityIndicator();
    }

    @NonNull
    public RemoteType remoteType() {
        return remoteType;
    }

    @NonNull
    public Rtcc rtcc() {
        return rtcc;
    }

    @NonNull
    public ScreenshareModule screenshare() {
        return screenshareModule;
    }

    @Keep
    public static class Stats {
        public long audioPacketLossIn;
        public long audioPacketMissed;
        public long videoPacketLossIn;

        public float videoRateIn;
        public float videoRateOut;
        public float videoGrabRate;
        public int videoJitterIn;

        public int videoWidthIn;
        public int videoHeightIn;
        public int videoWidthOut;
        public int videoHeightOut;
        public long videoIpThroughputIn;
        public long videoIpThroughputOut;

        public int cpu;
        public long timestamp;
    }

    /**
     * annotationTypeCommand is read by activateSvgAnnotation and deactivateSvgAnnotation; both
     * setters replace the callback, and passing null removes it.
     */
    AnnotationTypeCommand annotationTypeCommand = null;
    LiveTranslationNewSentence liveTranslationNewSentenceCallback = null;

    public void setAnnotationTypeCallback(AnnotationTypeCommand annotationTypeCommand) {
        this.annotationTypeCommand = annotationTypeCommand;
    }

    public void setLiveTranslationNewSentenceCallback(LiveTranslationNewSentence liveTranslationNewSentenceCallback) {
        this.liveTranslationNewSentenceCallback = liveTranslationNewSentenceCallback;
    }

    public void setUseNgaSVG(boolean use) { useNgaSVG = use; }

    @Nullable
    public String sipId() {
        return sipId;
    }

    /**
     * Has no state checks and sends START with whatever id the call has; startInternal sends the
     * same command when video is enabled.
     */
    public void start() {
        nativeInterface.control(Control.START, id, -1);
    }

    public void startNoVideo() {
        nativeInterface.control(Control.STARTNOVIDEO, id, -1);
    }

    public boolean startTranslation(){
        return nativeInterface.startTranslation();
    }

    @NonNull
    public Stats stats() {
        Stats s = new Stats();
        s.timestamp = System.currentTimeMillis();
        return s;
    }

    @NonNull
    public Status status() {
        return status;
    }

    public boolean stopTranslation(){
        return nativeInterface.stopTranslation();
    }

    /**
     * Durations are shown as whole seconds by formatElapsedTime; for example 75 000 ms becomes 75
     * s, shown as "01:15". Before the call ends, traffic() is measured at the moment of the call.
     */
    @Override
    public String toString() {
        return "Call{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", sipId='" + sipId + '\'' +
                ", remoteType=" + remoteType +
                ", endReason=" + endReason +
                ", traffic=" + traffic() +
                ", duration=" + DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(duration())) +
                ", activeDuration=" + DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(activeDuration())) +
                '}';
    }

    /**
     * Before the end, each call returns a new delta against referenceTraffic. After ENDED it
     * returns the same frozen object.
     */
    public Traffic traffic() {
        return traffic == null ? new Traffic(referenceTraffic) : traffic;
    }

    @NonNull
    public Type type() {
        return type;
    }

    /**
     * Posts a SipEvent on every call, even when the value has not changed.
     */
    public void updateSipId(String sipId) {
        this.sipId = sipId;
        rtcc.bus.post(new SipEvent(this, sipId));
    }

    /**
     * Maps a native code to a Status and posts an event only on a change. Unknown codes are logged
     * and return before any state changes.
     */
    public void updateStatus(int statusCode) {
        if(log.d())
            log.d("updateStatus(status=%s)", Constants.CallStatus.valueOf(statusCode));

        Status statusEnum;
        switch(statusCode) {
            case Constants.CallStatus.RINGING: // ringing
                statusEnum = Status.RINGING;
                break;
            case Constants.CallStatus.PROCEEDING: // proceeding
                statusEnum = Status.PROCEEDING;
                break;
            case Constants.CallStatus.ACTIVE_WEBRTC: // active, remote is WebRTC
            case Constants.CallStatus.ACTIVE_DRIVER: // active, remote is a driver
                // Both active-specific codes share this branch; only remoteType depends on which
                // one arrived.
                if(statusCode == Constants.CallStatus.ACTIVE_WEBRTC)
                    remoteType = RemoteType.WEBRTC;

                if(statusCode == Constants.CallStatus.ACTIVE_DRIVER)
                    remoteType = RemoteType.DRIVER;

                statusEnum = Status.ACTIVE;
                // Overwritten by each active-specific code, so activeDuration counts from the most
                // recent one.
                activeTimestamp = SystemClock.elapsedRealtime();
                // The receiver is registered only on the first ACTIVE code, so end() can
                // unregister it.
                if(connectivityReceiver == null)
                    registerConnectivityReceiver();
                break;
            // A null statusEnum skips the posting check below, so the generic ACTIVE code changes
            // nothing.
            case Constants.CallStatus.ACTIVE: // first active notification, a more specific one follows
                log.d("Waiting for secondary ACTIVE callback");
                statusEnum = null;
                break;
            case Constants.CallStatus.DEAD_PARTY:
            case Constants.CallStatus.LOCAL_ENDED:
            case Constants.CallStatus.ENDED:
                // Order matters here: endReason and endTimestamp are set before toString() is
                // logged, so the log line shows final values. end() runs before the ENDED event is
                // posted.
                statusEnum = Status.ENDED;

                switch (statusCode) {
                    case Constants.CallStatus.ENDED:
                        endReason = EndReason.REMOTE;
                        break;
                    case Constants.CallStatus.LOCAL_ENDED:
                        // LOCAL_ENDED counts as a local end only if this side asked to hang up or
                        // deny; otherwise the end is reported as UNEXPECTED.
                        endReason = hasRequestedHangup ? EndReason.LOCAL : EndReason.UNEXPECTED;
                        break;
                    case Constants.CallStatus.DEAD_PARTY:
                        endReason = EndReason.DEAD_PARTY;
                        break;
                    default:
                        endReason = EndReason.UNEXPECTED;
                }

                // Fixes the end point used by both duration() and activeDuration().
                endTimestamp = SystemClock.elapsedRealtime();
                // Freezes this call's byte counts before teardown. Example: a reference rx of 1
                // 000 000 and a current rx of 1 600 000 store 600 000.
                traffic = new Traffic(referenceTraffic);

                log.i(toString());
                end();
                break;
            default:
                log.i("updateStatus(status=%s) Unknown status", statusCode);
                return;
        }

        // Repeated codes post only once; for example, two RINGING codes in a row give a single
        // event.
        if(statusEnum != null && statusEnum != status) {
            status = statusEnum;
            rtcc.bus.post(new StatusEvent(this, statusEnum));
        }
    }

    public boolean useNgaSVG() {
        return useNgaSVG;
    }

    @NonNull
    public VideoModule video() {
        return videoModule;
    }

    /**
     * Each constant carries an int that getValue passes to the native call-control function.
     */
    public enum Control {
        START   (16640),
        STARTNOVIDEO (16880),
        STOP    (16896),

        STARTVIDEO  (17152),
        STOPVIDEO   (17408),

        JOIN        (17664),
        SWITCH      (17920),

        PROFILESD   (18176),
        PROFILEMD   (18432),
        PROFILEHD   (18688),

        LOCKPROFILE   (18816),
        UNLOCKPROFILE (18832),

        HOLD        (18944),
        RESUME      (19200),

        STARTSHARE  (19456),
        STOPSHARE   (19712),

        STOPRECORD   (20027),
        PAUSERECORD  (20028),
        RESUMERECORD (20029),
        BOOKMARK     (20030);

        private final int value;

        Control(int value) {
            this.value = value;
        }

        public static int getValue(Control ctrl) {
            return ctrl.value;
        }
    }

    public enum EndReason {
        LOCAL,
        REMOTE,
        DEAD_PARTY,
        UNEXPECTED
    }

    /**
     * Gives access to the native layer; the test constructor can take any implementation in place
     * of JNI.
     */
    public interface Native {
        void control(@NonNull Control ctrl, int id, int subId);

        @Nullable
        QualityIndicator qualityIndicator();

        boolean startTranslation();
        boolean stopTranslation();

        @NonNull
        ExecutorService executor();

        Native JNI = new Native() {
            // A single thread runs control commands in the order submitted, and control() returns
            // before the native call has run. qualityIndicator and the translation methods call
            // native code directly on the caller's thread.
            private final ExecutorService executorService = Executors.newSingleThreadExecutor();

            public void control(@NonNull final Control ctrl, final int id, final int subId) {
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        Jni.nSendCallControl(Control.getValue(ctrl), id, subId);
                    }
                });

            }

            @NonNull
            @Override
            public ExecutorService executor() {
                return executorService;
            }

            @Nullable
            @Override
            public QualityIndicator qualityIndicator() {
                return Jni.nGetCallQualityIndicator();
            }

            @Override
            public boolean startTranslation(){
                return Jni.nStartTranslation();
            }

            @Override
            public boolean stopTranslation(){
                return Jni.nStopTranslation();
            }
        };
    }

    /**
     * Immutable pair of local and remote values, built only through create().
     */
    @Keep
    public static class QualityIndicator {
        @IntRange public final int local;
        @IntRange public final int remote;

        private QualityIndicator(int local, int remote) {
            this.local = local;
            this.remote = remote;
        }

        public static QualityIndicator create(int local, int remote) {
            return new QualityIndicator(local, remote);
        }
    }

    /**
     * Append-only list. The initial capacity of 100 is no limit, and entries() returns the live
     * list itself, not a copy.
     */
    @Keep
    public static class StatsHistory {
        final List<Entry> entries = new ArrayList<>(100);

        @Keep
        public StatsHistory() { }

        public void add(Entry entry) {
            entries.add(entry);
        }

        @Keep
        public void addFps(int timestamp, int grabFps, int sendFps, int receiveFps) {
            add(new Fps(timestamp, grabFps, sendFps, receiveFps));
        }

        @Keep
        public void addNqi(int timestamp, int localAudio, int localVideo, int remoteAudio, int remoteVideo) {
            add(new Nqi(timestamp, localAudio, localVideo, remoteAudio, remoteVideo));
        }

        @NonNull
        public List<Entry> entries() {
            return entries;
        }

        /**
         * Base for the Fps and Nqi entries, holding the int timestamp the native side provides.
         */
        public static abstract class Entry {
            final public int timestamp;

            public Entry(int timestamp) {
                this.timestamp = timestamp;
            }
        }

        public static class Fps extends Entry {
            public final int gfps;
            public final int sfps;
            public final int rfps;

            public Fps(int timestamp, int gfps, int sfps, int rfps) {
                super(timestamp);
                this.gfps = gfps;
                this.sfps = sfps;
                this.rfps = rfps;
            }
        }

        public static class Nqi extends Entry {
            public final int localAudio;
            public final int localVideo;
            public final int remoteAudio;
            public final int remoteVideo;

            public Nqi(int timestamp, int localAudio, int localVideo, int remoteAudio, int remoteVideo) {
                super(timestamp);
                this.localAudio = localAudio;
                this.localVideo = localVideo;
                this.remoteAudio = remoteAudio;
                this.remoteVideo = remoteVideo;
            }
        }
    }

    public enum RemoteType {
        UNKNOWN,
        WEBRTC,
        DRIVER
    }

    public enum Status {
        CREATING,
        RINGING,
        PROCEEDING,
        ACTIVE,
        ENDED
    }

    /**
     * Counts are per app uid, so they include all traffic of the app, not only this call.
     */
    public static class Traffic {
        public final long rx;
        public final long tx;

        public Traffic() {
            int uid = android.os.Process.myUid();
            rx = TrafficStats.getUidRxBytes(uid);
            tx = TrafficStats.getUidTxBytes(uid);
        }

        /**
         * Delta against ref. Example: ref tx 200 000 and current tx 260 000 give 60 000.
         */
        public Traffic(@NonNull Traffic ref) {
            int uid = android.os.Process.myUid();
            rx = TrafficStats.getUidRxBytes(uid) - ref.rx;
            tx = TrafficStats.getUidTxBytes(uid) - ref.tx;
        }

        /**
         * Picks a power of 1024 through logarithms. Example: 1536 gives log10(1536)/log10(1024) ≈
         * 1.06, so the group is 1 and the result is "1.5 KB". Zero or negative counts give "0".
         */
        public static String bytes2size(long bytes) {
            if(bytes <= 0)
                return "0";

            String[] units = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

            int digitGroups = (int)(Math.log10(bytes)/Math.log10(1024));
            return new DecimalFormat("#,##0.#").format(bytes/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }

        @Override
        public String toString() {
            return "Traffic{" +
                    "rx=" + bytes2size(rx) +
                    ", tx=" + bytes2size(tx) +
                    '}';
        }
    }

    public enum Type {
        UNKNOWN,
        CALL_OUTBOUND,
        CALL_INBOUND,
        CONFERENCE_HOST,
        CONFERENCE_ATTENDEE
    }

    /**
     * Each setter writes one Bundle key and returns this, so calls can be chained. Each getter
     * returns the matching DEFAULT_ constant when the key was never set.
     */
    public static class Parameters {
        public static final VideoModule.Profile DEFAULT_VIDEO_PROFILE = VideoModule.Profile.VGA;
        /**
         * Uses BACK when that constant is non-null, and otherwise the first available camera
         * source.
         */
        public static final VideoModule.CameraSource DEFAULT_CAMERA_SOURCE = VideoModule.CameraSource.BACK != null
                ? VideoModule.CameraSource.BACK
                : VideoModule.CameraSource.getFirstAvailable();

        public static final ScreenshareModule.Profile DEFAULT_SHARE_PROFILE = ScreenshareModule.Profile.HD_1080;

        public static final boolean DEFAULT_CAMERA_AUTOFOCUS = true;
        public static final String  DEFAULT_CAMERA_EFFECT = "none";
        public static final boolean DEFAULT_CAMERA_FLASH = false;
        public static final boolean DEFAULT_CAMERA_STABILIZATION = true;
        public static final float   DEFAULT_CAMERA_ZOOM = 0f;

        public static final int  DEFAULT_VIDEO_FRAMERATE = 30;

        public static final int UID_TYPE_INTERNAL = 0;
        public static final int UID_TYPE_EXTERNAL = 1;

        public static final int DEFAULT_UID_TYPE = 0;

        public static final boolean DEFAULT_AUDIO = true;
        public static final boolean DEFAULT_VIDEO = true;

        private static final String KEY_CAMERA_AUTOFOCUS = "camera.autofocus";
        private static final String KEY_CAMERA_EFFECT = "camera.effect";
        private static final String KEY_CAMERA_FLASH = "camera.flash";
        private static final String KEY_CAMERA_SOURCE = "camera.source";
        private static final String KEY_CAMERA_STABILIZATION = "camera.stabilization";
        private static final String KEY_CAMERA_ZOOM = "camera.zoom";

        private static final String KEY_VIDEO_PROFILE = "video.profile";
        private static final String KEY_VIDEO_FRAMERATE = "video.framerate";

        private static final String KEY_SHARE_PROFILE = "share.profile";

        private static final String KEY_UID_TYPE = "uid.type";

        private static final String KEY_AUDIO = "audio";
        private static final String KEY_VIDEO = "video";

        /**
         * Holds only keys that were set explicitly, which is why toString lists just those.
         */
        private final Bundle data = new Bundle();

        public Parameters() {
        }

        public boolean audio() {
            return data.getBoolean(KEY_AUDIO, DEFAULT_AUDIO);
        }

        public Parameters cameraAutofocus(boolean autofocus) {
            data.putBoolean(KEY_CAMERA_AUTOFOCUS, autofocus);
            return this;
        }

        public Parameters cameraEffect(String effect) {
            data.putString(KEY_CAMERA_EFFECT, effect);
            return this;
        }

        public Parameters cameraFlash(boolean flash) {
            data.putBoolean(KEY_CAMERA_FLASH, flash);
            return this;
        }

        public Parameters cameraSource(VideoModule.CameraSource source) {
            data.putParcelable(KEY_CAMERA_SOURCE, source);
            return this;
        }

        public Parameters cameraStabilization(boolean stabilization) {
            data.putBoolean(KEY_CAMERA_STABILIZATION, stabilization);
            return this;
        }

        public Parameters cameraZoom(float zoom) {
            data.putFloat(KEY_CAMERA_ZOOM, zoom);
            return this;
        }

        public Parameters shareProfile(ScreenshareModule.Profile profile) {
            data.putSerializable(KEY_SHARE_PROFILE, profile);
            return this;
        }

        public int uidType() {
            return data.getInt(KEY_UID_TYPE, DEFAULT_UID_TYPE);
        }

        public boolean video() {
            return data.getBoolean(KEY_VIDEO, DEFAULT_VIDEO);
        }

        public Parameters videoFramerate(int fps) {
            data.putInt(KEY_VIDEO_FRAMERATE, fps);
            return this;
        }

        public Parameters videoProfile(VideoModule.Profile profile) {
            data.putSerializable(KEY_VIDEO_PROFILE, profile);
            return this;
        }

        public Parameters audio(boolean audio) {
            data.putBoolean(KEY_AUDIO, audio);
            return this;
        }

        public boolean cameraAutofocus() {
            return data.getBoolean(KEY_CAMERA_AUTOFOCUS, DEFAULT_CAMERA_AUTOFOCUS);
        }

        public String cameraEffect(){
            return data.getString(KEY_CAMERA_EFFECT, DEFAULT_CAMERA_EFFECT);
        }

        public boolean cameraFlash() {
            return data.getBoolean(KEY_CAMERA_FLASH, DEFAULT_CAMERA_FLASH);
        }

        /**
         * Returns the stored parcelable, or DEFAULT_CAMERA_SOURCE when none was set.
         */
        public VideoModule.CameraSource cameraSource() {
            VideoModule.CameraSource source = data.getParcelable(KEY_CAMERA_SOURCE);
            return source != null ? source : DEFAULT_CAMERA_SOURCE;
        }

        public boolean cameraStabilization() {
            return data.getBoolean(KEY_CAMERA_STABILIZATION, DEFAULT_CAMERA_STABILIZATION);
        }

        public float cameraZoom() {
            return data.getFloat(KEY_CAMERA_ZOOM, DEFAULT_CAMERA_ZOOM);
        }

        public ScreenshareModule.Profile shareProfile() {
            // Read with an untyped get and a cast; an absent key falls back to
            // DEFAULT_SHARE_PROFILE.
            ScreenshareModule.Profile profile = (ScreenshareModule.Profile)data.get(KEY_SHARE_PROFILE);
            return profile != null ? profile : DEFAULT_SHARE_PROFILE;
        }

        public Parameters uidType(int type) {
            data.putInt(KEY_UID_TYPE, type);
            return this;
        }

        public Parameters video(boolean video) {
            data.putBoolean(KEY_VIDEO, video);
            return this;
        }

        public int videoFramerate() {
            return data.getInt(KEY_VIDEO_FRAMERATE, DEFAULT_VIDEO_FRAMERATE);
        }

        public VideoModule.Profile videoProfile() {
            VideoModule.Profile profile = (VideoModule.Profile)data.get(KEY_VIDEO_PROFILE);
            return profile != null ? profile : DEFAULT_VIDEO_PROFILE;
        }

        /**
         * A null argument gives an empty Parameters; otherwise every entry of other is copied into
         * this bundle.
         */
        public Parameters(@Nullable Parameters other) {
            if(other != null)
                data.putAll(other.data);
        }

        /**
         * Created on first use and stored under "extras", so changes to the returned bundle stay
         * in this Parameters and are copied along with it.
         */
        @NonNull
        public Bundle extras() {
            Bundle extras = data.getBundle("extras");
            if(extras == null) {
                extras = new Bundle();
                data.putBundle("extras", extras);
            }
            return extras;
        }

        @Override
        public String toString() {
            return data.toString();
        }
    }
}
