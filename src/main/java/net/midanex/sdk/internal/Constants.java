/*
 * Groups integer codes into static nested classes, one per kind of value. Each class holds int
 * constants and, in every case but one, a static valueOf that turns a code back into its
 * constant's name. None of them keeps state or needs any order of calls. Most valueOf methods
 * return null for a code they do not list, while DataChannelType falls back to hex text, so
 * callers printing these names must handle null. Some names repeat across classes with different
 * values, such as ERROR and SIX_DIGITS, so read each code through the class it belongs to.
 */
package net.midanex.sdk.internal;

@SuppressWarnings("WeakerAccess") public final class Constants {

  /**
   * The values are not declared in numeric order; PROCEEDING is declared before ENDED but is
   * larger. Match them only by equality, as valueOf does.
   */
  @SuppressWarnings("unused")
  public static final class CallStatus {

    /** Call is incoming */
    public static final int INCOMING = 28944;
    /** The call is ringing */
    public static final int RINGING = 28960;
    public static final int ACTIVE = 28976;
    public static final int ACTIVE_WEBRTC = 28977;
    public static final int ACTIVE_DRIVER = 28978;
    public static final int PROCEEDING = 29008;
    /** The call has ended */
    public static final int ENDED = 28992;
    /** The call was ended by the local unit */
    public static final int LOCAL_ENDED = 28993;
    public static final int DEAD_PARTY = 28994;
    /** The call has been paused */
    public static final int PAUSED = 29024;
    public static final int JOINING_MVS = 29040;

    /** Recording has started for this conference */
    public static final int RECORD_STARTED = 29088;
    /** Recording of this conference has been paused */
    public static final int RECORD_PAUSED = 29089;
    public static final int RECORD_BOOKMARKED = 29090;
    /** Recording of this conference has stopped */
    public static final int RECORD_STOPPED = 29104;

    /** The peer disconnected. */
    public static final int PEER_DISCONNECTED = 29120;
    /** The peer has reconnected. */
    public static final int PEER_RECONNECTED = 29121;

    /**
     * Maps a status code to its name by exact match; 28976 gives "ACTIVE". Any other code returns
     * null, including the declared JOINING_MVS, RECORD_BOOKMARKED, PEER_DISCONNECTED and
     * PEER_RECONNECTED, so a constant needs its own case here to get a name.
     */
    public static String valueOf(int value) {
      // Case labels must be distinct compile-time constants. A new constant with the same value as
      // one already used as a case stops this switch, and the others in this class, from
      // compiling.
      switch (value) {
        case CallStatus.INCOMING: { return "INCOMING"; }
        case CallStatus.RINGING: { return "RINGING"; }
        case CallStatus.ACTIVE: { return "ACTIVE"; }
        case CallStatus.ACTIVE_WEBRTC: { return "ACTIVE_WEBRTC"; }
        case CallStatus.ACTIVE_DRIVER: { return "ACTIVE_DRIVER"; }
        case CallStatus.PROCEEDING: { return "PROCEEDING"; }
        case CallStatus.PAUSED: { return "PAUSED"; }
        case CallStatus.ENDED: { return "ENDED"; }
        case CallStatus.LOCAL_ENDED: { return "LOCAL_ENDED"; }
        case CallStatus.DEAD_PARTY: { return "DEAD_PARTY"; }
        case CallStatus.RECORD_STARTED: { return "RECORD_STARTED"; }
        case CallStatus.RECORD_PAUSED: { return "RECORD_PAUSED"; }
        case CallStatus.RECORD_STOPPED: { return "RECORD_STOPPED"; }
      }
      return null;
    }
  }

  @SuppressWarnings("unused")
  public static final class CallType {

    public static final int ATTENDEE = 65533;
    public static final int HOST = 65534;
    public static final int PHONE = 65535;
    /**
     * This is 65531, while UserType.SIX_DIGITS is 6, so the two constants are not interchangeable.
     */
    public static final int SIX_DIGITS = 65531;

