/*
 * Holds the gift-card draft for the cart's gift message screen, seeded from the navigation route.
 * It turns a confirmed draft into a GiftOption for collectors of validatedGiftOption. Every edit
 * rewrites draftState, which viewState maps for the UI. validateDraft reads that state and either
 * emits the option or flags the draft invalid. User choices are also sent to the AnalyticsTracker.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cart.NativeCartRoute
import com.lanteren.android.presentation.screen.cart.components.giftmessage.models.GiftMessageViewState
import com.lanteren.android.presentation.screen.cart.components.giftmessage.models.GiftTrackingUiModel
import com.lanteren.android.presentation.screen.cart.components.giftmessage.models.toHitType
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.cart.GiftDraftUiModel
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GiftMessageViewModelImpl @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val tracker: AnalyticsTracker
) : AndroidViewModel(application), GiftMessageViewModel {

    /**
     * Decoded once from the route. The blank-card flag wins over any draft text, and empty or
     * whitespace-only text yields GiftOption.None.
     */
    private val giftOption: GiftOption = savedStateHandle
        .toRoute<NativeCartRoute.GiftMessage>()
        .let { giftOptionRoute ->
            when {
                giftOptionRoute.isBlank -> GiftOption.Blank
                giftOptionRoute.draftText.isNotBlank() -> {
                    GiftOption.Message(giftOptionRoute.draftText)
                }
                else -> GiftOption.None
            }
        }

    /**
     * The initial draft mirrors giftOption, and confirm is enabled for a blank card or a message.
     * Example: "Hi\nThere" splits into 2 lines, so linesLeft starts at 4; None gives 6.
     */
    private val draftState: MutableStateFlow<GiftDraftUiModel> = MutableStateFlow(
        giftOption.let {
            val isBlank = it is GiftOption.Blank
            val message = (it as? GiftOption.Message)?.message
            val isValid = isBlank || message != null
            val lines = if (message.isNullOrBlank()) 0 else message.split('\n').size
            GiftDraftUiModel(
                isBlank = isBlank,
                draftText = message ?: "",
                isConfirmEnabled = isValid,
                linesLeft = 6 - lines,
            )
        }
    )

    /**
     * Has no replay, so an option emitted while nothing is collecting is lost.
     */
    private val validatedOptionFlow: MutableSharedFlow<GiftOption> = MutableSharedFlow()

    /**
     * Started lazily, so collectors see the default GiftMessageViewState() until the first
     * collection begins mapping draftState.
     */
    override val viewState: StateFlow<GiftMessageViewState> = draftState
        .map { GiftMessageViewState(giftDraftUiModel = it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = GiftMessageViewState(),
        )

    /**
     * Emits validated [GiftOption] when the user confirms the draft.
     * */
    override val validatedGiftOption: SharedFlow<GiftOption> = validatedOptionFlow.asSharedFlow()

    override fun validateDraft() {
        val draft = draftState.value
        // Same rule as isConfirmEnabled: a blank card passes even with empty text, and otherwise
        // the text needs non-whitespace.
        if (draft.isBlank || draft.draftText.isNotBlank()) {
            trackGiftMessage(GiftTrackingUiModel.ConfirmGiftMessageEvent)
            viewModelScope.launch {
                val option = when {
                    // With the blank card chosen, any typed text is dropped from the emitted
                    // option.
                    draft.isBlank -> GiftOption.Blank
                    else -> GiftOption.Message(draft.draftText)
                }
                validatedOptionFlow.emit(option)
            }
        } else {
            // Only isValid changes, so the text and line counter stay as typed.
            draftState.update { it.copy(isValid = false) }
        }
    }

    /**
     * Sends the tracking event to analytics
     * */
    override fun trackGiftMessage(hit: GiftTrackingUiModel) {
        tracker.sendHit(hit.toHitType())
    }

    @Suppress("MagicNumber")
    override fun updateDraftMessage(message: String) {
        // Check number of lines, no more than 6
        val newDraftLength = message.split('\n').size
        // Longer input is ignored and the previous text is kept. Five newlines give six pieces and
        // pass, but six newlines give seven and are rejected.
        if (newDraftLength <= 6) {
            val lines = when {
                // Whitespace-only text counts as zero lines, so "\n\n" shows 6 left although it
                // splits into 3.
                message.isBlank() -> 0
                else -> newDraftLength
            }

            draftState.update {
                it.copy(
                    draftText = message,
                    isValid = true,
                    isConfirmEnabled = it.isBlank || message.isNotBlank(),
                    linesLeft = 6 - lines,
                )
            }
        }
    }

    override fun clearGiftMessage() {
        draftState.value = GiftDraftUiModel()
    }

    override fun updateBlankCard(isBlank: Boolean) {
        draftState.update {
            // Confirm is re-derived from the kept text, so turning off the blank card with empty
            // text disables it.
            it.copy(
                isBlank = isBlank,
                isValid = true,
                isConfirmEnabled = isBlank || it.draftText.isNotBlank()
            )
        }

        // One event is sent per call after the state change, even if isBlank did not change.
        trackGiftMessage(
            hit = when {
                isBlank -> GiftTrackingUiModel.BlankCardGiftEvent
                else -> GiftTrackingUiModel.PrintMyMessageEvent
            }
        )
    }
}
