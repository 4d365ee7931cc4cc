/*
 * Draws a portal cover: an asset slide with a half-black gradient, then a centered overlay with an
 * optional title, an optional subtitle and an uppercase swipe hint next to a looping Lottie
 * animation. PortalAssetSlide and the Box are emitted one after the other into the caller's
 * layout, so the caller's container decides how they stack. The slide autoplays only while
 * isScrollAllowed is true. The overlay gets a tinted, rounded backdrop only when addBlurEffect is
 * true.
 */
package com.lanteren.android.presentation.screen.portal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.conditional
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.accentColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withHalfBlackGradient
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Locale

/**
 * The offsets are plain floats converted to dp for the slide's start and end padding, so
 * defaultOffsetStart 16f gives 16.dp. A null title or subtitle drops only that Text, and a null
 * asset is passed to PortalAssetSlide as is.
 */
@Composable
internal fun PortalCover(assetTitle : String?, assetSubtitle : String?, asset : AssetUiModel?, defaultOffsetStart : Float, defaultOffsetEnd : Float, isScrollAllowed: Boolean, addBlurEffect: Boolean) {
    val theme  = LVAppDalteTiaTheme
    // The composition loads asynchronously and composition.value stays null until it is ready, so
    // the LottieAnimation below draws nothing until then.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.animation_swipe))

    PortalAssetSlide(
        modifier = Modifier
            .padding(
                start = defaultOffsetStart.dp,
                end = defaultOffsetEnd.dp
            )
            .withHalfBlackGradient(),
        model = asset,
        autoPlay = isScrollAllowed
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Horizontal padding comes before the conditional block, so any backdrop is inset by
        // spacing16 from the Box edges. Inside the block keyed on addBlurEffect, clip runs before
        // background so the accent fill takes the radius8 corners. The fill uses the theme's
        // opacity75 alpha and adds spacing24 of vertical padding inside it.
        Row (
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = theme.spacings.spacing16)
                .conditional(addBlurEffect){
                    Modifier
                        .clip(LVAppDalteTiaTheme.shapes.radius8)
                        .background(
                            color = LVAppDalteTiaTheme.accentColor()
                                .copy(alpha = LVAppDalteTiaTheme.opacity.opacity75),
                        )
                        .padding(vertical = LVAppDalteTiaTheme.spacings.spacing24)
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight with fill = false caps the column at the row's width without stretching it,
            // so short text keeps its natural width while long text is bounded and can ellipsize.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is capped at one line and ellipsized, with spacing16 below it.
                if (assetTitle != null) {
                    Text(
                        modifier = Modifier
                            .padding(bottom = theme.spacings.spacing16),
                        text = assetTitle,
                        style = theme.typography.labelMRegular,
                        color = theme.invertContentIntenseColor(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                if (assetSubtitle != null) {
                    // The subtitle overrides headingL to 40sp text on 48sp lines and is capped at
                    // two lines. The spacing80 bottom padding keeps it apart from the swipe hint.
                    Text(
                        modifier = Modifier
                            .padding(bottom = theme.spacings.spacing80),
                        text = assetSubtitle,
                        style = theme.typography.headingL.copy(
                            fontSize = 40.sp,
                            lineHeight = 48.sp,
                        ),
                        color = theme.invertContentIntenseColor(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(CoreR.string.event_slider_swipe_slide).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .padding(end = theme.spacings.spacing8),
                        style = theme.typography.labelXSRegular,
                        color = theme.invertContentIntenseColor(),
                        textAlign = TextAlign.Center
                    )
                    LottieAnimation(
                        composition = composition.value,
                        modifier = Modifier
                            .scale(scaleX = if(LocalLayoutDirection.current == LayoutDirection.Rtl) -1f else 1f, scaleY = 1f)
                            .size(theme.dimens.dimens32),
                        iterations = LottieConstants.IterateForever,
                    )
                }
            }
        }
    }
}
