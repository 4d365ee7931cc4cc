/*
 * Draws a clickable wallpaper card as a Box, with an optional cropped background image underneath
 * and a column on top. The column holds a title heading at the top and a status row at the bottom.
 * The row's content comes from the section's download state: before a result it is a spacer and
 * the indicator, and after success or error it is a status text and the indicator. When touch
 * exploration is active, that text is also announced. Tapping the card or the indicator calls the
 * same callback.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.DownloadIndicator
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun TelneTixWallpaperView(
    modifier: Modifier = Modifier,
    section: WallpaperArticleSectionUiModel,
    onWallPaperSectionClick: () -> Unit,
) {
    // remember keeps the holder read on first composition across recompositions. Reading .value
    // inside the row lets state changes recompose it.
    val downloadStateView = remember { section.wallpaperDownloadState }
    val context = LocalContext.current
    val dalteTiaTheme: LVAppDalteTiaTheme = LVAppDalteTiaTheme
    // clickableOnce makes the whole card one tap target. isTraversalGroup keeps accessibility
    // focus moving through the card's children together, before elements outside it.
    Box(modifier = modifier.background(dalteTiaTheme.surfaceExtraLightColor()).semantics {
        isTraversalGroup = true
    }.clickableOnce { onWallPaperSectionClick.invoke() }, contentAlignment = Alignment.TopStart) {
        // If the asset, image or url is null, or the url fails isValidNonBlankUrl, no image is
        // drawn and the surface background shows. Declared first, so later children draw over it.
        section.asset?.image?.url?.let { url ->
            if (url.isValidNonBlankUrl()) {
                ImageLoader(
                    modifier = Modifier.fillMaxSize(),
                    data = ImageData(raw = url),
                    scale = ContentScale.Crop,
                )
            }
        }

        // SpaceBetween pins the title to the top edge and the status row to the bottom edge of the
        // card.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The section theme colour, if present, overrides the default invert colour. It is
            // shared by the title and the status text so both contrast with the image.
            val textColor = section.mainTheme?.textColor?.toColor() ?: dalteTiaTheme.invertContentIntenseColor()
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = dalteTiaTheme.spacings.spacing56,
                        vertical = dalteTiaTheme.spacings.spacing64,
                    ).semantics {
                        heading()
                    },
                text = section.title,
                style = dalteTiaTheme.typography.headingL,
                color = textColor,
                textAlign = TextAlign.Center,
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Neither flag set means no result yet. The weight(1f) spacer takes the free
                // width, pushing the indicator to the row's end.
                if (!downloadStateView.value.downloadSuccess && !downloadStateView.value.downloadError) {
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    // The announcement is made once when a result is shown, not on each
                    // recomposition of the row.
                    if (AccessibilityUtils.isTouchExplorationActive(context)) {
                        // Success is checked first, so if both flags were true the success message
                        // would be used, matching the visible text below.
                        val toggleText = if (downloadStateView.value.downloadSuccess) {
                            stringResource(CoreR.string.wallpaper_download_success_android)
                        } else {
                            stringResource(CoreR.string.wallpaper_download_error)
                        }
                        // Keyed on the text, so switching between success and error announces
                        // again. Leaving the result branch removes the effect, so a later result
                        // is announced afresh.
                        LaunchedEffect(toggleText) {
                            AccessibilityUtils.announce(context, toggleText)
                        }
                    }
                    // weight(1f) gives the text the width the spacer would take, so the indicator
                    // stays at the row's end in both branches.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = dalteTiaTheme.spacings.spacing16,
                                bottom = dalteTiaTheme.spacings.spacing32
                            )
                            .withDefaults(),
                        text = if (downloadStateView.value.downloadSuccess) {
                            stringResource(CoreR.string.wallpaper_download_success_android)
                        } else if (downloadStateView.value.downloadError) {
                            stringResource(CoreR.string.wallpaper_download_error)
                        } else {
                            ""
                        },
                        style = dalteTiaTheme.typography.labelXSRegular,
                        color = textColor,
                        textAlign = TextAlign.Center,
                    )
                }

                // Shows the same state value and forwards taps to the same callback as the card.
                // It uses the INVERT scheme to suit the image background.
                DownloadIndicator(
                    modifier = Modifier
                        .padding(
                            bottom = dalteTiaTheme.spacings.spacing24,
                            end = dalteTiaTheme.spacings.spacing24,
                            start = dalteTiaTheme.spacings.spacing8
                        )
                        .withDefaults(),
                    downloadState = downloadStateView.value,
                    onClick = { onWallPaperSectionClick.invoke() },
                    colorScheme = LVColorScheme.INVERT
                )
            }
        }


    }
}
