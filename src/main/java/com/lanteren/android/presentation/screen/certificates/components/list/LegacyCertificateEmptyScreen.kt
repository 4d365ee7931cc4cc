/*
 * Draws the certificate empty state as a Scaffold with zeroInsets content insets around an
 * LVEmptyView. The view shows the diamond icon, the empty title, a help description and an add-new
 * button. The public screen takes a top bar and hands the button click to the caller. The private
 * preview wraps the same view in the theme, with no top bar and a button that does nothing.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
@Preview
private fun CertificateEmptyScreenPreview() {
    LVAppDalteTiaTheme {
        Scaffold(
            contentWindowInsets = WindowInsets.zeroInsets(),
        ) { contentPadding ->
            LVEmptyView(
                modifier = Modifier.padding(contentPadding),
                icon = LVAppDalteTiaTheme.icons.diamond,
                title = stringResource(CoreR.string.my_certificate_empty),
                description = stringResource(CoreR.string.my_certificate_help_contact1),
                buttonText = stringResource(CoreR.string.my_certificate_add_new),
                buttonAction = { },
            )
        }
    }
}

@Composable
fun LegacyCertificateEmptyScreen(
    topBar: @Composable () -> Unit,
    onActionClicked: () -> Unit,
) {
    // The Scaffold's contentPadding is applied to the empty view so that it is laid out below the
    // top bar rather than under it.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { contentPadding ->
        LVEmptyView(
            modifier = Modifier.padding(contentPadding),
            icon = LVAppDalteTiaTheme.icons.diamond,
            title = stringResource(CoreR.string.my_certificate_empty),
            description = stringResource(CoreR.string.my_certificate_help_contact1),
            buttonText = stringResource(CoreR.string.my_certificate_add_new),
            buttonAction = onActionClicked,
        )
    }
}
