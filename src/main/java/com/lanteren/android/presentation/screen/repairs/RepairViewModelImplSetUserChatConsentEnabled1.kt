package com.lanteren.android.presentation.screen.repairs

internal class RepairViewModelImplSetUserChatConsentEnabled1(
    private val viewModel: RepairViewModelImpl
) {
    suspend operator fun invoke() {
        // Consent is prepared before it is applied; both steps suspend and run in this order.
        viewModel.contactUsDelegate.prepareChatConsent()
        viewModel.contactUsDelegate.applyChatConsent()
    }
}
