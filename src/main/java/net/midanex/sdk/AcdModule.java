/*
 * The Java side of an ACD queue feature. Outgoing calls go through a Native interface, whose JNI
 * constant forwards each one to Jni, and incoming native callbacks become JSON meeting callbacks
 * on Rtcc plus bus events. A single Request tracks the local queue entry: request() replaces it,
 * and handleQueue and handleReady create it if absent and update position, length, readiness and
 * uid. cancel() marks it cancelled but keeps it, while clear() marks it and drops it. User and
 * waiting lists arrive one entry per callback and are buffered until the last index, then sent as
 * one JSON array.
 */
package net.midanex.sdk;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.midanex.sdk.event.acd.AcdQueueEvent;
import net.midanex.sdk.event.acd.AcdReadyEvent;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.util.OldLogger;


public class AcdModule {
    private static final OldLogger log = OldLogger.get(OldLogger.Internal.ACD);
    @NonNull
    private final Native nativeInterface;
    /**
     * Buffer for a user list delivered in pieces. It is null between lists, created on the first
     * entry with count as initial capacity, and set back to null once the last entry has been
     * sent.
     */
    private List<AcdUser> ongoingAcdUserList = null;
    /**
     * The waiting-list counterpart of ongoingAcdUserList, with the same lifecycle.
     */
    private List<AcdWaiting> ongoingAcdWaitingList = null;
    /**
     * The current queue request. It is null until request(), handleQueue or handleReady creates
     * one, and clear() sets it back to null. cancel() only marks it, so get() still returns it
     * afterwards.
     */
    @Nullable
    private Request request;
    @NonNull
    private final Rtcc rtcc;

    /**
     * Queue state handed to AcdQueueEvent and AcdReadyEvent. AcdModule keeps one instance across
     * callbacks and changes it in place through the static setters, so the same object collects
     * index, length, readiness and uid over time.
     */
    public static class Request {
        private boolean cancelled;
        private int index;
        private int length;
        private boolean ready;
        private String uid;

        public static void markCancelled(Request request) {
            request.cancelled = true;
        }

        public static void setIndex(Request request, int index) {
            request.index = index;
        }

        public static void setLength(Request request, int length) {
            request.length = length;
        }

        public static void markReady(Request request) {
            request.ready = true;
        }

        public static void setUid(Request request, String uid) {
            request.uid = uid;
        }

        public int index() {
            return this.index;
        }

        public boolean isCancelled() {
            return this.cancelled;
        }

        public boolean isReady() {
            return this.ready;
        }

        public int length() {
            return this.length;
        }

        /**
         * All five fields are printed. An unset uid shows as null inside the quotes because of
         * string concatenation.
         */
        @Override
        public String toString() {
            return "Request{index=" + this.index + ", length=" + this.length + ", cancelled=" + this.cancelled + ", ready=" + this.ready + ", uid='" + this.uid + "'}";
        }

        public String uid() {
            return this.uid;
        }
    }

    /**
     * The boundary to native code. Every AcdModule pass-through returns the native boolean
     * unchanged.
     */
    public interface Native {
        public static final Native JNI = new Native() {
            @Override // net.midanex.sdk.AcdModule.Native
            public boolean acceptRequest(String str) {
                return Jni.nAcdAcceptRequest(str);
            }

            @Override // net.midanex.sdk.AcdModule.Native
            public boolean cancel() {
                return Jni.nAcdCancel();
            }

            @Override // net.midanex.sdk.AcdModule.Native
            public boolean declineRequest(String str) {
                return Jni.nAcdDeclineRequest(str);
            }

            // getSingleUser and getUserList both call nAcdGetUser and differ only in the third
            // argument: false for a single user, true for the list.
            @Override // net.midanex.sdk.AcdModule.Native
            public boolean getSingleUser(long j, long j2) {
                return Jni.nAcdGetUser(j, j2, false);
            }

            @Override // net.midanex.sdk.AcdModule.Native
            public boolean getUserList(long j, long j2) {
                return Jni.nAcdGetUser(j, j2, true);
            }

            @Override // net.midanex.sdk.AcdModule.Native
            public boolean getWaitingList() {
                return Jni.nAcdGetWaitingList();
            }

            @Override // net.midanex.sdk.AcdModule.Native
            public boolean request(long j, long j2) {
                return Jni.nAcdRequest(j, j2);
            }

            @Override // net.midanex.sdk.AcdModule.Native
            public boolean setPresence(long presence) {
                return Jni.nAcdSetPresence(presence);
            }

            @Override // net.midanex.sdk.AcdModule.Native
            public boolean setPriority(long priority) {
                return Jni.nAcdSetPriority(priority);
            }
        };

