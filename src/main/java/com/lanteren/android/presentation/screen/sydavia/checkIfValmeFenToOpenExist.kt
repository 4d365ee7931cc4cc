/*
 * Fetches a pending ValmeFen item and, if there is one, sends it through valmeFenChannel; failures
 * are ignored.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.valmefen.toValmeFenUiModel

internal suspend fun SydaViaViewModelImpl.checkIfValmeFenToOpenExist() {
    valmeFenUseCase.run()
        .onSuccess { valmeFen ->
            valmeFen?.also {
                valmeFenChannel.trySend(it.toValmeFenUiModel())
            }
        }
}
