/*
 * Declares the static native entry points the SDK uses to drive its native engine, grouped by
 * area: connection, calls, conferences, stats, audio, video, data messages, presence, roster, ACD,
 * TURN, translation and data channel screenshare. No method has a Java body, so each call goes
 * straight to native code, and the library holding them must be loaded before the first call or
 * Java throws UnsatisfiedLinkError.
 */
package net.midanex.sdk;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * @exclude
 */
public class Jni {

  // Rtcc
  public static native int nGetVersion();
  public static native void nSetUrlReferer(String referer);
  public static native void nSetDisplayName(String displayName);
  public static native void nSetNetworkInfo(@NonNull String type, @NonNull String detail);
  public static native boolean nSetEncodingParameters(int max_bitrate, int max_height, int max_width, int max_fps, int keyframe_interval, int packetization_mode);
  public static native boolean nSetVideoEncodingParameters(int max_bitrate, int max_height, int max_width);
  public static native boolean nSetAudioEncodingParameters(int max_bitrate, int ptime);
  public static native void nSetMirrorMode(boolean flip);
  public static native void nSetLoggerLevel(int level);

  public static native void nSetVersionOverride(String host, String major_minor, String version);

  /**
   * Initiates a connection with the platform.
   */
  public static native void nConnect(Rtcc rtcc, int assertion, int ice_selection, int ipv6, boolean cancel_flag,
                                     boolean async, boolean optimus, boolean batch, String batch_id,
                                     String batch_size, String batch_timeout,
                                     String pubkey, String host,
                                     String jwt_token, @NonNull String uid, String sid, String jwt_display_name, int port);

  /**
   * Unlike nConnect, async is passed here as an int rather than a boolean, and extra behaviour is
   * packed into the int options.
   */
  public static native void nConnectMeeting(Rtcc rtcc, int dialcode, int assertion, int ice_selection, String pubkey, String host, String meeting_id, String user_id,
                                                  int async, int options, String jwt_token, int max_users, String label, int inactivity, boolean join_active);

  public static native void nDisconnect();

  public static native void nDisconnectEnd();

  public static native void nPassiveStreamsOnly(boolean toggle);

  public static native void nRegisterForTests();

  public static native void nBuildStartupLog();

  public static native void nSwapFathers();

  public static native void nBrutalDisconnect();

  public static native int nRegisterJWT(String j);

  // Call
  /**
   * Initiates an audio/video call.
   */
  public static native boolean nCreateCall(@NonNull String jwt);

  public static native boolean nCreateCallSixDigits(@NonNull String uid);

  /**
   * Initiates an external audio/video call to the specified participant or robot.
   */
  public static native boolean nCreateCallExternal(@NonNull String p2p);
  public static native boolean nCreateCallAttendee(@NonNull String md);
  public static native boolean nCreateCallHost(@NonNull String mdc);
  /**
   * Initiates a mirroring call.
   */
  public static native boolean nCreateCallMirroring();
  /**
   * The control kind and its arguments travel as plain int codes; the Java side does no checking
   * of their values.
   */
  public static native void nSendCallControl(int type, int number, int data);
  public static native Call.QualityIndicator nGetCallQualityIndicator();
  public static native long nGetNetworkLatency();

  // Conference/Meeting
  public static native void nSendConfControl(int control);
  /**
   * user_id is an int here, while the ACD methods below take long ids.
   */
  public static native void nSendParticipantControl(int user_id, int control);
  public static native void nControlMeetingPoint(String control_topic, int control, String free_param);
  public static native void nGetMeetingPoint(String distribution_topic);

  // Stats and analytics
  public static native String nGetUid();
  public static native String nGetSid();
  public static native String nGetRealtimePlatformName();
  public static native void nLogHapEventBegin();
  public static native void nLogHapEventError(String text);
  public static native ByteBuffer nDumpStats();
  public static native ByteBuffer nDumpAnalyticsChunk();

  public static native int nCheckCloudConnection();

  // Audio
  public static native void nAudioSetSamplingRate(int samplingRate);
  public static native void nMutePlaying(boolean m);
  public static native void nMuteRecording(boolean m);
  public static native void nStartAudio(int coder, int samplingRate, int bitsPerSample, int ms, boolean echo, boolean recordOnly);
  public static native void nStopAudio();
  public static native void nStartRecording(@NonNull String fileName, int ms);

