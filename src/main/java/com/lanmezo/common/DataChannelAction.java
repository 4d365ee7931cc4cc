/*
 * Defines the text commands exchanged over the Rtcc in-band data channel and converts between
 * these constants and raw bytes. Each constant holds its command bytes and, when it carries data,
 * a format string that begins with those bytes. The send overloads format the payload with
 * Locale.US and pass it to safeSend, which turns exceptions into false. Incoming bytes go through
 * valueOf or outOfBandValueOf, which check a known leading marker, pick the first constant in
 * declaration order whose command bytes match, and return any trailing text through the caller's
 * Wrapper. Sending is suppressed while IgnoreAndFilterInBandDataChannel is on, except for a few
 * constants in the default-channel parameterized overload.
 */
package com.lanmezo.common;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.LinkedList;
import java.util.Locale;

import net.midanex.sdk.DataChannelModule;
import net.midanex.sdk.Rtcc;

@Keep
public enum DataChannelAction {
    /**
     * Coordinates are two 4-digit hex values with no separator; for example, POINTER.send(10, 255)
     * sends RTCCPTR000A00FF.
     */
    POINTER("RTCCPTR", "%04X%04X"),
    DRAW("RTCCDRAW", "%04X%04X"),
    DROP("RTCCDROP", "%04X%04X"),

    /**
     * These share their bases with POINTER, DRAW and DROP and add two 2-digit hex fields after
     * '|'. Decoding scans constants in declaration order and the earlier three come first, so
     * incoming data with these bases decodes to POINTER, DRAW or DROP.
     */
    POINTER2("RTCCPTR", "%04X%04X|%02X|%02X"),
    DRAW2("RTCCDRAW", "%04X%04X|%02X|%02X"),
    DROP2("RTCCDROP", "%04X%04X|%02X|%02X"),

    /**
     * Constants built with the one-argument constructor carry no data and decode only from a
     * message exactly as long as their command bytes.
     */
    ERASE("RTCCERASE"),

    TORCH_AVAILABLE("RTCCTORCHAVAILABLE"),
    TORCH_UNAVAILABLE("RTCCTORCHUNAVAILABLE"),

    START_LIGHT("RTCCSTARTLIGHT"),
    STARTED_LIGHT("RTCCSTARTEDLIGHT"),
    STOP_LIGHT("RTCCSTOPLIGHT"),
    STOPPED_LIGHT("RTCCSTOPPEDLIGHT"),

    START_MUTE("RTCCSTARTMUTE"),
    STARTED_MUTE("RTCCSTARTEDMUTE"),
    /**
     * Unlike the other mute commands, this one carries a string after its command bytes.
     */
    STOP_MUTE("RTCCSTOPMUTE", "%s"),
    STOPPED_MUTE("RTCCSTOPPEDMUTE"),

    CHANGED_SOUND_TO_SPEAKER("RTCCLOUDSPEAKER"),
    CHANGED_SOUND_TO_HEADSET("RTCCEARSPEAKER"),

    START_HOLD("RTCCSTARTHOLD"),
    STARTED_HOLD("RTCCSTARTEDHOLD"),
    STOP_HOLD("RTCCSTOPHOLD"),
    STOPPED_HOLD("RTCCSTOPPEDHOLD"),

    START_CAMERA("RTCCSTARTCAMERA"),
    STARTED_CAMERA("RTCCSTARTEDCAMERA"),
    STOP_CAMERA("RTCCSTOPCAMERA"),
    STOPPED_CAMERA("RTCCSTOPPEDCAMERA"),

    SET_CAMERA_FRONT("RTCCSETCAMERAFRONT"),
    SETTED_CAMERA_FRONT("RTCCSETTEDCAMERAFRONT"),
    SET_CAMERA_REAR("RTCCSETCAMERAREAR"),
    SETTED_CAMERA_REAR("RTCCSETTEDCAMERAREAR"),

    /**
     * %04X gives a 4-digit uppercase hex value; for example, a zoom of 300 is sent as
     * RTCCZOOMCAMERA012C.
     */
    ZOOM_CAMERA("RTCCZOOMCAMERA", "%04X"),
    ZOOMED_CAMERA("RTCCZOOMEDCAMERA", "%04X"),

