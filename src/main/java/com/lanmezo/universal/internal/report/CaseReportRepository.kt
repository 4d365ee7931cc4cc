/*
 * Turns the events of a visit into case report items and sends each one at once as a one-item
 * batch. Every public method picks an item type and name, tags it with a role in lower case and
 * the current date and time, and hands it to send or sendAsHost. request wraps the item and links
 * it to a case report when an id is known. A host's items go out with the current agent and a
 * guest's with the session, and events that map to no item return before anything is sent.
 */
package com.lanmezo.universal.internal.report

import com.lanmezo.session.Reference
import com.lanmezo.universal.Universal
import com.lanmezo.universal.fcm.messages.GuestReady
import com.lanmezo.universal.internal.model.RemoteState
import com.lanmezo.universal.internal.report.data.CaseReportDataSource
import com.lanmezo.universal.internal.report.data.entities.CaseReportV3Request
import com.lanmezo.universal.internal.report.data.entities.CaseReportV3Request.Data.Attributes
import com.lanmezo.universal.internal.report.data.entities.CaseReportV3Request.Data.Attributes.Item
import com.lanmezo.universal.internal.view.CallButton
import com.lanmezo.universal.model.Config
import com.lanmezo.universal.model.Session
import com.lanmezo.universal.util.getCurrentDateTime
import net.midanex.sdk.Call
import net.midanex.sdk.User
import net.midanex.sdk.event.call.StatusEvent
import javax.inject.Inject

/** The events of a visit the case report of its reference records, each sent as it happens. */
interface CaseReportRepository {
    fun onConnected(session: Session, user: User)
    fun onDisplayNameSet(session: Session)
    fun onDisplayNameSkipped(session: Session)
    fun onConsentAction(session: Session, consent: Reference.UseCase.Consent)
    fun onCallStatusEvent(event: StatusEvent, session: Session)
    fun onUserAction(session: Session, button: CallButton, enabled: Boolean, call: Call, remoteState: RemoteState?)
    fun onGeoLocationReceived(
        session: Session, latitude: Double?, longitude: Double?, accuracy: Double?, altitude: Double?,
        altitudeAccuracy: String?, performedAt: String,
    )
    fun onScreencastStopped(session: Session)
    fun onAnnotationsModeChanged(config: Config)
    fun onGuestReadyAccepted(message: GuestReady)
    fun onGuestReadyDenied(message: GuestReady)
    fun onRecordingStart(recordingId: String?)
    fun onRecordingEnd(recordingId: String?)
}

/**
 * Keeps no state of its own; each call builds a fresh request and leaves delivery to the data
 * source.
 */
