/*
 * Describes the JSON body, serialized with Gson, for sending a batch of case report events. The
 * body is a single data object holding a fixed type tag, attributes with the event items and a
 * sentAt string, and an optional relationship that points at a case report by id. Events are
 * subclasses of the abstract Item, each adding its own fields to the three shared ones, so one
 * items list can mix event kinds. The sealed classes that follow hold singleton objects whose
 * value property is a fixed camel-case string, grouped by feature such as camera, torch,
 * microphone, chat, GPS and recording.
 */
package com.lanmezo.universal.internal.report.data.entities

import com.google.gson.annotations.SerializedName

/**
 * Top-level wrapper that Gson writes as an object with a single data key, so the whole payload
 * always sits one level down.
 */
data class CaseReportV3Request(
  @SerializedName("data") val data: Data,
) {
  /**
   * type defaults to caseReportEventsArrays, so callers normally pass only attributes and
   * relationships. relationships is nullable, and with Gson's default settings a null value is
   * left out of the output rather than written as null.
   */
  data class Data(
    @SerializedName("type") val type: String = "caseReportEventsArrays",
    @SerializedName("attributes") val attributes: Attributes,
    @SerializedName("relationships") val relationships: Relationships?,
  ) {
    /**
     * items is declared as List<Item>, and the concrete subclass of each element decides which
     * extra fields sit next to name, userRole and performedAt. sentAt and performedAt are plain
     * strings, so no date format is applied here, and the caller's text is sent as built.
     */
    data class Attributes(
      @SerializedName("items") val items: List<Item>,
      @SerializedName("sentAt") val sentAt: String,

      ) {
      /**
       * Abstract base holding the three fields every event shares. Subclasses redeclare them with
       * override so that they can be data class constructor parameters, which gives each subclass
       * equals, hashCode and copy over its full field list.
       */
      abstract class Item(
        @SerializedName("name") open val name: String,
        @SerializedName("userRole") open val userRole: String,
        @SerializedName("performedAt") open val performedAt: String,
      )

          /**
           * userUid and analytics are nullable while userSid is required, so this event can be
           * built without a uid but never without a userSid.
           */
          data class UserConnected(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val userUid: String?,
            val userSid: String,
            val analytics: Boolean?
          ) :
            Item(name, userRole, performedAt)

          /**
           * callId is an Int, unlike the string ids on the other events, so it is written as a
           * JSON number.
           */
          data class UserJoined(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val callId: Int,
          ) : Item(name, userRole, performedAt)

      /**
       * callEndReason is a free String. The nested UserLeftReason objects supply the localHangup
       * and remoteHangup spellings, but nothing in the type limits the field to them.
       */
      data class UserLeft(
        override val name: String,
        override val userRole: String,
        override val performedAt: String,
        val callEndReason: String,
      ) : Item(name, userRole, performedAt) {
        sealed class UserLeftReason(val value: String) {
          object LocalHangup : UserLeftReason("localHangup")
          object RemoteHangup : UserLeftReason("remoteHangup")
        }
      }

      /**
       * Same shape as UserConnected without its optional fields: only the required userSid is
       * added.
       */
      data class HostConnected(
        override val name: String,
        override val userRole: String,
        override val performedAt: String,
        val userSid: String,
      ) : Item(name, userRole, performedAt)

          /**
           * Item is abstract, so this subclass with no extra fields is the one to instantiate for
           * an event that needs only the three shared fields.
           */
          data class BaseItem(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
          ) : Item(name, userRole, performedAt)

          /**
           * consentId is a String here but an Int in ConsentAccepted, so the two events write the
           * id as a JSON string and a JSON number respectively.
           */
          data class ConsentDeclined(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val consentId: String
          ) : Item(name, userRole, performedAt)


          data class ConsentAccepted(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val consentId: Int
          ) : Item(name, userRole, performedAt)


          /**
           * As with UserLeft, failureEndReason is a plain String, and CallFailedReason only
           * supplies the unexpected and deadParty spellings.
           */
          data class CallFailed(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val failureEndReason: String
          ) : Item(name, userRole, performedAt) {
            sealed class CallFailedReason(val value: String) {
              object Unexpected : CallFailedReason("unexpected")
              object DeadParty : CallFailedReason("deadParty")
            }
          }

          /**
           * CallEndReason adds networkError to the two hangup values that UserLeftReason also
           * defines. The groups are separate sealed types, so an object from one cannot be passed
           * where the other is expected.
           */
          data class CallEnded(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val callEndReason: String
          ) : Item(name, userRole, performedAt) {
            sealed class CallEndReason(val value: String) {
              object LocalHangup : CallEndReason("localHangup")
              object RemoteHangup : CallEndReason("remoteHangup")
              object NetworkError : CallEndReason("networkError")
            }
          }

          /**
           * chatMessageId is required for a received message, whereas ChatMessageSent allows it to
           * be null.
           */
          data class ChatMessageReceived(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val chatMessageId: String,
            val chatMessageContent: String
          ) : Item(name, userRole, performedAt)

          data class ChatMessageSent(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val chatMessageId: String?,
            val chatMessageContent: String
          ) : Item(name, userRole, performedAt)

          /**
           * The coordinate fields are nullable Doubles, except gpsAltitudeAccuracy, which is a
           * String. gpsPerformedAt is kept separate from the inherited performedAt, so the fix
           * time and the event time can differ.
           */
          data class GpsReceived(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            val gpsLatitude: Double?,
            val gpsLongitude: Double?,
            val gpsAccuracy: Double?,
            val gpsAltitude: Double?,
            val gpsAltitudeAccuracy: String?,
            val gpsPerformedAt: String
          ) : Item(name, userRole, performedAt)

          /**
           * This is the only subclass field with an explicit SerializedName, and because it
           * matches the property name, the JSON key is displayName either way.
           */
          data class DisplayNameSet(
            override val name: String,
            override val userRole: String,
            override val performedAt: String,
            @SerializedName("displayName")
            val displayName: String
          ) : Item(name, userRole, performedAt)

    }

    /**
     * Links the batch to a case report by id. With id "42", Gson writes
     * {"caseReport":{"data":{"type":"caseReports","id":"42"}}}.
     */
    data class Relationships(
      @SerializedName("caseReport") val caseReport: CaseReport,
    ) {
      data class CaseReport(
        @SerializedName("data") val data: CaseReportData,
      ) {
        /**
         * type defaults to caseReports, so only id must be supplied.
         */
        data class CaseReportData(
          @SerializedName("type") val type: String = "caseReports",
          @SerializedName("id") val id: String,
        )
      }
    }
  }

  /**
   * Each group below is a sealed class whose objects are singletons exposing one string through
   * value. Because the subclasses are fixed to this file, a when over a group can be exhaustive
   * without an else branch.
   */
  sealed class UserConstants(val value: String) {
    object UserConnected : UserConstants("userConnected")
    object UserJoined : UserConstants("userJoined")
    object UserLeft : UserConstants("userLeft")
  }

  /**
   * displayNameSet has a matching item class, DisplayNameSet, while displayNameSkipped has no
   * subclass of its own.
   */
  sealed class DisplayNameConstants(val value: String) {
    object DisplayNameSet : DisplayNameConstants("displayNameSet")
    object DisplayNameSkipped : DisplayNameConstants("displayNameSkipped")
  }


  sealed class AnnotationsConstants(val value: String) {

    object AnnotationsChanged : AnnotationsConstants("annotationsChanged")

    object  AnnotationsErased : AnnotationsConstants("annotationsErased")
  }

  /**
   * Local values come in pairs: a ...Requested value and its outcome, such as cameraStartRequested
   * and cameraStarted. The Remote... values in this group are all requests with no outcome
   * counterpart.
   */
  sealed class CameraConstants(val value: String) {
    object CameraStartRequested : CameraConstants("cameraStartRequested")
    object CameraStarted : CameraConstants("cameraStarted")

    object CameraStopRequested : CameraConstants("cameraStopRequested")
    object CameraStopped : CameraConstants("cameraStopped")

    object CameraFrontRequested : CameraConstants("cameraFrontRequested")
    object CameraRearRequested : CameraConstants("cameraRearRequested")
    object CameraSetToFront : CameraConstants("cameraSetToFront")
    object CameraSetToRear : CameraConstants("cameraSetToRear")

    object CameraPauseRequested : CameraConstants("cameraPauseRequested")
    object CameraPaused : CameraConstants("cameraPaused")

    object CameraResumeRequested : CameraConstants("cameraResumeRequested")
    object CameraResumed : CameraConstants("cameraResumed")

    object RemoteCameraStartRequested : CameraConstants("remoteCameraStartRequested")
    object RemoteCameraStopRequested : CameraConstants("remoteCameraStopRequested")

    object RemoteCameraFrontRequested : CameraConstants("remoteCameraFrontRequested")
    object RemoteCameraRearRequested : CameraConstants("remoteCameraRearRequested")

    object RemoteCameraPauseRequested : CameraConstants("remoteCameraPauseRequested")
    object RemoteCameraResumeRequested : CameraConstants("remoteCameraResumeRequested")
  }

  /**
   * Follows the camera pattern: local request and outcome pairs, plus remote start and stop
   * requests.
   */
  sealed class TorchConstants(val value: String) {
    object TorchStartRequested : TorchConstants("torchStartRequested")
    object TorchStarted : TorchConstants("torchStarted")

    object TorchStopRequested : TorchConstants("torchStopRequested")
    object TorchStopped : TorchConstants("torchStopped")

    object RemoteTorchStartRequested : TorchConstants("remoteTorchStartRequested")
    object RemoteTorchStopRequested : TorchConstants("remoteTorchStopRequested")
  }

  /**
   * Same layout as the torch group, applied to the microphone.
   */
  sealed class MicroConstants(val value: String) {
    object MicroStartRequested : MicroConstants("microStartRequested")
    object MicroStarted : MicroConstants("microStarted")

    object MicroStopRequested : MicroConstants("microStopRequested")
    object MicroStopped : MicroConstants("microStopped")

    object RemoteMicroStartRequested : MicroConstants("remoteMicroStartRequested")
    object RemoteMicroStopRequested : MicroConstants("remoteMicroStopRequested")
  }

  /**
   * ScreencastStartRequested carries the string shareStartRequested, the same value as
   * ShareConstants.ShareStartRequested, so comparing value strings cannot tell the two apart.
   */
  sealed class ScreencastConstants(val value: String) {
    object ScreencastStartRequested : ScreencastConstants("shareStartRequested")
    object ScreencastStarted : ScreencastConstants("screencastStarted")

    object ScreencastStopRequested : ScreencastConstants("screencastStopRequested")
    object ScreencastStopped : ScreencastConstants("screencastStopped")

    object RemoteScreencastStartRequested : ScreencastConstants("remoteScreencastStartRequested")
    object RemoteScreencastStopRequested : ScreencastConstants("remoteScreencastStopRequested")
  }

  sealed class VideoSaveConstants(val value: String) {
    object VideoSaveRequested : VideoSaveConstants("videoSaveRequested")
  }

  /**
   * callFailed and callEnded are spelled like the CallFailed and CallEnded item classes, whose
   * reason fields take their spellings from the nested reason groups.
   */
  sealed class CallConstants(val value: String) {
    object CallRequestAccepted : CallConstants("callRequestAccepted")
    object CallRequestDeclined : CallConstants("callRequestDeclined")

    object CallFailed : CallConstants("callFailed")
    object CallEnded : CallConstants("callEnded")

    object Hangup : CallConstants("hangup")
  }

  sealed class ChatConstants(val value: String) {
    object ChatMessageSent : ChatConstants("chatMessageSent")
    object ChatMessageReceived : ChatConstants("chatMessageReceived")
  }

  sealed class SnapshotConstants(val value: String) {
    object SnapshotStarted : SnapshotConstants("snapshotStarted")
    object RemoteSnapshotRequested : SnapshotConstants("remoteSnapshotRequested")
  }

  /**
   * Unlike the camera and torch groups, this group has no Requested values, only outcomes.
   */
  sealed class RecordingConstants(val value: String) {

    object RecordingStarted : RecordingConstants("recordingStarted")
    object RecordingPaused : RecordingConstants("recordingPaused")

    object RecordingResumed : RecordingConstants("recordingResumed")
    object RecordingEnded : RecordingConstants("recordingEnded")
  }

  /**
   * Stopping has two outcome values, shareSaved and shareStopped. The remote values request a
   * picker or gallery rather than a start or stop.
   */
  sealed class ShareConstants(val value: String) {
    object ShareStartRequested : ShareConstants("shareStartRequested")
    object ShareStarted : ShareConstants("shareStarted")

    object ShareStopRequested : ShareConstants("shareStopRequested")
    object ShareSaved : ShareConstants("shareSaved")
    object ShareStopped : ShareConstants("shareStopped")

    object RemotePickerRequested : ShareConstants("remotePickerRequested")
    object RemoteGalleryStartRequested : ShareConstants("remoteGalleryStartRequested")

  }

  /**
   * gpsReceived is spelled like the GpsReceived item class, which carries the coordinates. The
   * other three values have no dedicated subclass.
   */
  sealed class GpsConstants(val value: String) {
    object GpsRequested : GpsConstants("gpsRequested")
    object GpsAccepted : GpsConstants("gpsAccepted")
    object GpsDeclined : GpsConstants("gpsDeclined")
    object GpsReceived : GpsConstants("gpsReceived")
  }

  /**
   * Both spellings match the ConsentAccepted and ConsentDeclined item classes, which add a
   * consentId.
   */
  sealed class ConsentModeConstants(val value: String) {
    object ConsentAccepted : ConsentModeConstants("consentAccepted")
    object ConsentDeclined : ConsentModeConstants("consentDeclined")
  }

  /**
   * Unlike the other groups, this name has no Constants suffix. Its values cover a session's
   * start, stop and error.
   */
  sealed class LiveTranslation(val value: String) {
    object LiveTranslationSessionStarted : LiveTranslation("liveTranslationSessionStarted")
    object LiveTranslationSessionStopped : LiveTranslation("liveTranslationSessionStopped")
    object LiveTranslationSessionError : LiveTranslation("liveTranslationSessionError")
  }
}
