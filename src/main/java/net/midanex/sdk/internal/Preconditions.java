/*
 * Boolean guard checks: each method compares a call, meeting point, engine, user, config or size
 * against what is expected. It returns true on a match, and otherwise writes a warning through the
 * given logger and returns false, so the caller decides whether to stop. The status overloads take
 * several allowed values and pass when the actual status equals any one of them.
 * enforcePermissions works differently: when a permission is missing it logs an error, shows a
 * toast and throws an exception built by RtccExceptions. No state is held, and the private
 * constructor keeps the class static-only.
 */
package net.midanex.sdk.internal;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.Locale;

import net.midanex.sdk.Call;
import net.midanex.sdk.ConferenceModule;
import net.midanex.sdk.MeetingPoint;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.User;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Permission;


public final class Preconditions {
   private Preconditions() {
   }

   /**
    * Null check only; the call's state is not inspected, so pair it with enforceCallStatus when
    * the status matters.
    */
   public static boolean enforceCall(@NonNull final OldLogger logger, @Nullable final Call call) {
      if (call != null) {
         return true;
      }
      logger.w("Precondition: A [call] must exist");
      return false;
   }

   /**
    * Looks the call up through rtcc.call().get() at the moment of the check instead of taking it
    * from the caller, and passes for any non-null result.
    */
   public static boolean enforceCall(@NonNull final OldLogger logger, @NonNull final Rtcc rtcc) {
      final Call call = rtcc.call().get();
      if (call != null) {
         return true;
      }
      logger.w("Precondition: A [call] must exist");
      return false;
   }

   /**
    * Statuses are compared by identity (==), so the check passes only when call.status() returns
    * the very same value that was passed in.
    */
   public static boolean enforceCallStatus(@NonNull final OldLogger logger, @NonNull final Call call, @NonNull final Call.Status status) {
      final Call.Status actualStatus = call.status();
      if (actualStatus == status) {
         return true;
      }
      logger.w("Precondition: The [call] must be [%s] but is [%s]", status, actualStatus);
      return false;
   }

   public static boolean enforceCallStatus(@NonNull final OldLogger logger, @NonNull final Call call, @NonNull final Call.Status status1, @NonNull final Call.Status status2) {
      final Call.Status actualStatus = call.status();
      // The double negation reads as "actual equals status1 or status2". With allowed values A and
      // B and actual B, the first inequality is true and the second false, so the && is false and
      // the negation yields true.
      if (!(actualStatus != status1 && actualStatus != status2)) {
         return true;
      }
      logger.w("Precondition: The [call] must be [%s] or [%s] but is [%s]", status1, status2, actualStatus);
      return false;
   }

   public static boolean enforceCallStatus(@NonNull final OldLogger logger, @NonNull final Call call, @NonNull final Call.Status status1, @NonNull final Call.Status status2, @NonNull final Call.Status status3) {
      final Call.Status actualStatus = call.status();
      // Same rule extended to three allowed values; any single identity match passes.
      if (!(actualStatus != status1 && actualStatus != status2 && actualStatus != status3)) {
         return true;
      }
      logger.w("Precondition: The [call] must be [%s] or [%s] or [%s] but is [%s]", status1, status2, status3, actualStatus);
      return false;
   }

   public static boolean enforceCallStatus(@NonNull final OldLogger logger, @NonNull final Call call, @NonNull final Call.Status status1, @NonNull final Call.Status status2, @NonNull final Call.Status status3, @NonNull final Call.Status status4) {
      final Call.Status actualStatus = call.status();
      if (!(actualStatus != status1 && actualStatus != status2 && actualStatus != status3 && actualStatus != status4)) {
         return true;
      }
      logger.w("Precondition: The [call] must be [%s] or [%s] or [%s] or [%s] but is [%s]", status1, status2, status3, status4, actualStatus);
      return false;
   }

   /**
    * Asks the module for the local participant through myself() and passes only when that
    * participant reports admin rights.
    */
   public static boolean enforceConferenceAdmin(@NonNull final OldLogger logger, @NonNull final ConferenceModule conferenceModule) {
      if (conferenceModule.myself().isAdmin()) {
         return true;
      }
      logger.w("Precondition: User must be [admin] of this conference");
      return false;
   }

   public static boolean enforceNoCall(@NonNull final OldLogger logger, @NonNull final Rtcc rtcc) {
      if (rtcc.call().get() == null) {
         return true;
      }
      logger.w("Precondition: A [call] must not exist");
      return false;
   }

   /**
    * Attendee here simply means "not host": the check passes whenever isHost() is false, making it
    * the exact inverse of enforceMeetingPointHost.
    */
   public static boolean enforceMeetingPointAttendee(@NonNull final OldLogger logger, @NonNull final MeetingPoint meetingPoint) {
      if (!meetingPoint.isHost()) {
         return true;
      }
      logger.w("Precondition: User must be [attendee] of this MeetingPoint");
      return false;
   }