    FOCUS("RTCCFOCUS"),
    REQUEST_GEOLOCATION("RTCC_REQUEST_GEOLOCATION", "%s"),
    GEOLOCATION_RESPONSE("RTCC_RESPONSE_GEOLOCATION", "%s"),
    STOP_LOCATION("RTCCSTOPLOCATION"),

    START_SCREENCAST("RTCCSTARTSCREENCAST"),
    SCREENCAST_ENTER("RTCCSCREENCAST0"),
    SCREENCAST_ACCEPT("RTCCSCREENCAST2"),
    SCREENCAST_DENY("RTCCSCREENCAST1"),

    STARTED_SCREENCAST("RTCCSTARTEDSCREENCAST"),
    STOP_SCREENCAST("RTCCSTOPSCREENCAST"),
    STOPPED_SCREENCAST("RTCCSTOPPEDSCREENCAST"),

    START_SNAPSHOT("RTCCSTARTSNAPSHOT"),
    STARTED_SNAPSHOT("RTCCSTARTEDSNAPSHOT"),
    SNAPSHOT("RTCCSNAPSHOT"),
    STOP_SNAPSHOT("RTCCSTOPSNAPSHOT"),
    STOPPED_SNAPSHOT("RTCCSTOPPEDSNAPSHOT"),

    UVC_PAUSE("RTCCUVCPAUSE"),
    UVC_RESUME("RTCCUVCRESUME"),
    UVC_SNAPSHOT("RTCCUVCSNAPSHOT"),
    UVC_ZOOM("RTCCUVCZOOM", "%04X"),

    GEOLOCATION_REQUEST("RTCCGEOLOCATIONREQUEST"),
    GEOLOCATION_CANCEL("RTCCGEOLOCATIONCANCEL"),

    SCREENCAST_REQUEST("RTCCSCREENCASTREQUEST"),
    SCREENCAST_CANCEL("RTCCSCREENCASTCANCEL"),
    SCREENCAST_STOP("RTCCSCREENCASTSTOP"),
    SCREENCAST_END("RTCCSCREENCASTEND"),

    DEVICE_MONITORING("RTCCDEVICEMONITORING", "%s"),

    START_COLLIMATOR("RTCCSTARTCOLLIMATOR"),
    STARTED_COLLIMATOR("RTCCSTARTEDCOLLIMATOR"),
    STOP_COLLIMATOR("RTCCSTOPCOLLIMATOR"),
    STOPPED_COLLIMATOR("RTCCSTOPPEDCOLLIMATOR"),

    OCR("RTCCOCR", "%s"),
    OCR_SUCCESS("RTCCOCRSUCCESS"),
    OCR_ERROR("RTCCOCRERROR"),
    GET_IP_ADDRESS("RTCCGETIP"),
    IP_ADDRESS("RTCCIP", "%s"),
    GET_PROPERTIES("RTCCGETPROPERTIES"),
    PROPERTIES("RTCCPROPERTIES", "%s"),

    GET_STATE("RTCCGETSTATE"),
    STATE("RTCCSTATE", "%s"),

    GET_DEVICE_STATUS("RTCCGETSTATUS"),
    DEVICE_STATUS("RTCCSTATUS", "%s"),

    START_PICTURE("RTCCSTARTPICTURE"),
    STARTED_PICTURE("RTCCSTARTEDPICTURE"),

    SELECT_MEDIA("RTCCSELECTMEDIA"),
    SELECTING_MEDIA("RTCCSELECTINGMEDIA"),
    CANCELLED_MEDIA("RTCCCANCELLEDMEDIA"),

    SELECT_PHOTO("RTCCSELECTPHOTO"),
    SELECTING_PHOTO("RTCCSELECTINGPHOTO"),
    SELECTED_PHOTO("RTCCSELECTEDPHOTO"),
    CANCELLED_PHOTO("RTCCCANCELLEDPHOTO"),

    SELECT_PICTURE("RTCCSELECTPICTURE"),
    SELECTING_PICTURE("RTCCSELECTINGPICTURE"),
    SELECTED_PICTURE("RTCCSELECTEDPICTURE"),
    CANCELLED_PICTURE("RTCCCANCELLEDPICTURE"),

