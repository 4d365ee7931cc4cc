/*
 * Renders a recommendation section that previews only the first shared look in a list. It shows a
 * heading and subtitle, a "see all" link when the list holds more than one entry, and then a
 * tappable card. The card holds a square cropped image, the title, the creation date and
 * description text. Tapping the card passes the first entry's id to routeToWardrobingDetail, and
 * the link calls routeToWardrobingList. The description is either shown whole or, when
 * showDescription is false, split on WARDROBING_DESCRIPTION_SEPARATOR into a leading part and a
 * body part.
 */
package com.lanteren.android.presentation.screen.services.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Marks where a description's leading part ends. Both display branches below read the split parts
 * by index, so changing this value changes how existing descriptions are parsed.
 */
internal const val WARDROBING_DESCRIPTION_SEPARATOR = "£"

@Composable
internal fun LegacyWardrobingItem(
    sharingList: List<PersonalSharingUiModel>,
    showDescription: Boolean,
    routeToWardrobingList: () -> Unit,
    routeToWardrobingDetail: (String?) -> Unit
) {

    val theme = LVAppDalteTiaTheme
    // Only the first entry is rendered. first() throws NoSuchElementException on an empty list, so
    // callers must pass at least one item.
    val personalSharingUiModel: PersonalSharingUiModel = sharingList.first()

    Text(
        text = stringResource(id = CoreR.string.ips_my_reco_title),
        modifier = Modifier.padding(
            start = theme.spacings.spacing16,
            end = theme.spacings.spacing16,
            top = theme.spacings.spacing56
        ),
        style = theme.typography.headingM
    )
    Row(
        verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1f gives the subtitle the remaining row width, so the optional link stays at the
        // row's end.
        Text(
            text = stringResource(id = CoreR.string.ips_my_reco_subtitle),
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing8,
                    end = theme.spacings.spacing16
                )
                .weight(1f),
            style = theme.typography.bodyS
        )

        // The link appears only when there are entries beyond the one displayed: size 1 hides it
        // and size 2 shows it.
        if (sharingList.size > 1) {
            LVLinkPrimary(
                modifier = Modifier
                    .padding(end = theme.spacings.spacing16)
                    .align(Alignment.Bottom),
                text = stringResource(id = CoreR.string.ips_cta_see_all),
                onClick = routeToWardrobingList
            )
        }
    }
    // The whole card, image and texts together, is one click target. The callback takes a nullable
    // String, so the id is forwarded as is.
    Column(
        modifier = Modifier
            .padding(
                top = theme.spacings.spacing16
            )
            .clickableOnce(
                onClick = { routeToWardrobingDetail(personalSharingUiModel.id) }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio(1f) with height constraints matched first makes the image square, and Crop
        // fills that square without distortion.
        ImageLoader(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f, matchHeightConstraintsFirst = true),
            data = ImageData(personalSharingUiModel.previewImageUrl),
            scale = ContentScale.Crop,
            contentDescription = "Wardrobing"
        )
        Text(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    end = theme.spacings.spacing16,
                    top = theme.spacings.spacing16
                ),
            text = personalSharingUiModel.title,
            style = theme.typography.headingS
        )
        Text(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing4
                ),
            text = personalSharingUiModel.creationDate,
            style = theme.typography.labelXSRegular
        )
        // True shows the raw description unchanged, separator included. False parses it into two
        // lines.
        if (showDescription) {
            Text(
                modifier = Modifier
                    .padding(
                        start = theme.spacings.spacing16,
                        end = theme.spacings.spacing16,
                        top = theme.spacings.spacing2,
                        bottom = theme.spacings.spacing16
                    ),
                text = personalSharingUiModel.description,
                color = theme.contentIntenseColor(),
                style = theme.typography.labelXSRegular
            )
        } else {
            // This uses the part before the first separator. When that part is non-empty, it is
            // inserted into the ips_ca_title string; otherwise the ips_public_title text is shown.
            // For "Shop£Spring look" the part is "Shop". For "" or "£x" the part is empty, so the
            // fallback title appears.
            Text(
                modifier = Modifier
                    .padding(
                        start = theme.spacings.spacing16,
                        end = theme.spacings.spacing16,
                        top = theme.spacings.spacing2
                    ),
                text = if (personalSharingUiModel.description.split(
                        WARDROBING_DESCRIPTION_SEPARATOR
                    )[0].isNotEmpty()
                ) {
                    stringResource(
                        id = CoreR.string.ips_ca_title,
                        personalSharingUiModel.description.split(WARDROBING_DESCRIPTION_SEPARATOR)[0]
                    )
                } else {
                    stringResource(id = CoreR.string.ips_public_title)
                },
                style = theme.typography.labelXSRegular,
            )
            // This uses the part after the first separator, or empty text when there is none.
            // "Shop£Spring look" gives "Spring look", and "Shop" alone gives "". Any later
            // separator starts a third part that is never displayed. Only this last text carries
            // bottom padding, matching the single text of the other branch.
            Text(
                modifier = Modifier
                    .padding(
                        start = theme.spacings.spacing16,
                        top = theme.spacings.spacing2,
                        end = theme.spacings.spacing16,
                        bottom = theme.spacings.spacing16
                    ),
                text = personalSharingUiModel.description.split(WARDROBING_DESCRIPTION_SEPARATOR)
                    .getOrNull(1) ?: "",
                color = theme.contentSubtleColor(),
                style = theme.typography.labelXSRegular,
            )
        }
    }
}
