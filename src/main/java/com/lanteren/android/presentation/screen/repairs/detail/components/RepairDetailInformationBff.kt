/*
 * Renders a rounded card listing a repair's information sections, each with a title, a body and an
 * optional action button, followed by an optional contact link. The public composable draws a
 * header and a divider. It then hands each section to a private composable, along with a callback
 * that maps the section's action back to the caller's handler together with the whole detail. The
 * contact row is drawn only when the model's flag is set. Tapping it forwards the transaction id
 * to the contact callback when an id is present. All spacing, shapes, colours and typography come
 * from the shared theme object.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Takes callbacks instead of acting on its own, so the caller decides what modifying the delivery
 * or contacting support does. Section actions reach onModifyDelivery, and the contact link reaches
 * openContactPanel.
 */
@Composable
fun RepairDetailInformationBff(
    repairDetail: CareServiceDetailUiModel,
    openContactPanel: (CareServiceTransactionIdUiModel) -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel) -> Unit,
    onInfoClick: () -> Unit,
) {
    // Reads the theme once, so every spacing, shape, colour and text style below comes from the
    // same source.
    val theme = LVAppDalteTiaTheme

    // Padding comes before clip and background, so the card surface is inset by the 16 spacing
    // from the screen edges. Clipping before the background gives that surface its rounded
    // corners; swapping the order would change both the inset and the corners.
    Column(
        modifier = Modifier
            .padding(horizontal = theme.spacings.spacing16)
            .clip(theme.shapes.radius4)
            .background(theme.colors.sem.surfaceExtraLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16,
            ),
            text = stringResource(id = CoreR.string.repair_informations),
            style = theme.typography.labelMRegular,
            color = theme.colors.sem.contentIntense,
        )
        // The larger top padding of 24 separates the divider from the header text above it, while
        // the start and end padding keep it inside the card's inner margins.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                end = theme.spacings.spacing16,
                top = theme.spacings.spacing24
            ),
            color = theme.colors.sem.borderThin,
        )
        // Every action routes back through its kind: modifying the delivery opens the delivery
        // modification with the whole detail. The when is exhaustive over Action, so a new kind
        // must be mapped here.
        repairDetail.informationSections.forEach { section ->
            RepairInformationSection(
                section = section,
                onAction = { action: CareServiceDetailUiModel.InformationSection.Action ->
                    when (action) {
                        CareServiceDetailUiModel.InformationSection.Action.ModifyDelivery -> onModifyDelivery(
                            repairDetail
                        )
                    }
                }
            )
        }
        // Only the model's flag decides whether the row is drawn; the transaction id is not
        // checked here.
        if (repairDetail.showContactLink) {
            Row(
                modifier = Modifier.padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing32
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = theme.icons.info),
                    contentDescription = "Contact an expert",
                    modifier = Modifier.size(theme.dimens.dimens14),
                )
                // The click forwards the transaction id only when it is non-null. With a null id
                // the link is still shown, but tapping it does nothing.
                LVLinkPrimary(
                    modifier = Modifier.padding(start = theme.spacings.spacing8),
                    text = stringResource(CoreR.string.dr_prass_cta_contact),
                    onClick = { repairDetail.transactionId?.let(openContactPanel) }
                )
            }
        }
        // Adds bottom space inside the card, so the last section or link does not touch the
        // rounded edge.
        Spacer(modifier = Modifier.height(theme.spacings.spacing16))
    }
}

/**
 * Emits its texts and optional button directly into the caller's Column without a container of its
 * own, so they stack vertically inside the card. The button label is the same address-modification
 * string whatever the action is.
 */
@Composable
private fun RepairInformationSection(
    section: CareServiceDetailUiModel.InformationSection,
    onAction: (CareServiceDetailUiModel.InformationSection.Action) -> Unit,
) {
    // The context is needed because the title is a text model resolved at display time, while the
    // body is already a plain string.
    val context = LocalContext.current
    val theme = LVAppDalteTiaTheme
    Text(
        modifier = Modifier.padding(
            start = theme.spacings.spacing16,
            top = theme.spacings.spacing16,
        ),
        text = section.title.resolve(context),
        style = theme.typography.labelXSRegular,
        color = theme.colors.sem.contentSubtle,
    )
    // The body sits 8 below the title and uses a more intense colour than the subtle title, in the
    // same extra-small style.
    Text(
        modifier = Modifier.padding(
            start = theme.spacings.spacing16,
            top = theme.spacings.spacing8,
        ),
        text = section.body,
        style = theme.typography.labelXSRegular,
        color = theme.colors.sem.contentIntense,
    )
    // A section with an action shows it as a full-width button; a null action shows none.
    section.action?.let { action ->
        LVButton(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing8,
                    end = theme.spacings.spacing16,
                )
                .fillMaxWidth(),
            configuration = theme.buttons.secondary,
            text = stringResource(CoreR.string.dr_modify_address_cta),
            onClick = { onAction(action) },
        )
    }
}

@Preview
@Composable
private fun RepairInformationPreview() {
    LVAppDalteTiaTheme {
    }
}