    /**
     * Names all four call types, for example 65534 gives "HOST". Any other code returns null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case CallType.PHONE: { return "PHONE"; }
        case CallType.HOST: { return "HOST"; }
        case CallType.ATTENDEE: { return "ATTENDEE"; }
        case CallType.SIX_DIGITS: { return "SIX_DIGITS"; }
      }
      return null;
    }
  }

  @SuppressWarnings("unused")
  public static final class Direction {

    /** Send only */
    public static final int SEND = 37377;
    /** Receive only */
    public static final int RECV = 37378;
    /** Both send and receive */
    public static final int BOTH = 37379;

    /**
     * Recognises exactly the three direction codes; 37379 gives "BOTH", and any other value, 0
     * included, gives null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case Direction.SEND: { return "SEND"; }
        case Direction.RECV: { return "RECV"; }
        case Direction.BOTH: { return "BOTH"; }
      }
      return null;
    }
  }

  @SuppressWarnings("unused")
  public static final class Call {

    public static final int CALL_CREATED = 24832;
    /** The status of a call */
    public static final int CALL_STATUS = 28928;

    public static final int CALL_CAPABILITIES_NGASVG = 1024;
    public static final int CAPABILITIES_NGA = 512;

    /** The start of audio streaming */
    public static final int AUDIO_START = 37123;
    /** The stopping of audio streaming */
    public static final int AUDIO_STOP = 37124;
    public static final int VIDEO_PROFILE = 37392;

    /** The start of video streaming */
    public static final int VIDEO_START = 37424;
    /** The stopping of video streaming */
    public static final int VIDEO_STOP = 37440;

    public static final int SHARE_START = 37635;
    public static final int SHARE_STOP = 37636;

    public static final int FLOORLIST = 29184;

    public static final int PARTICIPANTLIST = 29185;

    public static final int PARTICIPANTCHANGE = 29186;

    /** SipId */
    public static final int SIP_ID = 29440;

    public static final int CONFERENCE_TRANSLATION =  29187;

    /** Remote capabilities are available */
    public static final int REMOTECAPS = 29952;
    public static final int CALL_NETWORK_EVENTS = 30208;
    public static final int CALL_REMOTE_NETWORK_EVENTS = 30224;

