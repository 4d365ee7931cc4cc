package com.lanteren.android.presentation.screen.authentication.google

import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted SocialLoginUiModel to a view state carrying the view model's feature flags.
internal class ViewStateFlow(
    private val flow: Flow<SocialLoginUiModel>,
    private val viewModel: GoogleSignInViewModelImpl,
) :
    Flow<GoogleSignInViewState> {
    /**
     * Collection is cold: each collector starts its own collection of the source flow, with a
     * fresh ViewStateCollector.
     */
    override suspend fun collect(collector: FlowCollector<GoogleSignInViewState>) {
        flow.collect(ViewStateCollector(collector, viewModel))
    }
}