    STOP_PICTURE("RTCCSTOPPICTURE"),
    STOPPED_PICTURE("RTCCSTOPPEDPICTURE"),

    SELECT_VIDEO("RTCCSELECTVIDEO"),
    SELECTING_VIDEO("RTCCSELECTINGVIDEO"),
    SELECTED_VIDEO("RTCCSELECTEDVIDEO"),
    CANCELLED_VIDEO("RTCCCANCELLEDVIDEO"),

    /**
     * %d sends a plain decimal number; for example, seeking to 1500 sends RTCCSEEKPLAYER1500.
     */
    SEEK_PLAYER("RTCCSEEKPLAYER", "%d"),
    STARTED_PLAYER("RTCCSTARTEDPLAYER"),
    STOP_PLAYER("RTCCSTOPPLAYER"),
    STOPPED_PLAYER("RTCCSTOPPEDPLAYER"),
    RESUME_PLAYER("RTCCRESUMEPLAYER"),
    RESUMED_PLAYER("RTCCRESUMEDPLAYER"),
    PAUSE_PLAYER("RTCCPAUSEPLAYER"),
    PAUSED_PLAYER("RTCCPAUSEDPLAYER"),

    START_SHARE("RTCCSTARTSHARE", "%s"),
    STARTED_SHARE("RTCCSTARTEDSHARE"),
    STOP_SHARE("RTCCSTOPSHARE"),
    STOPPED_SHARE("RTCCSTOPPEDSHARE"),

    PROPOSITION("RTCCPROPOSITION", "%s"),

    MESSAGING("RTCCMSGCHAT", "%s"),


    USB_CAMERA_ENABLE("RTCCUSBCAMERAENABLE"),
    USB_CAMERA_ENABLED("RTCCUSBCAMERAENABLED"),
    USB_CAMERA_DISABLE("RTCCUSBCAMERADISABLE"),
    USB_CAMERA_DISABLED("RTCCUSBCAMERADISABLED"),
    
    AR_START("RTCC_AR_START", "%s"),
    AR_START_IGNORED("RTCC_AR_START_IGNORED", "%s"),
    AR_STARTED("RTCC_AR_STARTED"),
    AR_STOP("RTCC_AR_STOP"),
    AR_STOPPED("RTCC_AR_STOPPED"),
    AR_POPUP("RTCC_AR_POPUP", "%s"),
    AR_TRACKING("RTCC_AR_TRACKING", "%s"),
    AR_ANCHORS("RTCC_AR_ANCHORS", "%s"),
    AR_UNDO("RTCC_AR_UNDO"),
    AR_RESET("RTCC_AR_RESET"),
    AR_SAVE("RTCC_AR_SAVE"),
    AR_SAVED("RTCC_AR_SAVED", "%s"),

    LIVE_QR_START("RTCC_LIVE_QR_START"),
    LIVE_QR_STARTED("RTCC_LIVE_QR_STARTED"),
    LIVE_QR_DETECTED("RTCC_LIVE_QR_DETECTED", "%s"),
    LIVE_QR_STOP("RTCC_LIVE_QR_STOP"),
    LIVE_QR_STOPPED("RTCC_LIVE_QR_STOPPED"),

    CAPABILITIES_REQUEST("RTCC_CAPABILITIES_REQUEST", "%s"),
    CAPABILITIES_RESPONSE("RTCC_CAPABILITIES_RESPONSE", "%s"),
    CAPABILITIES_UPDATE("RTCC_CAPABILITIES_UPDATE", "%s"),
    CAPABILITIES_CANCEL("RTCC_CAPABILITIES_CANCEL", "%s"),

    SWITCH_REQUEST("RTCC_SWITCH_REQUEST", "%s"),
    SWITCH_ACCEPT("RTCC_SWITCH_ACCEPT", "%s"),
    SWITCH_DECLINE("RTCC_SWITCH_DECLINE", "%s"),
    SWITCH_CANCEL("RTCC_SWITCH_CANCEL", "%s"),
    SWITCH_ACK("RTCC_SWITCHED", "%s"),

