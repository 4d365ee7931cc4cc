package net.midanex.sdk;

import net.midanex.sdk.util.EncodingParameters;
import net.midanex.sdk.util.OldLogger;

/**
 * Thin logging wrapper that forwards engine tuning calls to the native layer; every native boolean
 * result is discarded.
 */
public class UtilsModule {

  @SuppressWarnings({"unused", "InspectInvisible"})
  public interface Native {
    int checkCloudConnection();

    boolean setDeadPartyTimeout(int timeout);

    boolean setEnableLocalIce(int state);

    boolean setEnableUSAPTURN(int state);

    boolean setEncodingParameters(EncodingParameters.Audio audio);

    boolean setEncodingParameters(EncodingParameters.Video video);

    void swapFathers();

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    Native JNI = new Native() {

      @Override
      public int checkCloudConnection() {
        return Jni.nCheckCloudConnection();
      }

      @Override
      public boolean setDeadPartyTimeout(int timeout) {
        return Jni.nSetDeadPartyTimeout(timeout);
      }

      @Override
      public boolean setEnableLocalIce(int state) {
        return Jni.nSetEnableLocalIce(state);
      }

      @Override
      public boolean setEnableUSAPTURN(int state) {
        return Jni.nSetEnableUSAPTURN(state);
      }

      @Override
      public boolean setEncodingParameters(EncodingParameters.Audio audio) {
        // Audio parameters are unpacked into plain values here, so the native side never sees the
        // Java object.
        return Jni.nSetAudioEncodingParameters(audio.opusComplexity(), audio.opusBitrate());
      }

      @Override
      public boolean setEncodingParameters(EncodingParameters.Video video) {
        // Noise sensitivity is sent as 1 or 0 because the native call takes an int flag.
        return Jni.nSetVideoEncodingParameters(video.vp8CpuUsage(), video.threads(),
                                                  video.noiseSensitivity()? 1 : 0);
      }

      @Override
      public void swapFathers() {
        Jni.nSwapFathers();
      }
    };
  }

  private static final OldLogger log = OldLogger.get(OldLogger.Internal.ENGINE);

  private final Native nativeInterface;

  public UtilsModule(Native nativeInterface) {
    this.nativeInterface = nativeInterface;
  }

  /**
   * This method can be used to check the state of the cloud connection.
   *
   * @return the state code of the cloud connection as reported by the native layer
   */
  public int checkCloudConnection() {
    log.d("checkCloudConnection()");
    return this.nativeInterface.checkCloudConnection();
  }

  /**
   * This method can be used to modify the timeout used to determine a party's life.
   *
   * @param timeout time out duration
   */
  public void setDeadPartyTimeout(int timeout) {
    log.d("setDeadPartyTimeout(timeout=%d)", timeout);
    // The native success flag is ignored, so a rejected timeout is not reported to the caller.
    this.nativeInterface.setDeadPartyTimeout(timeout);
  }

  /**
   * This method can be used to modify the policy on use of local ICE.
   *
   * @param value true to use local ICE, false to not use local ICE.
   */
  public void setEnableLocalIce(boolean value) {
    log.d("setEnableLocalIce(value=%b)", value);
    // The boolean becomes the 1 or 0 int that the native setter expects; its result is discarded.
    this.nativeInterface.setEnableLocalIce(value ? 1 : 0);
  }

  /**
   * This method can be used to modify the policy on use of USAP supplied TURN servers.
   *
   * @param value true to use USAP TURN servers, false to not use them.
   */
  public void setEnableUSAPTURN(boolean value) {
    log.d("setEnableUSAPTURN(value=%b)", value);
    this.nativeInterface.setEnableUSAPTURN(value? 1 : 0);
  }

  /**
   * Set the encoding parameters for Audio.
   *
   * @param audio AUDIO parameters to be copied to the native layer.
   * @see EncodingParameters.Audio
   */
  public void setEncodingParameters(EncodingParameters.Audio audio) {
    log.d("setEncodingParameters(%s)", audio);

    nativeInterface.setEncodingParameters(audio);
  }

  /**
   * Set the encoding parameters for Video.
   *
   * @param video VIDEO parameters to be copied to the native layer.
   * @see EncodingParameters.Video
   */
  public void setEncodingParameters(EncodingParameters.Video video) {
    log.d("setEncodingParameters(%s)", video);

    nativeInterface.setEncodingParameters(video);
  }

  /**
   * Asks the native layer to swap the primary signalling father with another one.
   */
  public void swapFathers() {
    log.d("swapFathers()");
    this.nativeInterface.swapFathers();
  }
}
