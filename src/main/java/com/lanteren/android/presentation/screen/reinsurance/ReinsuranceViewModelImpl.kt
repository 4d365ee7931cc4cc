/*
 * Loads the reinsurance section for a page type and turns it into a sorted list plus one packaging
 * entry, which two state flows expose to a screen. loadReinsurance first filters and sorts the
 * items. partitionPackaging then splits out the packaging item, and pickBabyVariation chooses
 * which packaging model to show and reorders the pair for destructuring. Failures are logged and
 * become a state value rather than being thrown. The tracking methods send open and close menu
 * hits for one item, independent of the load state.
 */
package com.lanteren.android.presentation.screen.reinsurance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanteren.android.domain.usecase.products.GetReinsuranceUseCase
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceTypeUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.getReinsuranceUiModelsByType
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.ReinsuranceErrorException
import com.lanteren.foundation.model.domain.model.product.ReinsurancePageType
import com.lanteren.foundation.model.domain.model.product.universal.PackagingVariation

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReinsuranceViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val reinsuranceTracker: ReinsuranceTracker,
    private val getReinsuranceUseCase: GetReinsuranceUseCase
) : ViewModel(), ReinsuranceViewModel {

    /**
     * Loaded is the only state that carries items, and Error appears only for failures outside the
     * known reinsurance exception types.
     */
    sealed class ReinsuranceState {
        data class Loaded(
            val reinsuranceList: ImmutableList<ReinsuranceUiModel>
        ) : ReinsuranceState()

        data class Error(val message: String?) : ReinsuranceState()
        data object Loading : ReinsuranceState()
        data object Empty : ReinsuranceState()
    }

    /**
     * Starts at Empty, so before the first load the screen sees the same value as after a known
     * failure; as a StateFlow it does not re-emit a value equal to the current one.
     */
    private val mutableState = MutableStateFlow<ReinsuranceState>(ReinsuranceState.Empty)
    override val reinsuranceState: StateFlow<ReinsuranceState> = mutableState.asStateFlow()

    /**
     * Null until a load succeeds; Loading and failures never reset it, so a failed reload keeps
     * the previous packaging.
     */
    private val mutablePackagingState = MutableStateFlow<ReinsuranceUiModel?>(null)
    override val packagingState: StateFlow<ReinsuranceUiModel?> = mutablePackagingState.asStateFlow()

    /**
     * The label is the title trimmed with each space turned into an underscore, e.g. " Gift Wrap "
     * becomes "Gift_Wrap"; a null model or title gives an empty label, and a null model gives an
     * empty content type.
     */
    override fun trackOpenMenu(reinsuranceUiModel: ReinsuranceUiModel?) {
        reinsuranceTracker.tracker.sendHit(
            Hit.EventHit.DefaultEventHit(
                eventScreen = SCREEN_NAME,
                eventLabel = reinsuranceUiModel?.title?.trim().orEmpty().replace(" ", "_"),
                eventCategory = EVENT_CATEGORY,
                eventAction = EVENT_ACTION_OPEN_MENU,
                additionalProperties = listOf(AdditionalProperty.ContentType(reinsuranceUiModel?.type?.identifier.orEmpty()))
            )
        )
    }

    override fun trackCloseMenu(reinsuranceUiModel: ReinsuranceUiModel?) {
        reinsuranceTracker.tracker.sendHit(
            Hit.EventHit.DefaultEventHit(
                eventScreen = SCREEN_NAME,
                eventLabel = reinsuranceUiModel?.title?.trim().orEmpty().replace(" ", "_"),
                eventCategory = EVENT_CATEGORY,
                eventAction = EVENT_ACTION_CLOSE_MENU,
                additionalProperties = listOf(AdditionalProperty.ContentType(reinsuranceUiModel?.type?.identifier.orEmpty()))
            )
        )
    }

    /**
     * Each call launches a new coroutine in viewModelScope, so it is cancelled with the view model
     * and repeated calls run independently.
     */
    override fun loadReinsurance(isPackagingAvailable: Boolean, reinsurancePageType: ReinsurancePageType) {
        viewModelScope.launch {
            // Loading is set before the use case is called, replacing any earlier Loaded or Error
            // value.
            this@ReinsuranceViewModelImpl.mutableState.emit(ReinsuranceState.Loading)
            // mapCatching turns any exception thrown while mapping into a failure that reaches
            // onFailure. OTHERS items are dropped before the stable sort by type order, so items
            // with equal orders keep their source order.
            this@ReinsuranceViewModelImpl.getReinsuranceUseCase.getReinsurance()
                .mapCatching { reinsuranceSection ->
                    reinsuranceSection
                        .getReinsuranceUiModelsByType(reinsurancePageType)
                        .filterNot { it.type == ReinsuranceTypeUiModel.OTHERS }
                        .sortedBy { it.type.order }
                        .partitionPackaging()
                        .pickBabyVariation(isPackagingAvailable)
                }
                .fold(
                    onSuccess = { (packaging, reinsurance) ->
                        mutableState.emit(ReinsuranceState.Loaded(reinsuranceList =  reinsurance.toImmutableList()))
                        mutablePackagingState.emit(packaging)
                    },
                    onFailure = { error ->
                        val emittedState = when (error) {
                            is ReinsuranceErrorException.NotFound -> {
                                // Only NotFound is logged at info level. The other known
                                // reinsurance errors are logged as errors, and all four map to
                                // Empty, so the screen shows nothing rather than an error.
                                logger.logSafeI(TAG, "ReinsuranceStateNotFound: ${error.message}", error)
                                ReinsuranceState.Empty
                            }
                            is ReinsuranceErrorException.UnknownErrorException -> {
                                logger.logSafeE(TAG, "ReinsuranceStateUnknownError: ${error.message}", error)
                                ReinsuranceState.Empty
                            }
                            is ReinsuranceErrorException.ServerErrorException -> {
                                logger.logSafeE(TAG, "ReinsuranceStateServerError: ${error.message}", error)
                                ReinsuranceState.Empty
                            }
                            is ReinsuranceErrorException.NetworkErrorException -> {
                                logger.logSafeE(TAG, "ReinsuranceStateNetworkError: ${error.message}", error)
                                ReinsuranceState.Empty
                            }
                            else -> {
                                // Any other throwable, such as one raised by the mapping steps,
                                // becomes Error carrying its possibly null message.
                                logger.logSafeE(TAG, "UnexpectedError: ${error.message}", error)
                                ReinsuranceState.Error(message = error.message)
                            }
                        }
                        mutableState.emit(emittedState)
                    }
                )
        }
    }

    // Separates the packaging entry from the remaining reinsurance items.
    private fun List<ReinsuranceUiModel>.partitionPackaging(): Pair<List<ReinsuranceUiModel>, ReinsuranceUiModel?> {
        // Identifiers match case-insensitively, so "Packaging" and "PACKAGING" both count; find
        // keeps only the first match while filter removes every match from the list.
        val packaging = this.find { it.type.identifier.lowercase() == PACKAGING_IDENTIFIER.lowercase() }
        // Example: items of types packaging and delivery give ([delivery item], packaging item);
        // with no match, the list is unchanged and packaging is null.
        return this.filter { it.type.identifier.lowercase() != PACKAGING_IDENTIFIER.lowercase() } to packaging
    }

    // When packaging is available, prefers the baby variation of the packaging entry if one exists.
    private fun Pair<List<ReinsuranceUiModel>, ReinsuranceUiModel?>.pickBabyVariation(isPackagingAvailable: Boolean): Pair<ReinsuranceUiModel?, List<ReinsuranceUiModel>> {
        return if (isPackagingAvailable) {
            val (reinsuranceUiModels, packaging) = this
            // Compares variationId case-insensitively with PackagingVariation.BABY's value; a null
            // packaging, null variations or null ids count as no match.
            val hasVariationBaby = packaging?.variations?.find {it.variationId?.lowercase() == PackagingVariation.BABY.value.lowercase()} != null
            val pickedModel = if (hasVariationBaby) {
                // The matching variation replaces the packaging entry, e.g. a packaging with
                // variation ids gift and baby yields the baby variation.
                packaging?.variations?.find {it.variationId?.lowercase() == PackagingVariation.BABY.value.lowercase()} ?: packaging
            }
            else {
                packaging
            }
            pickedModel to reinsuranceUiModels

        } else {
            // Both branches return (packaging, list) for onSuccess's destructuring; here the
            // packaging entry is passed on unchanged, so it is published and kept out of the list
            // either way.
            this.second to this.first
        }
    }

    companion object {
        const val TAG = "ReinsuranceViewModelImpl"
        /**
         * Screen name and category shared by both menu hits.
         */
        private const val SCREEN_NAME = "LVPass/cart"
        private const val EVENT_CATEGORY = "cart_page"
        private const val EVENT_ACTION_OPEN_MENU = "client_services_open_menu"
        private const val EVENT_ACTION_CLOSE_MENU = "client_services_close_menu"
        private const val PACKAGING_IDENTIFIER = "packaging"
    }
}