    SDF_OPEN("RTCCOPENSDF", "%s"),
    SDF_OPENED("RTCCFLOWREADY"),
    SDF_OPEN_ERROR("RTCCFLOWERROR", "%s"),

    SDF_CLOSE("RTCCCLOSESDF"),
    SDF_CLOSED("RTCCCLOSEDSDF"),

    RTCC_REQUEST_TRANSLATE_REMOTE("RTCC_REQUEST_TRANSLATE_REMOTE", "%s"),
    RTCC_RESPONSE_TRANSLATION("RTCC_RESPONSE_TRANSLATION", "%s"),
    ANNOTATION_REQUEST("RTCC_ANNOTATION_REQUEST", "%s"),

    /**
     * This is the only base that does not start with RTCC; it pairs with the second marker in
     * prefixes, and outOfBandValueOf never accepts it.
     */
    VIDEO_ANNOTATION("@", "%s");

    /**
     * Leading markers a message must start with before valueOf looks for a constant; the static
     * block fills it once and afterwards it is only read.
     */
    private static final LinkedList<byte[]> prefixes = new LinkedList<>();
    /**
     * Command bytes, sent alone by the no-argument overloads and compared against incoming data
     * when decoding.
     */
    private final byte[] baseBytes;
    /**
     * Null for commands that carry no data, which makes decoding require an exact-length match.
     */
    private final String parameter;

    static {
        prefixes.add("RTCC".getBytes());
        prefixes.add("@".getBytes());
    }

    DataChannelAction(String base) {
        this.baseBytes = base.getBytes();
        this.parameter = null;
    }

    DataChannelAction(String base, String format) {
        this.baseBytes = base.getBytes();
        // full format string, base included
        this.parameter = base + format;
    }

    /**
     * Sends only the command bytes over the current Rtcc data channel; returns false when the
     * filter flag is on or the send fails.
     */
    public boolean send() {
        if (IgnoreAndFilterInBandDataChannel.INSTANCE.getValue()) return false;
        return safeSend(Rtcc.instance().dataChannel(), baseBytes);
    }

    public boolean send(Object... parameters) {
        // These five constants are still sent while the in-band filter flag is on; only this
        // overload makes that exception.
        boolean bypassFilter = this == SWITCH_ACCEPT ||
                this == SWITCH_DECLINE ||
                this == CAPABILITIES_UPDATE ||
                this == MESSAGING ||
                this == CAPABILITIES_RESPONSE;

        if (IgnoreAndFilterInBandDataChannel.INSTANCE.getValue() && !bypassFilter) return false;
        // Locale.US keeps hex and decimal output independent of the device locale; for example,
        // STOP_MUTE.send("x") sends RTCCSTOPMUTEx.
        byte[] payload = String.format(Locale.US, parameter, parameters).getBytes();
        return safeSend(Rtcc.instance().dataChannel(), payload);
    }

    /**
     * Returns the first entry of prefixes that the data starts with, or null when none match.
     */
    private static byte[] findPrefix(byte[] rawData) {
        for (byte[] prefix : prefixes) {
            if (checkPrefix(rawData, prefix)) {
                return prefix;
            }
        }
        return null;
    }

