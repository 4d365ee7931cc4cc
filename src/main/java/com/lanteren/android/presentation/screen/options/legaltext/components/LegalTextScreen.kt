/*
 * Renders a titled page of HTML text that scrolls vertically. A Scaffold supplies a top bar whose
 * back button calls onNavigateBackPressed. The body Column scrolls its one Text, which parses the
 * HTML into an AnnotatedString. Link taps are sent through UrlLinkClickListener to
 * onDeeplinkClicked.
 */
package com.lanteren.android.presentation.screen.options.legaltext.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import app.bottomsheet.scope.UrlLinkClickListener
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets

@Composable
@Suppress("FunctionMinLength")
fun LegalTextScreen(
    title: String,
    text: String,
    textTestTag: String,
    onNavigateBackPressed: () -> Unit,
    onDeeplinkClicked: (String) -> Unit,
) {
    // Zero content insets mean the scaffold padding covers only the top bar; the navigation bar
    // inset is applied separately by the column's navigationBarsPadding.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = title,
                onBackClick = onNavigateBackPressed,
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { padding ->
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(padding)
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Anchor tags in the HTML become link annotations styled only with an underline, while
            // the rest of the text takes the bodyS typography and the intense content colour.
            Text(
                modifier = Modifier
                    .withSemanticsId(textTestTag)
                    .padding(LVAppDalteTiaTheme.spacings.spacing24),
                text = AnnotatedString.fromHtml(
                    htmlString = text,
                    linkStyles = TextLinkStyles(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline,
                        ),
                    ),
                    linkInteractionListener = remember(onDeeplinkClicked) {
                        // Remembered with onDeeplinkClicked as the key, so the listener is rebuilt
                        // only when the callback instance changes, not on every recomposition.
                        UrlLinkClickListener(onDeeplinkClicked)
                    }
                ),
                style = LVAppDalteTiaTheme.typography.bodyS,
                color = LVAppDalteTiaTheme.contentIntenseColor,
            )
        }
    }
}
