/*
 * Builds the social sign-up completion screen from a view model, showing a close icon, a title, a
 * two-line description, the registration form and a loading overlay. The view model's state flow
 * drives the form and the overlay, its notification flow feeds a snackbar, and its login-success
 * flow triggers a callback. Form edits and button clicks are not sent to the view model; they go
 * out through the caller's lambdas. Tapping empty space clears text focus.
 */
package com.lanteren.android.presentation.screen.authentication.social.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest

import app.ui.remember.invertContentSubtleColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterViewModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.invertContentIntenseColor

/**
 * Every callback defaults to a no-op, so the screen can be shown without wiring any of them.
 */
@Composable
internal fun SocialRegisterLayout(
    viewModel: SocialRegisterViewModel,
    modifier: Modifier = Modifier,
    onFormSectionChange: (FormSectionTypeUiModel, Any) -> Unit = { _, _ -> },
    onContinueClick: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    onLoginSuccess: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The remembered host keeps its snackbar queue across recompositions and is shared by the
    // notification effect below and the LVSnackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    // The state starts as a default SocialRegisterViewState until the flow first emits, and
    // collection pauses while the lifecycle is below STARTED.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle(SocialRegisterViewState())

    // Keyed on Unit, this collector starts once when the layout enters composition and stops when
    // it leaves.
    LaunchedEffect(Unit) {
        viewModel.notification.collectLatest { notification ->
            val notificationVisuals = notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            // showSnackbar suspends until the snackbar is dismissed, and collectLatest cancels
            // that wait when a newer notification arrives, so the newest message replaces the one
            // on screen.
            snackbarHostState.showSnackbar(notificationVisuals)
        }
    }

    LaunchedEffect(Unit) {
        // Each emission calls onLoginSuccess once, and the non-suspending call finishes before the
        // next value is taken.
        viewModel.loginSuccessEvent.collectLatest {
            onLoginSuccess.invoke()
        }
    }

    // imePadding keeps content above the keyboard, while zero contentWindowInsets stops the
    // Scaffold adding system-bar insets itself; the inner Column applies navigationBarsPadding
    // instead.
    Scaffold(
        modifier = modifier
            .pointerInput(Unit) {
                // Taps that no child consumes clear focus, which also drops the soft keyboard.
                detectTapGestures(
                    onTap = { focusManager.clearFocus() }
                )
            }
            .imePadding(),
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets(0),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painter = painterResource(R.drawable.native_login_background),
                    contentScale = ContentScale.FillBounds
                )
                .navigationBarsPadding()
                .padding(innerPadding)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
            verticalArrangement = Arrangement.Top
        ) {
            // The full-width Box gives the close icon room to align to the end edge.
            Box(
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                    .fillMaxWidth()
            ) {
                Icon(
                    painter = painterResource(LVAppDalteTiaTheme.icons.close),
                    contentDescription = stringResource(CoreR.string.close),
                    modifier = Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                        .size(LVAppDalteTiaTheme.dimens.dimens24)
                        .align(Alignment.CenterEnd)
                        .clickableOnce(onClick = onCloseClick),
                    tint = LVAppDalteTiaTheme.invertContentIntenseColor(),
                )
            }
            Column(
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing32)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(CoreR.string.mylv_authent_native_apple_complete_profile_title),
                    color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.headingS
                )

                val style = LVAppDalteTiaTheme.typography.labelSRegular
                val textMeasurer = rememberTextMeasurer()
                // Measuring "\n" gives the height of two lines of text in this style
                val twoLineHeightPX = remember(style, textMeasurer) {
                    // Keyed on style and measurer, the measurement reruns only when one of them
                    // changes, not on every recomposition.
                    textMeasurer.measure(text = "\n", style = style).size.height
                }
                // Pixels are converted with the current density, e.g. 40 px at density 2.0 gives
                // 20 dp.
                val twoLineHeightDP = with(LocalDensity.current) { twoLineHeightPX.toDp() }

                // A fixed two-line height together with maxLines = 2 keeps the form below at the
                // same position whether the description needs one line or more, and text beyond
                // two lines is cut off.
                Text(
                    text = stringResource(CoreR.string.mylv_authent_native_apple_complete_profile_description),
                    modifier = Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                        .height(twoLineHeightDP),
                    color = LVAppDalteTiaTheme.invertContentSubtleColor(),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = style
                )
            }
            // The submit click is dropped while isLoading is true, so a second press during a
            // request does not call onContinueClick again.
            SocialRegisterComposable(
                state = viewState,
                onFormAction = onFormSectionChange,
                onSubmitClick = { if (!viewState.isLoading) onContinueClick() },
            )
        }
        // The overlay is emitted after the Column in the Scaffold content, so it is drawn on top
        // of the form while loading.
        if (viewState.isLoading) {
            LVLoadingOverlay()
        }
    }
}
