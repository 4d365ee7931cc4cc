/*
 * Keeps the store mode content shown on the product list and exposes it as a lazily started view
 * state that wraps each content value. Content is written through the module-visible mutable flow
 * and read through its read-only view. The validity check disables store mode and signals the
 * disable event when the mode has expired.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates

import androidx.compose.runtime.internal.StabilityInferred
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@StabilityInferred(parameters = 0)
internal class PLPStoreModeContentDelegate(
    private val getRmsCode: GetRmsCodeUseCase,
    private val isStoreModeStillValid: IsStoreModeStillValidUseCase,
    private val disableStoreMode: DisableStoreModeUseCase,
    scope: CoroutineScope
) {

    /**
     * Writable from inside the module; currentContent is this same flow exposed read-only.
     */
    internal val mutableContent: MutableStateFlow<StoreModeContentUIModel> =
        MutableStateFlow(StoreModeContentUIModel.initialValue)
    val currentContent: StateFlow<StoreModeContentUIModel> = mutableContent

    /**
     * With replay 1 and drop-oldest, tryEmit never fails, and a late collector still receives the
     * last disable event.
     */
    private val onDisableSource = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onDisable: SharedFlow<Unit> = onDisableSource

    /**
     * Returns the validity result; when invalid, store mode is disabled before the event is
     * emitted.
     */
    fun checkStoreModeStillValid(): Boolean =
        isStoreModeStillValid.invoke().also { stillValid ->
            if (!stillValid) {
                disableStoreMode()
                onDisableSource.tryEmit(Unit)
            }
        }

    /**
     * A failed result becomes an empty string.
     */
    fun getRmsCode(): String =
        getRmsCode.invoke().getOrDefault("")

    val viewState = currentContent.map {
        PLPStoreModeViewState(content = it)
    }.stateIn(
        scope,
        started = SharingStarted.Lazily,
        initialValue = PLPStoreModeViewState()
    )
}
