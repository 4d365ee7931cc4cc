/*
 * Builds the header of the visionnaire certificate screen as one Box whose children stack in
 * declaration order: a stretched drawable background, a gradient overlay, an optional centered
 * remote image and a floating close bar. Each child paints over the ones before it, so reordering
 * them changes what is visible.
 */
package com.lanteren.android.presentation.screen.certificates.components.visionnaire

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun CertificateVisionnaireHeader(imageUrl: String, onBackPressed: () -> Unit) {
    // The aspect ratio is width over height, so a 400-wide header is 500 tall.
    Box(
        modifier =
            Modifier.fillMaxWidth().aspectRatio(ratio = 0.8f).paint(
                painter = painterResource(id = R.drawable.background_visionnaire),
                contentScale = ContentScale.FillBounds,
            ),
    ) {
        // Fades from transparent at the top to the theme's light surface color at 80% of the
        // height; below that stop the color stays solid.
        val linearGradient =
            Brush.verticalGradient(
                *listOf(
                    0.0f to Color.Transparent,
                    0.8f to LVAppDalteTiaTheme.colors.sem.surfaceLight,
                ).toTypedArray(),
            )
        // Drawn after the background but before the image, so only the background is tinted.
        Box(
            modifier =
                Modifier.fillMaxSize().drawBrushOverlay(
                    brush = linearGradient,
                ),
        )

        // A blank or invalid URL skips the image; the background and close bar still show.
        if (imageUrl.isValidNonBlankUrl()) {
            // A square centered slot inset by spacing24 on each side, with Fit keeping the image's
            // proportions inside it.
            ImageLoader(
                modifier =
                    Modifier.align(Alignment.Center).padding(
                        horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                    ).aspectRatio(ratio = 1.0f),
                data = ImageData(imageUrl),
                scale = ContentScale.Fit,
            )
        }
        // Declared last so it sits above the image, and its close icon calls onBackPressed.
        LVFloatingTopBar(
            style = FloatingTopBarStyle.Close,
            navigationIconContentDescription = stringResource(CoreR.string.alt_close),
            onNavigationClick = onBackPressed,
        )
    }
}
