/*
 * Turns PDP callbacks into analytics events on PdpViewModel, with mode deciding how the single
 * argument is read. Modes 0 and 1 log Contact Us events tagged with the PDP origin. Any other mode
 * logs the notify-me product page event.
 */
package app.pdp.handlers

import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel

/**
 * Helper for tracking contact us events
 */
class ContactUsTrackingAction(val viewModel: PdpViewModel, val mode: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(mode) {
            0 -> {
                // In mode 0 the argument is the chat availability flag, reported as isChatEnabled.
                // A non-Boolean argument throws ClassCastException before anything is tracked.
                val availability = (it as Boolean)
                viewModel.trackContactUsEvent(
                    ContactUsTrackingUiModel.ContactUsScreen(
                        isChatEnabled = availability,
                        origin = ContactUsOrigin.PDP.value
                    )
                )
            }
            1 -> {
                // Mode 1 expects the ContactUsMethod that was tapped, and it is forwarded
                // unchanged.
                val method = (it as ContactUsMethod)
                viewModel.trackContactUsEvent(
                    ContactUsTrackingUiModel.OnContactMethodClickEvent(
                        contactUsMethod = method,
                        origin = ContactUsOrigin.PDP.value
                    )
                )
            }
            else -> {
                // The argument must be a ProductUiModel, or the cast throws, even though the event
                // carries no product data.
                it as ProductUiModel
                viewModel.trackPdpEvent(PdpTrackingUiModel.NotifyMeOnProductPageEvent)
            }
        }
    }
}
