/*
 * Adapts a downstream view-state collector into one that accepts SocialLoginUiModel values,
 * pairing each with the view model's flags.
 */
package com.lanteren.android.presentation.screen.authentication.google

import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCollector(
    private val collector: FlowCollector<GoogleSignInViewState>,
    private val viewModel: GoogleSignInViewModelImpl,
) : FlowCollector<SocialLoginUiModel> {
    /**
     * Flags are read on every emit, not cached, so each state carries whatever the view model
     * holds at that moment.
     */
    override suspend fun emit(value: SocialLoginUiModel) {
        collector.emit(
            GoogleSignInViewState(
                googleSignInUiModel = value,
                isGoogleSignInEnabled = viewModel.isGoogleSignInEnabled,
                isGoogleSignInDebugModeEnabled = viewModel.isGoogleSignInDebugEnabled,
            )
        )
    }
}
