/*
 * Shows either the legal mentions or the privacy policy, chosen by the single isLegalMentions
 * flag, which selects the title, the text field of the view model state and the test tag together.
 * The state is collected with lifecycle awareness, and the chosen text is resolved against the
 * current context before it is handed to LegalTextScreen.
 */
package com.lanteren.android.presentation.screen.options.legaltext.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextViewModel
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextViewModelImpl
import com.lanteren.android.presentation.screen.options.models.OptionsTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
@Suppress("FunctionMinLength")
fun LegalTextComposable(
    model: LegalTextViewModel = hiltViewModel<LegalTextViewModelImpl>(),
    isLegalMentions: Boolean,
    onBackPressed: () -> Unit,
    onDeeplinkClicked: (String) -> Unit,
) {
    val applicationContext = LocalContext.current

    val state = model.viewState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the tracking call runs once each time this composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.trackOptionsEvent(OptionsTrackingUiModel.LegalMentionsScreen)
    }

    val title = when {
        isLegalMentions -> {
            stringResource(id = CoreR.string.legal_mentions_title)
        }
        else -> {
            stringResource(id = CoreR.string.menu_privacy_policy_entry)
        }
    }

    val text = when {
        isLegalMentions -> {
            // Reading state.value here makes this composable recompose whenever the view model
            // emits new content.
            state.value.cguContent.resolve(applicationContext)
        }
        else -> {
            state.value.privacyPolicy.resolve(applicationContext)
        }
    }
    val testTag = when {
        isLegalMentions -> {
            "sharingPreferences_legalMentions_view"
        }
        else -> {
            "sharingPreferences_privacyPolicy_view"
        }
    }

    // The back lambda calls model.onBackPressed() before the caller's onBackPressed, so the view
    // model sees the event before navigation runs.
    LegalTextScreen(
        title = title,
        text = text,
        textTestTag = testTag,
        onNavigateBackPressed = {
            model.onBackPressed()
            onBackPressed()
        },
        onDeeplinkClicked = onDeeplinkClicked,
    )
}