    /**
     * Names only part of this class. CALL_CAPABILITIES_NGASVG, CAPABILITIES_NGA, AUDIO_START,
     * AUDIO_STOP, CONFERENCE_TRANSLATION, CALL_NETWORK_EVENTS and CALL_REMOTE_NETWORK_EVENTS have
     * no case and return null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case Call.CALL_CREATED: { return "CALL_CREATED"; }
        case Call.CALL_STATUS: { return "CALL_STATUS"; }

        case Call.VIDEO_PROFILE: { return "VIDEO_PROFILE"; }
        case Call.VIDEO_START: { return "VIDEO_START"; }
        case Call.VIDEO_STOP: { return "VIDEO_STOP"; }

        case Call.SHARE_START: { return "SHARE_START"; }
        case Call.SHARE_STOP: { return "SHARE_STOP"; }

        case Call.FLOORLIST: { return "FLOORLIST"; }
        case Call.PARTICIPANTLIST: { return "PARTICIPANTLIST"; }
        case Call.PARTICIPANTCHANGE: { return "PARTICIPANTCHANGE"; }

        case Call.SIP_ID: { return "SIP_ID"; }

        case Call.REMOTECAPS: { return "REMOTECAPS"; }
      }
      return null;
    }
  }

  public static final class ConnectionStatus {

    public static final int SPEEDTEST_OK = 4519;
    public static final int SIP_OK = 4544;
    public static final int SIP_NOK = 4545;
    public static final int STATUS_CONNECTION_OK = 4480;
    public static final int STATUS_CONNECTION_NOK = 4481;
    public static final int DISCONNECTED = 4368;
    public static final int CONNECTED = 4384;
    public static final int AUTHENTICATED = 4448;
    public static final int SERVERUNREACHABLE = 4432;
    public static final int SPEEDTEST_ERROR = 4516;
    public static final int HAP_ERROR = 4515;

    /**
     * Covers all eleven constants of this class; 4432 returns "SERVERUNREACHABLE", and any other
     * code returns null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case ConnectionStatus.SPEEDTEST_OK: { return "SPEEDTEST_OK"; }
        case ConnectionStatus.SIP_OK: { return "SIP_OK"; }
        case ConnectionStatus.SIP_NOK: { return "SIP_NOK"; }
        case ConnectionStatus.STATUS_CONNECTION_OK: { return "STATUS_CONNECTION_OK"; }
        case ConnectionStatus.STATUS_CONNECTION_NOK: { return "STATUS_CONNECTION_NOK"; }
        case ConnectionStatus.DISCONNECTED: { return "DISCONNECTED"; }
        case ConnectionStatus.CONNECTED: { return "CONNECTED"; }
        case ConnectionStatus.AUTHENTICATED: { return "AUTHENTICATED"; }
        case ConnectionStatus.SERVERUNREACHABLE: { return "SERVERUNREACHABLE"; }
        case ConnectionStatus.SPEEDTEST_ERROR: { return "SPEEDTEST_ERROR"; }
        case ConnectionStatus.HAP_ERROR: { return "HAP_ERROR"; }
      }
      return null;
    }
  }

  public static final class AuthenticationNeeded {

    public static final int AUTH_NEEDED_BAD_AUTH = 4640;

    /**
     * Only 4640 yields a name; every other code returns null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case AuthenticationNeeded.AUTH_NEEDED_BAD_AUTH: { return "AUTH_NEEDED_BAD_AUTH"; }
      }
      return null;
    }
  }

  public static final class Event {

    public static final int MEDIALOGCHUNKAVAILABLE = 5888;

    public static final int CONNECTION_STATUS = 4352;
    public static final int AUTHENTICATION_NEEDED = 4608;
    public static final int URISIPSTATUS = 5376;


    /**
     * The case order differs from the declaration order, which has no effect because matching is
     * by value. All four codes are named.
     */
    public static String valueOf(int value) {
      switch (value) {
        case Event.CONNECTION_STATUS: { return "CONNECTION_STATUS"; }
        case Event.AUTHENTICATION_NEEDED: { return "AUTHENTICATION_NEEDED"; }
        case Event.MEDIALOGCHUNKAVAILABLE: { return "MEDIALOGCHUNKAVAILABLE"; }
        case Event.URISIPSTATUS: { return "URISIPSTATUS"; }
      }
      return null;
    }
  }

  public static final class UserType{
    public static final int INTERNAL = 0;
    public static final int EXTERNAL = 1;
    public static final int SUFFIX = 2;
    public static final int SIX_DIGITS = 6;

    /**
     * The values skip 3 to 5, so valueOf(3) returns null while valueOf(6) returns "SIX_DIGITS".
     */
    public static String valueOf(int value) {
      switch (value) {
        case INTERNAL: { return "INTERNAL"; }
        case EXTERNAL: { return "EXTERNAL"; }
        case SUFFIX: { return "SUFFIX"; }
        case SIX_DIGITS: { return "SIX_DIGITS"; }
      }
      return null;
    }
  }

  public static final class DeviceType{
    public static final int UNKNOWN = 0;
    public static final int PC = 1;
    public static final int MAC = 2;
    public static final int IPAD = 3;
    public static final int IPHONE = 4;
    public static final int APAD = 5;
    public static final int APHONE = 6;
    public static final int ERROR = 7;
    public static final int CONVERSATIONS = 8;
    public static final int LINUX = 9;


