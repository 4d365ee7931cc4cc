/*
 * Routes one event argument to one of twenty handlers, chosen by caseId, for product tiles, AR
 * frames, permission results, calendars, pickers, accessibility semantics, navigation, tracking,
 * checkout, device updates and animation layers. Each instance captures four untyped values
 * (owner, value, second, third), and each branch casts them and p1 to the types it needs, so a
 * wrong pairing of caseId and captures fails only when invoke runs, with a ClassCastException.
 * Most branches read their captures and call captured callbacks or view models. The AR frame
 * branch also writes into the buffers and renderable held by the captured PlaneRenderer and the
 * light state of the LightRenderer each frame.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.opengl.Matrix
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.core.app.ActivityCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import com.google.android.filament.Box
import com.google.android.filament.IndirectLight
import com.google.android.filament.RenderableManager
import com.google.ar.core.Frame
import com.google.ar.core.LightEstimate
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.kizitonwose.calendar.core.CalendarDay
import com.zentalia.core.device.LPDevice
import com.zentalia.ota2.presenter.LPDeviceOTA
import com.telberia.device.enums.LightupDeviceType
import com.paypal.checkout.createorder.CreateOrderActions
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.ar.M4
import com.lanteren.android.presentation.ar.V2A
import com.lanteren.android.presentation.ar.V3
import com.lanteren.android.presentation.ar.V4A
import com.lanteren.android.presentation.ar.sphericalHarmonicConstants
import com.lanteren.android.presentation.ar.renderer.LightRenderer
import com.lanteren.android.presentation.ar.renderer.PlaneRenderer
import com.lanteren.android.presentation.ar.setVector2
import com.lanteren.android.presentation.ar.createVector3
import com.lanteren.android.presentation.ar.vectorCount
import com.lanteren.android.presentation.compose.components.ListPickerItem
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.databinding.FragmentMeltaLinDetailPageBinding
import com.lanteren.android.presentation.databinding.ItemConnectivityLightUpBinding
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.android.presentation.screen.connectivity.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkConfigHelper
import com.lanteren.android.presentation.screen.cyletra.models.CountryUiModel
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.telnetix.TelneTixViewModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSlideUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModel
import com.lanteren.android.presentation.screen.pdp.ar.ProductArActivity
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionContext
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * A single callable object. The meaning of owner, value, second and third depends entirely on
 * caseId, so the same field holds an adapter in one case and a LocalDate or a lambda in another.
 */
