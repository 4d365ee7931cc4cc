/*
 * Runs the audio side of one call on Android. It picks a playback and a capture device by
 * priority, starts and stops the native audio engine with those device ids, and tracks mute state.
 * AudioManager device-change callbacks rerun device selection, and new ids or a new route restart
 * the engine after a short delay on the main looper. On API 26 and up, starting goes through an
 * audio focus request, and focus grants and losses call onStart and onStop. For Bluetooth SCO
 * routes the engine start waits for the SCO-connected broadcast. Mute changes are posted on the
 * rtcc bus and, outside conferences, sent as JSON callstatus messages.
 */
package net.midanex.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanmezo.pratik.InstantAppWrapper;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.pratik.utils.RealWearUtilsKt;
import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.pratik.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;

import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.call.AudioEvent;
import net.midanex.sdk.event.call.AudioRouteEvent;
import net.midanex.sdk.event.call.StatusEvent;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.util.AudioWorkaroundKt;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Permission;

/**
 * The constructor registers a device callback and, on API 26+, makes this object the focus
 * listener, so teardown must run to unregister the callback and abandon focus.
 */
public class AudioModule implements AudioManager.OnAudioFocusChangeListener {
    private final static OldLogger log = OldLogger.get(OldLogger.Internal.AUDIO);

    /**
     * SPEAKER is what selectAudioRoute derives when it settles at level 3 (built-in devices), and
     * HEADSET is what it derives for any other level.
     */
    public enum AudioRoute {SPEAKER, HEADSET;

        @NonNull
        public AudioRoute next() {
            final AudioRoute[] values = AudioRoute.values();
            // Cycles by ordinal with wraparound: SPEAKER (0) gives (0+1)%2 = 1, HEADSET; HEADSET
            // gives (1+1)%2 = 0, SPEAKER.
            return values[(this.ordinal() + 1) % values.length];
        }
    }

    /**
     * Seam over the native engine: JNI forwards each call to the matching Jni static method, and
     * the constructor accepts any other implementation in its place.
     */
    public interface Native {
        @SuppressWarnings("UnnecessaryInterfaceModifier")
        public static final Native JNI = new Native() {
            @Override
            public void mutePlayer(boolean muted) {
                Jni.nMutePlaying(muted);
            }

            @Override
            public void muteRecorder(boolean muted) {
                Jni.nMuteRecording(muted);
            }

            @Override
            public void start(int frequency, int frameLength, int recDeviceId, int playDeviceId, boolean echoCanceler,boolean isInstantApp) {
                Jni.nStartAudio(frequency, frameLength, recDeviceId, playDeviceId, echoCanceler,isInstantApp);
            }

            @Override
            public void stop() {
                Jni.nStopAudio();
            }
        };

        void mutePlayer(boolean muted);

        void muteRecorder(boolean muted);

        void start(int frequency, int frameLength, int recDeviceId, int playDeviceId, boolean echoCanceler,boolean isInstantApp);

        void stop();
    }

    @NonNull
    private final Rtcc rtcc;
    @NonNull
    private final Call call;
    @NonNull
    private final Native nativeInterface;
    @NonNull
    private final AudioManager audioManager;
    /**
     * These are volatile because the delayed lambda in nativeRestart reads them on the main looper
     * while the public setters may write them; a device id of -1 means none selected.
     */
    private volatile int frequency;
    private volatile int frameLength;
    private volatile int playDeviceId;
    private volatile int recDeviceId;
    /**
     * Set only by initFocus on API 26 or later and null otherwise; requestAudioFocus and
     * abandonAudioFocusRequest pass it to AudioManager without checking.
     */
    private AudioFocusRequest mFocusRequest;



    @NonNull
    private final
    myAudioDeviceCallback mAudioDeviceCallback;
    /**
     * Makes onStart and onStop no-ops when repeated, and nativeRestart does nothing while it is
     * false.
     */
    private boolean isStarted;
    /**
     * Holds only mutes made through muteRecorder with fromRoute false; native-only mutes leave it
     * unchanged.
     */
    private boolean isRecorderMuted;
    private boolean isPlayerMuted;

    public void muteRecorder(boolean muted) {
        muteRecorder(muted, false);
    }

    @NonNull
    private AudioRoute route = AudioRoute.SPEAKER;

    public AudioRoute route() {
        return route;
    }

