/*
 * Shows the expired state of a wardrobing: a Scaffold with the standard top bar, whose back action
 * calls onClose, wrapping an error view titled with the expired message. The public overload
 * builds the Scaffold and hands its content paddings, as a Modifier, to the private overload of
 * the same name. Kotlin resolves the two by parameter type. Insets are zeroed on both the Scaffold
 * content and the error view.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun WardrobingExpiredScreen(onClose: () -> Unit) {
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.ips_myreco_section),
                onBackClick = onClose,
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
        content = { paddings ->
            WardrobingExpiredScreen(modifier = Modifier.padding(paddings))
        },
    )
}

/**
 * The expired message, under the top bar.
 */
@Composable
private fun WardrobingExpiredScreen(modifier: Modifier) {
    LVErrorView(
        modifier = modifier,
        title = stringResource(id = R.string.wardrobing_expired_title),
        useZeroInsets = true,
    )
}

/**
 * Renders the public overload with a no-op close inside the app theme, so the top bar is included.
 */
@Preview
@Composable
private fun WardrobingExpiredScreenPreview() {
    LVAppDalteTiaTheme {
        WardrobingExpiredScreen(onClose = {})
    }
}
