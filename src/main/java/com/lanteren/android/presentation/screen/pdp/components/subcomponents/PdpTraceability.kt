/*
 * Renders a product page traceability block as a top-to-bottom column: a square image, then an
 * optional title, an optional description and an optional "discover more" link. Each text part and
 * the link are left out when their input string is empty, and the link also needs the URL to pass
 * isValidNonBlankUrl. The link does not navigate by itself; it hands redirectUrl back through
 * onRedirectLinkClicked, so the caller decides what happens on click.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun PdpTraceability(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String,
    description: String,
    redirectUrl: String,
    onRedirectLinkClicked: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Read once inside the Column so every child below takes its padding from the same theme
        // spacing values.
        val spacings = LVAppDalteTiaTheme.spacings

        // The image spans the full width, and aspectRatio(1f, matchHeightConstraintsFirst = true)
        // makes it square, trying the height constraints before the width ones. The bottom padding
        // is applied before aspectRatio, so it sits outside the square.
        ImageLoader(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacings.spacing32)
                    .wrapContentHeight()
                    .aspectRatio(1f, matchHeightConstraintsFirst = true),
            data = ImageData(imageUrl),
        )
        // An empty title emits nothing, so it leaves no padding gap behind.
        if (title.isNotEmpty()) {
            Text(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = spacings.spacing16, end = spacings.spacing16, bottom = spacings.spacing16),
                text = title,
                color = contentIntenseColor(theme = LVAppDalteTiaTheme),
                style = LVAppDalteTiaTheme.typography.headingS,
            )
        }

        if (description.isNotEmpty()) {
            Text(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = spacings.spacing16, end = spacings.spacing16, bottom = spacings.spacing16),
                text = description,
                style = LVAppDalteTiaTheme.typography.bodyS,
                color = contentIntenseColor(LVAppDalteTiaTheme),
            )
        }

        // The isNotEmpty check lets an empty URL skip isValidNonBlankUrl entirely. A non-empty
        // value that fails that check also hides the link.
        if (redirectUrl.isNotEmpty() && redirectUrl.isValidNonBlankUrl()) {
            // The click lambda is remembered per redirectUrl and callback pair. The link gets the
            // same lambda instance across recompositions until either of them changes.
            LVLinkPrimary(
                modifier =
                    Modifier.padding(
                        start = spacings.spacing16,
                        end = spacings.spacing16,
                        bottom = spacings.spacing16,
                    ),
                text = stringResource(CoreR.string.pdp_discover_more),
                onClick =
                    remember(redirectUrl, onRedirectLinkClicked) {
                        { onRedirectLinkClicked(redirectUrl) }
                    },
            )
        }
    }
}

/**
 * Preview for the design tools, using fixed sample strings and a no-op click handler.
 */
@Composable
@Preview
private fun PdpTraceabilityPreview() = LVAppDalteTiaTheme {
    PdpTraceability(
        modifier = Modifier,
        title = "Sample Brand",
        imageUrl = "bla bla",
        description = "test text",
        redirectUrl = "www.abc.com",
        onRedirectLinkClicked = {},
    )
}
