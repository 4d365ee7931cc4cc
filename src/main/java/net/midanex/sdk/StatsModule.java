package net.midanex.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * The engine's statistics: ids of the connection, the media platform in use and the stats dumps.
 */
public class StatsModule {

  public interface Native {
    String uid();

    String sid();

    String realTimePlatformName();

    ByteBuffer dumpStats();

    Native JNI = new Native() {

      @Override
      public String uid() {
        return Jni.nGetUid();
      }

      @Override
      public String sid() {
        return Jni.nGetSid();
      }

      @Override
      public String realTimePlatformName() {
        return Jni.nGetRealtimePlatformName();
      }

      @Override
      public ByteBuffer dumpStats() {
        return Jni.nDumpStats();
      }
    };
  }

  @NonNull private final Rtcc rtcc;
  @NonNull private final Native nativeInterface;

  public StatsModule(@NonNull Rtcc rtcc, @NonNull Native nativeInterface) {
    this.rtcc = rtcc;
    this.nativeInterface = nativeInterface;
  }

  /** The name of the media platform the connection uses, null before it is known. */
  @Nullable
  public String realTimePlatformName() {
    return nativeInterface.realTimePlatformName();
  }

  @Nullable
  public String uid() {
    return nativeInterface.uid();
  }

  @Nullable
  public String sid() {
    return nativeInterface.sid();
  }

  @Nullable
  public ByteBuffer dump() {
    return nativeInterface.dumpStats();
  }
}
