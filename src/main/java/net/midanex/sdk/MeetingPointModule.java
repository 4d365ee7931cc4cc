/*
 * Caches one MeetingPoint per id in a map guarded by the instance lock, storing a null id under
 * the empty string. Config and list callbacks from the engine go through the host view of a point.
 * Control callbacks reuse a cached point or create an attendee one. Each handled item updates the
 * point, then posts one event on the Rtcc bus. Error callbacks post only for ids already cached,
 * and teardown empties the map so later lookups start fresh.
 */
package net.midanex.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.event.meetingpoint.ErrorEvent;
import net.midanex.sdk.event.meetingpoint.LockEvent;
import net.midanex.sdk.event.meetingpoint.MeetingPointEvent;
import net.midanex.sdk.event.meetingpoint.RequestEvent;
import net.midanex.sdk.event.meetingpoint.StatusEvent;
import net.midanex.sdk.internal.Constants.MeetingPointAction;
import net.midanex.sdk.internal.Constants.MeetingPointConfig;
import net.midanex.sdk.internal.Constants.MeetingPointControl;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the meeting points of the connection (one per id) and turns what the server says about
 * them into bus events.
 */
public class MeetingPointModule {

    @NonNull private final Rtcc rtcc;
    /**
     * Keyed by id, with null and "" sharing one entry; read or written only under the instance
     * lock.
     */
    @NonNull private final Map<String, MeetingPoint> meetingPoints = new HashMap<>();

    public MeetingPointModule(@NonNull Rtcc rtcc) {
        this.rtcc = rtcc;
    }

    /** The meeting point as its host. */
    @NonNull
    public synchronized MeetingPoint asHost(@Nullable String mpid) {
        return get(mpid, true);
    }

    /** The meeting point as an attendee. */
    @NonNull
    public synchronized MeetingPoint asAttendee(@Nullable String mpid) {
        return get(mpid, false);
    }

    /**
     * Callers must hold the instance lock. A cached point is reused only if its host flag matches
     * the request. Otherwise a new one replaces it under the same key: asHost("a") after
     * asAttendee("a") drops the attendee object and returns a fresh host one.
     */
    @NonNull
    private MeetingPoint get(@Nullable String mpid, boolean isHost) {
        final String key = mpid != null ? mpid : "";
        MeetingPoint meetingPoint = meetingPoints.get(key);
        if (meetingPoint == null || meetingPoint.isHost != isHost) {
            meetingPoint = new MeetingPoint(rtcc, MeetingPoint.Native.JNI, key, isHost);
            meetingPoints.put(key, meetingPoint);
        }
        return meetingPoint;
    }

    /**
     * Looks up without creating, so ids never seen or cleared by teardown give null.
     */
    @Nullable
    private synchronized MeetingPoint find(@Nullable String mpid) {
        return meetingPoints.get(mpid != null ? mpid : "");
    }

    /**
     * Config data goes through asHost, which also replaces an attendee entry with the same id.
     * Data of any other type is ignored and nothing is posted.
     */
    void handleConfig(int param, @Nullable Object data) {
        if (data instanceof MeetingPoint.DataDetails) {
            final MeetingPoint.DataDetails details = (MeetingPoint.DataDetails) data;
            final MeetingPoint meetingPoint = asHost(details.mpid);
            meetingPoint.handle(details);
            // Only CREATED moves the status and posts a StatusEvent; every other param posts a
            // plain MeetingPointEvent.
            if (param == MeetingPointConfig.CREATED) {
                meetingPoint.updateStatus(MeetingPoint.Status.CREATED);
                rtcc.bus().post(new StatusEvent(meetingPoint, MeetingPoint.Status.CREATED));
            } else {
                rtcc.bus().post(new MeetingPointEvent(meetingPoint));
            }
        } else if (data instanceof MeetingPoint.DataUrl) {
            final MeetingPoint.DataUrl url = (MeetingPoint.DataUrl) data;
            final MeetingPoint meetingPoint = asHost(url.mpid);
            meetingPoint.handle(url);
            rtcc.bus().post(new MeetingPointEvent(meetingPoint));
        }
    }

    /**
     * A list comes either as an array, each element handled as its own DETAILS config and posting
     * its own event, or as a single object passed on unchanged; param and extra are not used.
     */
    void handleList(int param, int extra, @Nullable Object data) {
        if (data instanceof MeetingPoint.DataDetails[]) {
            for (MeetingPoint.DataDetails details : (MeetingPoint.DataDetails[]) data) {
                handleConfig(MeetingPointConfig.DETAILS, details);
            }
        } else {
            handleConfig(MeetingPointConfig.DETAILS, data);
        }
    }

