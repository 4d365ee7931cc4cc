/*
 * Shows the contact-us sheet and the terms-and-conditions sheet, each composed only while its own
 * LVModalBottomSheetState reports showBottomSheet, and sends a close tracking hit on resume while
 * chat is closed. Every contact option builds a ContactUsMethod, tracks it, then hands it to
 * onContactUsSelected, so the caller performs the actual contact. The two sheet states are shared
 * with the caller. Viewing the terms hides the contact sheet and then shows the terms sheet,
 * swapping one sheet for the other.
 */
package com.lanteren.android.presentation.contact.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.rememberLifecycleEvent
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun ContactUsBottomSheet(
    contactUsUiModel: ContactUsUiModel,
    contactUsBottomSheetState: LVModalBottomSheetState,
    termsAndConditionsBottomSheetState: LVModalBottomSheetState,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    val tracker = LocalContactUsTracker.current
    // The current lifecycle event decides below whether the close hit fires, so this composable
    // recomposes as the event changes.
    val lifecycleEvent = rememberLifecycleEvent()
    if (contactUsUiModel.isChatClosed) {
        when (lifecycleEvent) {
            // Keyed on the event and placed inside the ON_RESUME branch, so the effect leaves
            // composition when the event moves on and starts again on the next resume, giving one
            // hit per resume while isChatClosed stays true.
            Lifecycle.Event.ON_RESUME -> LaunchedEffect(lifecycleEvent) {
                // The close hit uses the tracker's own origin.
                val hit: Hit = ContactUsTrackingUiModel.OnZenberixCloseEvent(tracker.origin).toHit()
                // Sent from the effect's coroutine, so the hit goes out once per launch rather
                // than on every recomposition.
                tracker.tracker.sendHit(hit)
            }
            else -> {}
        }
    }
    // While showBottomSheet is false the sheet and its content are not composed at all.
    if (contactUsBottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            closeContentDescription = stringResource(CoreR.string.alt_close),
            onCloseClicked = { contactUsBottomSheetState.hide() },
            sheetState = contactUsBottomSheetState,
            content = {
                // Each action is built inside the sheet content so it is remembered per composition of the sheet
                ContactUsModalBottomSheet(
                    contactUsUiModel = contactUsUiModel,
                    onChatClicked = {
                        tracker.trackChatClicked(false)
                        contactUsBottomSheetState.hide()
                        onContactUsSelected(ContactUsMethod.Chat)
                    },
                    onEmailClicked = {
                        ContactUsMethod.Email(contactUsUiModel.email).let {
                            // The same instance goes to the tracker and the callback, so the
                            // tracked method always matches the selected one; unlike chat, these
                            // options leave the contact sheet open.
                            tracker.trackContactMethodClick(it)
                            onContactUsSelected(it)
                        }
                    },
                    onSmsClicked = {
                        ContactUsMethod.Sms(contactUsUiModel.sms).let {
                            tracker.trackContactMethodClick(it)
                            onContactUsSelected(it)
                        }
                    },
                    onPhoneCallClicked = {
                        ContactUsMethod.PhoneCall(contactUsUiModel.phoneNumber).let {
                            tracker.trackContactMethodClick(it)
                            onContactUsSelected(it)
                        }
                    },
                    onWhatsAppClicked = {
                        ContactUsMethod.WhatsApp(contactUsUiModel.whatsappNumber).let {
                            tracker.trackContactMethodClick(it)
                            onContactUsSelected(it)
                        }
                    },
                    onKakaoTalkClicked = {
                        ContactUsMethod.KakaoTalk(contactUsUiModel.kakaoTalkId).let {
                            tracker.trackContactMethodClick(it)
                            onContactUsSelected(it)
                        }
                    },
                    onViewTermsAndConditionsClicked = {
                        tracker.trackTermsAndConditionsClicked()
                        contactUsBottomSheetState.hide()
                        termsAndConditionsBottomSheetState.show()
                    },
                    onAcceptTermsAndConditionsClicked = {
                        onAcceptTermsAndConditionsClicked()
                        tracker.trackTermsAndConditionsAccepted()
                    },
                )
            },
        )
    }
    // Composed independently of the contact sheet, so its visibility depends only on its own
    // state; it is drawn after the contact sheet when both flags are true.
    if (termsAndConditionsBottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            closeContentDescription = stringResource(CoreR.string.alt_close),
            onCloseClicked = { termsAndConditionsBottomSheetState.hide() },
            sheetState = termsAndConditionsBottomSheetState,
            content = {
                TermsAndConditionsBottomSheet()
            },
        )
    }
}
