package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.LVTimeline
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouFeatureFlags
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.foundation.resources.phrase.CoreR

val thumbnailSize = 112.dp

/**
 * lateinit with no initializer here. Reading it before something assigns it throws
 * UninitializedPropertyAccessException.
 */
lateinit var previewSuccessState: ThankYouViewState.Success

@Composable
private fun SuccessContent(
    model: CheckoutConfirmationDetailUiModel,
    featureFlags: ThankYouFeatureFlags,
    bottomSheetState: LVModalBottomSheetState,
    bottomSheetLoading: Boolean,
    onShippingInfoClick: () -> Unit,
    onPaymentMethodIconClicked: () -> Unit
) {
    // Nullable result. When it is null, or it has no step list, the whole divider, shipping and
    // timeline block below is skipped, and the order summary follows straight after the message.
    val orderStatus = OrderStatusUiModel.fromTimeline(model.timeline)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing40))
        // The confirmation message takes the customer's email as its format argument, so the
        // string resource must contain one placeholder for it.
        Text(
            text = stringResource(CoreR.string.checkout_confirmation_message, model.email),
            modifier = Modifier
                .withSemanticsId("thankYou_thankYouDescription_text")
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            style = LVAppDalteTiaTheme.typography.bodyM,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing64))
        if (orderStatus?.steps != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                    color = LVAppDalteTiaTheme.colors.sem.borderThin
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                    verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The visible text is the bare shipping method title. Screen readers get
                        // this combined label instead, e.g. label " : " title, so the value is
                        // announced with its meaning.
                        val shippingMethodDescription =
                            stringResource(CoreR.string.checkout_shipping_method_label) +
                                " : " + model.shippingMethod.title
                        Text(
                            text = model.shippingMethod.title,
                            modifier = Modifier
                                .withSemanticsId("thankYou_shippingMethod_text")
                                .semantics {
                                    contentDescription = shippingMethodDescription
                                }
                                .weight(1f),
                            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                            style = LVAppDalteTiaTheme.typography.bodyM,
                            textAlign = TextAlign.Center
                        )
                        // The info icon is shown only when additional information exists, because
                        // the bottom sheet text below reads its description.
                        if (model.shippingMethod.additionalInformation != null) Icon(
                            modifier = Modifier
                                .withSemanticsId("thankYou_shippingMethod_icon")
                                .size(LVAppDalteTiaTheme.dimens.dimens20)
                                .clickableOnce(onClick = onShippingInfoClick),
                            painter = painterResource(id = LVAppDalteTiaTheme.icons.info),
                            contentDescription = stringResource(CoreR.string.inapp_notification_title),
                            tint = LVAppDalteTiaTheme.colors.sem.contentIntense
                        )
                    }
                    // The disclaimer line appears only when the shipping method carries one.
                    // Otherwise this column holds just the title row.
                    model.shippingMethod.disclaimer?.let {
                        Text(
                            text = it,
                            modifier = Modifier.withSemanticsId("thankYou_shippingMethodDisclaimer_text"),
                            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                            style = LVAppDalteTiaTheme.typography.labelXSRegular,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Shown only when fromTimeline returned a status with a non-null step list. Both
                // the current-step label and the per-index text are read from that list, so
                // currentStep must be a valid index into steps, or this lookup throws. For an
                // empty list there is no valid index.
                LVTimeline(
                    modifier = Modifier
                        .withSemanticsId("thankYou_timeline_view")
                        .fillMaxWidth(),
                    currentStepLabel = orderStatus.steps[orderStatus.currentStep],
                    itemSize = 152.dp,
                    currentStep = orderStatus.currentStep,
                    stepsCount = orderStatus.steps.size,
                    startPadding = LVAppDalteTiaTheme.spacings.spacing24,
                    borderColor = LVAppDalteTiaTheme.colors.sem.highlight,
                    containerColor = LVAppDalteTiaTheme.colors.sem.highlight
                        .copy(alpha = LVAppDalteTiaTheme.opacity.opacity25),
                    textContent = { index, activeStep ->
                        Text(
                            text = orderStatus.steps[index],
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = LVAppDalteTiaTheme.spacings.spacing16,
                                    end = LVAppDalteTiaTheme.spacings.spacing40
                                ),
                            style = LVAppDalteTiaTheme.typography.bodyS,
                            color = if (activeStep == index) {
                                LVAppDalteTiaTheme.colors.sem.contentIntense
                            } else {
                                LVAppDalteTiaTheme.colors.sem.contentSubtle
                            },
                            textAlign = TextAlign.Start
                        )
                    }
                )
            }
        }
        // The VAT feature flag decides whether the summary presents amounts with VAT included.
        ThankYouOrderSummaryContent(
            modifier = Modifier.fillMaxWidth(),
            model = model,
            includeVat = featureFlags.vatIncluded
        )
        // This thick divider separates the summary from the delivery and payment section. Its
        // thickness comes from a dimension token, not a spacing token.
        HorizontalDivider(
            thickness = LVAppDalteTiaTheme.dimens.dimens16,
            color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
        )
        // The loading flag is passed through so the payment section can show progress while its
        // sheet content is being fetched. Taps on the payment method icon are forwarded unchanged.
        ThankYouDeliveryAndPaymentContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            model = model,
            isBottomSheetShowLoading = bottomSheetLoading,
            onPaymentMethodIconClicked = onPaymentMethodIconClicked
        )
        // The sheet is drawn only while its state asks for it. Its text falls back to an empty
        // string when additionalInformation is null, so opening it without that data shows an
        // empty body rather than failing.
        if (bottomSheetState.showBottomSheet) {
            LVModalBottomSheet(
                sheetState = bottomSheetState,
                cancelText = stringResource(CoreR.string.alt_close),
                content = {
                    Text(
                        text = model.shippingMethod.additionalInformation?.description ?: "",
                        modifier = Modifier
                            .padding(LVAppDalteTiaTheme.spacings.spacing24)
                            .navigationBarsPadding()
                    )
                }
            )
        }
    }
}
