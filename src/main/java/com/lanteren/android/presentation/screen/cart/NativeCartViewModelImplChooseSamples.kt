/*
 * Submits the selected perfume samples for the current gift option, along with whether a shopping
 * bag is requested. On success it copies the selections into perfumeSamplesState, emits true on
 * eventFlow and refreshes the cart. On failure it reports and logs the error.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleState
import com.lanteren.foundation.model.domain.model.cart.PerfumeSample
import kotlinx.coroutines.flow.update

internal suspend fun NativeCartViewModelImpl.chooseSamples() {
    loadingState.value = true
    val selectedSamples = selectedSamplesState.value.map { sample ->
        PerfumeSample(
            sampleId = sample.sampleId,
            identifier = sample.identifier,
            name = sample.name,
            description = sample.description,
            imageUrl = sample.imageUrl,
            isSelected = sample.state == PerfumeSampleState.SELECTED,
        )
    }

    // Only samples in SELECTED state with a non-null sampleId are sent, and a missing cart counts
    // as no bag requested.
    chooseSamplesUseCase.chooseSamples(
        currentGiftOption,
        ArrayList(selectedSamples.filter { it.isSelected }.mapNotNull { it.sampleId }),
        cartState.value?.shoppingBag?.isRequested ?: false,
    )
        .onSuccess { updatedCart ->
            loadingState.value = false
            perfumeSamplesState.update { selectedSamplesState.value.map { sample -> sample.copy() } }
            eventFlow.emit(true)
            updateCartFull(updatedCart)
        }
        .onFailure {
            loadingState.value = false
            notifyCartError(it)
            logger.logSafeE("NativeCartViewModelImpl", "Unable to choose sample", it)
        }
}
