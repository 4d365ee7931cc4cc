package com.lanteren.android.presentation.screen.wellanix.list

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.wellanix.list.models.WellaNixViewState
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the personal selections list screen. It also serves as the ContactUsDelegate, so the
 * contact-us state of the screen's top bar is exposed by the same object.
 */
interface WellaNixViewModel : ContactUsDelegate {
    val viewState: StateFlow<WellaNixViewState>

    /**
     * Entry point for the error screen's try-again button: shows Loading and fetches the list again.
     */
    fun reloadList()
}
