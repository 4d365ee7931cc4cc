/*
 * Draws the native login screen from a NativeLoginViewState and hands every user action back
 * through its callbacks, so the caller owns all state changes. A Scaffold hosts the snackbar.
 * Inside it, a full-screen Box paints the background and layers three things: a back icon in the
 * top-left corner, a centred column with the title, description, dynamic form and forgot-password
 * link, and a login button pinned to the bottom. Field edits go out through onFieldUpdated. The
 * caller must then pass in a new viewState before the form values or the button's enabled state
 * can change. While isLoading is true, a translucent progress view covers the whole screen.
 */
package com.lanteren.android.presentation.screen.authentication.login.components

import app.ui.remember.contentSubtleColor
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginViewState
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Holds no state of its own apart from the focus manager. Each value shown comes from viewState,
 * so the screen only changes when the caller recomposes it with new state.
 */
@Composable
fun NativeLoginScreen(
    viewState: NativeLoginViewState,
    snackbarHostState: SnackbarHostState,
    onFieldUpdated: (FormSectionTypeUiModel, Any?) -> Unit,
    login: () -> Unit,
    onForgetPasswordClick: (email: String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The focus manager is read here, in composable scope, because the tap handler below runs
    // outside composition. pointerInput(Unit) keeps the detector alive across recompositions, so
    // the handler keeps the manager captured on first composition.
    val focusManager = LocalFocusManager.current
    Scaffold(
        // Tapping anywhere outside the fields clears the focus
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painter = painterResource(id = R.drawable.native_login_background),
                    contentScale = ContentScale.FillBounds,
                )
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {

            val theme = LVAppDalteTiaTheme
            // The icon is the Box's first child, so the column and button drawn after it sit on
            // top of it wherever they overlap. Its padding, like the screen's other spacings,
            // comes from the shared theme read just above.
            Icon(
                painter = painterResource(id = theme.icons.chevronLeft),
                contentDescription = "Back",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(all = theme.spacings.spacing24)
                    .clickableOnce { onBackPressed() },
                tint = theme.invertContentIntenseColor
            )

            // The column is centred vertically and horizontally in the Box and stacks its children
            // from the top. Its 24 horizontal padding matches the login button's, so their edges
            // line up.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = theme.spacings.spacing24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    modifier = Modifier.withSemanticsId("nativeLogin_title_text"),
                    text = stringResource(CoreR.string.mylv_authent_native_login_title),
                    style = theme.typography.headingM,
                    color = theme.invertContentIntenseColor,
                    textAlign = TextAlign.Center,
                )
                // The description keeps an 8 spacing from the title. It uses the subtle content
                // colour, which is computed by a function, unlike the title's fixed inverted
                // colour.
                Text(
                    modifier = Modifier
                        .padding(top = theme.spacings.spacing8)
                        .withSemanticsId("nativeLogin_description_text"),
                    text = stringResource(CoreR.string.mylv_authent_native_login_description),
                    style = theme.typography.labelSRegular,
                    color = theme.contentSubtleColor(),
                    textAlign = TextAlign.Center,
                )

                // The form is built from viewState.loginForm. Each field change is forwarded
                // unchanged as a section and value pair through onFieldUpdated. The INVERT scheme
                // matches the one given to the link below.
                DynamicFormComposable(
                    modifier = Modifier.padding(top = theme.spacings.spacing40),
                    scheme = LVColorScheme.INVERT,
                    form = viewState.loginForm,
                    spacing = theme.spacings.spacing16,
                    onFieldUpdated = onFieldUpdated,
                )
                // The link sits below the form, under its last field (the password). It passes
                // the email currently held in the view state, which may be empty or unfinished if
                // the user has not typed one yet.
                LVLinkPrimary(
                    modifier = Modifier
                        .padding(top = theme.spacings.spacing16)
                        .align(Alignment.End)
                        .withSemanticsId("nativeLogin_forgetpassword_button"),
                    text = stringResource(CoreR.string.mylv_authent_native_forgot_password),
                    scheme = LVColorScheme.INVERT,
                ) { onForgetPasswordClick(viewState.nativeLoginUiModel.email) }
            }

            // The button is a direct child of the Box, aligned to the bottom centre, so its
            // position does not depend on the column's height. It is enabled only while
            // isFormValid is true, so login cannot be triggered from it with an invalid form.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = theme.spacings.spacing24, vertical = theme.spacings.spacing32)
                    .withSemanticsId("nativeLogin_logIn_button"),
                configuration = theme.buttons.primaryInvert,
                text = stringResource(CoreR.string.onboarding_connexion_login_cta),
                enabled = viewState.nativeLoginUiModel.isFormValid,
                onClick = login,
            )
        }

        // The progress view is emitted after the Box and fills the full size without applying
        // innerPadding. Its background is the extra-light surface colour at the theme's opacity50
        // alpha, so the screen stays faintly visible beneath it.
        if (viewState.isLoading) {
            ProgressView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = LVAppDalteTiaTheme.surfaceExtraLightColor.copy(
                            alpha = LVAppDalteTiaTheme.opacity.opacity50
                        )
                    ),
            )
        }
    }
}

@Composable
@Preview
private fun NativeLoginPreview() {
    LVAppDalteTiaTheme {
    }
}
