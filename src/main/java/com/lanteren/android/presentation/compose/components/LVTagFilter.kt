/*
 * Draws a rounded filter tag whose border, background and text colours are picked from the tag
 * type and colour scheme. It lays out a row of a leading spacer, then an optional leading image or
 * radio button, then the fading label, then an optional clear icon, then a trailing spacer. A
 * click runs haptic feedback and then the caller's onClick, unless the tag is disabled. A preview
 * shows each type under the default and invert schemes.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVRadioButton
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader

@Composable
fun LVTagFilter(
    modifier: Modifier = Modifier,
    label: String,
    semanticsId: String = "",
    type: TagFilterType,
    imageUrl: String? = null,
    visible: Boolean = true,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    showAccessory: Boolean = true,
    onClick: () -> Unit,
) {
    val hapticFeedback = LocalHapticFeedback.current
    // The row click routes through here so haptic feedback fires before the caller's callback,
    // while the radio button below calls onClick directly without it.
    fun onClickWithHaptic() {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        onClick()
    }

    val lvDalteTiaTheme = LVAppDalteTiaTheme

    val backgroundColor: Color
    val textColor: Color
    val borderColor: Color

    // Only the border is chosen by type here. The active types get an intense border and the
    // enabled or disabled types a thin one, each with an inverted variant outside the default
    // scheme.
    when (type) {
        TagFilterType.ACTIVE_DELETABLE, TagFilterType.ACTIVE ->
            borderColor = if (scheme == LVColorScheme.DEFAULT) lvDalteTiaTheme.colors.sem.borderIntense else lvDalteTiaTheme.colors.sem.invertAccent

        TagFilterType.ENABLED, TagFilterType.DISABLED ->
            borderColor = if (scheme == LVColorScheme.DEFAULT) lvDalteTiaTheme.colors.sem.borderThin else lvDalteTiaTheme.colors.sem.invertBorderSubtle
    }

    // True only for a non-default scheme with ENABLED or DISABLED. The active types keep the light
    // surface and intense text even under an inverted scheme.
    val isPlainInvertType =
        scheme != LVColorScheme.DEFAULT && type != TagFilterType.ACTIVE_DELETABLE && type != TagFilterType.ACTIVE

    if (isPlainInvertType) {
        // For example, INVERT with DISABLED gets invertSurfaceIntense, while INVERT with ENABLED
        // gets a transparent background.
        backgroundColor = if (scheme == LVColorScheme.INVERT && type == TagFilterType.DISABLED) {
            lvDalteTiaTheme.colors.sem.invertSurfaceIntense
        } else {
            Color.Transparent
        }
        textColor = lvDalteTiaTheme.colors.sem.invertContentIntense
    } else {
        backgroundColor = lvDalteTiaTheme.colors.sem.surfaceExtraLight
        textColor = lvDalteTiaTheme.colors.sem.contentIntense
    }

    // A disabled tag is both faded to opacity50 and made non-clickable further down.
    val isDisabled = type == TagFilterType.DISABLED

    // Clipping before the background keeps the fill inside the rounded shape, and the border is
    // drawn with the same radius so both outlines match.
    Row(
        modifier = modifier
            .height(lvDalteTiaTheme.dimens.dimens40)
            .clip(lvDalteTiaTheme.shapes.radius40)
            .conditional(isDisabled) {
                Modifier.alpha(LVAppDalteTiaTheme.opacity.opacity50)
            }
            .background(backgroundColor)
            .border(lvDalteTiaTheme.dimens.dimens1, borderColor, lvDalteTiaTheme.shapes.radius40)
            .clickableOnce(!isDisabled, onClick = ::onClickWithHaptic),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading gap shrinks to spacing4 when an image follows, since the image is
        // self-padded. It is dimens0 when a radio button follows, and spacing16 otherwise.
        Spacer(
            Modifier.width(
                when {
                    imageUrl != null && imageUrl.isValidNonBlankUrl() -> lvDalteTiaTheme.spacings.spacing4
                    !showAccessory -> lvDalteTiaTheme.dimens.dimens0
                    else -> lvDalteTiaTheme.spacings.spacing16
                }
            )
        )
        // The same valid-URL test is repeated in the leading spacer and the trailing spacer, so
        // all three must change together to keep the padding consistent.
        if (imageUrl != null && imageUrl.isValidNonBlankUrl()) {
            ImageLoader(
                modifier = Modifier
                    .padding(end = lvDalteTiaTheme.spacings.spacing8)
                    .size(lvDalteTiaTheme.dimens.dimens32)
                    .clip(CircleShape),
                data = ImageData(imageUrl),
                placeholder = R.drawable.placeholder_transparent,
            )
        } else if (!showAccessory) {
            // Without the trailing accessory, a radio button reflects the selection
            LVRadioButton(
                colorScheme = if (type == TagFilterType.ACTIVE_DELETABLE) LVColorScheme.DEFAULT else scheme,
                checked = type == TagFilterType.ACTIVE_DELETABLE,
                onChecked = { _ -> onClick() },
            )
        }
        // Only the label fades in and out. The tag, its border and any accessory stay laid out,
        // with a 200 ms fade-out and the default fade-in.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(200))
        ) {
            Text(
                text = label,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
                modifier = Modifier.withSemanticsId(semanticsId)
            )
        }

        // The clear icon has an empty content description, so it carries no separate accessibility
        // label and is not clickable on its own. Taps land on the row click.
        if (type == TagFilterType.ACTIVE_DELETABLE && showAccessory) {
            Icon(
                painter = painterResource(lvDalteTiaTheme.icons.clear),
                contentDescription = "",
                modifier = Modifier
                    .withSemanticsId("QAF_ActiveFilterCrossItem_image")
                    .padding(start = lvDalteTiaTheme.spacings.spacing8)
                    .size(IconSize.s),
                tint = lvDalteTiaTheme.colors.sem.contentSubtle.copy(alpha = lvDalteTiaTheme.opacity.opacity50),
            )
        }

        // The trailing gap is spacing12 when an image or clear icon is present, and spacing16
        // otherwise. For example, ACTIVE_DELETABLE with showAccessory false and no image gets
        // spacing16.
        Spacer(
            Modifier.width(
                if ((imageUrl != null && imageUrl.isValidNonBlankUrl()) || (type == TagFilterType.ACTIVE_DELETABLE && showAccessory)) {
                    lvDalteTiaTheme.spacings.spacing12
                } else {
                    lvDalteTiaTheme.spacings.spacing16
                }
            )
        )
    }
}

@Composable
@Preview
private fun LVTagFilterPreview() {
    LVAppDalteTiaTheme {
        Column {
            LVTagFilter(
                label = "Enabled",
                type = TagFilterType.ENABLED,
            ) { }
            LVTagFilter(
                label = "Disabled",
                type = TagFilterType.DISABLED,
            ) { }
            LVTagFilter(
                label = "Active",
                type = TagFilterType.ACTIVE,
            ) { }
            LVTagFilter(
                label = "Active Deletable",
                type = TagFilterType.ACTIVE_DELETABLE,
            ) { }
            LVTagFilter(
                label = "Enabled",
                type = TagFilterType.ENABLED,
                scheme = LVColorScheme.INVERT,
            ) { }
            LVTagFilter(
                label = "Disabled",
                type = TagFilterType.DISABLED,
                scheme = LVColorScheme.INVERT,
            ) { }
            LVTagFilter(
                label = "Active",
                type = TagFilterType.ACTIVE,
                scheme = LVColorScheme.INVERT,
            ) { }
            LVTagFilter(
                label = "Active Deletable",
                type = TagFilterType.ACTIVE_DELETABLE,
                scheme = LVColorScheme.INVERT,
            ) { }
        }
    }
}
