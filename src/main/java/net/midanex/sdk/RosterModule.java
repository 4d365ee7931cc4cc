/*
 * Manages the user's roster through a pluggable native layer: add and remove take uids, clear
 * takes none. Each public call validates its input, then checks that Rtcc is connected and its
 * user registered, before handing off to the Native implementation given to the constructor.
 * Invalid arguments throw, while a wrong connection or user state only makes the call return
 * false. Native.JNI is the implementation that forwards each operation to the Jni static methods.
 */
package net.midanex.sdk;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.util.Arrays;

import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Utils;

public class RosterModule {

  private static final OldLogger log = OldLogger.get(OldLogger.Internal.ROSTER);

  @NonNull private final Rtcc                        rtcc;
  /**
   * Receives every roster operation once all checks pass; any Native can be given, and Native.JNI
   * is the one that reaches Jni.
   */
  private final          RosterModule.Native nativeRosterModule;

  public RosterModule(@NonNull final Rtcc rtcc, final RosterModule.Native nativeRosterModule) {
    this.rtcc = rtcc;
    this.nativeRosterModule = nativeRosterModule;
  }

  /**
   * Adds the given uids to your Roster
   *
   * @param uids uids to add to your Roster.
   * @return {@code true} if the operation succeeded, {@code false} if it failed.
   */
  @CheckResult
  public boolean add(@Size final String... uids) {
    // The uid list is only formatted into a string when log.d() returns true.
    if (log.d()) {
      log.d("add(uids=%s)", Arrays.toString(uids));
    }

    // Argument checks come before state checks, so a null or empty uids array throws even while
    // disconnected.
    if (Utils.isVarargsNullOrEmpty(uids)) {
      throw RtccExceptions.newNullPointerException("[uids] must not be null nor empty");
    }

    // Only the consolidated array reaches the native layer; if consolidation leaves nothing
    // usable, the call throws IllegalArgumentException rather than returning false.
    final String[] formattedUids = net.midanex.sdk.internal.util.Utils.consolidateUidInput(uids,
                                                                                            log);
    if (formattedUids == null || formattedUids.length == 0) {
      throw RtccExceptions.newIllegalArgumentException(
        "[uids] must contain at least one valid uid");
    }

    // State failures return false instead of throwing: the connection is checked first, then the
    // user from rtcc.user() must be registered.
    if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
      return false;
    }

    if (!Preconditions.enforceUserStatus(log, rtcc.user(), User.Status.REGISTERED)) {
      return false;
    }

    return nativeRosterModule.add(formattedUids);
  }

  /**
   * Clears your entire Roster
   *
   * @return {@code true} if the operation succeeded, {@code false} if it failed.
   */
  @CheckResult
  public boolean clear() {
    // clear has no input to validate, so only the two state checks guard the native call.
    log.d("clear()");

    if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
      return false;
    }

    if (!Preconditions.enforceUserStatus(log, rtcc.user(), User.Status.REGISTERED)) {
      return false;
    }

    return nativeRosterModule.clear();
  }

  /**
   * Removes the given uids from your Roster
   *
   * @param uids uids to remove from your Roster
   * @return {@code true} if the operation succeeded, {@code false} if it failed.
   */
  @CheckResult
  public boolean remove(@Size final String... uids) {
    if (log.d()) {
      log.d("remove(uids=%s)", Arrays.toString(uids));
    }

    // Same order as add: a null or empty array throws first, then an empty consolidation result
    // throws, and only then do state checks return false.
    if (Utils.isVarargsNullOrEmpty(uids)) {
      throw RtccExceptions.newNullPointerException("[uids] must not be null nor empty");
    }

    final String[] formattedUids = net.midanex.sdk.internal.util.Utils.consolidateUidInput(uids,
                                                                                            log);
    if (formattedUids == null || formattedUids.length == 0) {
      throw RtccExceptions.newIllegalArgumentException(
        "[uids] must contain at least one valid uid");
    }

    if (!Preconditions.enforceRtccStatus(log, rtcc, Rtcc.Status.CONNECTED)) {
      return false;
    }

    if (!Preconditions.enforceUserStatus(log, rtcc.user(), User.Status.REGISTERED)) {
      return false;
    }

    return nativeRosterModule.remove(formattedUids);
  }

  @NonNull
  public Rtcc rtcc() {
    return rtcc;
  }

  public interface Native {
    /**
     * A single shared instance with no state; each method returns the Jni result unchanged.
     */
    RosterModule.Native JNI = new RosterModule.Native() {
      @Override
      public boolean add(final String[] uids) {
        return Jni.nRosterAdd(uids);
      }

      @Override
      public boolean clear() {
        return Jni.nRosterClear();
      }

      @Override
      public boolean remove(final String[] uids) {
        return Jni.nRosterRemove(uids);
      }
    };

    boolean add(String[] uids);

    boolean clear();

    boolean remove(String[] uids);
  }
}