        boolean acceptRequest(String str);

        boolean cancel();

        boolean declineRequest(String str);

        boolean getSingleUser(long j, long j2);

        boolean getUserList(long j, long j2);

        boolean getWaitingList();

        boolean request(long j, long j2);

        boolean setPresence(long presence);

        boolean setPriority(long priority);
    }

    /**
     * A non-static inner class, so each instance belongs to an AcdModule. jsonString writes
     * presence as uppercase hex with no prefix, so 255 becomes "FF" and -1 becomes
     * "FFFFFFFFFFFFFFFF".
     */
    public class AcdUser {
        long presence;

        String uid;

        public AcdUser(String uid, long presence) {
            this.uid = uid;
            this.presence = presence;
        }

        public String jsonString() {
            return "{\"uid\":\"" + this.uid + "\",\"presence\":\"" + String.format("%X", Long.valueOf(this.presence)) + "\"}";
        }
    }

    /**
     * Adds a mask, which is also written as uppercase hex. The key order in the JSON is uid,
     * presence, mask.
     */
    public class AcdWaiting extends AcdUser {
        long mask;

        public AcdWaiting(String uid, long presence, long mask) {
            super(uid, presence);
            this.mask = mask;
        }

        @Override // net.midanex.sdk.AcdModule.AcdUser
        public String jsonString() {
            return "{\"uid\":\"" + this.uid + "\",\"presence\":\"" + String.format("%X", Long.valueOf(this.presence)) + "\",\"mask\":\"" + String.format("%X", Long.valueOf(this.mask)) + "\"}";
        }
    }

    public AcdModule(@NonNull Rtcc rtcc, @NonNull Native nativeR) {
        this.rtcc = rtcc;
        this.nativeInterface = nativeR;
    }

    /**
     * Returns false and changes nothing unless Rtcc is CONNECTED and the user is REGISTERED.
     * Otherwise clear() cancels and drops any earlier request, and a fresh Request is stored
     * before the native call. That new Request stays in place even if the native call returns
     * false. The log labels j as mask and j2 as value.
     */
    @CheckResult
    public boolean request(long j, long j2) {
        log.d("request(mask=%d, value=%d)", Long.valueOf(j), Long.valueOf(j2));
        if (!Preconditions.enforceRtccStatus(log, this.rtcc, Rtcc.Status.CONNECTED) || !Preconditions.enforceUserStatus(log, this.rtcc.user(), User.Status.REGISTERED)) {
            return false;
        }
        clear();
        this.request = new Request();
        return this.nativeInterface.request(j, j2);
    }

    public boolean acceptRequest(String str) {
        return this.nativeInterface.acceptRequest(str);
    }

    /**
     * Passes the same two status checks as request(). The stored request is marked cancelled
     * before the native cancel runs, and the mark stays whatever that call returns.
     */
    public boolean cancel() {
        OldLogger oldLogger = log;
        oldLogger.d("cancel()");
        if (!Preconditions.enforceRtccStatus(oldLogger, this.rtcc, Rtcc.Status.CONNECTED) || !Preconditions.enforceUserStatus(oldLogger, this.rtcc.user(), User.Status.REGISTERED)) {
            return false;
        }
        Request request = this.request;
        if (request != null) {
            Request.markCancelled(request);
        }
        return this.nativeInterface.cancel();
    }

    /**
     * Changes only local state and makes no native call.
     */
    public void clear() {
        Request request = this.request;
        if (request != null) {
            Request.markCancelled(request);
            this.request = null;
        }
    }

    public boolean declineRequest(String str) {
        return this.nativeInterface.declineRequest(str);
    }

    @CheckResult
    @Nullable
    public Request get() {
        return this.request;
    }

    public boolean getSingleUser(long j, long j2) {
        return this.nativeInterface.getSingleUser(j, j2);
    }

