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

@Composable
fun RepairDetailInformationBff(
    repairDetail: CareServiceDetailUiModel,
    openContactPanel: (CareServiceTransactionIdUiModel) -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel) -> Unit,
    onInfoClick: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    // Padding is applied before clip and background, so the rounded surface is inset from the
    // screen edges rather than filling them.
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
        HorizontalDivider(
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                end = theme.spacings.spacing16,
                top = theme.spacings.spacing24
            ),
            color = theme.colors.sem.borderThin,
        )
        // Every action routes back through its type: Main opens delivery modification with the
        // whole detail, Accessory opens the info content. The when is exhaustive over ActionType,
        // so a new type must be mapped here.
        repairDetail.informationSections.forEach { section ->
            RepairInformationSection(
                section = section,
                onAction = { action: CareServiceDetailUiModel.InformationSection.Action ->
                    when (action.type) {
                        CareServiceDetailUiModel.InformationSection.ActionType.Main -> onModifyDelivery(
                            repairDetail
                        )

                        CareServiceDetailUiModel.InformationSection.ActionType.Accessory -> onInfoClick()
                    }
                }
            )
        }
        // The contact link is shown only when the model allows it and always passes this repair's
        // transaction id to the contact panel.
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
                LVLinkPrimary(
                    modifier = Modifier.padding(start = theme.spacings.spacing8),
                    text = stringResource(CoreR.string.dr_prass_cta_contact),
                    onClick = { openContactPanel(repairDetail.transactionId) }
                )
            }
        }
        // The bottom spacer gives the last section or the contact link the same 16 inset from the
        // card edge as the header has at the top.
        Spacer(modifier = Modifier.height(theme.spacings.spacing16))
    }
}

@Composable
private fun RepairInformationSection(
    section: CareServiceDetailUiModel.InformationSection,
    onAction: (CareServiceDetailUiModel.InformationSection.Action) -> Unit,
) {
    // Context is read once because resolve needs it to turn the UI-model text into a string.
    val context = LocalContext.current
    val theme = LVAppDalteTiaTheme
    // The title row carries the accessory action as an info icon in place of the plain section
    // title; a null mainAction falls through to the plain title. The smart cast of mainAction to
    // non-null here relies on the type check, so it only holds while mainAction is a stable val.
    if (section.mainAction?.type == CareServiceDetailUiModel.InformationSection.ActionType.Accessory) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the remaining width so the icon stays pinned to the
            // end of the row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = theme.spacings.spacing16,
                        top = theme.spacings.spacing16,
                    ),
                text = section.mainAction.title.resolve(context),
                style = theme.typography.labelXSRegular,
                color = theme.colors.sem.contentSubtle,
            )
            Icon(
                modifier = Modifier
                    .padding(
                        top = theme.spacings.spacing16,
                        end = theme.spacings.spacing16,
                    )
                    .size(theme.dimens.dimens20)
                    .clickableOnce { onAction(section.mainAction) },
                painter = painterResource(id = theme.icons.info),
                contentDescription = "Help icon",
            )
        }
    } else {
        Text(
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16,
            ),
            text = section.title.resolve(LocalContext.current),
            style = theme.typography.labelXSRegular,
            color = theme.colors.sem.contentSubtle,
        )
    }
    Text(
        modifier = Modifier.padding(
            start = theme.spacings.spacing16,
            top = theme.spacings.spacing8,
        ),
        text = section.description,
        style = theme.typography.labelXSRegular,
        color = theme.colors.sem.contentIntense,
    )
    // Main and Accessory are exclusive per section, so a section shows either the header icon or
    // this full-width button, never both, and neither when mainAction is null.
    if (section.mainAction?.type == CareServiceDetailUiModel.InformationSection.ActionType.Main) {
        LVButton(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing8,
                    end = theme.spacings.spacing16,
                )
                .fillMaxWidth(),
            configuration = theme.buttons.secondary,
            text = section.mainAction.title.resolve(context),
            onClick = { onAction(section.mainAction) },
        )
    }
}

@Preview
@Composable
private fun RepairInformationPreview() {
    // The preview renders an empty theme with no content.
    LVAppDalteTiaTheme {
    }
}
