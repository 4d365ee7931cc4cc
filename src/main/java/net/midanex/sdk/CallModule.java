/*
 * Starts outgoing calls and routes native call events to the single current Call held in the call
 * field. Each create or mirroring entry point validates its inputs, checks that the user,
 * connection and existing-call state allow a call, stores a new Call and then asks the Native
 * interface to place it. Events from the native side (handle, handleAudio, handleShare,
 * handleVideo) are applied to that stored Call or to its audio, video, screenshare and recording
 * submodules. The call field is set by the create paths or by an incoming CALL_CREATED event, and
 * cleared only by reset().
 */
package net.midanex.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.event.call.ProgressivexStopEvent;
import net.midanex.sdk.internal.Constants;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.util.Input;
import net.midanex.sdk.util.OldLogger;

@SuppressWarnings({"unused"})
public class CallModule {

    private static final OldLogger log = OldLogger.get(OldLogger.Internal.CALL);

    // All native call requests go through this Native interface rather than through Jni directly;
    // the Native.JNI instance forwards each method to the matching Jni function.
    @NonNull
    final Native nativeInterface;
    private @NonNull
    final Rtcc rtcc;
    // The one current Call, or null when there is none. It is assigned by every successful create
    // path, by mirroring, or by handle() for a CALL_CREATED event, and reset() is the only method
    // here that clears it.
    @Nullable Call call;

    public CallModule(@NonNull Rtcc rtcc,
                      @NonNull Native nativeInterface) {

        this.rtcc = rtcc;
        this.nativeInterface = nativeInterface;
    }

    // Picks the call target from the logged-in user, not from an argument: a SixDigits user calls
    // its own pin and an External user calls its own uid. Null parameters throw. A missing user, a
    // wrong user type, a status other than CONNECTED, or an existing call makes the method return
    // without creating anything.
    private void _create(@Nullable Call.Parameters parameters) {

        log.d("create(parameters=%s)", parameters);

        if (parameters == null) {
            throw RtccExceptions.newNullPointerException("[parameters] must not be null");
        }

        User user = rtcc.user();
        if (user == null) {
            return;
        }

        if (!Preconditions.enforceUserType(log, user,
                User.SixDigits.class,
                User.External.class)) {

            return;
        }

        if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
            return;
        }

        if (!Preconditions.enforceNoCall(log, rtcc)) {
            return;
        }

