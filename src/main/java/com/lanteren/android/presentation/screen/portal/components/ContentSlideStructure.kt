/*
 * Draws a portal slide as an asset backdrop plus a bottom-anchored column of caller content on top
 * of it. ContentSlideType picks the backdrop overlay, the column's side insets and its vertical
 * spacing. accentElement can also wrap the content in a rounded, translucent white card.
 */
package com.lanteren.android.presentation.screen.portal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.ColorPrimitive
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.black25
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import com.lanteren.android.daltetia.ui.theme.withHalfBlackGradient
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.portal.components.ContentSlideType.WITHOUT_COUNTDOWN
import com.lanteren.android.presentation.screen.portal.components.ContentSlideType.WITH_COUNTDOWN

/**
 * The padding Floats are turned into dp here, so 16f gives 16.dp on each side of the backdrop.
 */
@Composable
internal fun ContentSlideStructure(
    startPadding: Float,
    endPadding: Float,
    loading: Boolean,
    accentElement: Boolean,
    assetSlide: AssetUiModel,
    contentSlideType: ContentSlideType,
    slideContent: @Composable ColumnScope.() -> Unit
) {
    // Read once so that every spacing, dimension, shape and opacity below comes from the same
    // theme value.
    val theme = LVAppDalteTiaTheme

    // The two conditions test different enum values, so each slide type asks for just one overlay
    // modifier.
    PortalAssetSlide(
        modifier = Modifier
            .padding(start = startPadding.dp, end = endPadding.dp)
            .conditional(contentSlideType == WITHOUT_COUNTDOWN) { Modifier.drawBrushOverlay(black25) }
            .conditional(contentSlideType == WITH_COUNTDOWN) { Modifier.withHalfBlackGradient() },
        model = assetSlide,
        // A slide still loading does not start its video.
        autoPlay = !loading
    )

    // The column's align(BottomCenter) overrides this TopStart default.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // This padding comes before the card's clip and background, so it insets the card from the
        // slide edges and does not pad inside it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = when (contentSlideType) {
                        // Slides without a countdown use the wide spacing40 side inset, and
                        // countdown slides use the narrower spacing8.
                        WITHOUT_COUNTDOWN -> theme.spacings.spacing40
                        WITH_COUNTDOWN -> theme.spacings.spacing8
                    },
                    end = when (contentSlideType) {
                        WITHOUT_COUNTDOWN -> theme.spacings.spacing40
                        WITH_COUNTDOWN -> theme.spacings.spacing8
                    },
                    bottom = theme.dimens.dimens171
                )
                .conditional(accentElement) {
                    // Clip comes before background so the white fill gets the rounded corners, and
                    // the paddings after it fall inside the card.
                    Modifier
                        .clip(theme.shapes.radius8)
                        .background(
                            color = ColorPrimitive.instance.white.copy(alpha = theme.opacity.opacity75)
                        )
                        .padding(vertical = theme.spacings.spacing24)
                        .padding(horizontal = theme.spacings.spacing8)
                },
            verticalArrangement = when (contentSlideType) {
                // Without a countdown the children stack with no gap; with one they are spaced by
                // spacing24 and stay anchored to the bottom.
                WITHOUT_COUNTDOWN -> Arrangement.Bottom
                WITH_COUNTDOWN -> Arrangement.spacedBy(
                    space = theme.spacings.spacing24,
                    alignment = Alignment.Bottom
                )
            },
            horizontalAlignment = Alignment.CenterHorizontally,
            content = slideContent
        )
    }
}
