/*
 * Renders the accessibility preferences screen as a Scaffold driven by
 * AccessibilityPreferencesViewModel. View state flows down to the content and the bottom area,
 * while toggle changes and the save button call back into the view model. Two effects listen to
 * the view model: one calls resetSystemContrast on each resume, and the other reacts to save
 * results.
 */
package com.lanteren.android.presentation.screen.options.accessibility.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.shadowTop
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.requireNotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.options.accessibility.AccessibilityPreferencesViewModel
import com.lanteren.android.presentation.screen.options.notifications.components.StickyBottomArea
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

/**
 * onBackPressed serves both the top bar back arrow and the exit after a successful save, so
 * anything hooked to it runs in both cases.
 */
@Composable
fun AccessibilityPreferencesComposable(
    viewModel: AccessibilityPreferencesViewModel,
    onStatementClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Read here because the snackbar is built inside a coroutine, where composition locals cannot
    // be read.
    val context = LocalContext.current
    val viewState by viewModel.viewState.collectAsState()

    // remember keeps one SnackbarHostState across recompositions, so the save-result effect and
    // SnackbarHost share the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val notificationBuilder = requireNotificationBuilder()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Turning the lifecycle state into Compose state makes the first effect restart on every state
    // change, for example when it goes from STARTED back to RESUMED.
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()

    // Runs each time the lifecycle reaches RESUMED.
    LaunchedEffect(lifecycleState) {
        // Other states, such as STARTED or CREATED, also restart the effect but do nothing here.
        if (lifecycleState == Lifecycle.State.RESUMED) {
            viewModel.resetSystemContrast()
        }
    }

    // A successful save closes the screen; a failed one shows a generic error snackbar.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once and lives as long as the composable;
        // collectLatest cancels the wait on a still-showing snackbar if a newer result arrives.
        viewModel.saveResult.collectLatest { success ->
            if (success) {
                onBackPressed()
            } else {
                // The message is always the generic error string, whatever caused the save to
                // fail.
                val snackbarVisuals = notificationBuilder
                    .buildNotification(StringResourceUiModel.ResId(CoreR.string.error_generic), false)
                    .toSnackbarVisuals(context, LVColorScheme.DEFAULT)
                snackbarHostState.showSnackbar(snackbarVisuals)
            }
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.accessibility_settings_menu),
                onBackClick = onBackPressed
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .shadowTop()
                    .background(
                        color = LVAppDalteTiaTheme.surfaceExtraLightColor()
                    )
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // When the statement flag is off, StickyBottomArea receives a null linkText;
                // onStatementClick is passed either way.
                val secondaryActionText = if (viewState.featureFlags.isStatementEnabled) {
                    stringResource(id = CoreR.string.accessibility_settings_statement_label)
                } else {
                    null
                }
                // The button only calls saveValues; the screen closes later, when saveResult emits
                // true.
                StickyBottomArea(
                    modifier = Modifier.fillMaxWidth(),
                    linkText = secondaryActionText,
                    onButtonClicked = viewModel::saveValues,
                    onLinkClicked = onStatementClick
                )
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
    ) { innerPadding ->
        AccessibilityPreferencesScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            viewState = viewState,
            onSimplifiedNavigationChanged = viewModel::setSimplifyNavigation,
            onDisableAutoplayChanged = viewModel::setDisableAutoplay,
            onEnhancedContrastChanged = viewModel::setEnhancedContrast,
        )
    }
}
