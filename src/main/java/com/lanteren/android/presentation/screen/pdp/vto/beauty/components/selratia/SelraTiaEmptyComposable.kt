/*
 * Renders a full-screen empty state with an info icon, a title, a description and a continue
 * button under a back-only top bar. The public composable wraps the private screen in the SelraTia
 * local provider and passes a no-op continue handler. The screen calls finish from both the back
 * arrow and the button, and the button runs the continue handler first. The file-level opt-in
 * covers the experimental Material3 Scaffold API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVSelraTiaLocalProvider
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun SelraTiaEmptyComposable(finish: () -> Unit) {
    // The tracker is read inside this provider, so it resolves to the instance the provider
    // supplies rather than whatever lies outside it.
    // The shade finder tracking model has no event for this page, so continuing records nothing.
    LVSelraTiaLocalProvider {
        SelraTiaEmptyScreen(
            finish = finish,
            onContinue = {}
        )
    }
}

@Composable
private fun SelraTiaEmptyScreen(
    finish: () -> Unit,
    onContinue: () -> Unit
) {
    // The padding Scaffold hands to its content is applied to the empty view so that it sits below
    // the top bar.
    Scaffold(
        topBar = {
            LVStandardTopBar(title = "", onBackClick = finish)
        },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { padding ->
        LVEmptyView(
            modifier = Modifier.padding(padding),
            icon = LVAppDalteTiaTheme.icons.info,
            title = stringResource(CoreR.string.shade_finder_recommendation_error_page_title),
            description = stringResource(CoreR.string.shade_finder_recommendation_error_page_text),
            buttonText = stringResource(CoreR.string.cta_continue),
            buttonAction = {
                onContinue()
                finish()
            }
        )
    }
}

@Preview
@Composable
private fun SelraTiaEmptyScreenPreview() {
    LVAppDalteTiaTheme {
        // The preview goes through the public entry point, so it renders inside the provider just
        // as the running screen does.
        SelraTiaEmptyComposable(finish = {})
    }
}
