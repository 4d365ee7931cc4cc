/*
 * Draws one service entry: an icon image, then a padded column with a heading title, a subtitle
 * and an optional action link. The image and the column are emitted as sibling nodes with no
 * wrapping container, so the caller's layout decides how they stack. All spacing values come from
 * the theme's spacing scale.
 */
package com.lanteren.android.presentation.screen.services.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVImage
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary

/**
 * actionLinkTextRes has no default, so it must be passed even when isActionLinkEnable is false and
 * the link is never shown.
 */
@Composable
fun ServiceItem(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    isActionLinkEnable: Boolean = true,
    @StringRes actionLinkTextRes: Int,
    onClick: () -> Unit = {},
) {
    val spacings = LVAppDalteTiaTheme.spacings

    // The title string also serves as the image's content description, and the image is cropped to
    // fill its bounds.
    LVImage(
        modifier = Modifier.padding(top = spacings.spacing32),
        painterResource(id = iconRes),
        contentDescription = stringResource(id = titleRes),
        scale = ContentScale.Crop
    )

    // The top padding here is added below the image's own top padding, so the two 32-step gaps
    // stack.
    Column(
        modifier = Modifier.padding(
            start = spacings.spacing16,
            end = spacings.spacing16,
            top = spacings.spacing32,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.semantics { heading() },
            style = LVAppDalteTiaTheme.typography.headingS
        )
        Text(
            text = stringResource(id = subtitleRes),
            style = LVAppDalteTiaTheme.typography.bodyM,
            modifier = Modifier.padding(top = spacings.spacing8)
        )
        // When false, no link is composed and onClick can never fire.
        if (isActionLinkEnable) {
            LVLinkPrimary(
                text = stringResource(id = actionLinkTextRes),
                onClick = onClick,
                modifier = Modifier.padding(top = spacings.spacing16)
            )
        }
    }
}
