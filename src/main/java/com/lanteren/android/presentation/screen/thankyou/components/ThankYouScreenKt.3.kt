package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.renvivel.perfectlib.photo.template.A
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
/**
 * Stateless section: the caller owns collapsed and onToggle. With the defaults it renders closed
 * and a header tap does nothing.
 */
@Composable
private fun ThankYouDeliveryAndPaymentContent(
    modifier: Modifier = Modifier,
    model: CheckoutConfirmationDetailUiModel,
    collapsed: Boolean = true,
    onToggle: () -> Unit = {},
) {
    // Remembered so the same requester stays attached to the expanded content across
    // recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Scroll the expanded section into view once it opens
    LaunchedEffect(collapsed) {
        if (collapsed.not()) {
            // This targets the expanded content below, which only exists while not collapsed, so
            // the call always has content to bring into view.
            bringIntoViewRequester.bringIntoView()
        }
    }
    Column(
        modifier = modifier.background(color = LVAppDalteTiaTheme.surfaceExtraLightColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered source with a null indication, so tapping the header shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The whole row is one tap target announced as a dropdown. Descendants are not merged, so
        // the text and icon keep their own semantics ids.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.DropdownList,
                    onClick = onToggle,
                )
                .semantics(mergeDescendants = false) {}
                .padding(all = LVAppDalteTiaTheme.spacings.spacing24),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(CoreR.string.checkout_shipping_payment_title),
                modifier = Modifier.withSemanticsId("thankYou_deliveryAndPaymentHeader_text"),
                style = LVAppDalteTiaTheme.typography.headingS,
                color = LVAppDalteTiaTheme.contentIntenseColor,
            )
            // The icon shows the inverse of collapsed, so with the default it starts in the closed
            // position.
            LVExpandableListAnimatedIcon(
                modifier = Modifier.withSemanticsId("thankYou_deliveryAndPaymentHeader_icon"),
                animation = LVAppDalteTiaTheme.animations.chevronDownToUp,
                expanded = collapsed.not(),
            )
        }
        // The expanded part is only composed while open, so its state is dropped each time the
        // section collapses.
        if (collapsed.not()) {
            HorizontalDivider(color = LVAppDalteTiaTheme.A)
            DeliveryAndPaymentExpandedContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester),
                model = model,
            )
        }
    }
}

val thumbnailSize = 112.dp

/**
 * Sample success state with placeholder shipping and payment details, meant for previews.
 */
val previewSuccessState =
    ThankYouViewState.Success(
        screenTitle = "你の購入が完了いたしました".replace("の", ""),
        shippingAndPayment = CheckoutConfirmationDetailUiModel().copy(
            texts = CheckoutConfirmationDetailUiModel.Texts(
                shippingFullName = "山田 太郎",
                shippingStreetAddress = "サンプル町 1-2-3",
                shippingStateProvinceCityPostalCode = "サンプル県 サンプル市 000-0000",
                shippingMobilePhoneNumber = "000-0000-0000",
                paymentVisaXxxWithLastFourDigits = "VISA ‐ XXX  1234",
                paymentCardHolderName = "PLEASE UPDATE CANADIAN POSTAL CODE",
            ),
        ),
    )