    /**
     * True only when selection settles at level 1, where both ids are SCO devices; while it is
     * true, engine starts are left to scoBroadcastReceiver.
     */
    private boolean isSco = false;


    /**
     * Ignores which devices changed: any addition or removal reruns full selection through
     * restartAudio.
     */
    public class myAudioDeviceCallback extends AudioDeviceCallback  {
        private myAudioDeviceCallback() {
        }

        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {

            restartAudio();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {

            restartAudio();
        }


    }
    /**
     * Always applies the mute natively. With fromRoute true nothing else happens. Otherwise it
     * stores the flag, posts an AudioEvent with both flags and, for one-to-one calls, reports the
     * state to the meeting callback.
     */
    public void muteRecorder(boolean muted, boolean fromRoute) {
        nativeInterface.muteRecorder(muted);
        if (!fromRoute) {
            this.isRecorderMuted = muted;
            rtcc.bus().post(new AudioEvent(call, isRecorderMuted, isPlayerMuted));
            if (!call.isConference()) {
                String state = muted ? "mute" : "unmute";
                // Example: muted=true and id 12 give {"evt": "callstatus","id": 12,"type":
                // "sound","status":"mute","sipcallid":"…"}, with the id unquoted and the sip id
                // quoted.
                String closeMessage = "{\"evt\": \"callstatus\"," + "\"id\": " + call.id + "," + "\"type\": \"sound\"," + "\"status\":" + "\"" + state + "\"," + "\"sipcallid\":\"" + call.sipId + "\"}";
                rtcc.sendMeetingCallBack(closeMessage);
            }


        }
    }

    /**
     * Null is rejected because selectAudioRoute(null) means an automatic choice starting at the
     * highest priority, not a caller's choice.
     */
    public void route(AudioRoute route) {
        log.d("route(%s)", route);
        if (route == null) throw RtccExceptions.newNullPointerException("[route] must not be null");

        selectAudioRoute(route);
    }

    /**
     * The order matters: permissions are checked before any AudioManager use, and the initial
     * selection runs while isStarted is false, so it only sets ids and route without restarting
     * the engine.
     */
    public AudioModule(@NonNull final Rtcc rtcc, @NonNull final Call call, @NonNull final Native nativeInterface) {
        this.rtcc = rtcc;
        this.call = call;
        this.nativeInterface = nativeInterface;

        final Context context = rtcc.context();
        if (InstantAppWrapper.isInstantApp(context)) {
            // Instant apps are checked only for RECORD_AUDIO; installed apps also need
            // MODIFY_AUDIO_SETTINGS.
            Preconditions.enforcePermissions(log, context, "AudioModule", Permission.RECORD_AUDIO);
        } else {
            Preconditions.enforcePermissions(log, context, "AudioModule", Permission.RECORD_AUDIO, Permission.MODIFY_AUDIO_SETTINGS);
        }

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        mAudioDeviceCallback = new myAudioDeviceCallback();
        // A null handler makes AudioManager deliver the callbacks on the main looper.
        audioManager.registerAudioDeviceCallback(mAudioDeviceCallback, null);

        isStarted = false;
        isRecorderMuted = false;
        isPlayerMuted = false;

        // Because route starts as SPEAKER, a first selection that lands on SCO or wired devices
        // posts an AudioRouteEvent for HEADSET.
        selectAudioRoute(null);

        // The device list is built here but the returned string is discarded.
        getDevices();

        if (SdkUtilsKt.isAtLeastSdk26()) {
            initFocus();
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void initFocus() {
        // AUDIOFOCUS_GAIN with delayed gain accepted means a DELAYED result later arrives as
        // AUDIOFOCUS_GAIN in onAudioFocusChange, which then starts audio.
        AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
              .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
              .build();
        mFocusRequest =
              new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(mAudioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
    }


    /**
     * Builds one capture entry, e.g. {"id":"7","selected":true, "name":"…"}. The id is written as
     * a string, selected compares against the current recDeviceId, and JSONObject.quote escapes
     * the product name.
     */
    private String recDeviceLabel(AudioDeviceInfo deviceInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"id\":\"");
        builder.append(deviceInfo.getId());
        builder.append("\",\"selected\":");
        builder.append(recDeviceId == deviceInfo.getId());
        builder.append(", \"name\":");
        builder.append(JSONObject.quote(String.valueOf(deviceInfo.getProductName())));
        builder.append("}");

        return builder.toString();
    }

    /**
     * Same shape as recDeviceLabel, but selected compares against playDeviceId.
     */
    private String playDeviceLabel(AudioDeviceInfo deviceInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"id\":\"");
        builder.append(deviceInfo.getId());
        builder.append("\",\"selected\":");
        builder.append(playDeviceId == deviceInfo.getId());
        builder.append(", \"name\":");
        builder.append(JSONObject.quote(String.valueOf(deviceInfo.getProductName())));
        builder.append("}");

        return builder.toString();
    }

    private AudioFocusRequest audioFocusRequest;

    /**
     * onStop clears isStarted first, so the start scheduled 100 ms later on the main looper runs
     * in full instead of returning early.
     */
    public void restart() {
        onStop();
        new Handler(Looper.getMainLooper()).postDelayed(this::restartOnFocus, 100L);

    }

    private void restartOnFocus() {
        if (SdkUtilsKt.isAtLeastSdk26()) {
            requestAudioFocus();
        } else {
            onStart();
        }

    }

    /**
     * Mute state is read before stopping so the restarted engine gets it back. The 150 ms delayed
     * start checks isStarted again, so an onStop in between wins. In conferences the recorder is
     * only unmuted natively, leaving muting to the conference member state.
     */
    private void nativeRestart() {
        if (isStarted) {
            final boolean muteRecorder = isRecorderMuted();
            final boolean mutePlayer = isPlayerMuted();
            nativeInterface.stop();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (!isStarted) return;
                    nativeInterface.start(frequency, frameLength, recDeviceId, playDeviceId, AudioWorkaroundKt.isEchoCancelerEnabled(), InstantAppWrapper.isInstantApp(AudioModule.this.rtcc().context));
                    if (!call.isConference()) {
                        muteRecorder(muteRecorder);
                    } else
                        muteRecorder(false, true);
                    nativeInterface.mutePlayer(mutePlayer);
                    AudioWorkaroundKt.setModeInCommunication(audioManager);
            }, 150L);
        }
    }