    public boolean getUserList(long j, long j2) {
        return this.nativeInterface.getUserList(j, j2);
    }

    public boolean getWaitingList() {
        return this.nativeInterface.getWaitingList();
    }

    /**
     * Sends only a meeting callback, with the uid placed inside the JSON string as is. The stored
     * request is not changed.
     */
    public void handleAcdCanceled(String uid) {
        this.rtcc.sendMeetingCallBack("{\"evt\":\"acdcanceled\",\"uid\":\"" + uid + "\"}");
    }

    public void handleAcdRequested(String uid) {
        this.rtcc.sendMeetingCallBack("{\"evt\":\"acdrequested\",\"uid\":\"" + uid + "\"}");
    }

    /**
     * The meeting callback goes out before the request is updated. For example, position 2 and
     * length 5 send {"evt":"acdqueue","position":2,"len":5}. A Request is created if none exists,
     * so a queue update after clear() starts a new one.
     */
    public void handleQueue(int position, int length) {
        this.rtcc.sendMeetingCallBack("{\"evt\":\"acdqueue\",\"position\":" + position + ",\"len\":" + length + "}");
        if (this.request == null) {
            this.request = new Request();
        }
        Request.setIndex(this.request, position);
        Request.setLength(this.request, length);
        this.rtcc.bus().post(new AcdQueueEvent(this.request));
    }

    /**
     * Unlike handleQueue, this sends no meeting callback, only the bus event. Any index and length
     * already stored are kept.
     */
    public void handleReady(String uid) {
        if (this.request == null) {
            this.request = new Request();
        }
        Request.markReady(this.request);
        Request.setUid(this.request, uid);
        this.rtcc.bus().post(new AcdReadyEvent(this.request));
    }

    /**
     * Entry index of count is stored at that index; the list is sent only when the last index
     * count - 1 arrives. Entries must come in order, since add at an index past the current size throws.
     */
    public void handleUserList(int index, int count, String uid, long presence) {
        if (this.ongoingAcdUserList == null) {
            this.ongoingAcdUserList = new ArrayList(count);
        }
        this.ongoingAcdUserList.add(index, new AcdUser(uid, presence));
        // With count 3, indexes 0 and 1 return here, and index 2 builds and sends all three
        // entries. With count 1, the list is sent right after index 0.
        if (index < count - 1) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<AcdUser> it = this.ongoingAcdUserList.iterator();
        while (it.hasNext()) {
            // A comma goes before every entry except the first. This works because jsonString
            // never returns an empty string.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(it.next().jsonString());
        }
        this.rtcc.sendMeetingCallBack("{\"evt\":\"acduserlist\",\"agents\":[" + sb + "]}");
        // Resetting to null lets the next list start with a new buffer sized from its own count.
        this.ongoingAcdUserList = null;
    }

    /**
     * Buffered and flushed like handleUserList, but each entry also carries a mask and the result
     * goes out as an acdwaitinglist event under "waiting".
     */
    public void handleWaitingList(int index, int count, String uid, long presence, long mask) {
        if (this.ongoingAcdWaitingList == null) {
            this.ongoingAcdWaitingList = new ArrayList(count);
        }
        // Same paging rule as the user list: add at index, flush on count - 1.
        this.ongoingAcdWaitingList.add(index, new AcdWaiting(uid, presence, mask));
        if (index < count - 1) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<AcdWaiting> it = this.ongoingAcdWaitingList.iterator();
        while (it.hasNext()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(it.next().jsonString());
        }
        // For example, one entry with uid u, presence 10 and mask 3 sends
        // {"evt":"acdwaitinglist","waiting":[{"uid":"u","presence":"A","mask":"3"}]}.
        this.rtcc.sendMeetingCallBack("{\"evt\":\"acdwaitinglist\",\"waiting\":[" + sb + "]}");
        this.ongoingAcdWaitingList = null;
    }

    @NonNull
    public Rtcc rtcc() {
        return this.rtcc;
    }

    /**
     * Unlike request() and cancel(), this and setPriority go straight to native without checking
     * connection or registration status.
     */
    public boolean setPresence(long presence) {
        return this.nativeInterface.setPresence(presence);
    }

    public boolean setPriority(long priority) {
        return this.nativeInterface.setPriority(priority);
    }
}
