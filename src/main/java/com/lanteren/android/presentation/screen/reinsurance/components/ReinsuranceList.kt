/*
 * Renders a vertical list of tappable rows, each with a title, an optional subtitle and a trailing
 * icon, with dividers between rows. ReinsuranceList trims each model's texts, builds a remembered
 * click callback that reports the tapped model, and hands both to ReinsuranceItem. ReinsuranceItem
 * gives the text column the free width and puts the icon at the end. The previews draw both
 * components inside the theme in a left-to-right and a right-to-left locale.
 */
package com.lanteren.android.presentation.screen.reinsurance.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.borderThinColor
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceTypeUiModel
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Previewing in French and Arabic shows the row mirrored, since Start alignment and the Row order
 * both follow layout direction.
 */
@Preview(locale = "fr", showBackground = true)
@Preview(locale = "ar", showBackground = true)
@Composable
private fun PreviewReinsuranceItemFull() {
    LVAppDalteTiaTheme {
        ReinsuranceItem(
            title = "Authorised Retailer",
            subtitle = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
            onClick = { }
        )
    }
}

/**
 * With a null subtitle only the title Text is laid out.
 */
@Preview(locale = "fr", showBackground = true)
@Preview(locale = "ar", showBackground = true)
@Composable
private fun PreviewReinsuranceItemNoSubtitle() {
    LVAppDalteTiaTheme {
        ReinsuranceItem(
            title = "Delivery conditions",
            subtitle = null,
            onClick = { }
        )
    }
}

@Preview(locale = "fr", showBackground = true)
@Preview(locale = "ar", showBackground = true)
@Composable
private fun PreviewReinsuranceList() {
    // The third title holds a line break to preview a two-line title; text is left empty because
    // the list never reads it.
    val mockItems = persistentListOf(
        ReinsuranceUiModel(
            type = ReinsuranceTypeUiModel.OTHERS,
            title = "Authorised Retailer",
            subtitle = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
            text = ""
        ),
        ReinsuranceUiModel(
            type = ReinsuranceTypeUiModel.OTHERS,
            title = "Delivery conditions",
            subtitle = null,
            text = ""
        ),
        ReinsuranceUiModel(
            type = ReinsuranceTypeUiModel.OTHERS,
            title = "Delivery &\nReturns",
            subtitle = null,
            text = ""
        )
    )

    LVAppDalteTiaTheme {
        ReinsuranceList(
            items = mockItems,
            onItemClick = {}
        )
    }
}

/**
 * The caller's modifier comes after fillMaxWidth and the click modifier, so padding passed in, as
 * ReinsuranceList does, sits inside the tappable area and the whole padded row responds to taps.
 */
@Composable
fun ReinsuranceItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    @DrawableRes icon: Int = LVAppDalteTiaTheme.icons.chevronRight,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce(onClick = onClick)
            .then(modifier)
            .semantics { },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the width left after the spacer and icon are measured, so long
        // text wraps instead of pushing the icon out of the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                style = LVAppDalteTiaTheme.typography.labelMRegular,
                color = LVAppDalteTiaTheme.contentIntenseColor(),
                textAlign = TextAlign.Start,
                modifier = Modifier.withSemanticsId("pdp_reinsuranceTitle_text")
            )

            // Only null hides the subtitle; an empty string still draws a Text with its top
            // padding.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing4)
                        .withSemanticsId("pdp_reinsuranceSubtitle_text")
                )
            }
        }

        Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.spacings.spacing8))

        // A null contentDescription leaves the icon decorative for accessibility, so the title
        // text carries the row's meaning.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(LVAppDalteTiaTheme.dimens.dimens16)
                .withSemanticsId("pdp_reinsurance_icon"),
            tint = LVAppDalteTiaTheme.contentIntenseColor(),
        )
    }
}

/**
 * The same icon resource is used on every row.
 */
@Composable
fun ReinsuranceList(
    modifier: Modifier = Modifier,
    items: ImmutableList<ReinsuranceUiModel>,
    @DrawableRes icon: Int = LVAppDalteTiaTheme.icons.chevronRight,
    onItemClick: (ReinsuranceUiModel) -> Unit,
) {
    Column(
        modifier = modifier.withSemanticsId("pdp_reinsurance_list"),
    ) {
        items.forEachIndexed { index, item ->
            val onClick = remember(item, onItemClick) { { onItemClick(item) } }
            ReinsuranceItem(
                title = item.title.trim(),
                subtitle = item.subtitle?.trim(),
                icon = icon,
                onClick = onClick,
                modifier = Modifier
                    .padding(
                        horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                        vertical = LVAppDalteTiaTheme.spacings.spacing16
                    )
                    .withSemanticsId("pdp_reinsurance_view")
            )
            // Dividers go only between rows: with three items, indices 0 and 1 get one and index 2
            // none; one item gets none, and an empty list draws nothing.
            if (index < items.size - 1) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                        .height(LVAppDalteTiaTheme.dimens.dimens1),
                    color = LVAppDalteTiaTheme.borderThinColor()
                )
            }
        }
    }
}
