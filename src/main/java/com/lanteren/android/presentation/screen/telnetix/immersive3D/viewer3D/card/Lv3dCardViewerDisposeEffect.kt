/*
 * Adapts a Compose DisposableEffect body for the card viewer. When the effect runs, it starts
 * sensorDataManager.loadCardViewer on an IO coroutine only if both flags are true, and otherwise
 * stops listening. Disposal cancels that coroutine and stops listening.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.SensorDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class Lv3dCardViewerDisposeEffect(
    private val coroutineScope: CoroutineScope,
    private val sensorDataManager: SensorDataManager,
    private val visibleState: MutableState<Boolean>,
    private val readyState: MutableState<Boolean>,
    private val helper: Lv3dCardViewerHelper,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Kept so that onDispose can cancel the load. It stays null when the else branch ran.
        var job: Job? = null
        // Both flags are read only when the effect runs, so a later change counts only when
        // Compose re-runs the effect.
        if (visibleState.value && readyState.value) {
            job = coroutineScope.launch(Dispatchers.IO) { sensorDataManager.loadCardViewer(helper) }
        } else sensorDataManager.stopListening()
        return scope.onDispose {
            job?.cancel()
            sensorDataManager.stopListening()
        }
    }
}