    /**
     * The codes run without gaps from 0 to 9 and each has a case, so any int in that range yields
     * a name and any other gives null. UNKNOWN is 0, the default of an int field, so an unset
     * field reads as "UNKNOWN".
     */
    public static String valueOf(int value) {
      switch (value) {
        case UNKNOWN: { return "UNKNOWN"; }
        case PC: { return "PC"; }
        case MAC: { return "MAC"; }
        case IPAD: { return "IPAD"; }
        case IPHONE: { return "IPHONE"; }
        case APAD: { return "APAD"; }
        case APHONE: { return "APHONE"; }
        case ERROR: { return "ERROR"; }
        case CONVERSATIONS: { return "CONVERSATIONS"; }
        case LINUX: { return "LINUX"; }
      }
      return null;
    }
  }

  public static final class MeetingPointType{
    public static final int PERMANENT = 0;
    public static final int SCHEDULED = 1;
    public static final int ADHOC = 2;

    /**
     * PERMANENT is 0, so an int left at its default maps to "PERMANENT"; values below 0 or above 2
     * give null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case PERMANENT: { return "PERMANENT"; }
        case SCHEDULED: { return "SCHEDULED"; }
        case ADHOC: { return "ADHOC"; }
      }
      return null;
    }
  }

  public static final class MeetingPointControl{
    public static final int HOSTED = 1;
    public static final int ACCEPTED = 2;
    public static final int DENIED = 3;
    public static final int CANCELLED = 4;
    public static final int STOPPED = 5;
    public static final int REQUESTED = 6;
    public static final int INVITED = 7;
    public static final int ACCEPTEDONETOONE = 8;
    public static final int AUTOACCEPT = 9;
    public static final int DEFAULT = 10;
    public static final int ERROR = 128;
    /**
     * Numerically 48 equals 32 | 16, the two other HOSTED_ values combined. None of these three
     * has a case in either lookup below, so each returns null there.
     */
    public static final int HOSTED_BROADCAST = 32;
    public static final int HOSTED_ONE_TO_ONE = 16;
    public static final int HOSTED_BY_HOST = 48;

    /**
     * Returns the upper-case constant name for the ten codes 1 to 10 and for ERROR (128); any
     * other code gives null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case HOSTED: { return "HOSTED"; }
        case ACCEPTED: { return "ACCEPTED"; }
        case DENIED: { return "DENIED"; }
        case CANCELLED: { return "CANCELLED"; }
        case STOPPED: { return "STOPPED"; }
        case REQUESTED: { return "REQUESTED"; }
        case INVITED: { return "INVITED"; }
        case AUTOACCEPT: { return "AUTOACCEPT"; }
        case DEFAULT: { return "DEFAULT"; }
        case ERROR: { return "ERROR"; }
        case ACCEPTEDONETOONE: { return "ACCEPTEDONETOONE"; }
      }
      return null;
    }
    /**
     * Returns lower-case words that do not always match the constant names: CANCELLED gives
     * "meetingcancelled" and REQUESTED gives "pending". Only seven codes are mapped; INVITED,
     * AUTOACCEPT, DEFAULT, ERROR and the HOSTED_ variants return null, so this result cannot be
     * swapped for that of valueOf.
     */
    public static String valueOfMeeting(int value) {
      switch (value) {
        case HOSTED: { return "hosted"; }
        case ACCEPTED: { return "accepted"; }
        case DENIED: { return "denied"; }
        case CANCELLED: { return "meetingcancelled"; }
        case STOPPED: { return "stopped"; }
        case REQUESTED: { return "pending"; }
        case ACCEPTEDONETOONE: { return "acceptedonetoone"; }
      }
      return null;
    }
  }

  /**
   * These codes do not line up with the similarly named MeetingPointControl codes. INVITE is 6
   * here, while INVITED is 7 there and 6 there is REQUESTED, so one set cannot stand in for the
   * other.
   */
  public static final class MeetingPointAction{
    public static final int HOST = 0;
    public static final int JOIN = 1;
    public static final int ACCEPT = 2;
    public static final int DENY = 3;
    public static final int CANCEL = 4;
    public static final int STOP = 5;
    public static final int INVITE = 6;
    public static final int LOCK = 7;
    public static final int AUTOACCEPT = 8;
    public static final int DEFAULT = 9;
    public static final int ACCEPT_ONE_TO_ONE = 18;
    public static final int LIST = 10;
    public static final int LIST2 = 26;

