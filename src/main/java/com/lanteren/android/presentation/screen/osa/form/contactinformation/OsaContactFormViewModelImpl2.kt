package com.lanteren.android.presentation.screen.osa.form.contactinformation

internal class OsaContactFormViewModelImpl2(val impl: OsaContactFormViewModelImpl) {
    // Collects the session state for the whole lifetime of the view model; never completes.
    suspend operator fun invoke() {
        // Each emitted session state is handed to this collector, which acts on the shared view
        // model.
        val collector = OsaContactFormViewModelImpl2Collector(impl)
        impl.userSessionService.sessionState.collect(collector)
    }
}
