/*
 * Builds a share-wishlist screen: a scaffold with a top bar that navigates back, a snackbar host
 * fed by the view model's notification flow, and a form with a name field, an email field and a
 * send button. The typed name and email live only as remembered state inside ShareView. The view
 * model is read only for notifications, and the actual sharing is handed back to the caller
 * through onShareClicked. The outer composable owns the snackbar state and the focus clearing,
 * while ShareView owns only the text.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor
import kotlinx.coroutines.flow.collectLatest

/**
 * onShareClicked receives the name first and the email second, exactly as typed. No trimming or
 * validation happens here, so empty strings can reach it.
 */
@Composable
fun WishlistShareComposable(
    viewModel: WishlistViewModel,
    onBackPressed: () -> Unit,
    onShareClicked: (String, String) -> Unit
) {
    // Read during composition because the collector below runs in a coroutine, where composition
    // locals cannot be read, and toSnackbarVisuals needs a Context to build the snackbar content.
    val context = LocalContext.current
    // Remembered so the collector and the LVSnackbar host share one instance across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // Each notification from the view model is shown as a snackbar
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once and lasts while this composable stays in
        // composition. collectLatest cancels a suspended showSnackbar when a newer notification
        // arrives, so the newer one replaces the one on screen.
        viewModel.notification.collectLatest {
            snackbarHostState.showSnackbar(it.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
    }

    // systemBarsPadding keeps the scaffold clear of the status and navigation bars. The
    // innerPadding passed to content then offsets the body below the top bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.mylv_mywishlists_sharewishlist_title),
                onBackClick = onBackPressed
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        content = { innerPadding ->
            val focusManager = LocalFocusManager.current
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                    // Tapping outside the fields dismisses the keyboard
                    .clickableOnce(onClick = { focusManager.clearFocus() })
            ) {
                ShareView(onShareClicked)
            }
        }
    )
}

@Composable
private fun ShareView(onShareClicked: (String, String) -> Unit) {
    val theme = LVAppDalteTiaTheme
    // Both values start empty and survive recomposition through remember. They are not saved
    // across configuration changes, as rememberSaveable would do.
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = theme.spacings.spacing16)
    ) {
        LVTextField(
            value = name,
            onValueChange = { name = it },
            placeholder = stringResource(id = CoreR.string.mylv_mywishlists_sharewishlist_friendname),
            modifier = Modifier
                .padding(top = theme.spacings.spacing16)
                .fillMaxWidth()
                .withSemanticsId("shareWishlist_name_textfield"),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            )
        )
        LVTextField(
            value = email,
            onValueChange = { email = it },
            placeholder = stringResource(id = CoreR.string.mylv_mywishlists_sharewishlist_friendemailaddress),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = theme.spacings.spacing16)
                .withSemanticsId("shareWishlist_email_textfield"),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            )
        )

        // The weighted spacer takes all height left in the column, which pins the send button to
        // the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // The lambda reads name and email when it is clicked, so it always passes the latest text.
        LVButton(
            text = stringResource(id = CoreR.string.mylv_mywishlists_share_send),
            configuration = theme.buttons.primary,
            onClick = { onShareClicked(name, email) },
            modifier = Modifier
                .padding(bottom = theme.spacings.spacing24)
                .fillMaxWidth()
                .withSemanticsId("shareWishlist_share_button"),
        )
    }
}
