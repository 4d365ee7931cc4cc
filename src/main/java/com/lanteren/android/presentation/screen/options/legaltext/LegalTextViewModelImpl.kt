/*
 * Builds the legal text screen's state once, when the view model is created, and forwards tracking
 * hits to analytics. The user's dispatch decides which string resources make up the terms text and
 * the privacy text. The state is exposed read-only and is never reassigned, so a later change of
 * dispatch is not reflected while this view model lives.
 */
package com.lanteren.android.presentation.screen.options.legaltext

import androidx.lifecycle.ViewModel
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.options.legaltext.models.LegalTextViewState
import com.lanteren.android.presentation.screen.options.models.OptionsTrackingUiModel
import com.lanteren.android.presentation.screen.options.models.toHit
import com.lanteren.foundation.model.domain.model.dispatch.isCanada
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.dispatch.isFrenchLanguage
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class LegalTextViewModelImpl @Inject constructor(
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
) : ViewModel(), LegalTextViewModel {

    /**
     * The run block calls the use case once during construction, and asStateFlow hides the mutable
     * flow, leaving the state fixed.
     */
    override val viewState = run {
        val dispatch = requireUserInAppDispatchUseCase()
        // Both checks must hold: a Canada dispatch in another language gets the default pair of
        // terms strings.
        val cgu = if (dispatch.isCanada() && dispatch.isFrenchLanguage())
            StringResourceUiModel.ResId(CoreR.string.pc_cgu_content_canada) +
                    StringResourceUiModel.ResId(CoreR.string.pc_cgu_content_2_canada)
        else
            StringResourceUiModel.ResId(CoreR.string.pc_cgu_content) +
                    StringResourceUiModel.ResId(CoreR.string.pc_cgu_content_2)
        // The Canada-French check runs before China, so it wins if both match. A China dispatch
        // gets three parts, and the third part is the same string the default case ends with.
        val policy = if (dispatch.isCanada() && dispatch.isFrenchLanguage())
            StringResourceUiModel.ResId(CoreR.string.mylv_privacypolicy_canada) +
                    StringResourceUiModel.ResId(CoreR.string.mylv_privacypolicy_2_canada)
        else if (dispatch.isChina())
            StringResourceUiModel.ResId(CoreR.string.mylv_privacypolicy_china1) +
                    StringResourceUiModel.ResId(CoreR.string.mylv_privacypolicy_china2) +
                    StringResourceUiModel.ResId(CoreR.string.mylv_privacypolicy_2)
        else
            StringResourceUiModel.ResId(CoreR.string.mylv_privacypolicy) +
                    StringResourceUiModel.ResId(CoreR.string.mylv_privacypolicy_2)
        // The terms go first and the policy second, matching LegalTextViewState's constructor
        // order.
        MutableStateFlow(
            LegalTextViewState(
                cgu,
                policy,
            )
        )
    }.asStateFlow()

    /**
     * The UI model is converted with toHit before it is passed to the tracker.
     */
    override fun trackOptionsEvent(hit: OptionsTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }
}
