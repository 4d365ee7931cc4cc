/*
 * Draws the empty-wishlist state: a Scaffold with the caller's top bar and zero content insets
 * holds an empty view with the wishlist icon, a title, a two-paragraph description and one button.
 * The button calls onActionClicked, and the snackbar host state is handed to the empty view.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.wishlist.model.EmptyWishlistAction
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Callers supply the snackbar state, the top bar slot and the button's handler; nothing is kept
 * here apart from the remembered description.
 */
@Composable
fun WishlistEmptyScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    onActionClicked: () -> Unit
) {
    val emptyDescription = stringResource(id = CoreR.string.mylv_mywishlists_nowishlistyet_text)
    // The two resources are joined with a blank line between them, so texts "A" and "B" yield
    // "A\n\nB".
    val emptyDescriptionSecond = stringResource(id = CoreR.string.mylv_mywishlists_nowishlistyet_text_2)
    // The strings are read on every composition and joined again whenever either of them changes,
    // so a locale or configuration change that keeps this composition alive updates the description.
    val description = remember(emptyDescription, emptyDescriptionSecond) {
        "$emptyDescription\n\n$emptyDescriptionSecond"
    }

    // The insets from zeroInsets are passed as contentWindowInsets, which Scaffold folds into
    // contentPadding together with the top bar's height.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets(),
        content = { contentPadding ->
            val title = stringResource(id = CoreR.string.mylv_mywishlists_no_wishlistyet_title)
            val actionLabel = stringResource(id = CoreR.string.mylv_mywishlists_nowishlistyet_startwithmainproductselection)
            LVEmptyView(
                modifier = Modifier
                    .padding(contentPadding)
                    .withSemanticsId("wishlist_empty_view"),
                icon = LVAppDalteTiaTheme.icons.wishlist,
                state = snackbarHostState,
                title = title,
                description = description,
                buttonText = actionLabel,
                buttonAction = onActionClicked,
                buttonAutomation = EmptyWishlistAction
            )
        })
}

/**
 * Previews the screen in the app theme with a fresh snackbar state and callbacks that do nothing.
 */
@Preview
@Composable
private fun WishlistEmptyScreenPreview() {
    LVAppDalteTiaTheme {
        WishlistEmptyScreen(remember { SnackbarHostState() }, {}, {})
    }
}
