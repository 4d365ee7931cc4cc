/*
 * Renders one repair as a clickable card in the repairs list. The card shows a product image (a
 * remote URL if it is valid, otherwise a bundled drawable), the product name, the displayable id,
 * and the step title for ongoing repairs. Below that sits a label and date row whose date source
 * depends on the repair category. When the view state's repair-interaction flag is on,
 * RepairBffItemCta may add a divider and one action link. Dates are formatted through
 * DateTimeUtils with viewState.inAppDispatch, and every action is passed back to the caller
 * through the lambda parameters.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.format.FormatStyle

/**
 * Chooses at most one call-to-action for the repair. The first true flag among the four, in source
 * order, decides the link text and which callback receives the click.
 */
@Composable
private fun RepairBffItemCta(
    model: CareServiceShortUiModel,
    onTrackMyShipmentClick: (String) -> Unit,
    onShowAssessmentClick: (CareServiceIdUiModel) -> Unit,
    onConfirmAddressClick: (CareServiceIdUiModel) -> Unit
) {
    // There is no else branch, so when all four flags are false nothing is emitted, not even the
    // divider. When several flags are true, only the earliest one counts. For example, with both
    // shouldShowPbl and shouldShowConfirmAddress true, the payment text is shown.
    when {
        // The payment branch calls onConfirmAddressClick with the repair id, the same callback as
        // the confirm-address branch. Only the displayed text tells the two apart here.
        model.shouldShowPbl -> RepairItemCtaInternal(
            ctaText = stringResource(CoreR.string.dr_cta_proceed_payment),
            onClick = { onConfirmAddressClick(model.id) }
        )

        // A null trackingURL is passed on as an empty string, so the callback always receives a
        // non-null String.
        model.shouldShowTrackShipment -> RepairItemCtaInternal(
            ctaText = stringResource(CoreR.string.dr_cta_track_my_shippment),
            onClick = { onTrackMyShipmentClick(model.trackingURL.orEmpty()) }
        )

        model.shouldShowAcceptAssessment -> RepairItemCtaInternal(
            ctaText = stringResource(CoreR.string.dr_cta_accept_estimate),
            onClick = { onShowAssessmentClick(model.id) }
        )

        model.shouldShowConfirmAddress -> RepairItemCtaInternal(
            ctaText = stringResource(CoreR.string.dr_cta_confirm_shipping_address),
            onClick = { onConfirmAddressClick(model.id) }
        )
    }
}

/**
 * Draws the separator and then the link, each with 24-spacing top padding, so the action sits
 * visually apart from the date row above it.
 */
@Composable
private fun RepairItemCtaInternal(
    ctaText: String,
    onClick: () -> Unit
) {
    HorizontalDivider(
        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
        color = LVAppDalteTiaTheme.colors.sem.borderThin
    )
    LVLinkPrimary(
        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
        text = ctaText,
        onClick = onClick
    )
}

