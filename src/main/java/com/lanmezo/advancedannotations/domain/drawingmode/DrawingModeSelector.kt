package com.lanmezo.advancedannotations.domain.drawingmode

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import com.lanmezo.advancedannotations.domain.drawer.AnnotationScale
import com.lanmezo.advancedannotations.domain.drawer.ResourceId
import com.lanmezo.libraries.archi.nucleus.Action
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject

/**
 * Holds how touches become annotations: driven by the remote side's requests or standalone, and
 * the mode (pointer, draw, drop) with its color and resource.
 */
interface DrawingModeSelector {

    enum class UpdateCapability { Driven, Standalone }

    enum class DrivenMode { None, Pointer, Draw, Drop }

    enum class StandaloneMode { Pointer, DrawDrop }

    /** The current capability and, when its settings are complete, the mode to draw with. */
    data class Mode(
        val writeMode: UpdateCapability,
        val mode: ModeConfiguration?,
    )

    sealed class ModeConfiguration {
        data class DrivenPointer(val color: AnnotationColor, val resourceId: ResourceId, val scale: AnnotationScale) : ModeConfiguration()
        data class DrivenDraw(val color: AnnotationColor) : ModeConfiguration()
        data class DrivenDrop(val color: AnnotationColor, val resourceId: ResourceId) : ModeConfiguration()
        data class StandalonePointer(val color: AnnotationColor) : ModeConfiguration()
        data class StandaloneDrawDrop(val color: AnnotationColor) : ModeConfiguration()
    }

    val actions: Subject<Action>

    val state: Observable<Mode>

    fun clear()

    fun selectDrivenMode(request: AdvancedAnnotationsAPI.AnnotationRequest)

    fun selectStandaloneMode(mode: StandaloneMode)

    fun selectUpdateCapability(capability: UpdateCapability)
}