    /**
     * An unknown id creates an attendee entry, while a known one is reused whatever its host flag.
     */
    void handleControl(int param, int extra, @Nullable Object data) {
        if (!(data instanceof MeetingPoint.DataControl)) {
            return;
        }
        final MeetingPoint.DataControl control = (MeetingPoint.DataControl) data;
        final MeetingPoint known = find(control.mpid);
        // Trying find first keeps a cached host entry from being replaced, which asAttendee alone
        // would do.
        final MeetingPoint meetingPoint = known != null ? known : asAttendee(control.mpid);
        final Object event;
        // The four HOSTED variants all set HOSTED. Request-type params post a RequestEvent with
        // the sender's uid and display name, without changing the status. Unknown params fall back
        // to a MeetingPointEvent.
        switch (param) {
            case MeetingPointControl.HOSTED:
            case MeetingPointControl.HOSTED_ONE_TO_ONE:
            case MeetingPointControl.HOSTED_BROADCAST:
            case MeetingPointControl.HOSTED_BY_HOST:
                meetingPoint.updateStatus(MeetingPoint.Status.HOSTED);
                event = new StatusEvent(meetingPoint, MeetingPoint.Status.HOSTED);
                break;
            case MeetingPointControl.STOPPED:
                meetingPoint.updateStatus(MeetingPoint.Status.STOPPED);
                event = new StatusEvent(meetingPoint, MeetingPoint.Status.STOPPED);
                break;
            case MeetingPointControl.REQUESTED:
                event = new RequestEvent(meetingPoint, RequestEvent.Type.JOIN, control.uid, control.displayname);
                break;
            case MeetingPointControl.ACCEPTED:
                event = new RequestEvent(meetingPoint, RequestEvent.Type.ACCEPT, control.uid, control.displayname);
                break;
            case MeetingPointControl.ACCEPTEDONETOONE:
                event = new RequestEvent(meetingPoint, RequestEvent.Type.ACCEPTONETOONE, control.uid, control.displayname);
                break;
            case MeetingPointControl.DENIED:
                event = new RequestEvent(meetingPoint, RequestEvent.Type.DENY, control.uid, control.displayname);
                break;
            case MeetingPointControl.CANCELLED:
                event = new RequestEvent(meetingPoint, RequestEvent.Type.CANCEL, control.uid, control.displayname);
                break;
            case MeetingPointControl.INVITED:
                event = new RequestEvent(meetingPoint, RequestEvent.Type.INVITE, control.uid, control.displayname);
                break;
            case MeetingPointControl.AUTOACCEPT:
                event = new LockEvent(meetingPoint, MeetingPoint.Lock.AUTO_ACCEPT);
                break;
            case MeetingPointControl.DEFAULT:
                event = new LockEvent(meetingPoint, MeetingPoint.Lock.DEFAULT);
                break;
            default:
                event = new MeetingPointEvent(meetingPoint);
        }
        rtcc.bus().post(event);
    }

    /**
     * Errors for ids not in the map are dropped; cmd is not used.
     */
    void handleControlError(int cmd, int action, @Nullable String mpid, @Nullable String message) {
        final MeetingPoint meetingPoint = find(mpid);
        if (meetingPoint != null) {
            rtcc.bus().post(new ErrorEvent(meetingPoint, toAction(action), message));
        }
    }

    /** Errors of the other commands (configuration, lists): the control ones are told above. */
    void handleError(int cmd, int action, @Nullable String mpid, @Nullable String message) {
        if (cmd == net.midanex.sdk.internal.Constants.MeetingPointEvent.CONTROL) {
            return;
        }
        final MeetingPoint meetingPoint = find(mpid);
        if (meetingPoint != null) {
            rtcc.bus().post(new ErrorEvent(meetingPoint, toAction(action), message));
        }
    }

    @NonNull
    private static ErrorEvent.Action toAction(int action) {
        // JOIN and JOIN_WITH_HASH both report as JOIN; any unlisted action code maps to UNKNOWN
        // instead of failing.
        switch (action) {
            case MeetingPointAction.HOST: return ErrorEvent.Action.HOST;
            case MeetingPointAction.JOIN:
            case MeetingPointAction.JOIN_WITH_HASH: return ErrorEvent.Action.JOIN;
            case MeetingPointAction.ACCEPT: return ErrorEvent.Action.ACCEPT;
            case MeetingPointAction.ACCEPT_ONE_TO_ONE: return ErrorEvent.Action.ACCEPTONETOONE;
            case MeetingPointAction.DENY: return ErrorEvent.Action.DENY;
            case MeetingPointAction.CANCEL: return ErrorEvent.Action.CANCEL;
            case MeetingPointAction.STOP: return ErrorEvent.Action.STOP;
            case MeetingPointAction.INVITE: return ErrorEvent.Action.INVITE;
            default: return ErrorEvent.Action.UNKNOWN;
        }
    }

    /** Forgets the meeting points when the connection ends. */
    synchronized void teardown() {
        // Points already handed out stay with their holders, but a later asHost or asAttendee for
        // the same id creates a new object.
        meetingPoints.clear();
    }
}
