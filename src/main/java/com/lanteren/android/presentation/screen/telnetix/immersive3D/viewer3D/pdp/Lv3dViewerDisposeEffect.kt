/*
 * Builds the DisposableEffect body for the product 3D viewer. When the effect runs, it launches
 * sensorDataManager.loadInternal3dComponent on an IO coroutine if readyState is true and
 * viewerModel reports is3dLoaded. Otherwise it stops listening at once, and disposal always stops
 * listening.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.SensorDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class Lv3dViewerDisposeEffect(
    private val viewerModel: Lv3dViewerUiModel,
    private val coroutineScope: CoroutineScope,
    private val sensorDataManager: SensorDataManager,
    private val readyState: MutableState<Boolean>,
    private val helper: Lv3dViewerHelper,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Both conditions are read only when the effect runs, so a later change matters only when
        // Compose re-runs the effect.
        if (readyState.value && viewerModel.is3dLoaded) {
            coroutineScope.launch(Dispatchers.IO) { sensorDataManager.loadInternal3dComponent(helper) }
        } else sensorDataManager.stopListening()
        return scope.onDispose { sensorDataManager.stopListening() }
    }
}
