package com.lanteren.android.presentation.screen.repairs

internal class RepairViewModelImplSetUserChatConsentEnabled(
    private val viewModel: RepairViewModelImpl
) {
    suspend operator fun invoke() {
        // The delegate records the consent; the call suspends until it is done.
        viewModel.contactUsDelegate.onChatConsentEnabled()
    }
}
