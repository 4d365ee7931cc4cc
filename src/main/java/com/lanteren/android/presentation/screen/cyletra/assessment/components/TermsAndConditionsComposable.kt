/*
 * Displays the terms and conditions as a full-screen page: a top bar titled from a string resource
 * whose back action calls the caller's close lambda, above a scrollable column that renders an
 * HTML string resource with HtmlText. A preview wraps it in LVAppDalteTiaTheme with an empty
 * close.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.compose.HtmlText
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * close is the only input and is used only as the top bar's back action; the composable keeps no
 * state apart from the scroll position.
 */
@Composable
fun TermsAndConditionsComposable(
    close: () -> Unit
) {
    // Modifier order matters in the column below: background comes before the paddings, so the
    // surface color also fills the Scaffold's innerPadding area, and verticalScroll comes after
    // them, so scrolling happens inside the padded region rather than under the top bar.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.terms_conditions),
                onBackClick = close,
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceExtraLightColor(LVAppDalteTiaTheme))
                .padding(innerPadding)
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing16
                )
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // wrapContentHeight lets the text take its full measured height inside the scrolling
            // column, and the spacing64 bottom padding leaves empty space after the last line when
            // scrolled to the end.
            HtmlText(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing64),
                html = stringResource(id = CoreR.string.dr_prass_legal_text_modal),
                style = LVAppDalteTiaTheme.typography.bodyS,
                colorValue = contentIntenseColor(LVAppDalteTiaTheme)
            )
        }
    }
}

@Preview
@Composable
private fun TermsAndConditionsComposablePreview() {
    // The theme wrapper is required because the composable reads colors, spacings and typography
    // from LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        // The empty trailing lambda is passed as close, so tapping back in the preview has no
        // effect.
        TermsAndConditionsComposable {

        }
    }
}
