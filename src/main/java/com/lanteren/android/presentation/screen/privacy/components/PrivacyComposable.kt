/*
 * Builds the privacy settings screen from a view model, a sheet state and callbacks from the
 * caller. Fields of the view state feed PrivacyScreen, and the screen's actions call view model
 * methods directly. Each privacyResult emission calls show() on the shared sheet state. The
 * confirmation sheet is composed only while showBottomSheet is true. Dismissing it and pressing
 * its OK button both call onCloseBottomSheet.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun PrivacyComposable(
    viewModel: PrivacyViewModel,
    isPiplCbdtAccepted: Boolean,
    isAppsFlyerEnabled: Boolean,
    bottomSheetState: LVModalBottomSheetState,
    openPrivacyPolicy: () -> Unit,
    onBackPressed: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    // Reading value below makes the scaffold content recompose whenever a new state is emitted.
    val viewState = viewModel.viewState.collectAsState()

    // Keyed on Unit, so collection starts once when this enters composition, survives
    // recomposition, and is cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.privacyResult.collect {
            // The emitted value is ignored, so every emission, repeats included, asks the sheet to
            // show.
            bottomSheetState.show()
        }
    }

    // acceptEnabled is computed by calling isConsentRequired() during composition, so it changes
    // only when this content recomposes.
    Scaffold(
        modifier = Modifier
            .systemBarsPadding(),
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.privacy_settings),
                onBackClick = onBackPressed,
            )
        }
    ) { innerPadding ->
        PrivacyScreen(
            contentPadding = innerPadding,
            consentType = viewState.value.privacyType,
            consentList = viewState.value.consentList,
            showChatConsent = viewState.value.isZenberixEnabled,
            showPiplHeader = isPiplCbdtAccepted,
            showAccessApp = false,
            acceptEnabled = viewModel.isConsentRequired(),
            updateConsentValue = viewModel::submitConsent,
            // setPiplCbdtAgreement gives every optional consent, setNotificationOpting refuses them;
            // both save.
            acceptAllConsents = { viewModel.setPiplCbdtAgreement(true) },
            rejectConsents = { viewModel.setNotificationOpting(true) },
            openPrivacyPolicy = openPrivacyPolicy,
            onSaveConsent = viewModel::saveConsents
        )

        if (bottomSheetState.showBottomSheet) {
            LVModalBottomSheet(
                sheetState = bottomSheetState,
                onDismissRequest = onCloseBottomSheet,
                closeContentDescription = stringResource(CoreR.string.alt_close),
                content = {
                    PrivacyConfirmationBottomSheet(onCloseBottomSheet)
                },
            )
        }
    }
}