    /**
     * selectAudioRoute already restarts when the route changes on a non-SCO device, so a restart
     * here covers only new ids under the same route. SCO is skipped because the receiver restarts
     * after the connect broadcast.
     */
    private void restartAudio() {
        final AudioRoute oldRoute = route;
        final boolean changed = selectAudioRoute(null);
        if (changed && !isSco && oldRoute == route) {
            nativeRestart();
        } else
            Logger.INSTANCE.i("RestartAudio Requested, no changes");
    }

    /**
     * Explicit SPEAKER starts scanning at level 3, while HEADSET or null start at level 1. It
     * returns true only if either id changed. If no level resolves both sides, the loop exits with
     * level 4 and both ids -1, which maps to HEADSET.
     */
    private boolean selectAudioRoute(final AudioRoute route) {
        final int oldPlayId = playDeviceId;
        final int oldRecId = recDeviceId;

        final AudioDeviceInfo[] infoArray = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);

        // level 1: bluetooth SCO, level 2: wired devices, level 3: built-in devices
        int level;
        if (route == AudioRoute.SPEAKER) {
            level = 3;
        } else {
            level = 1;
        }
        // Cleared before the scan so ids from the previous selection cannot count as found.
        isSco = false;
        playDeviceId = -1;
        recDeviceId = -1;