  // Video
  public static native void nEncryptInit();
  public static native ByteBuffer nEncryptBuffer(byte[] inputBuf);
  /**
   * Bitmap, ByteBuffer and byte array variants exist for both camera video and screenshare;
   * mirrored is an int in all of them, unlike the boolean in nSetMirrorMode.
   */
  public static native boolean nSendVideoBitmap(@NonNull Bitmap surface, int width, int height, int mirrored);
  /**
   * The buffer variants also carry a pixel format code and a rotation, which the Bitmap variants
   * lack.
   */
  public static native boolean nSendVideoByteBuffer(@NonNull ByteBuffer buffer, int width, int height, int format, int mirrored, int rotation);
  public static native boolean nSendVideoByteArray(@NonNull byte[] buffer, int width, int height, int format, int mirrored, int rotation);
  public static native boolean nSendShareBitmap(@NonNull Bitmap surface, int width, int height, int mirrored);
  public static native boolean nSendShareByteBuffer(@NonNull ByteBuffer buffer, int width, int height, int format, int mirrored, int rotation);
  public static native boolean nSendShareByteArray(@NonNull byte[] buffer, int width, int height, int format, int mirrored, int rotation);
  public static native boolean nConvertBGR2RGB(@NonNull Bitmap surface);
  /**
   * Called in a loop by VideoFrameFetcherThread with its FrameCache; a null result makes that
   * thread sleep for its timeout, and a frame whose pid is MAIN_SPEAKER_PID is routed to the
   * active speaker.
   */
  public static native Frame nCallGetVideoFrame(@NonNull FrameCache cache);
  /**
   * Screenshare counterpart used by ScreenshareFrameFetcherThread; a null result is handled the
   * same way as for video.
   */
  public static native Frame nCallGetShareFrame(@NonNull FrameCache cache);
  /**
   * Takes a FrameCache like the two fetch methods above.
   */
  public static native Frame nCallGetProgressivexFrame(@NonNull FrameCache cache);

  // Data messages
  public static native boolean nDataChannelSendOutOfBand(@NonNull byte[] msg, long confid, @NonNull String userid);
  /**
   * Java varargs: the ids reach native code as a String array, and a call that lists no ids passes
   * an empty array rather than null.
   */
  public static native boolean nDataChannelSendOutOfBandMulti(@NonNull byte[] msg, long confid, @NonNull String ... uids);
  public static native boolean nDataChannelSendInBand(@NonNull byte[] msg);
  public static native boolean nDataChannelAck(@NonNull String msg_id, int index, int total);
  /**
   * server_seq is a long, unlike the int index and total taken by nDataChannelAck.
   */
  public static native boolean nSendDCMessageMPI(@NonNull String msg_id, long server_seq, @NonNull byte[] msg);

  // Avatar
  public static native void nSendAvatar(@NonNull String label, int format, @NonNull byte[] buffer);

  // Presence
  public static native boolean nPresenceSet(int what);
  /**
   * Same varargs convention as nDataChannelSendOutOfBandMulti, so the peers may be given one by
   * one or as an array.
   */
  public static native boolean nPresenceGet(@NonNull String ... peers);
  public static native boolean nPresenceGetRoster();

  // Roster
  public static native boolean nRosterAdd(@NonNull String ... peers);
  /**
   * Takes peers the same way as nRosterAdd.
   */
  public static native boolean nRosterRemove(@NonNull String ... peers);
  public static native boolean nRosterClear();

  // ACD
  public static native boolean nAcdRequest(long conferenceid, long callId);
  public static native boolean nAcdCancel();
  /**
   * callId is a String here, while nAcdRequest takes it as a long.
   */
  public static native boolean nAcdAcceptRequest(String callId);
  public static native boolean nAcdDeclineRequest(String callId);
  public static native boolean nAcdGetUser(long conferenceid, long userid, boolean available);
  public static native boolean nAcdGetWaitingList();
  public static native boolean nAcdSetPresence(long state);
  public static native boolean nAcdSetPriority(long newPriority);

  // TURN
  public static native boolean nSetEnableUSAPTURN(int order);
  public static native boolean nSetEnableLocalIce(int order);

  public static native boolean nSetDeadPartyTimeout(int timeout);

  // Translation
  public static native boolean nStartTranslation();
  public static native boolean nStopTranslation();

  // DC Screenshare/Annotations
  public static native void nDCShareDecoderStop();
  /**
   * Takes the same buffer, format, mirrored and rotation arguments as nSendShareByteArray.
   */
  public static native boolean nDCShareSend(@NonNull byte[] buffer, int width, int height, int format, int mirrored, int rotation);
  public static native void nDCShareSendStop(int mpi_id);
  /**
   * Unlike nDCShareSend, there is no format or rotation; annotations are passed as a String.
   */
  public static native boolean nDCThumbnailSend(@NonNull byte[] buffer, int width, int height, String annotations);
}
