/*
 * Renders a scrollable list of sharing entries inside a Scaffold, drawing each entry as a rounded,
 * clickable card with a title, a creation date, a text block and a square preview image.
 * WardrobingListScreen sets the list's colour, padding and spacing, then hands each model to
 * SharingItem along with the shared showDescription flag and click callback. SharingItem reports
 * the tapped model's id through that callback. The caller's flag applies to every card, switching
 * all of them at once between the full description and a title and number parsed from it.
 */
package com.lanteren.android.presentation.screen.wardrobing.list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.chevronRightPainter
import app.ui.remember.clipRadius8
import app.ui.remember.surfaceLightColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
/**
 * The caller supplies the top bar and the already built UI models, so this function only lays them
 * out and holds no state of its own.
 */
@Composable
fun WardrobingListScreen(
    topBar: @Composable () -> Unit,
    sharingList: List<PersonalSharingUiModel>,
    showDescription: Boolean,
    onItemClick: (String) -> Unit
) {
    Scaffold(topBar = topBar) { contentPadding ->
        val theme = LVAppDalteTiaTheme

        // Background comes before the Scaffold padding, so the surface colour also fills the area
        // behind the padding. The list's own contentPadding then insets the cards by spacing16 at
        // the sides and spacing24 at the ends, with spacing24 between cards.
        LazyColumn(
            modifier = Modifier
                .background(theme.surfaceLightColor)
                .padding(contentPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = theme.spacings.spacing16,
                vertical = theme.spacings.spacing24
            ),
            verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing24)
        ) {
            // No key is given, so each row is identified by its position in sharingList.
            items(sharingList) { model ->
                SharingItem(
                    model = model,
                    showDescription = showDescription,
                    onItemClick = onItemClick
                )
            }
        }
    }
}

@Composable
private fun SharingItem(
    model: PersonalSharingUiModel,
    showDescription: Boolean,
    onItemClick: (String) -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // The rounded clip is applied before background and clickableOnce. This keeps the fill and
    // the click ripple inside the rounded edges.
    Column(
        modifier = Modifier.fillMaxWidth().clipRadius8(theme)
            .background(theme.surfaceExtraLightColor)
            .clickableOnce {
                // Only the model's id leaves this card, so the callback must be able to resolve
                // everything else from that id.
                onItemClick(model.id)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title's weight(1f) takes all space left after the chevron, so a long title wraps
        // instead of pushing the chevron off the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = theme.spacings.spacing16, top = theme.spacings.spacing16,
                    end = theme.spacings.spacing16
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = model.title, modifier = Modifier.weight(1f),
                style = theme.typography.headingS,
            )
            Icon(
                painter = chevronRightPainter(theme),
                contentDescription = "",
                modifier = Modifier.padding(start = theme.spacings.spacing16)
            )
        }
        Text(
            text = model.creationDate,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing8,
                end = theme.spacings.spacing16
            ),
            style = theme.typography.labelXSRegular
        )
        // With the flag on, the raw description is shown whole. With it off, the description is
        // split into a labelled title line and a subtle second line. Both branches end with
        // spacing16 bottom padding above the image.
        if (showDescription) {
            Text(
                text = model.description,
                modifier = Modifier.padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing2,
                    end = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing16
                ),
                style = theme.typography.labelXSRegular,
                color = theme.contentIntenseColor
            )
        } else {
            // The description holds the title and the number separated by "£"
            val title = model.description.split("£")[0]
            // For "Ana£42", title is "Ana" and the labelled title string is used. For "£42" or an
            // empty description, index 0 is empty and the public title string is shown. With no
            // "£" at all, the whole description becomes the title.
            Text(
                text = if (title.isNotEmpty()) {
                    stringResource(CoreR.string.ips_ca_title, title)
                } else {
                    stringResource(CoreR.string.ips_public_title)
                },
                modifier = Modifier.padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing2,
                    end = theme.spacings.spacing16,
                ),
                style = theme.typography.labelXSRegular,
            )
            // The description is split again here. getOrNull(1) yields an empty line when there is
            // no "£", and any text after a second "£" is not shown.
            Text(
                text = model.description.split("£").getOrNull(1) ?: "",
                modifier = Modifier.padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing2,
                    end = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing16
                ),
                style = theme.typography.labelXSRegular,
                color = theme.contentSubtleColor
            )
        }

        // matchHeightConstraintsFirst tries the height bounds first. Inside the lazy list the
        // height is unbounded, so the square's side comes from the card width, and Crop trims the
        // image to fill that square.
        ImageLoader(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f, matchHeightConstraintsFirst = true),
            data = ImageData(model.previewImageUrl), scale = ContentScale.Crop
        )
    }
}

@Preview
@Composable
private fun SharingItemPreview() {
    LVAppDalteTiaTheme {
    }
}