    public static final int JOIN_WITH_HASH = 17;

    /**
     * 17 returns "JOIN_WITH_HASH". ACCEPT_ONE_TO_ONE (18) and LIST2 (26) have no case and return
     * null, as does any undeclared code.
     */
    public static String valueOf(int value) {
      switch (value) {
        case HOST: { return "HOST"; }
        case JOIN: { return "JOIN"; }
        case ACCEPT: { return "ACCEPT"; }
        case DENY: { return "DENY"; }
        case CANCEL: { return "CANCEL"; }
        case STOP: { return "STOP"; }
        case INVITE: { return "INVITE"; }
        case LOCK: { return "LOCK"; }
        case AUTOACCEPT: { return "AUTOACCEPT"; }
        case DEFAULT: { return "DEFAULT"; }
        case LIST: { return "LIST"; }
        case JOIN_WITH_HASH: { return "JOIN_WITH_HASH"; }
      }
      return null;
    }
  }

  public static final class MeetingPointConfig{
    public static final int CREATED = 1;
    public static final int UPDATED = 2;
    public static final int URL = 3;
    public static final int DELETED = 4;
    public static final int DETAILS = 5;
    public static final int ERROR = 128;

    /**
     * Names all six codes. ERROR is 128, the same as MeetingPointControl.ERROR; 0 and 6 to 127
     * return null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case CREATED: { return "CREATED"; }
        case UPDATED: { return "UPDATED"; }
        case URL: { return "URL"; }
        case DELETED: { return "DELETED"; }
        case DETAILS: { return "DETAILS"; }
        case ERROR: { return "ERROR"; }
      }
      return null;
    }
  }

  public static final class MeetingPointEvent{
    public static final int CONFIG = 12288;
    public static final int CONTROL = 12304;
    public static final int MP_LIST = 12320;

    /**
     * Only CONFIG and CONTROL are named; MP_LIST (12320) returns null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case CONFIG: { return "CONFIG"; }
        case CONTROL: { return "CONTROL"; }
      }
      return null;
    }
  }

  public static final class RegistrationStatus{
    public static final int UNREGISTERED = 0;
    public static final int REGISTERED = 1;
    public static final int ALREADY_REGISTERED = 2;

    /**
     * UNREGISTERED is 0, so a default int reads as "UNREGISTERED"; codes other than 0, 1 and 2
     * give null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case UNREGISTERED: { return "UNREGISTERED"; }
        case REGISTERED: { return "REGISTERED"; }
        case ALREADY_REGISTERED: { return "ALREADY_REGISTERED"; }
      }
      return null;
    }
  }

  public static final class DataChannelType {
    public static final int OUT_OF_BAND = 8192;
    public static final int IN_BAND = 8208;
    public static final int ACK = 8240;

    /**
     * This lookup never returns null. An unknown code becomes lower-case hex without a prefix: 255
     * gives "ff", and -1 gives "ffffffff" because Integer.toHexString treats the int as unsigned.
     */
    public static String valueOf(int value) {
      switch (value) {
        case OUT_OF_BAND: { return "OUT_OF_BAND"; }
        case IN_BAND: { return "IN_BAND"; }
        case ACK: { return "ACK"; }
      }
      // Unknown types are shown as hex
      return Integer.toHexString(value);
    }
  }

  public static final class Profile {
    public static final int SD = 0;
    public static final int MD = 1;
    public static final int MHD = 2;
    public static final int HD = 3;

    /**
     * The codes run from 0 to 3 and each has a case; any other value gives null.
     */
    public static String valueOf(int value) {
      switch (value) {
        case SD: { return "SD"; }
        case MD: { return "MD"; }
        case MHD: { return "MHD"; }
        case HD: { return "HD"; }
      }
      return null;
    }
  }
}
