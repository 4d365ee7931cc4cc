package com.lanteren.android.presentation.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.shadowBottom
import com.lanteren.android.presentation.R

/**
 * Renders one multi-line long-form card with start icon and end chevron and the specified icon.
 *
 * Defaults:
 * * `contentDefault` for title, icon and chevron
 * * `contentSubtle` for subtitle
 * * `radius8` for corner radius
 * * `dimens1` for border
 * * `bodyM` for title text style
 * * `labelSRegular` for subtitle text style
 * * `dimens8` bottom shadow
 * * `spacing16` top padding and inner padding
 *
 * @param modifier The modifier for the root node
 * @param iconId the local resource id for the icon displayed on the left side
 * @param contentDescription optional content description for accessibility of the icon
 * @param title the title to display in the card
 * @param subtitle the caption to display below the title in the card
 * @param maxLines configures the maximum number of lines to display on the subtitle text
 * @param onClicked called when the card is clicked
 * @param enabled set to `false` to disable all interactions to the card component
 * @param showSuccess set to `true` to show a success dot indicating the action connected to this item is complete
 */
@Composable
public fun LVCardWithIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    contentDescription: String? = null,
    title: String,
    subtitle: String,
    maxLines: Int = 2,
    onClicked: () -> Unit,
    enabled: Boolean = true,
    showSuccess: Boolean = false
) {
    // Theme values are read once here, and every color, spacing, shape and size below comes from
    // this object.
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here: the top padding sits outside the shadow, and clipping comes
        // before the click so the ripple stays inside the rounded corners. Border and background
        // follow the clip, and the inner padding comes last so content is inset within the card.
        Row(
            modifier = Modifier
                .padding(top = theme.spacings.spacing16)
                .shadowBottom(
                    offset = theme.dimens.dimens8
                )
                .clip(theme.shapes.radius8)
                .clickableOnce(
                    enabled = enabled,
                    onClick = { onClicked() }
                )
                .border(
                    width = theme.dimens.dimens1,
                    color = theme.colors.sem.borderThin,
                    shape = theme.shapes.radius8
                )
                .background(theme.colors.sem.surfaceExtraLight)
                .padding(theme.spacings.spacing16)
                .conditional(
                    condition = !enabled,
                    modify = { Modifier.alpha(theme.opacity.opacity50) }
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
            Icon(
                painterResource(id = iconId),
                contentDescription = contentDescription,
                tint = theme.colors.sem.contentIntense)

            // The weight takes all the width left after the icon, the optional dot and the
            // chevron. This pins the chevron to the end and lets long text wrap or ellipsize
            // instead of pushing the chevron out.
            Column(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .padding(start = theme.spacings.spacing16) // keep space between icon and title
                    .weight(1f), // Important: to take up all the width available after padding is applied
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    color = theme.colors.sem.contentIntense,
                    style = theme.typography.bodyM
                )
                // Only the subtitle is capped. With the default of 2 it ellipsizes after two
                // lines, while the title has no line limit and may wrap freely.
                Text(
                    modifier = Modifier
                        .padding(top = theme.spacings.spacing8), // keep space between title and caption
                    text = subtitle,
                    color = theme.colors.sem.contentSubtle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = theme.typography.labelSRegular
                )
            }

            // The dot sits between the text column and the chevron. When it is hidden, the chevron
            // moves up against the text column with only its own start padding.
            if (showSuccess) {
                // The color is read outside `onDraw` because the draw lambda is not a composable
                // scope and cannot read the theme.
                val successColor = theme.colors.sem.success
                Canvas(
                    modifier = Modifier.size(theme.dimens.dimens8),
                    onDraw = { drawCircle(color = successColor) }
                )
            }
            // The chevron is decorative, so it has no content description and the card's meaning
            // comes from the title and the start icon.
            Icon(
                modifier = Modifier
                        .padding(start = theme.spacings.spacing16)
                        .size(theme.dimens.dimens16),
                painter = painterResource(theme.icons.chevronRight),
                contentDescription = null,
                tint = theme.colors.sem.contentIntense)
        }
    }
}

@Preview(
    showBackground = false
)
@Composable
private fun LVCardWithIconDisabledPreview() {
    LVAppDalteTiaTheme {
        // Disabled variant, to check the faded content against the unfaded border and background.
        LVCardWithIcon(
            iconId = R.drawable.ic_sample,
            contentDescription = "this is sample icon",
            title = "lorem",
            subtitle = "lorem imp",
            enabled = false,
            onClicked = {}
        )
    }
}

@Preview(
    showBackground = false
)
@Composable
private fun LVCardWithIconPreview() {
    LVAppDalteTiaTheme {
        LVCardWithIcon(
            iconId = R.drawable.ic_sample,
            contentDescription = "this is sample icon",
            title = "lorem",
            subtitle = "lorem imp",
            onClicked = {}
        )
    }
}
