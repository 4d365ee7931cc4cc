/*
 * Provides two overlays for web pages: a full-width confirm button and a contact-us bottom sheet.
 * The sheet is driven by a shared MutableStateFlow<Boolean>. The caller sets it to true to open
 * the sheet, and the sheet writes false back when it closes, so the flag mirrors the sheet and a
 * later true opens it again. A second sheet state holds the chat terms, and the contact-us content
 * appears only after the delegate emits a model.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCheckoutLocalProvider
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The confirm bar laid over a customization page; a tap confirms the customization.
 */
@Composable
fun CustomizationFullScreenTurboModal(
    isConfirmEnabled: Boolean,
    onClick: () -> Unit,
) {
    // navigationBarsPadding keeps the button above the system navigation bar; while
    // isConfirmEnabled is false the button is still shown but ignores taps.
    LVButton(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(
                vertical = LVAppDalteTiaTheme.spacings.spacing24,
                horizontal = LVAppDalteTiaTheme.spacings.spacing16,
            ),
        configuration = LVAppDalteTiaTheme.buttons.primary,
        text = stringResource(CoreR.string.confirm),
        enabled = isConfirmEnabled,
        onClick = onClick,
    )
}

/**
 * The contact-us sheet of a web page: it opens while [visibleState] is true and lowers it when
 * closed; a chosen contact method goes to [onContactUsSelected], accepted chat terms to the
 * delegate's chat consent.
 */
@Composable
fun ContactUsFullScreenTurboModal(
    contactUsDelegate: ContactUsDelegate,
    visibleState: MutableStateFlow<Boolean>,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    // Starts as null, so nothing is drawn until the delegate's first model arrives.
    val contactUsUiModel by contactUsDelegate.contactUsUiModel.collectAsState(initial = null)
    val visible by visibleState.collectAsState()
    val contactUsSheetState = rememberLVModalBottomSheetState()
    val termsSheetState = rememberLVModalBottomSheetState()
    // Tied to this composition, so a consent call that is still running is cancelled when the
    // modal leaves the screen.
    val scope = rememberCoroutineScope()

    // Keyed on visible: only a change to true shows the sheet, and a change to false does not hide
    // it here, because closing is left to the sheet.
    LaunchedEffect(visible) {
        if (visible) contactUsSheetState.show()
    }
    // Closing the sheet by any means clears the flag. Without this step the flag would stay true,
    // a later true would not change the key, and the effect above would not run again.
    LaunchedEffect(contactUsSheetState.showBottomSheet) {
        if (!contactUsSheetState.showBottomSheet) visibleState.value = false
    }

    contactUsUiModel?.let { model ->
        LVCheckoutLocalProvider {
            // Accepting the terms starts the consent call and hides the terms sheet at once,
            // without waiting for that call to finish.
            ContactUsBottomSheet(
                contactUsUiModel = model,
                contactUsBottomSheetState = contactUsSheetState,
                termsAndConditionsBottomSheetState = termsSheetState,
                onContactUsSelected = onContactUsSelected,
                onAcceptTermsAndConditionsClicked = {
                    scope.launch { contactUsDelegate.onChatConsentEnabled() }
                    termsSheetState.hide()
                },
            )
        }
    }
}