   public static boolean enforceMeetingPointStatus(@NonNull final OldLogger logger, @NonNull final MeetingPoint meetingPoint, @NonNull final MeetingPoint.Status status) {
      final MeetingPoint.Status actualStatus = meetingPoint.status();
      if (actualStatus == status) {
         return true;
      }
      logger.w("Precondition: MeetingPoint status must be [%s] but is [%s]", status, actualStatus);
      return false;
   }

   public static boolean enforceMeetingPointStatus(@NonNull final OldLogger logger, @NonNull final MeetingPoint meetingPoint, @NonNull final MeetingPoint.Status status1, @NonNull final MeetingPoint.Status status2) {
      final MeetingPoint.Status actualStatus = meetingPoint.status();
      if (!(actualStatus != status1 && actualStatus != status2)) {
         return true;
      }
      logger.w("Precondition: MeetingPoint status must be [%s] or [%s] but is [%s]", status1, status2, actualStatus);
      return false;
   }

   public static boolean enforceMeetingPointStatus(@NonNull final OldLogger logger, @NonNull final MeetingPoint meetingPoint, @NonNull final MeetingPoint.Status status1, @NonNull final MeetingPoint.Status status2, @NonNull final MeetingPoint.Status status3) {
      final MeetingPoint.Status actualStatus = meetingPoint.status();
      if (!(actualStatus != status1 && actualStatus != status2 && actualStatus != status3)) {
         return true;
      }
      logger.w("Precondition: MeetingPoint status must be [%s] or [%s] or [%s] but is [%s]", status1, status2, status3, actualStatus);
      return false;
   }

   /**
    * Uses isAssignableFrom, so a config whose class extends or implements any of the three given
    * types also passes. The warning prints the Class objects and the concrete class.
    */
   public static boolean enforceMeetingPointConfigType(@NonNull final OldLogger logger, @NonNull final MeetingPoint.Config config, @NonNull final Class<?> class1, @NonNull final Class<?> class2, @NonNull final Class<?> class3) {
      if (!class1.isAssignableFrom(config.getClass()) && !class2.isAssignableFrom(config.getClass()) && !class3.isAssignableFrom(config.getClass())) {
         logger.w("Precondition: Config must be [%s] or [%s] or [%s] but is [%s]", class1, class2, class3, config.getClass().toString());
         return false;
      }
      return true;
   }

   public static boolean enforceMeetingPointHost(@NonNull final OldLogger logger, @NonNull final MeetingPoint meetingPoint) {
      if (meetingPoint.isHost()) {
         return true;
      }
      logger.w("Precondition: User must be [host] of this MeetingPoint");
      return false;
   }

   /**
    * Unlike the other Rtcc checks, this one accepts null. It belongs before them, because they
    * call rtcc.status() directly.
    */
   public static boolean enforceRtcc(@NonNull final OldLogger logger, @Nullable final Rtcc rtcc) {
      if (rtcc != null) {
         return true;
      }
      logger.w("Precondition: Rtcc must not be null");
      return false;
   }

   /**
    * Identity comparison against a single expected engine status; the warning shows both the
    * expected and the actual value.
    */
   public static boolean enforceRtccStatus(@NonNull final OldLogger logger, @NonNull final Rtcc rtcc, @NonNull final Rtcc.Status status) {
      final Rtcc.Status actualStatus = rtcc.status();
      if (actualStatus == status) {
         return true;
      }
      logger.w("Precondition: Rtcc must be [%s] but is [%s]", status, actualStatus);
      return false;
   }

   public static boolean enforceRtccStatus(@NonNull final OldLogger logger, @NonNull final Rtcc rtcc, @NonNull final Rtcc.Status status1, @NonNull final Rtcc.Status status2) {
      final Rtcc.Status actualStatus = rtcc.status();
      if (!(actualStatus != status1 && actualStatus != status2)) {
         return true;
      }
      logger.w("Precondition: Rtcc must be [%s] or [%s] but is [%s]", status1, status2, actualStatus);
      return false;
   }

   public static boolean enforceRtccStatus(@NonNull final OldLogger logger, @NonNull final Rtcc rtcc, @NonNull final Rtcc.Status status1, @NonNull final Rtcc.Status status2, @NonNull final Rtcc.Status status3) {
      final Rtcc.Status actualStatus = rtcc.status();
      if (!(actualStatus != status1 && actualStatus != status2 && actualStatus != status3)) {
         return true;
      }
      logger.w("Precondition: Rtcc must be [%s] or [%s] or [%s] but is [%s]", status1, status2, status3, actualStatus);
      return false;
   }

