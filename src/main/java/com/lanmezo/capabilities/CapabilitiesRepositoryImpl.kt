/*
 * Tracks which capabilities this side advertises and reports them through RtccDatasource. A JSON
 * request first goes through register, which answers with the base capability set. Unless the
 * request opts out, register also records the request id and turns on incremental updates. The
 * session event methods (video, camera, screen share, co-browsing, collimator, AR, annotations)
 * feed add and remove lists into updateCapabilities. That method sends the delta under the stored
 * id while updates are on, and mirrors it into the local set either way. cancel turns updates off,
 * so later deltas only change local state.
 */
package com.lanmezo.capabilities

import com.google.gson.Gson
import com.lanmezo.capabilities.Capability.*
import com.lanmezo.capabilities.datasource.rtcc.RtccDatasource
import com.lanmezo.capabilities.datasource.rtcc.entities.CapabilitiesRequestEntity
import com.lanmezo.pratik.extensions.JsonException
import com.lanmezo.pratik.logs.Logger
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * When isInstantApp is true, capabilities flagged as unavailable on instant apps are dropped from
 * the base set and from every add list. Remove lists are never filtered.
 */
internal class CapabilitiesRepositoryImpl @Inject constructor(
    private val isInstantApp: Boolean,
    private val rtccDatasource: RtccDatasource
) : CapabilitiesRepository {
    /**
     * Gates whether deltas are sent to the data source. It is set by register and cleared by
     * cancel.
     */
    private var update = false

    /**
     * The copy-on-write set holds no duplicates, so repeated adds of the same capability are
     * harmless. It also lets the map in register iterate a stable snapshot.
     */
    private val capabilitiesSet: MutableSet<Capability> = CopyOnWriteArraySet()

    /**
     * Has no value until register enables updates, and reading it earlier throws.
     * updateCapabilities only reads it when update is true, and update is set together with it
     * under the same lock.
     */
    private var requestId by Delegates.notNull<String>()

    /**
     * Parses the raw JSON into a CapabilitiesRequestEntity. A null request fails requireNotNull
     * and, like any parse error, is rethrown as JsonException. The outer catch swallows that
     * exception, so nothing is registered or answered.
     */
    override fun register(uidLocal: String?, request: String?) {
        try {
            val entity = try {
                Gson().fromJson(requireNotNull(request), CapabilitiesRequestEntity::class.java)
            } catch (e: Exception) {
                throw JsonException("Unable to deserialize: $request", e)
            }
            register(uidLocal = uidLocal, request = entity)
        } catch (e: JsonException) {
            Logger.tag
        }
    }

    @Synchronized
    private fun register(uidLocal: String?, request: CapabilitiesRequestEntity) {
        // An empty or missing uid accepts the request. A non-empty uid must equal uidLocal,
        // otherwise the request is ignored with no response; for example, uid "a" with uidLocal
        // "b" returns here.
        if (!request.uid.isNullOrEmpty()) {
            if (request.uid != uidLocal) return
        }

        // Base capabilities for every accepted request. On an instant app ScreenCast fails the
        // filter, so six of these seven are added.
        val capabilities = listOf<Capability>(
            CoBrowsing,
            GuestSwitch,
            TouchScreen,
            PictureEdition,
            TranslationRemote,
            CaseReportV3,
            ScreenCast,
        ).filter {
            if (isInstantApp) it.isAvailableOnInstantApp
            else true
        }

        // Merges into the existing set instead of replacing it. Capabilities added by earlier
        // updates stay in the set and are reported in the response.
        capabilitiesSet.addAll(capabilities)

        // The response reports the whole accumulated set, not just the base list above.
        rtccDatasource.response(
            id = request.id,
            capabilities = capabilitiesSet.map(Capability::toRtccCapability)
        )

        // A missing update flag also enables updates
        if (request.update != false) {
            update = true
            requestId = request.id
        }
    }

    @Synchronized
    private fun updateCapabilities(
        add: List<Capability> = emptyList(),
        remove: List<Capability> = emptyList()
    ) {
        // Only adds are filtered. Removes pass through unchanged, so removing a capability that is
        // unavailable on instant apps is still reported.
        val addFiltered = add.filter {
            if (isInstantApp) it.isAvailableOnInstantApp
            else true
        }

        // Without an enabled registration the delta is not sent, but the local set below is still
        // changed. A later register response therefore reflects it.
        if (update)
            rtccDatasource.update(
                id = requestId,
                addCapabilities = addFiltered.map(Capability::toRtccCapability),
                removeCapabilities = remove.map(Capability::toRtccCapability),
            )

        // addAll runs before removeAll, so a capability that appears in both lists ends up absent.
        capabilitiesSet.apply {
            addAll(addFiltered)
            removeAll(remove)
        }
    }

    /**
     * Leaves requestId and the set untouched. Only outgoing updates stop, until the next register
     * that enables updates again.
     */
    override fun cancel() {
        update = false
    }

    override fun setAdvancedAnnotation(enabled: Boolean) =
        if (enabled) updateCapabilities(add = listOf(AdvancedAnnotations))
        else updateCapabilities(remove = listOf(AdvancedAnnotations))

    /**
     * Unlike pauseVideo, this also removes CameraPause. resumeVideo adds back only the five
     * capabilities that pauseVideo removes, so CameraPause stays off after a stop followed by a
     * resume.
     */
    override fun stopVideo() =
        updateCapabilities(
            remove = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                Ocr,
                ChangeCamera,
                CameraPause
            )
        )

    override fun resumeVideo() =
        updateCapabilities(
            add = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                Ocr,
                ChangeCamera,
            )
        )

    override fun pauseVideo() =
        updateCapabilities(
            remove = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                Ocr,
                ChangeCamera
            )
        )

    /**
     * Exact inverse of activateScreenShare: it restores the seven capabilities that
     * activateScreenShare removed and drops Note.
     */
    override fun stopScreenShare() =
        updateCapabilities(
            add = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                Ocr,
                CoBrowsing,
                ChangeCamera,
                CameraPause
            ),
            remove = listOf(Note)
        )

    override fun activateScreenShare() =
        updateCapabilities(
            add = listOf(Note),
            remove = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                Ocr,
                CoBrowsing,
                ChangeCamera,
                CameraPause
            )
        )

    /**
     * Removes Flashlight. On an instant app the add list shrinks from eight to six, because
     * ShareFromGallery and ScreenCast are filtered out.
     */
    override fun frontCamera() =
        updateCapabilities(
            add = listOf(
                Snapshot,
                Zoom,
                ShareFromGallery,
                Ocr,
                CoBrowsing,
                ScreenCast,
                ChangeCamera,
                CameraPause
            ),
            remove = listOf(Flashlight)
        )

    /**
     * Same adds as frontCamera plus Flashlight, and removes nothing.
     */
    override fun backCamera() =
        updateCapabilities(
            add = listOf(
                Snapshot,
                Zoom,
                ShareFromGallery,
                Ocr,
                CoBrowsing,
                ScreenCast,
                ChangeCamera,
                CameraPause,
                Flashlight
            )
        )

    override fun activateVideo() =
        updateCapabilities(
            add = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                ShareFromGallery,
                Ocr,
                CoBrowsing,
                ChangeCamera,
                ScreenCast,
                CameraPause
            )
        )

    /**
     * Only removes capabilities. ScreenCast itself stays advertised.
     */
    override fun activateScreencast() =
        updateCapabilities(
            remove = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                ShareFromGallery,
                Ocr,
                CoBrowsing,
                Note,
                ChangeCamera,
                CameraPause
            )
        )

    override fun stopScreencast() =
        updateCapabilities(
            add = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                ShareFromGallery,
                Ocr,
                CoBrowsing,
                Note,
                ChangeCamera,
                CameraPause
            )
        )

    /**
     * Removes the camera-driven capabilities while keeping CoBrowsing, Note and ScreenCast
     * advertised.
     */
    override fun activateCoBrowsing() =
        updateCapabilities(
            remove = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                ShareFromGallery,
                Ocr,
                ChangeCamera,
                CameraPause
            )
        )

    /**
     * Restores the capabilities removed by activateCoBrowsing.
     */
    override fun stopCoBrowsing() =
        updateCapabilities(
            add = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                ShareFromGallery,
                Ocr,
                ChangeCamera,
                CameraPause
            )
        )

    /**
     * Keeps Zoom, Flashlight and Ocr, unlike the AR and screencast modes, which remove them.
     */
    override fun activateCollimator() =
        updateCapabilities(
            remove = listOf(
                ShareFromGallery,
                CoBrowsing,
                ScreenCast,
                Note,
                ChangeCamera,
                CameraPause,
                Snapshot
            )
        )

    override fun stopCollimator() =
        updateCapabilities(
            add = listOf(
                ShareFromGallery,
                CoBrowsing,
                ScreenCast,
                Note,
                ChangeCamera,
                CameraPause,
                Snapshot
            )
        )

    /**
     * Removes the widest list, ten capabilities, and stopAr adds the same ten back.
     */
    override fun activateAr() =
        updateCapabilities(
            remove = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                ShareFromGallery,
                Ocr,
                CoBrowsing,
                ScreenCast,
                Note,
                ChangeCamera,
                CameraPause
            )
        )

    override fun stopAr() =
        updateCapabilities(
            add = listOf(
                Snapshot,
                Zoom,
                Flashlight,
                ShareFromGallery,
                Ocr,
                CoBrowsing,
                ScreenCast,
                Note,
                ChangeCamera,
                CameraPause
            )
        )

}