class ConnectivityHomeLambda(
    val owner: Any?,
    val value: Any?,
    val second: Any?,
    val third: Any?,
    val caseId: Int,
) : (Any?) -> Any? {
    /**
     * Runs the branch selected by caseId with p1 as the event. Every branch returns through the
     * final line, so the result is always Unit, whatever a branch computed.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // The clicked view is cast but not used beyond the cast, so p1 must still be a
                // View.
                val view = p1 as View
                // The tracking event is sent before the activity starts, so the hit is recorded
                // even if the launch throws.
                val connectedObject = value as LightUpProductUiModel
                (owner as ConnectivityAdapter).onLightUpTrackingHit.invoke(
                    LVLightUpTrackingUiModel.ConnectivityPageConnectToAPairedObjectEvent(
                        connectedObject.type,
                    ),
                )
                // The binding's root context is used to start the activity, so the tile must be
                // attached to a context that can launch activities.
                val binding = second as ItemConnectivityLightUpBinding
                binding.root.context.startActivity(
                    LightUpActivity.createIntent(
                        binding.root.context,
                        third as LightupDeviceType,
                        connectedObject.run {
                            // Copies the connectivity model field by field into the lightup
                            // package's model of the same simple name, because
                            // LightUpActivity.createIntent takes the lightup one.
                            com.lanteren.android.presentation.screen.connectivity.lightup.LightUpProductUiModel(
                                deviceId, type, name, powerMode, deviceToString, presetName, presetImageUrl, presetId,
                            )
                        },
                    ),
                )
            }
            1 -> {
                when (val frame = p1 as Frame) {
                    else -> {
                        // Only planes ARCore reports as updated in this frame are checked, so the
                        // event is posted on frames where a tracked plane changed, not on every
                        // frame while one is visible.
                        val updatedPlanes = frame.getUpdatedTrackables(Plane::class.java)
                        if (updatedPlanes.any { it.trackingState == TrackingState.TRACKING }) {
                            (owner as ProductArActivity).planeTrackedEvent.postValue(Unit)
                        }

                        val renderer = value as LightRenderer

                        val lightEstimate = frame.lightEstimate
                        // Lighting is left as it was on frames whose estimate is not VALID, so the
                        // last valid lighting stays in place.
                        if (lightEstimate.state == LightEstimate.State.VALID) {
                            // The 27 floats are 9 spherical-harmonic coefficients times 3 color
                            // channels, so j / 3 picks the per-coefficient factor: j = 0..2 use
                            // sphericalHarmonicConstants[0], j = 24..26 use
                            // sphericalHarmonicConstants[8].
                            val ambientSphericalHarmonics =
                                lightEstimate.environmentalHdrAmbientSphericalHarmonics!!
                            val sphericalHarmonicsCoefficients = FloatArray(27) { j ->
                                ambientSphericalHarmonics[j] *
                                    sphericalHarmonicConstants[j / 3]
                            }
                            // The indirect light is only rebuilt when a coefficient changed
                            if (renderer.shCoefficients.asSequence()
                                    .zip(sphericalHarmonicsCoefficients.asSequence())
                                    .any { it.first != it.second }
                            ) {
                                // Stores the new coefficients first, so the next frame compares
                                // against them and skips the rebuild when nothing changed.
                                renderer.shCoefficients = sphericalHarmonicsCoefficients
                                val scene = renderer.filament.scene
                                val previousIndirectLight = scene.indirectLight
                                // The new light is set on the scene before the old one is
                                // destroyed, so the scene never points at a destroyed
                                // IndirectLight.
                                scene.setIndirectLight(
                                    IndirectLight.Builder()
                                        .reflections(renderer.reflectionsTexture)
                                        .irradiance(
                                            3,
                                            renderer.shCoefficients,
                                        ).build(renderer.filament.engine),
                                )
                                // With no previous indirect light, scene.indirectLight is null and
                                // nothing is destroyed.
                                previousIndirectLight?.let { renderer.filament.engine.destroyIndirectLight(it) }
                            }

                            val lightDirection =
                                lightEstimate.environmentalHdrMainLightDirection
                            // Each component of the estimated main light direction is negated
                            // before it is applied to the captured light instance.
                            renderer.filament.engine.lightManager.setDirection(
                                renderer.lightInstance,
                                -lightDirection[0],
                                -lightDirection[1],
                                -lightDirection[2],
                            )

                            val lightIntensity =
                                lightEstimate.environmentalHdrMainLightIntensity
                            // Divides each channel by the largest channel, with the divisor
                            // floored at 1e-5 so an all-zero estimate does not divide by zero.
                            // Assuming v3 hands back the same three values, (2, 4, 1) becomes
                            // (0.5, 1, 0.25). The brightest channel thus ends at 1, and only the
                            // colour ratio is passed to setColor.
                            val maxIntensity = maxOf(lightIntensity[0], lightIntensity[1], lightIntensity[2])
                            val v3 = V3(lightIntensity)
                            val lightIntensityNormalized =
                                createVector3(
                                    v3.floatArray[0] / max(1e-5f, maxIntensity),
                                    v3.floatArray[1] / max(1e-5f, maxIntensity),
                                    v3.floatArray[2] / max(1e-5f, maxIntensity),
                                )
                            renderer.filament.engine.lightManager.setColor(
                                renderer.lightInstance,
                                lightIntensityNormalized.floatArray[0],
                                lightIntensityNormalized.floatArray[1],
                                lightIntensityNormalized.floatArray[2],
                            )
                        }

                        val planeRenderer = second as PlaneRenderer
                        // A plane merged into another reports the plane that absorbed it through
                        // subsumedBy. Mapping to that plane and then to a set makes each surviving
                        // plane appear once, before non-tracking ones are dropped.
                        val currentTrackingPlanes = frame.getUpdatedTrackables(Plane::class.java)
                            .map {
                                it.subsumedBy ?: it
                            }
                            .toSet()
                            .filter { it.trackingState == TrackingState.TRACKING }
                        // With no tracking planes the buffers and renderable keep their previous
                        // contents, so the last mesh stays in place.
                        if (currentTrackingPlanes.isNotEmpty()) {
                            // Sorting by a Boolean puts false first, so upward-facing horizontal
                            // planes come before all others. The sort is stable, so for example
                            // [VERTICAL, UP, DOWN, UP] becomes [UP, UP, VERTICAL, DOWN].
                            val currentTrackingPlanesSorted = currentTrackingPlanes.sortedBy {
                                it.type != Plane.Type.HORIZONTAL_UPWARD_FACING
                            }
                            // Is -1 when every plane is horizontal upward-facing. In that case
                            // numMeshVerts3 stays null and the second primitive falls back to
                            // indexCount.
                            val firstNonHorizontalIndex = currentTrackingPlanesSorted
                                .indexOfFirst { it.type != Plane.Type.HORIZONTAL_UPWARD_FACING }
                            // Rewinding moves each buffer's position back to zero so this frame
                            // overwrites the previous one. The positions reached after the puts
                            // give the lengths uploaded below.
                            planeRenderer.vertexData.rewind()
                            planeRenderer.texCoordData.rewind()
                            planeRenderer.indexData.rewind()
                            // Bounds start at the opposite infinities so the first vertex compared
                            // sets both ends of each axis.
                            var maxY = Float.NEGATIVE_INFINITY
                            var maxZ = Float.NEGATIVE_INFINITY
                            var minX = Float.POSITIVE_INFINITY
                            var minY = Float.POSITIVE_INFINITY
                            var minZ = Float.POSITIVE_INFINITY
                            var numMeshVerts3: Int? = null
                            // Running count of vertices already written. It is the base index for
                            // the next plane's triangle fan, so indices point at that plane's own
                            // vertices in the shared vertex buffer.
                            var numMeshVerts2 = 0
                            var maxX = Float.NEGATIVE_INFINITY
                            var indexCount = 0
                            for (i in currentTrackingPlanesSorted.indices) {
                                val plane = currentTrackingPlanesSorted[i]
                                // Index count covering the horizontal planes only
                                if (i == firstNonHorizontalIndex) {
                                    // Recorded before the first non-horizontal plane adds its
                                    // indices, so it counts exactly the indices of the planes
                                    // ahead of it.
                                    numMeshVerts3 = indexCount
                                }
                                val polygon = plane.polygon
                                val centerPoseTransform = plane.centerPose
                                val centerModel = FloatArray(16)
                                centerPoseTransform.toMatrix(centerModel, 0)
                                val invCenterModel = M4(centerModel)
                                // The polygon holds two floats (x, z) per vertex, so capacity / 2
                                // gives the vertex count, and each vertex gets four output floats.
                                // A 6-float polygon gives a 12-float array.
                                val localRingArray = FloatArray(polygon.capacity() / 2 * 4)
                                // Each vertex is fed as (x, 0, z, 1): y is fixed at zero and w at
                                // one, so the 4x4 multiply applies translation as well as
                                // rotation.
                                val localRingBufferFloat = FloatArray(4).apply {
                                    this[1] = 0f
                                    this[3] = 1f
                                }
                                // Rewinding lets the relative get calls read the polygon from its
                                // first float even if it was read before.
                                polygon.rewind()
                                run {
                                    var localIndex = 0
                                    // Each step reads one x and one z from the polygon and writes
                                    // the transformed four-component vertex at localIndex.
                                    // localIndex then moves on by four floats.
                                    while (localIndex <= (localRingArray.size - 1)) {
                                        localRingBufferFloat[0] = polygon.get()
                                        localRingBufferFloat[2] = polygon.get()
                                        // android.opengl.Matrix.multiplyMV multiplies the
                                        // column-major 4x4 matrix by the 4-vector and writes the
                                        // result at the given offset of localRingArray.
                                        Matrix.multiplyMV(
                                            localRingArray,
                                            localIndex,
                                            invCenterModel.floatArray,
                                            0,
                                            localRingBufferFloat,
                                            0,
                                        )
                                        localIndex += 4
                                    }
                                }
                                val numLocalRing = V4A(localRingArray)

                                // Triangle fan over the polygon vertices
                                val localMeshVertsShort = ShortArray(
                                    ((numLocalRing.floatArray.size / 4) - 2) * 3,
                                ).apply {
                                    // With five vertices and a base of 10, the loop writes the
                                    // triangles (10,11,12), (10,12,13) and (10,13,14): one
                                    // triangle per vertex beyond the first two.
                                    for (j in 0 until ((numLocalRing.floatArray.size / 4) - 2)) {
                                        this[j * 3] = numMeshVerts2.toShort()
                                        this[j * 3 + 1] = (numMeshVerts2 + j + 1).toShort()
                                        this[j * 3 + 2] = (numMeshVerts2 + j + 2).toShort()
                                    }
                                }
                                // Stop once the buffers would overflow
                                if (numLocalRing.floatArray.size / 4 + numMeshVerts2 > 1000) break
                                val newIndexCount = indexCount + localMeshVertsShort.size
                                if (newIndexCount > 2994) break

                                // The bounds are taken from the transformed four-component
                                // vertices, so they match the vertex data that is uploaded.
                                for (j in 0 until numLocalRing.floatArray.size step 4) {
                                    minX = min(numLocalRing.floatArray[j], minX)
                                    maxX = max(numLocalRing.floatArray[j], maxX)
                                    minY = min(numLocalRing.floatArray[j + 1], minY)
                                    maxY = max(numLocalRing.floatArray[j + 1], maxY)
                                    minZ = min(numLocalRing.floatArray[j + 2], minZ)
                                    maxZ = max(numLocalRing.floatArray[j + 2], maxZ)
                                }
                                // Writes all four components of every vertex, so the vertex buffer
                                // holds four floats per vertex.
                                planeRenderer.vertexData.put(numLocalRing.floatArray)

                                val texCoordGridV2A: V2A
                                // Vertical planes take texture coordinates from the raw polygon's
                                // x and z values, scaled by 10 and 5. Other planes use the
                                // transformed local x and z with the same scales, two floats per
                                // vertex.
                                if (plane.type == Plane.Type.VERTICAL) {
                                    val verticalPolygon = plane.polygon
                                    val normals = FloatArray(
                                        verticalPolygon.capacity(),
                                    )
                                    texCoordGridV2A = V2A(normals)
                                    verticalPolygon.rewind()
                                    for (j in 0 until texCoordGridV2A.vectorCount) {
                                        texCoordGridV2A.setVector2(
                                            j,
                                            verticalPolygon.get() * 10f,
                                            verticalPolygon.get() * 5f,
                                        )
                                    }
                                } else {
                                    texCoordGridV2A = V2A(FloatArray((numLocalRing.floatArray.size / 4) * 2))
                                    for (j in 0 until texCoordGridV2A.vectorCount) {
                                        texCoordGridV2A.setVector2(
                                            j,
                                            numLocalRing.floatArray[j * 4] * 10f,
                                            numLocalRing.floatArray[j * 4 + 2] * 5f,
                                        )
                                    }
                                }
                                planeRenderer.texCoordData.put(texCoordGridV2A.floatArray)
                                planeRenderer.indexData.put(localMeshVertsShort)
                                // Advances the base by this plane's vertex count only after all
                                // its data is written, so a break above leaves the base consistent
                                // with the buffers.
                                numMeshVerts2 += numLocalRing.floatArray.size / 4
                                indexCount = newIndexCount
                            }
                            // Capacity minus remaining equals the number of floats put since the
                            // rewind while the limit is at capacity. That many floats are uploaded
                            // as attribute buffer 0, and the texture coordinates go to buffer 1.
                            val verticesLength =
                                planeRenderer.vertexData.capacity() - planeRenderer.vertexData.remaining()
                            planeRenderer.vertexData.rewind()
                            planeRenderer.vertexBuffer.setBufferAt(
                                planeRenderer.filament.engine,
                                0,
                                planeRenderer.vertexData,
                                0,
                                verticesLength,
                            )

                            val texCoordsLength =
                                planeRenderer.texCoordData.capacity() - planeRenderer.texCoordData.remaining()
                            planeRenderer.texCoordData.rewind()
                            planeRenderer.vertexBuffer.setBufferAt(
                                planeRenderer.filament.engine,
                                1,
                                planeRenderer.texCoordData,
                                0,
                                texCoordsLength,
                            )

                            // Counts the indices written this frame in the same way, so the index
                            // buffer upload excludes stale indices from a longer earlier frame.
                            val indexCountMax =
                                planeRenderer.indexData.capacity() - planeRenderer.indexData.remaining()
                            planeRenderer.indexData.rewind()
                            planeRenderer.indexBuffer.setBuffer(
                                planeRenderer.filament.engine,
                                planeRenderer.indexData,
                                0,
                                indexCountMax,
                            )

                            // Two primitives share one vertex and index buffer. Primitive 0 draws
                            // all indexCount indices with materialInstance. Primitive 1 draws only
                            // the horizontal planes' leading indices with the horizontal material.
                            // The box is given as center and half extent: x from -1 to 3 gives
                            // center 1 and half-width 2.
                            RenderableManager.Builder(2)
                                .castShadows(false)
                                .receiveShadows(true)
                                .culling(true)
                                .boundingBox(
                                    Box(
                                        (minX + maxX).div(2),
                                        (minY + maxY).div(2),
                                        (minZ + maxZ).div(2),
                                        (maxX - minX).div(2),
                                        (maxY - minY).div(2),
                                        (maxZ - minZ).div(2),
                                    ),
                                )
                                .geometry(
                                    0,
                                    RenderableManager.PrimitiveType.TRIANGLES,
                                    planeRenderer.vertexBuffer,
                                    planeRenderer.indexBuffer,
                                    0,
                                    indexCount,
                                )
                                .material(0, planeRenderer.materialInstance)
                                .geometry(
                                    1,
                                    RenderableManager.PrimitiveType.TRIANGLES,
                                    planeRenderer.vertexBuffer,
                                    planeRenderer.indexBuffer,
                                    0,
                                    numMeshVerts3 ?: indexCount,
                                )
                                .material(
                                    1,
                                    planeRenderer.horizontalMaterial
                                        .defaultInstance,
                                ).build(planeRenderer.filament.engine, planeRenderer.renderable)
                        }

                        // The model renderer's frame handler, in the form FrameCallback takes it.
                        (third as (Frame) -> Unit).invoke(frame)
                    }
                }
            }
            2 -> {
                // Each requested permission maps to whether it was granted. An empty map contains
                // no false, so it takes the granted path.
                val permissionsResult = p1 as Map<String, Boolean>
                // Any single denial sends the flow to the refusal path, even if other calendar
                // permissions were granted.
                if (!permissionsResult.containsValue(false)) {
                    (owner as SydaViaViewModel).trackEvent(
                        SydaViaTrackingUiModel.OnAuthorizeCalendarPermissionEvent(
                            (value as Ref.ObjectRef<String>).element,
                        ),
                    )
                    (second as Ref.ObjectRef<() -> Unit>).element.invoke()
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returns false when the
                    // system will no longer show the dialog. In that case the user is sent to this
                    // app's settings page, built from a package: URI of the app's own package
                    // name.
                    val ctx = third as Context
                    val host = ctx.findActivity()
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            host as Activity,
                            PermissionUtils.CALENDAR_PERMISSIONS.first(),
                        )
                    ) {
                        (owner as SydaViaViewModel).trackEvent(
                            SydaViaTrackingUiModel.OnRefuseCalendarPermissionEvent((value as Ref.ObjectRef<String>).element),
                        )
                        ctx.findActivity()?.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data =
                                    Uri.fromParts("package", ctx.packageName, null)
                            },
                        )
                    } else {
                        (owner as SydaViaViewModel).trackEvent(
                            SydaViaTrackingUiModel.OnRefuseCalendarPermissionEvent(
                                (value as Ref.ObjectRef<String>).element,
                            ),
                        )
                    }
                }
            }
            3 -> {
                // Only today and later days that also appear in the captured list of available
                // dates are accepted. A past day is ignored even if it is listed, and a null list
                // ignores every day.
                val day = p1 as CalendarDay
                val today = owner as LocalDate
                if (day.date == today || day.date.isAfter(today)) {
                    val currentYearAvailableDates =
                        @Suppress("UNCHECKED_CAST")
                        value as List<LocalDate>?
                    if (currentYearAvailableDates != null && currentYearAvailableDates.contains(day.date)) {
                        (third as MutableState<LocalDate>).value = day.date
                        (second as (LocalDate) -> Unit).invoke(day.date)
                    }
                }
            }
            4 -> {
                // Emits one Text row per item. Each item must be a ListPickerItem, or the cast
                // throws while the list composes. A null previewValue shows as an empty string.
                val lazyListScope = p1 as LazyListScope
                val itemsList = owner as List<*>
                val onItemSelected = value as (Int, Any?) -> Unit
                val selectedItem = second as ListPickerItem?
                val selectedState = third as MutableState<Any?>

                lazyListScope.itemsIndexed(itemsList) { index, listItem ->
                    Text(
                        text = (listItem as ListPickerItem).previewValue.orEmpty(),
                        fontWeight = if (listItem == selectedItem) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.clickable {
                            // The local state is set before the callback, so the callback can read
                            // the new selection.
                            selectedState.value = listItem
                            onItemSelected(index, listItem)
                        },
                    )
                }
            }


            5 -> {
                val enabled = p1 as Boolean
                // When notifications are off overall, the toggle's new value is dropped and the
                // third callback runs instead.
                if ((owner as NotificationsPreferencesViewState).isNotificationsEnabled) {
                    (value as (NotificationPreferenceType, Boolean) -> Unit).invoke(
                        second as NotificationPreferenceType,
                        enabled,
                    )
                } else {
                    (third as () -> Unit).invoke()
                }
            }
            6 -> {
                // Reports a single row whose column count is the three lists' sizes added
                // together, plus one extra column while the captured Boolean is false. Lists of 2,
                // 3 and 1 with false give 7.
                val receiver = p1 as SemanticsPropertyReceiver
                CollectionInfo(
                    rowCount = 1,
                    columnCount = (owner as List<*>).size + (value as List<*>).size +
                        (second as List<*>).size +
                        (if ((third as MutableState<Boolean>).value) 0 else 1),
                ).let {
                    receiver.collectionInfo = it
                }
            }
            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // The description is built from the string resource with the label produced by
                // applying the value function to second.
                receiver.contentDescription =
                    (owner as Context).getString(
                        CoreR.string.alt_remove_filter,
                        (value as (Any?) -> Any?).invoke(second),
                    )
                receiver.role = Role.Button
                val onRemove = third as () -> Unit
                // Returning true from the semantics action reports the click as handled to
                // accessibility services.
                receiver.onClick(
                    action = {
                        onRemove.invoke()
                        true
                    },
                )
            }
            8 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // The open flag is read once when the semantics block runs. The click action uses
                // that snapshot to choose between hiding and showing, so it stays in step with the
                // description set alongside it.
                val open = (owner as QuickAccessFiltersViewState).quickAccessFiltersButtonState ==
                    FiltersButtonState.OpenCategoriesAnimation
                receiver.contentDescription =
                    (value as Context).resources.getString(
                        if (open) {
                            CoreR.string.alt_hide_filters
                        } else {
                            CoreR.string.alt_show_filters
                        },
                    )
                receiver.role = Role.Button
                val onHideFilters = second as () -> Unit
                val onShowFilters = third as () -> Unit
                receiver.onClick(
                    action = {
                        if (open) onHideFilters.invoke() else onShowFilters.invoke()
                        true
                    },
                )
            }
            9 -> {
                // The flag is set before the reflective call, so it reads true even if
                // getDeclaredMethod throws NoSuchMethodException or the invoked method fails.
                val backStackEntry = p1 as NavBackStackEntry
                (owner as Ref.BooleanRef).element = true
                // The served navigation version keeps addEntryToBackStack private, so it is
                // reached through reflection.
                NavControllerImpl::class.java.getDeclaredMethod(
                    "addEntryToBackStack",
                    NavDestination::class.java,
                    Bundle::class.java,
                    NavBackStackEntry::class.java,
                    List::class.java,
                ).apply { isAccessible = true }.invoke(
                    value as NavControllerImpl,
                    second as NavDestination,
                    third as Bundle?, backStackEntry, emptyList<NavBackStackEntry>(),
                )
            }
            10 -> {
                // Tracks the click with the captured article id, section key and type before
                // navigating, then asks the captured navigator to play the section's video in full
                // screen.
                val uiModel = p1 as VideoCtaArticleSectionUiModel
                (owner as TelneTixViewModel).trackArticle(
                    TelneTixTrackingUiModel.ModuleVideoClickEvent(
                        value as String,
                        uiModel.key,
                        second as TelneTixType,
                    ),
                )
                (third as (Any?) -> Unit).invoke(
                    TelneTixNavigationType.OpenVideoInFullScreen(
                        uiModel.video,
                    ),
                )
            }
            11 -> {
                // Records the notify-me click for the given section, then asks the permissions
                // view model for the immersive permission context.
                val sectionKey = p1 as String
                (owner as TelneTixViewModel).trackArticle(
                    TelneTixTrackingUiModel.NotifyMeClickEvent(
                        value as String,
                        second as TelneTixType,
                        sectionKey,
                    ),
                )
                (third as PermissionsViewModel).requestPermissions(PermissionContext.Immersive)
            }
            12 -> {
                val phone = p1 as String
                val phoneState = value as MutableState<String>
                // The new number is stored first, then passed on with the selected item's
                // previewValue and the country's two-letter region code. Either of these is null
                // when nothing is selected.
                phoneState.value = phone
                (owner as (String?, String?, String) -> Unit).invoke(
                    ((second as MutableState<ListPickerItem?>).value)?.previewValue,
                    ((third as MutableState<CountryUiModel?>).value)?.regionCodeIso31661Alpha2,
                    phoneState.value,
                )
            }
            13 -> {
                val valmeFen = p1 as ValmeFenUiModel
                // The tracking name comes from the slide's own valmeFen, not the clicked one. It
                // is empty unless that model is a Monogram. The clicked model is forwarded after
                // tracking.
                val monogramTrackingName = (second as TelneTixSlideUiModel).valmeFen.let { item ->
                    (item as? ValmeFenUiModel.Monogram)?.trackingName ?: ""
                }
                (owner as (Any?) -> Unit).invoke(
                    TelneTixTrackingUiModel.OnClickSliderEvent(
                        value as TelneTixType,
                        monogramTrackingName,
                    ),
                )
                (third as (Any?) -> Unit).invoke(valmeFen)
            }
            14 -> {
                // The proceed event is always tracked. The second and third callbacks run only
                // when the view state has a cart, and the PayPal order actions are passed on
                // inside PaymentOption.PaypalExpress.
                val paypalCreateOrderActions = p1 as CreateOrderActions
                (owner as (String) -> Unit).invoke("proceed_to_order_paypal")
                (value as NativeCartViewState).cart?.let {
                    (second as () -> Unit).invoke()
                    (third as (Any?) -> Unit).invoke(
                        PaymentOption.PaypalExpress(
                            paypalCreateOrderActions,
                        ),
                    )
                }
            }
            15 -> {
                val scope = p1 as LazyStaggeredGridScope
                val list = owner as List<*>
                val onItemClick = value as (Any?) -> Unit
                val onSelectionChange = second as (Any?, Boolean) -> Unit
                val onItemShown = third as (Any?) -> Unit

                // LaunchedEffect keyed on the item runs onItemShown when the item enters
                // composition, and again only if the key changes. Scrolling an item out and back
                // in composes it anew and reports it again.
                scope.items(list) { item ->
                    LaunchedEffect(item) { onItemShown(item) }
                    Text(
                        text = item.toString(),
                        modifier = Modifier.clickable {
                            // A click always reports the item, then marks it selected with true.
                            // Nothing in this branch passes false.
                            onItemClick(item)
                            onSelectionChange(item, true)
                        },
                    )
                }
            }
            16 -> {
                val lpDevice = p1 as LPDevice
                val fragment = owner as WifiDeviceDetailFragment
                // Nothing happens while the fragment has no context. The preset label comes from
                // second's play channel, and the update check uses third.
                fragment.context?.let { context ->
                    (value as FragmentMeltaLinDetailPageBinding).textSpeakerPreset.text =
                        TrunkConfigHelper.getChannelLabel(context, (second as LPDevice).deviceInfo.playChannel)
                    val updatableDevice = third as LPDevice
                    // The bottom sheet is shown only when an update is found and the fragment
                    // still has an activity. Its positive button starts the update for that same
                    // device.
                    if (LPDeviceOTA(updatableDevice).checkUpdate()) {
                        fragment.activity
                            ?.supportFragmentManager?.run {
                                GenericBottomSheet.newInstance(
                                    fragment.getString(CoreR.string.speaker_trunk_detail_update_device_subtitle),
                                    fragment.getString(
                                        CoreR.string.btn_close,
                                    ),
                                    fragment.getString(
                                        CoreR.string.speaker_trunk_detail_update_device_btn_label,
                                    ),
                                ).apply {
                                    positiveClickListener = object : GenericBottomSheet.OnPositiveClickListener {
                                        override fun onPositiveClick() {
                                            fragment.startDeviceUpdate(updatableDevice)
                                        }
                                    }
                                }.show(this, GenericBottomSheet.TAG)
                            }
                    }
                }
            }
            17 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // Both scales read the same state, so the layer always scales uniformly.
                // Number.toFloat accepts states holding Int, Float or Double.
                graphicsLayerScope.scaleX = (owner as State<Number>).value.toFloat()
                graphicsLayerScope.scaleY = (owner as State<Number>).value.toFloat()
                graphicsLayerScope.translationX =
                    (value as State<Number>).value.toFloat()
                graphicsLayerScope.translationY =
                    (second as State<Number>).value.toFloat()
                graphicsLayerScope.alpha = (third as State<Number>).value.toFloat()
            }
            18 -> {
                val store = p1 as StoreUiModel
                // The location text is resolved with the captured context at click time and sent
                // with the SKU id and tapped store in the more-details event.
                val locationText = (third as State<FindInStoreViewState>).value.locationText.resolve(second as Context)
                (owner as FindInStoreViewModel).trackFindInStoreEvent(FindInStoreTrackingUiModel.ClickOnMoreDetailsEvent(SkuIdUiModel(value as String), locationText, store))
            }
            else -> {
                // Every caseId not listed above, including negative ones, lands here. The new
                // variation is stored, the captured place is geocoded again for its SKU when one
                // is set, and the sheet is hidden last.
                val variation = p1 as VariationUiModel
                (value as MutableState<VariationUiModel>).value = variation
                ((second as MutableState<PlaceGeocodingUiModel?>).value)?.let {
                    (third as FindInStoreViewModel).onPlaceGeocoded(variation.sku.id, it)
                }
                (owner as LVModalBottomSheetState).hide()
            }


        }
        // Unit is returned for every case, matching the (Any?) -> Any? signature without
        // branch-specific results.
        return Unit
    }
}