   public static boolean enforceRtccStatus(@NonNull final OldLogger logger, @NonNull final Rtcc rtcc, @NonNull final Rtcc.Status status1, @NonNull final Rtcc.Status status2, @NonNull final Rtcc.Status status3, @NonNull final Rtcc.Status status4) {
      final Rtcc.Status actualStatus = rtcc.status();
      if (!(actualStatus != status1 && actualStatus != status2 && actualStatus != status3 && actualStatus != status4)) {
         return true;
      }
      logger.w("Precondition: Rtcc must be [%s] or [%s] or [%s] or [%s] but is [%s]", status1, status2, status3, status4, actualStatus);
      return false;
   }

   /**
    * Rejects any non-positive side first, then caps the pixel count width*height at 2073600.
    * Exactly that many pixels passes because the test is strictly greater. For 2000x1100 the
    * product 2200000 exceeds it, so false is returned.
    */
   public static boolean enforceShareSize(@NonNull final OldLogger logger, final int width, final int height) {
      if (width > 0 && height > 0) {
         final int resolution = width * height;
         if (resolution > 2073600) {
            logger.w("Precondition: Share size must not be above [%d] but is [%d] (%dx%d)", 2073600, resolution, width, height);
            return false;
         }
         return true;
      }
      Locale locale = Locale.US;
      logger.w("Share size width and height must be > 0 but are [" + width + "x" + height + "]");
      return false;
   }

   /**
    * A null user gives false with its own warning rather than an exception, unlike
    * enforceUserType, which needs a non-null user.
    */
   public static boolean enforceUserStatus(@NonNull final OldLogger logger, @Nullable final User user, @NonNull final User.Status status) {
      if (user == null) {
         logger.w("Precondition: User is null");
         return false;
      }
      final User.Status actualStatus = user.status();
      if (actualStatus == status) {
         return true;
      }
      logger.w("Precondition: User registration status must be [%s] but is [%s]", status, actualStatus);
      return false;
   }

   public static boolean enforceUserType(@NonNull final OldLogger logger, @NonNull final User user, @NonNull final Class<?> type) {
      // isAssignableFrom accepts the user's exact class or any subclass or implementation of type.
      if (type.isAssignableFrom(user.getClass())) {
         return true;
      }
      logger.w("Precondition: User must be [%s] but is [%s]", type, user.getClass().toString());
      return false;
   }

   public static boolean enforceUserType(@NonNull final OldLogger logger, @NonNull final User user, @NonNull final Class<?> type1, @NonNull final Class<?> type2) {
      // Passes if either type matches. type1 is tested first and the || skips type2 once it
      // succeeds.
      if (type1.isAssignableFrom(user.getClass()) || type2.isAssignableFrom(user.getClass())) {
         return true;
      }
      logger.w("Precondition: User must be [%s] or [%s] but is [%s]", type1, type2, user.getClass().toString());
      return false;
   }

   /**
    * Same pattern as enforceShareSize with the lower cap 921600. For example, 1280x720 gives
    * 921600 and passes, while 1280x721 gives 922880 and fails.
    */
   public static boolean enforceVideoSize(@NonNull final OldLogger logger, final int width, final int height) {
      if (width > 0 && height > 0) {
         final int resolution = width * height;
         if (resolution > 921600) {
            logger.w("Precondition: Video size must not be above [%d] but is [%d] (%dx%d)", 921600, resolution, width, height);
            return false;
         }
         return true;
      }
      Locale locale = Locale.US;
      logger.w("Video size width and height must be > 0 but are [" + width + "x" + height + "]");
      return false;
   }

   /**
    * Returns normally only when every listed permission is granted; with no permissions passed,
    * nothing is checked. Otherwise it never returns. Every missing permission is gathered first,
    * so a single message names them all.
    */
   public static void enforcePermissions(@NonNull final OldLogger logger, @NonNull final Context context, @NonNull final String module, @NonNull final Permission... permissions) {

      // The granted test and the toast use the application context, while each permission's
      // description is read from the context passed in.
      final Context applicationContext = context.getApplicationContext();
      final StringBuilder failedPermissions = new StringBuilder();
      boolean hasFailed = false;
      for (final Permission permission : permissions) {
         if (!permission.isGranted(applicationContext)) {
            // Each missing permission adds a new line of the form "value: description" to the list
            // that is appended after the module sentence.
            failedPermissions.append("\n").append(permission.value()).append(": ").append(permission.description(context));
            hasFailed = true;
         }
      }
      if (hasFailed) {
         String errorText = new StringBuilder().append(module).append(" requires the following permissions to be declared in [AndroidManifest.xml]:").append(failedPermissions.toString()).toString();
         logger.e(errorText);
         // The error is logged and shown before the throw, so it reaches the log and the screen
         // before the exception unwinds the caller.
         Toast.makeText(applicationContext, errorText, Toast.LENGTH_LONG).show();
         throw RtccExceptions.newIllegalStateException(errorText);
      }
   }
}