        for (; level < 4; level++) {
            for (AudioDeviceInfo info : infoArray) {
                // While no playback id is set, every sink enters this branch even without a match,
                // so the else-if skips that entry for capture in the same pass.
                if (playDeviceId == -1 && info.isSink()) {
                    switch (level) {
                        case 1:
                            // SCO is considered only for installed apps, so instant apps never
                            // select it.
                            if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && InstantAppWrapper.isInstalledApp(rtcc().context)) {
                                isSco = true;
                                playDeviceId = info.getId();
                            }
                            break;
                        case 2:
                            // The built-in earpiece counts here only for an explicit HEADSET, so
                            // an automatic choice with no wired output falls through to level 3.
                            if (info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || (AudioRoute.HEADSET == route && playDeviceId == -1 && info.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)) {
                                playDeviceId = info.getId();
                            }
                            break;
                        case 3:
                            // Accepts the built-in speaker, or a device that
                            // RealWearUtilsKt.selectBuildInEarpiece accepts.
                            if (RealWearUtilsKt.selectBuildInEarpiece(info) || info.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                                playDeviceId = info.getId();
                            }
                            break;
                        default:
                    }
                } else if (recDeviceId == -1 && info.isSource()) {
                    switch (level) {
                        case 1:
                            if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && InstantAppWrapper.isInstalledApp(rtcc().context)) {
                                isSco = true;
                                recDeviceId = info.getId();
                            }
                            break;
                        case 2:
                            // Wired headphones offer no capture side, so with only headphones
                            // plugged in and an automatic choice, level 2 fails and selection
                            // lands on the built-in speaker and mic.
                            if (info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || (AudioRoute.HEADSET == route && recDeviceId == -1 && info.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC)) {
                                recDeviceId = info.getId();
                            }
                            break;
                        default:
                            // Only level 3 reaches this case, because the loop starts at level 1
                            // or 3 and stops before 4.
                            if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                                recDeviceId = info.getId();
                            }
                            break;
                    }
                }
            }

            // Both sides must resolve at the same level, so a half match is discarded. Example: an
            // SCO output with no SCO input resets everything and the loop moves on to wired
            // devices.
            if (playDeviceId == -1 || recDeviceId == -1) {
                isSco = false;
                playDeviceId = -1;
                recDeviceId = -1;
            } else {
                break;
            }
        }
        // SCO is stopped then started again so a fresh connection produces the CONNECTED
        // broadcast; for other devices it is stopped so audio leaves Bluetooth.
        if (isSco) {
            audioManager.stopBluetoothSco();
            audioManager.startBluetoothSco();
        } else {
            audioManager.stopBluetoothSco();
        }
        if (oldPlayId != playDeviceId || oldRecId != recDeviceId) {
            final AudioRoute selectedRoute = level == 3 ? AudioRoute.SPEAKER : AudioRoute.HEADSET;
            log.d("selectAudioDevice(%s -> %s)", this.route, selectedRoute);
            // The event and restart follow only a real route change; for SCO the restart waits for
            // scoBroadcastReceiver.
            if (this.route != selectedRoute) {
                this.route = selectedRoute;
                if (!isSco) {
                    nativeRestart();
                }
                rtcc.bus().post(new AudioRouteEvent(call, selectedRoute));
            }

            return true;
        }

        return false;
    }

    /**
     * Returns a JSON fragment, not a full object, e.g.
     * "audio_capture":[{…}],"audio_playback":[{…}]. List.toString supplies the brackets and comma
     * separators.
     */
    public @NonNull
    String getDevices() {
        final AudioDeviceInfo[] infoArray = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
        final List<String> playDevices = Arrays.stream(infoArray)

                .filter(AudioDeviceInfo::isSink)
                .map(this::playDeviceLabel)

                .collect(Collectors.toList());

        final List<String> recDevices = Arrays.stream(infoArray)

                .filter(AudioDeviceInfo::isSource)
                .map(this::recDeviceLabel)

                .collect(Collectors.toList());

        return "\"audio_capture\"" + ":" + recDevices.toString() + "," + "\"audio_playback\"" + ":" + playDevices.toString();
    }

    public boolean isPlayerMuted() {
        return isPlayerMuted;
    }

    public boolean isRecorderMuted() {
        // In conferences the answer comes from the conference member state, not the local flag.
        return call.isConference() ? call.conference().myself.isMuted : isRecorderMuted;
    }

    public boolean isStarted() {
        return isStarted;
    }

    /**
     * Unlike muteRecorder, this sends no callstatus message.
     */
    public void mutePlayer(boolean muted) {
        log.d("mutePlayer(%b)", muted);
        this.isPlayerMuted = muted;
        nativeInterface.mutePlayer(muted);
        rtcc.bus().post(new AudioEvent(call, isRecorderMuted, isPlayerMuted));
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        log.i("onAudioFocusChange focusChange= " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                onStart();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                onStop();
                break;
        }
    }

    @Event
    public void onCallStatusEvent(@NonNull final StatusEvent event) {
        if (call.status == Call.Status.ACTIVE) {
            if (call.isConference()) {

                call.conferenceModule.myself.mute(!call.parameters().audio());
            }

        }
    }

    /**
     * The bus and SCO receiver are registered before isStarted is set so onStop can undo both. For
     * an SCO route the native start is left to the receiver.
     */
    public void onStart() {
        log.d("onStart()");
        if (isStarted) {
            log.i("AudioModule is already [started]");
            return;
        }

        rtcc.bus.register(this);
        Utils.Companion.registerReceiverCompat(rtcc.context,scoBroadcastReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        isStarted = true;
        if (!isSco) {
            nativeInterface.start(frequency, frameLength, recDeviceId, playDeviceId, AudioWorkaroundKt.isEchoCancelerEnabled(), InstantAppWrapper.isInstantApp(rtcc().context));
            AudioWorkaroundKt.setModeInCommunication(audioManager);

            // if audio is disabled in the call parameters
            if (!call.parameters().audio()) {
                // A conference mutes only natively because onCallStatusEvent handles the member
                // mute; a one-to-one call goes through muteRecorder, which stores and reports the
                // mute.
                if (call.isConference())
                    muteRecorder(false, true);
                else
                    muteRecorder(true);

            } else {

                // The unmute report is sent whenever audio is enabled, for conferences as well as
                // one-to-one calls.
                String message = "{\"evt\": \"callstatus\"," + "\"id\": " + call.id + "," + "\"type\": \"sound\"," + "\"status\":" + "\"unmute\"," + "\"sipcallid\":\"" + call.sipId + "\"}";
                rtcc.sendMeetingCallBack(message);


            }
        }


    }


    private BroadcastReceiver scoBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A missing state extra defaults to SCO_AUDIO_STATE_ERROR and is ignored like every
            // state except CONNECTED.
            final int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                  AudioManager.SCO_AUDIO_STATE_ERROR);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                // Acts only when the current selection chose SCO: a running engine is restarted on
                // the SCO ids, otherwise it is started and marked started here.
                if (isSco) {
                    if (isStarted) {
                        nativeRestart();
                    } else {
                        isStarted = true;
                        nativeInterface.start(frequency, frameLength, recDeviceId, playDeviceId, AudioWorkaroundKt.isEchoCancelerEnabled(), InstantAppWrapper.isInstantApp(rtcc().context));
                        AudioWorkaroundKt.setModeInCommunication(audioManager);
                        // if audio is disabled in the call parameters
                        if (!call.parameters().audio()) {
                            muteRecorder(true);
                        }
                    }

                }

            }


        }
    };

    /**
     * Mute flags are reset so the next start begins unmuted, and the receiver and bus
     * registrations from onStart are removed.
     */
    public void onStop() {
        log.d("onStop()");
        if (!isStarted) {
            log.i("AudioModule is already [stopped]");
            return;
        }

        isStarted = false;
        nativeInterface.stop();
        isRecorderMuted = false;
        isPlayerMuted = false;
        rtcc.context.unregisterReceiver(scoBroadcastReceiver);
        rtcc.bus.unregister(this);

        if (isSco)
            audioManager.stopBluetoothSco();

    }

    /**
     * Only an immediate grant starts audio; a delayed grant starts later through
     * onAudioFocusChange, and a failure leaves audio stopped.
     */
    public void requestAudioFocus() {

        int res = audioManager.requestAudioFocus(mFocusRequest);
        log.i("requestAudioFocus res= " + res);
        switch (res) {
            case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                onStart();
                break;
            case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                break;
            case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                break;

            default:
                break;
        }
    }

    private void abandonAudioFocusRequest() {
        audioManager.abandonAudioFocusRequest(mFocusRequest);
    }


    @NonNull
    public Rtcc rtcc() {
        return this.rtcc;
    }

    /**
     * Takes effect only at the next start or restart; unlike the device id setters, this does not
     * restart.
     */
    public void setFrameLength(final int frameLength) {
        this.frameLength = frameLength;
    }

    public void setFrequency(final int frequency) {
        this.frequency = frequency;
    }

    /**
     * Restarts a running engine right away; the next selectAudioRoute run, for example on a device
     * change, replaces this id.
     */
    public void setPlayDeviceId(final int playDeviceId) {
        this.playDeviceId = playDeviceId;
        nativeRestart();
    }

    public void setRecDeviceId(final int recDeviceId) {
        this.recDeviceId = recDeviceId;
        nativeRestart();
    }

    /**
     * onStop runs first so the engine and receivers are released before the device callback and
     * focus request go away.
     */
    public void teardown() {
        onStop();
        audioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
        if (SdkUtilsKt.isAtLeastSdk26()) {
            abandonAudioFocusRequest();
        }
    }
}
