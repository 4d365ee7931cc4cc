/*
 * Shows the privacy pre-compliance screen in a Scaffold and passes the view model's current
 * privacy type down to PrivacyPreComplianceScreen. Consent actions are routed into the view model.
 * Accept-all calls setPiplCbdtAgreement(true) and the necessary-consent action calls
 * setNotificationOpting(true). The screen closes only when the view model's privacyResult flow
 * emits, not straight after a button tap.
 */
package com.lanteren.android.presentation.screen.privacy.components.precompliance

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Privacy pre-compliance screen.
 *
 * Shows a top bar unless [hideTopBar] is set, and closes the screen
 * whenever the view model emits a privacy result.
 */
@Composable
fun PrivacyPreComplianceComposable(
    viewModel: PrivacyViewModel,
    hideTopBar: Boolean,
    onBackPressed: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onPersonalizeTrackers: () -> Unit,
    onCloseScreen: () -> Unit,
) {
    // Recomposes whenever viewState changes, though only privacyType is read from it here.
    val viewState by viewModel.viewState.collectAsState()

    // The Unit key starts this collector once per entry into composition and cancels it on exit.
    // Every emission, whatever its value, calls onCloseScreen.
    LaunchedEffect(Unit) {
        viewModel.privacyResult.collect {
            onCloseScreen()
        }
    }

    // Zero content insets mean the Scaffold adds no system-bar padding. When the top bar is
    // hidden, hideTopBar is passed on as statusBarPadding so the screen can handle the status bar
    // itself.
    Scaffold(
        topBar = {
            if (!hideTopBar) {
                LVStandardTopBar(title = stringResource(CoreR.string.mylv_myprofile_settingsbrick_title), onBackClick = onBackPressed)
            }
        },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { emptyPadding ->
        PrivacyPreComplianceScreen(
            innerPadding = emptyPadding,
            privacyType = viewState.privacyType,
            statusBarPadding = hideTopBar,
            onAcceptAllConsents = { viewModel.setPiplCbdtAgreement(true) },
            onAcceptNecessaryConsents = { viewModel.setNotificationOpting(true) },
            onCustomizeConsents = onPersonalizeTrackers,
            onOpenPrivacyPolicy = onOpenPrivacyPolicy,
        )
    }
}