    private static boolean checkPrefix(byte[] rawData, byte[] prefix) {
        // Data no longer than the prefix is rejected, so a message must carry at least one byte
        // past its marker.
        if (rawData.length <= prefix.length) {
            return false;
        } else {
            for (int i = 0; i < prefix.length; ++i) {
                if (prefix[i] != rawData[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Finds the message's marker, then scans constants in declaration order and returns the first
     * whose command bytes match, setting wrapper.extra to the text that follows them. Returns null
     * for null data, an unknown marker or no match, and leaves wrapper untouched in those cases.
     */
    @Nullable
    public static DataChannelAction valueOf(@Nullable byte[] rawData, @NonNull Wrapper wrapper) {
        if (rawData == null) {
            return null;
        } else {
            byte[] prefix = findPrefix(rawData);
            if (prefix == null) {
                return null;
            } else {
                int prefixLength = prefix.length;
                DataChannelAction[] actions = values();

                for (DataChannelAction action : actions) {
                    boolean single = action.parameter == null;
                    // A command without data must fill the whole message; for example, FOCUS
                    // matches only the exact 9 bytes RTCCFOCUS, while data-carrying commands
                    // accept any trailing bytes.
                    if (single && rawData.length != action.baseBytes.length) {
                        continue;
                    }

                    // findPrefix has already checked the marker bytes, so the comparison starts
                    // after them.
                    final boolean startWithBaseBytes = startWith(rawData, action.baseBytes, prefixLength);
                    if (startWithBaseBytes) {
                        // For data-carrying commands, extra is the rest of the message, decoded
                        // with the default charset; for example, RTCCSEEKPLAYER1500 gives "1500",
                        // and the result is an empty string when nothing follows the command.
                        wrapper.extra = single ? null : new String(rawData, action.baseBytes.length, rawData.length - action.baseBytes.length);
                        return action;
                    }
                }

                return null;
            }
        }
    }
    
    /**
     * The only marker outOfBandValueOf accepts.
     */
    private static final byte[] RTCC_PREFIX = "RTCC".getBytes();

    
    /**
     * Runs the same scan as valueOf, but accepts only the RTCC marker; null, too-short or non-RTCC
     * data returns null without touching wrapper.
     */
    @Nullable
    public static DataChannelAction outOfBandValueOf(@Nullable byte[] rawData, @NonNull Wrapper wrapper) {
        if (rawData == null || rawData.length <= RTCC_PREFIX.length) {
            return null;
        }
        for (int i = 0; i < RTCC_PREFIX.length; i++) {
            if (RTCC_PREFIX[i] != rawData[i]) {
                return null;
            }
        }
        int prefixLength = RTCC_PREFIX.length;

        DataChannelAction[] actions = values();

        for (DataChannelAction action : actions) {
            boolean single = action.parameter == null;
            if (single && rawData.length != action.baseBytes.length) {
                continue;
            }

            final boolean startWithBaseBytes = startWith(rawData, action.baseBytes, prefixLength);
            if (startWithBaseBytes) {
                wrapper.extra = single ? null : new String(rawData, action.baseBytes.length, rawData.length - action.baseBytes.length);
                return action;
            }
        }

        return null;
    }

    /**
     * Sends on the given channel instead of the Rtcc instance's channel; a null channel or the
     * filter flag returns false, and no constant bypasses the filter here.
     */
    public boolean send(@Nullable DataChannelModule dataChannel) {
        if (IgnoreAndFilterInBandDataChannel.INSTANCE.getValue()) return false;
        return dataChannel != null && safeSend(dataChannel, baseBytes);
    }

    /**
     * The payload is formatted before the null check, so formatting still runs when dataChannel is
     * null; the filter applies to every constant here.
     */
    public boolean send(@Nullable DataChannelModule dataChannel, Object... parameters) {
        if (IgnoreAndFilterInBandDataChannel.INSTANCE.getValue()) return false;
        byte[] payload = String.format(Locale.US, parameter, parameters).getBytes();
        return dataChannel != null && safeSend(dataChannel, payload);
    }

    /**
     * Wraps sendInBand so that any exception is printed and reported as false instead of reaching
     * the caller.
     */
    private static boolean safeSend(
            @NonNull DataChannelModule dataChannel,
            @NonNull byte[] payload) {
        try {
            return dataChannel.sendInBand(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares array with subArray only from offset up to subArray's end, skipping the first
     * offset bytes. When offset is not less than subArray's length, nothing is compared and the
     * result is true whenever array is long enough.
     */
    private static boolean startWith(byte[] array, byte[] subArray, int offset) {
        if (array == null || subArray == null || array.length < subArray.length) {
            return false;
        }
        for (int i = offset; i < subArray.length; i++) {
            if (array[i] != subArray[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Turns the command bytes back into text; for example, FOCUS gives RTCCFOCUS.
     */
    public String getBase() {
        return new String(baseBytes);
    }

    /**
     * Out-parameter for the decoders: extra holds the trailing text of the matched message, or
     * null for a command without data.
     */
    public static final class Wrapper {
        public String extra;
    }
}