@Composable
fun RepairListBffItem(
    viewState: RepairsBffViewState,
    repair: CareServiceShortUiModel,
    onRepairClick: () -> Unit,
    onTrackMyShipmentClick: (String) -> Unit,
    onShowAssessmentClick: (CareServiceIdUiModel) -> Unit,
    onConfirmAddressClick: (CareServiceIdUiModel) -> Unit
) {
    // The whole card invokes onRepairClick through clickableOnce. The CTA link inside it has its
    // own onClick for the specific action.
    Card(
        modifier = Modifier.clickableOnce { onRepairClick() },
        shape = LVAppDalteTiaTheme.shapes.radius4
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                .padding(LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The box has a fixed square size with rounded corners. The paint modifier draws
                // background_product_default underneath the box content, so that drawable stays
                // visible behind or around whichever image is placed on top.
                val imageModifier = Modifier
                    .size(LVAppDalteTiaTheme.dimens.dimens109)
                    .clip(LVAppDalteTiaTheme.shapes.radius4)
                    .paint(
                        painter = painterResource(id = R.drawable.background_product_default),
                        contentScale = ContentScale.FillBounds
                    )
                Box(
                    modifier = imageModifier,
                    contentAlignment = Alignment.TopStart
                )
                {
                    // The safe-call chain yields null if the product, its image or the URL is
                    // missing.
                    val imageUrl = repair.product?.image?.url
                    // Only a URL that passes isValidNonBlankUrl is handed to ImageLoader. Null,
                    // blank or invalid values fall through to the bundled default_repair_img.
                    if (imageUrl.isValidNonBlankUrl()) {
                        ImageLoader(
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(1f),
                            data = ImageData(imageUrl ?: ""),
                            scale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.default_repair_img),
                            contentDescription = "repair",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // The weight makes the text column take all horizontal space left between the
                // fixed-size image and the chevron.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The product name line is skipped entirely when the product or its name is
                    // null. In that case the id becomes the first text in the column.
                    repair.product?.name?.let {
                        Text(
                            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                            text = it,
                            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                            style = LVAppDalteTiaTheme.typography.labelXSRegular
                        )
                    }

                    Text(
                        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                        text = repair.displayableId,
                        color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                        style = LVAppDalteTiaTheme.typography.labelXSRegular
                    )

                    // The step title is shown only for OnGoing repairs and has no top padding, so
                    // it sits directly under the id.
                    if (repair.category == CareServiceCategory.OnGoing) {
                        Text(
                            text = repair.stepTitle,
                            style = LVAppDalteTiaTheme.typography.labelXXSRegular,
                            color = LVAppDalteTiaTheme.colors.sem.contentSubtle
                        )
                    }
                }

                // The chevron is aligned to the top of the row, in line with the top edge of the
                // image, not centred vertically.
                Icon(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .size(LVAppDalteTiaTheme.dimens.dimens16),
                    painter = painterResource(id = LVAppDalteTiaTheme.icons.chevronRight),
                    contentDescription = "chevron",
                )
            }

            // The label takes the remaining width through its weight, which pushes the date value
            // to the end of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // OnGoing repairs get the repair-date label. Every other category gets the
                // delivered-on label, matching the date chosen in the next Text.
                Text(
                    modifier = Modifier.weight(1f),
                    text = if (repair.category == CareServiceCategory.OnGoing) stringResource(
                        CoreR.string.dr_repair_date
                    ) else stringResource(
                        CoreR.string.dr_delivered_on
                    ),
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle
                )

                // OnGoing repairs always show the creation date. For other categories the first
                // non-null of the restitution, updated-delivery and planned-delivery timestamps is
                // used. For example, with restitution null and the updated delivery date set, the
                // updated date is formatted even if a planned date also exists.
                Text(
                    text = if (repair.category == CareServiceCategory.OnGoing) {
                        DateTimeUtils.formatEpochMillis(
                            viewState.inAppDispatch,
                            repair.creationDateInUtcMs,
                            FormatStyle.LONG
                        )
                    } else {
                        // Restitution date first, then the updated delivery date, then the planned one
                        (repair.restitutionHistoryDateInUtcMs
                            ?: repair.updatedDeliveryDateInUtcMs
                            ?: repair.deliveryDateInUtcMs)
                            ?.let {
                                DateTimeUtils.formatEpochMillis(
                                    viewState.inAppDispatch,
                                    it,
                                    FormatStyle.LONG
                                )
                            }
                            ?: " "
                    },
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.labelXSRegular
                )
            }
            // The CTA area depends on this feature flag. When the flag is off, none of the three
            // action callbacks can be triggered from this card.
            if (viewState.featureFlags.isRepairInteractionEnabled) {

                RepairBffItemCta(
                    model = repair,
                    onTrackMyShipmentClick = onTrackMyShipmentClick,
                    onShowAssessmentClick = onShowAssessmentClick,
                    onConfirmAddressClick = onConfirmAddressClick
                )
            }
        }
    }
}