class CaseReportRepositoryImpl @Inject constructor(
    private val caseReportDataSource: CaseReportDataSource,
) : CaseReportRepository {

    override fun onConnected(session: Session, user: User) {
        val now = getCurrentDateTime()
        // A host's item carries only the session id, while a guest's also carries the user's uid
        // when the user is an external one and null otherwise.
        val item = if (session.config.role() == Session.Role.HOST) {
            Attributes.HostConnected(CaseReportV3Request.UserConstants.UserConnected.value, role(session), now, user.sid().orEmpty())
        } else {
            Attributes.UserConnected(
                CaseReportV3Request.UserConstants.UserConnected.value, role(session), now,
                (user as? User.External)?.uid(), user.sid().orEmpty(), null,
            )
        }
        send(session, item)
    }

    override fun onDisplayNameSet(session: Session) {
        send(session, Attributes.DisplayNameSet(CaseReportV3Request.DisplayNameConstants.DisplayNameSet.value, role(session), getCurrentDateTime(), session.config.displayName().orEmpty()))
    }

    override fun onDisplayNameSkipped(session: Session) {
        send(session, base(CaseReportV3Request.DisplayNameConstants.DisplayNameSkipped.value, session))
    }

    override fun onConsentAction(session: Session, consent: Reference.UseCase.Consent) {
        // Accepted items carry the consent id as a number and declined ones as its string form;
        // any other status returns without sending.
        val id = consent.consentId ?: 0
        val item = when (consent.status) {
            Reference.UseCase.Consent.Status.Accepted -> Attributes.ConsentAccepted(CaseReportV3Request.ConsentModeConstants.ConsentAccepted.value, role(session), getCurrentDateTime(), id)
            Reference.UseCase.Consent.Status.Refused -> Attributes.ConsentDeclined(CaseReportV3Request.ConsentModeConstants.ConsentDeclined.value, role(session), getCurrentDateTime(), id.toString())
            else -> return
        }
        send(session, item)
    }

    override fun onCallStatusEvent(event: StatusEvent, session: Session) {
        val call = event.call()
        val now = getCurrentDateTime()
        // Only two statuses are reported: ACTIVE becomes a UserJoined item with the call id and
        // ENDED is split by end reason, while every other status returns without sending.
        val item = when (event.status()) {
            Call.Status.ACTIVE -> Attributes.UserJoined(CaseReportV3Request.UserConstants.UserJoined.value, role(session), now, call.id())
            // A local or remote hangup is a normal CallEnded, while DEAD_PARTY and any reason not
            // listed become a CallFailed with the DeadParty or Unexpected reason.
            Call.Status.ENDED -> when (call.endReason()) {
                Call.EndReason.LOCAL -> Attributes.CallEnded(CaseReportV3Request.CallConstants.CallEnded.value, role(session), now, Attributes.CallEnded.CallEndReason.LocalHangup.value)
                Call.EndReason.REMOTE -> Attributes.CallEnded(CaseReportV3Request.CallConstants.CallEnded.value, role(session), now, Attributes.CallEnded.CallEndReason.RemoteHangup.value)
                Call.EndReason.DEAD_PARTY -> Attributes.CallFailed(CaseReportV3Request.CallConstants.CallFailed.value, role(session), now, Attributes.CallFailed.CallFailedReason.DeadParty.value)
                else -> Attributes.CallFailed(CaseReportV3Request.CallConstants.CallFailed.value, role(session), now, Attributes.CallFailed.CallFailedReason.Unexpected.value)
            }
            else -> return
        }
        send(session, item)
    }

    override fun onUserAction(session: Session, button: CallButton, enabled: Boolean, call: Call, remoteState: RemoteState?) {
        // Toggle buttons pick their start or stop name from enabled, so MICRO with enabled false
        // sends MicroStopRequested; HANGUP, SNAPSHOT and GEOLOCATION have one name each, and any
        // other button returns without sending.
        val name = when (button) {
            CallButton.HANGUP -> CaseReportV3Request.CallConstants.Hangup.value
            CallButton.MICRO -> if (enabled) CaseReportV3Request.MicroConstants.MicroStartRequested.value else CaseReportV3Request.MicroConstants.MicroStopRequested.value
            CallButton.VIDEO -> if (enabled) CaseReportV3Request.CameraConstants.CameraStartRequested.value else CaseReportV3Request.CameraConstants.CameraStopRequested.value
            CallButton.FLASH -> if (enabled) CaseReportV3Request.TorchConstants.TorchStartRequested.value else CaseReportV3Request.TorchConstants.TorchStopRequested.value
            CallButton.SCREENCAST -> if (enabled) CaseReportV3Request.ScreencastConstants.ScreencastStartRequested.value else CaseReportV3Request.ScreencastConstants.ScreencastStopRequested.value
            CallButton.SNAPSHOT -> CaseReportV3Request.SnapshotConstants.SnapshotStarted.value
            CallButton.GEOLOCATION -> CaseReportV3Request.GpsConstants.GpsRequested.value
            else -> return
        }
        send(session, base(name, session))
    }

    override fun onGeoLocationReceived(
        session: Session, latitude: Double?, longitude: Double?, accuracy: Double?, altitude: Double?,
        altitudeAccuracy: String?, performedAt: String,
    ) {
        // The coordinates and accuracies are passed as received, nulls included, next to
        // performedAt as given and the time of this report.
        send(session, Attributes.GpsReceived(CaseReportV3Request.GpsConstants.GpsReceived.value, role(session), getCurrentDateTime(),
            latitude, longitude, accuracy, altitude, altitudeAccuracy, performedAt))
    }

    override fun onScreencastStopped(session: Session) {
        send(session, base(CaseReportV3Request.ScreencastConstants.ScreencastStopped.value, session))
    }

    override fun onAnnotationsModeChanged(config: Config) {
        // Built from the config instead of a session: the role comes from the config, and the
        // batch goes through the guest path with the config's environment and authorization token,
        // whatever that role is, linked to the config's case report id.
        val item = Attributes.BaseItem(CaseReportV3Request.AnnotationsConstants.AnnotationsChanged.value, role(config.role()), getCurrentDateTime())
        caseReportDataSource.sendCaseReportAsGuest(config.environment(), config.authorizationToken.value, request(item, config.caseReportId()))
    }

    override fun onGuestReadyAccepted(message: GuestReady) {
        // The host's answer to a guest-ready message is reported with the agent's credentials
        // under the case report id the message carries.
        sendAsHost(CaseReportV3Request.CallConstants.CallRequestAccepted.value, message.caseReportId())
    }

    override fun onGuestReadyDenied(message: GuestReady) {
        sendAsHost(CaseReportV3Request.CallConstants.CallRequestDeclined.value, message.caseReportId())
    }

    override fun onRecordingStart(recordingId: String?) {
        // Recording items go out with no case report id, so their request has no relationships
        // block.
        sendAsHost(CaseReportV3Request.RecordingConstants.RecordingStarted.value, null)
    }

    override fun onRecordingEnd(recordingId: String?) {
        sendAsHost(CaseReportV3Request.RecordingConstants.RecordingEnded.value, null)
    }

    /**
     * A bare item for events that need only a name, a role and a time.
     */
    private fun base(name: String, session: Session) = Attributes.BaseItem(name, role(session), getCurrentDateTime())

    private fun role(session: Session): String = role(session.config.role())

    /**
     * Lowercases the enum name, so HOST becomes host.
     */
    private fun role(role: Session.Role): String = role.name.lowercase()

    /**
     * Each request holds exactly one item in its list together with its own creation time, taken
     * separately from the item's.
     */
    private fun request(item: Item, caseReportId: String?) = CaseReportV3Request(
        CaseReportV3Request.Data(
            attributes = CaseReportV3Request.Data.Attributes(listOf(item), getCurrentDateTime()),
            relationships = caseReportId?.let {
                // The relationships block exists only when a case report id is known; with null it
                // stays null.
                CaseReportV3Request.Data.Relationships(
                    CaseReportV3Request.Data.Relationships.CaseReport(CaseReportV3Request.Data.Relationships.CaseReport.CaseReportData(id = it))
                )
            },
        )
    )

    private fun send(session: Session, item: Item) {
        val request = request(item, session.caseReportId())
        // A host needs the current agent from Universal, and with none the item is dropped; a
        // guest sends with the session.
        if (session.config.role() == Session.Role.HOST) {
            Universal.agent().get()?.let { caseReportDataSource.sendCaseReportAsHost(it, request) }
        } else {
            caseReportDataSource.sendCaseReportAsGuest(session, request)
        }
    }

    private fun sendAsHost(name: String, caseReportId: String?) {
        // Returns without sending when no agent is set, so host-only events are recorded only
        // while an agent is present.
        val agent = Universal.agent().get() ?: return
        caseReportDataSource.sendCaseReportAsHost(agent, request(Attributes.BaseItem(name, role(Session.Role.HOST), getCurrentDateTime()), caseReportId))
    }
}