        // The Call is stored before the native request, so events that reach handle() for this
        // call find it instead of building a new incoming Call.
        if (user instanceof User.SixDigits) {
            String pin = ((User.SixDigits) user).pin();
            call = new Call(rtcc, this, Call.Native.JNI, pin, Call.Type.CALL_OUTBOUND, parameters);
            nativeInterface.callSixDigits(pin);

        } else if (user instanceof User.External) {
            String uid = ((User.External) user).uid();
            call = new Call(rtcc, this, Call.Native.JNI, uid, Call.Type.CALL_OUTBOUND, parameters);
            nativeInterface.call(uid);
        }
    }

    // Uses default Call.Parameters; the target comes from the current user as in
    // _create(parameters).
    public void create() {
        _create(new Call.Parameters());
    }

    public void mirroring() {
        _mirroring(new Call.Parameters());
    }

    public void create(Call.Parameters parameters) {
        _create(parameters);
    }

    public void mirroring(Call.Parameters parameters) {
        _mirroring(parameters);
    }

    // Calls an explicit uid with default parameters; the user-type rules in _create(uid,
    // parameters) still limit which uids are allowed.
    public void create(String uid) {
        _create(uid, new Call.Parameters());
    }

    public void create(String uid, Call.Parameters parameters) {
        _create(uid, parameters);
    }

    public void create(MeetingPoint mp) {
        _create(mp, new Call.Parameters());
    }

    public void create(MeetingPoint mp, Call.Parameters parameters) {
        _create(mp, parameters);
    }

    // Null uid or parameters throw, while an invalid uid, a missing user, a wrong status or an
    // existing call only return. An Internal user may call any valid uid. SixDigits and External
    // users may only call their own pin or uid. Any other user type is logged and no call is made.
    private void _create(final @Nullable String uid,
                         final @Nullable Call.Parameters parameters) {
        log.d("create(uid=%s, parameters=%s)", uid, parameters);

        if (uid == null) {
            throw RtccExceptions.newNullPointerException("[uid] must not be null");
        }

        if (parameters == null) {
            throw RtccExceptions.newNullPointerException("[parameters] must not be null");
        }

        // Format validation runs before the user is looked up, so a malformed uid is rejected even
        // when no user is logged in.
        if (!Input.UID.isValid(uid)) {
            log.e("[uid] must be [%s] but is [%s]", Input.UID, uid);
            return;
        }

        User user = rtcc.user();
        if (user == null) {
            return;
        }

        if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
            return;
        }

        if (!Preconditions.enforceNoCall(log, rtcc)) {
            return;
        }

        if (user instanceof User.Internal) {

            call = new Call(rtcc, this, Call.Native.JNI, uid, Call.Type.CALL_OUTBOUND, parameters);
            // uidType 0 places a regular call and 1 places an external call. Any other value is
            // logged, the Call is ended, and no native call is made.
            int uidType = parameters.uidType();
            switch (uidType) {

                case 0:
                    nativeInterface.call(uid);
                    break;

                case 1:
                    nativeInterface.callExternal(uid);
                    break;

                default:
                    log.e("Unknown [uidType] defined in parameters [%d]", uidType);
                    // The Call was already stored above, so ending it here stops an unknown
                    // uidType from leaving a live Call that has no native counterpart.
                    call.end();
            }

        } else if (user instanceof User.SixDigits) {

            String userPin = ((User.SixDigits) user).pin();
            // For example, a SixDigits user whose pin is "123456" may call create("123456").
            // Calling any other uid only logs an error, and the call field is left unchanged.
            if (uid.equals(userPin)) {

                call = new Call(rtcc, this, Call.Native.JNI, userPin, Call.Type.CALL_OUTBOUND, parameters);
                nativeInterface.callSixDigits(userPin);

            } else {

                log.e("[SixDigits] user only allowed to call its pin [%s]", userPin);
            }

        } else if (user instanceof User.External) {

            String userUid = ((User.External) user).uid();
            if (uid.equals(userUid)) {

                call = new Call(rtcc, this, Call.Native.JNI, uid, Call.Type.CALL_OUTBOUND, parameters);
                nativeInterface.call(uid);

            } else {

                log.e("[External] user only allowed to call its parent [%s]", userUid);
            }

        } else {
            log.e("Invalid user type [%s]", user.getClass().toString());
        }
    }

    // Joins a meeting point whose status is CREATED or HOSTED. The role is chosen by mp.isHost():
    // the host gets a CONFERENCE_HOST Call and callHost, and everyone else gets
    // CONFERENCE_ATTENDEE and callAttendee. Unlike the uid paths, no user is looked up here. These
    // two branches are the only places in this class that act on the boolean the Native methods
    // return.
    private void _create(final @Nullable MeetingPoint mp,
                         final @Nullable Call.Parameters parameters) {
        log.d("create(mp=%s, parameters=%s)", mp, parameters);

        if (mp == null) {
            throw RtccExceptions.newNullPointerException("[mp] must not be null");
        }

        String mpid = mp.id();
        if (mpid == null) {
            throw RtccExceptions.newNullPointerException("[mpid] must not be null");
        }

        if (parameters == null) {
            throw RtccExceptions.newNullPointerException("[parameters] must not be null");
        }

        if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
            return;
        }

        if (!Preconditions.enforceMeetingPointStatus(log, mp, MeetingPoint.Status.CREATED, MeetingPoint.Status.HOSTED)) {
            return;
        }

        if (!Preconditions.enforceNoCall(log, rtcc)) {
            return;
        }

        if (mp.isHost()) {

            if (log.d()) {
                log.d("call(mpid=%s, parameters=%s) as host",
                        mpid, parameters);
            }

            call = new Call(rtcc, this, Call.Native.JNI, mpid,
                    Call.Type.CONFERENCE_HOST, parameters);
            // When the native layer returns false, the Call that was just created is given status
            // LOCAL_ENDED instead of being dropped.
            if (!nativeInterface.callHost(mpid)) {
                call.updateStatus(Constants.CallStatus.LOCAL_ENDED);
            }

        } else {

            if (log.d()) {
                log.d("call(mpid=%s, parameters=%s) as attendee",
                        mpid, parameters);
            }

            call = new Call(rtcc, this, Call.Native.JNI, mpid,
                    Call.Type.CONFERENCE_ATTENDEE, parameters);

            // As on the host side, a failed native request marks the stored Call LOCAL_ENDED
            // rather than clearing it.
            if (!nativeInterface.callAttendee(mpid)) {
                call.updateStatus(Constants.CallStatus.LOCAL_ENDED);
            }
        }
    }

    // Starts screen mirroring as a CONFERENCE_HOST Call whose target is the literal "mirroring".
    // It needs only a non-null user, a CONNECTED status and no existing call; the user type is not
    // checked.
    private void _mirroring(@Nullable Call.Parameters parameters) {

        log.d("mirroring(parameters=%s)", parameters);

        if (parameters == null) {
            throw RtccExceptions.newNullPointerException("[parameters] must not be null");
        }

        User user = rtcc.user();
        if (user == null) {
            return;
        }

        if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
            return;
        }

        if (!Preconditions.enforceNoCall(log, rtcc)) {
            return;
        }

        call = new Call(rtcc, this, Call.Native.JNI, "mirroring", Call.Type.CONFERENCE_HOST, parameters);
        nativeInterface.callMirroring();
    }

    /**
     * Gets the active instance of {@link Call}.
     *
     * @return The active instance of the current Call or {@code null} if no Call is started.
     */
    @Nullable
    public Call get() {
        return call;
    }

    // Entry point for native call events. It first binds or checks the call id, then creates a
    // Call for an incoming CALL_CREATED event if none exists, and finally dispatches on the event
    // type. Event types not listed in the switch are ignored.
    @SuppressWarnings("WeakerAccess")
    public void handle(final int event,
                       final int callId,
                       final int status,
                       final @Nullable String payload) {

        // An id of -1 means the stored Call is not yet bound, so the first event adopts its
        // callId. For example, with id -1, an event with callId 7 sets the id to 7; a later event
        // with callId 9 is logged and dropped.
        if (call != null) {
            if (call.id == -1) {
                call.id = callId;
            } else {
                if (call.id != callId) {
                    log.e("Wrong call id, expected [%d] but has [%d]",
                            callId, call.id);
                    return;
                }
            }
        }

        // Only a CALL_CREATED event may build a Call here. That Call then falls through to the
        // switch below, where created() is applied to it.
        if (call == null) {

            // only a "created" event may come without an existing Call
            if (event != Constants.Call.CALL_CREATED) {
                log.w("A [call] must exist");
                return;
            }

            call = new Call(this.rtcc, this, Call.Native.JNI, callId, payload);
        }

        switch (event) {

            // call created
            case Constants.Call.CALL_CREATED:
                call.created(callId, status, payload);
                break;

            // SIP id updated
            case Constants.Call.SIP_ID:
                call.updateSipId(payload);
                break;

            // status updated
            case Constants.Call.CALL_STATUS:

                // Recording start, pause and stop arrive as call statuses but go to the recording
                // module, so they never change the Call's own status.
                if (status == Constants.CallStatus.RECORD_STARTED ||
                        status == Constants.CallStatus.RECORD_PAUSED ||
                        status == Constants.CallStatus.RECORD_STOPPED) {

                    call.conferenceModule.recordingModule.handle(status);

                } else {
                    call.updateStatus(status);
                }
                break;

            // live translation sentence
            case Constants.Call.CONFERENCE_TRANSLATION:
                // The status packs two 4-bit fields: bits 0–3 hold the translation language and
                // bits 8–11 hold the source language. For example, status 0x0103 gives a
                // translation language of 3 and a source language of 1, so the sentence is
                // forwarded. Any other source value is dropped.
                int translationLanguage = status & 0b1111;
                int sourceLanguage = (status >> 8) & 0b1111;

                if (sourceLanguage == 1)
                    call.liveTranslationNewSentenceCallback.newSentence(payload, translationLanguage);

                break;

            // SVG annotation
            case Constants.Call.REMOTECAPS:
                // Bit 10 (value 1024) of the remote capabilities selects SVG annotations. For
                // example, status 1029 has the bit set and activates them, while status 5
                // deactivates them.
                if ((status & 1 << 10) == 1 << 10) {
                    call.setUseNgaSVG(true);
                    call.activateSvgAnnotation();
                } else {
                    call.setUseNgaSVG(false);
                    call.deactivateSvgAnnotation();
                }
                break;

        }
    }

    // enforceCall guards every handler below, so events that arrive after reset() or before any
    // Call exists do nothing.
    public void handleAudio(boolean start) {

        if (!Preconditions.enforceCall(log, call)) {
            return;
        }

        if (start) {
            call.audioModule.onStart();
        } else {
            call.audioModule.onStop();
        }
    }

    public void handleAudioFrameLength(int length) {

        if (!Preconditions.enforceCall(log, call)) {
            return;
        }

        call.audioModule.setFrameLength(length);
    }

    public void handleAudioFrequency(int frequency) {

        if (!Preconditions.enforceCall(log, call)) {
            return;
        }

        call.audioModule.setFrequency(frequency);
    }

    // Maps share start and stop events onto the screenshare module's sending and receiving flags.
    // A direction other than SEND, RECV or BOTH changes no flag.
    public void handleShareStartStop(int status,
                                     int direction) {

        if (!Preconditions.enforceCall(log, call)) {
            return;
        }

        switch (status) {

            // share started
            case Constants.Call.SHARE_START:
                switch (direction) {
                    case Constants.Direction.SEND:
                        call.screenshareModule.updateSendingStatus(true);
                        break;
                    case Constants.Direction.RECV:
                        call.screenshareModule.updateReceivingStatus(true);
                        break;
                    case Constants.Direction.BOTH:
                        call.screenshareModule.updateReceivingStatus(true);
                        call.screenshareModule.updateSendingStatus(true);
                        break;
                }
                break;

            // share stopped
            case Constants.Call.SHARE_STOP:

                // The stop event is posted for every SHARE_STOP, before the direction is checked,
                // so it fires even when the direction matches no case.
                rtcc.bus.post(new ProgressivexStopEvent());

                switch (direction) {
                    case Constants.Direction.SEND:
                        call.screenshareModule.updateSendingStatus(false);
                        break;
                    case Constants.Direction.RECV:
                        call.screenshareModule.updateReceivingStatus(false);
                        break;
                    case Constants.Direction.BOTH:
                        call.screenshareModule.updateReceivingStatus(false);
                        call.screenshareModule.updateSendingStatus(false);
                        break;
                }
                break;
        }
    }

    public void handleVideoProfile(int profile) {

        if (!Preconditions.enforceCall(log, call)) {
            return;
        }

        call.videoModule.updateProfile(profile);
    }

    public void handleVideoStartStop(final int status,
                                     final int direction) {

        if (!Preconditions.enforceCall(log, call)) {
            return;
        }

        // Only VIDEO_START and VIDEO_STOP are acted on; any other status returns before the
        // direction is read.
        if (status != Constants.Call.VIDEO_START && status != Constants.Call.VIDEO_STOP) {

            return;
        }

        boolean state = (status == Constants.Call.VIDEO_START);

        switch (direction) {

            // send
            case Constants.Direction.SEND:
                call.videoModule.updateSendingStatus(state);
                break;

            // receive
            case Constants.Direction.RECV:
                call.videoModule.updateReceivingStatus(state);
                break;

            // send and receive
            case Constants.Direction.BOTH:
                // BOTH uses a single updateStatus call rather than separate updates to the sending
                // and receiving flags.
                call.videoModule.updateStatus(state);
                break;
        }
    }


    // Clears the current Call. Until this runs, get() keeps returning the old Call and handle()
    // keeps matching incoming events against its id.
    public void reset() {
        call = null;
    }

    public @NonNull
    Rtcc rtcc() {
        return rtcc;
    }

    // Abstraction over the native call-creation entry points. Each method returns a boolean from
    // the native layer, but only the meeting point paths in this class read it.
    public interface Native {

        /**
         * Default implementation that CallModule receives through its constructor argument; each
         * method delegates to the matching static Jni function.
         */
        Native JNI = new Native() {

            @Override
            public boolean call(@NonNull String uid) {
                return Jni.nCreateCall(uid);
            }


            @Override
            public boolean callExternal(@NonNull String uid) {
                return Jni.nCreateCallExternal(uid);
            }

            @Override
            public boolean callSixDigits(@NonNull String pin) {
                return Jni.nCreateCallSixDigits(pin);
            }

            @Override
            public boolean callHost(@NonNull String mpid) {
                return Jni.nCreateCallHost(mpid);
            }

            @Override
            public boolean callMirroring() {
                return Jni.nCreateCallMirroring();
            }

            @Override
            public boolean callAttendee(@NonNull String mpid) {
                return Jni.nCreateCallAttendee(mpid);
            }

        };

        boolean call(@NonNull String uid);

        boolean callExternal(@NonNull String uid);

        boolean callSixDigits(@NonNull String pin);

        @SuppressWarnings("Unused")
        boolean callHost(@NonNull String mpid);

        boolean callMirroring();

        boolean callAttendee(@NonNull String mpid);

    }
}
