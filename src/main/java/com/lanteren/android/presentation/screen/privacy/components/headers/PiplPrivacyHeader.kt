/*
 * Draws a full-width header on the theme's light surface color holding a single description text.
 * isEasyFormEnabled picks the text: an HTML paragraph with tappable links, or a plain introduction
 * paragraph. Both texts share the same padding and the same semantics id.
 */
package com.lanteren.android.presentation.screen.privacy.components.headers

import app.ui.remember.surfaceLightColor
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.HtmlText
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun PiplPrivacyHeader(isEasyFormEnabled: Boolean) {
    // The box color, the padding and the text style all come from this one theme object.
    val theme = LVAppDalteTiaTheme

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(theme.surfaceLightColor())
            .fillMaxWidth(),
    ) {
        // Built once and shared by both branches, so either text gets spacing32 vertically and
        // spacing12 horizontally. Each branch then adds the semantics id on top.
        val modifier = Modifier.padding(
            vertical = theme.spacings.spacing32,
            horizontal = theme.spacings.spacing12,
        )

        // LinkMovementMethod makes the links in the HTML respond to taps, and Gravity.CENTER
        // centers this text.
        if (isEasyFormEnabled) {
            HtmlText(
                modifier = modifier.withSemanticsId("cbdtSettings_description_text"),
                html = stringResource(CoreR.string.cn_third_party_legal_easy_form_text),
                movementMethod = LinkMovementMethod.getInstance(),
                gravity = Gravity.CENTER,
            )
        } else {
            // The plain branch uses the bodyS style and has no link handling. It keeps the same
            // semantics id, so a lookup by that id finds whichever text is shown.
            Text(
                text = stringResource(CoreR.string.cn_third_party_legal_introduction_paragraph),
                modifier = modifier
                    .withSemanticsId("cbdtSettings_description_text"),
                style = theme.typography.bodyS,
            )
        }
    }
}

/**
 * Renders only the plain-text branch.
 */
@Composable
@Preview
private fun PiplPrivacyHeaderPreview() {
    LVAppDalteTiaTheme {
        PiplPrivacyHeader(isEasyFormEnabled = false)
    }
}
