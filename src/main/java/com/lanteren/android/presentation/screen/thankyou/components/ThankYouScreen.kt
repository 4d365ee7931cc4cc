/*
 * Renders the order confirmation screen shown after checkout, along with the smaller pieces it is
 * built from: address blocks, labeled delivery and payment sections, complementary option rows,
 * and a success body with shipping method, order timeline, summary and an information bottom
 * sheet. ThankYouScreen runs a timed intro. When a view state arrives, the header title appears at
 * once, and five seconds later the body slides in while the flower loader block animates from the
 * vertical centre toward the top. The loader position comes from the measured height of the loader
 * and title block, so that measurement feeds back into the spacer placed above it. SuccessContent
 * and DeliveryAndPaymentExpandedContent only read a CheckoutConfirmationDetailUiModel and branch
 * on which of its optional fields are present.
 */
package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderStyle
import com.lanteren.android.daltetia.components.getScreenHeightInDp
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.LVTimeline
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel
import com.lanteren.android.presentation.screen.orders.models.mockCartPriceUiModel
import com.lanteren.android.presentation.screen.orders.models.mockPerfumeSampleUiModel
import com.lanteren.android.presentation.screen.orders.models.mockShippingMethodUiModel
import com.lanteren.android.presentation.screen.orders.models.mockThankYouAddressUiModel
import com.lanteren.android.presentation.screen.orders.models.mockTimelineUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CartPriceInfoUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutItemUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouAddressUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouFeatureFlags
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Subtracted, together with the scaffold top padding, when ThankYouScreen centres the loader block
 * vertically. In this file it only takes part in that arithmetic and sizes nothing that is drawn.
 */
private val thumbnailSize = 112.dp

/**
 * Price text written into totalAmount of previewSuccessState by copying the shared cart price
 * model, so the preview total reads differently from the shipping and tax amounts.
 */
private const val MOCK_PRICE = "€2,850"

/**
 * Test ids applied with withSemanticsId in ComplimentaryOptionContent, so UI tests can locate the
 * image, the name and the description separately even though the row merges its semantics for
 * accessibility.
 */
private const val TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_IMAGE = "thankYou_complementaryOptionImage_image"

private const val TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_NAME = "thankYou_complementaryOptionName_text"

private const val TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_DESCRIPTION = "thankYou_complementaryOptionDescription_text"

/**
 * Stacks up to three lines: full name, formatted address, phone number. The name is skipped only
 * when it is an empty string, so a name made of spaces still emits a line. The phone is skipped
 * when empty or whitespace only.
 */
@Composable
private fun AddressInfoContent(modifier: Modifier = Modifier, model: ThankYouAddressUiModel) {
    val theme = LVAppDalteTiaTheme

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        if (model.fullName.isNotEmpty()) {
            Text(
                text = model.fullName,
                color = theme.contentIntenseColor(),
                style = theme.typography.labelSRegular
            )
        }
        // The display address is emitted unconditionally, so an empty value still produces an
        // empty Text between the optional lines.
        Text(
            text = model.displayAddress,
            color = theme.contentIntenseColor(),
            style = theme.typography.labelSRegular
        )
        if (model.phoneNumberInternational.isNotBlank()) {
            Text(
                text = model.phoneNumberInternational,
                color = theme.contentIntenseColor(),
                style = theme.typography.labelSRegular
            )
        }
    }
}

/**
 * Lays out a thumbnail beside a name and an optional description. The semantics merge makes the
 * whole row a single accessibility node, so name and description are read together, and the image
 * passes null as its content description. The thumbnail paints background_product_default beneath
 * whatever ImageLoader draws, so that background shows through any uncovered or transparent area
 * of the square.
 */
@Composable
@Suppress("MagicNumber", "LongMethod")
internal fun ComplimentaryOptionContent(
    modifier: Modifier = Modifier,
    name: String,
    imageUrl: String? = null,
    placeholder: Int = R.drawable.placeholder,
    description: String? = null
) {
    // The merge is applied before the horizontal padding, so the merged node spans the full row
    // width, including the padded edges.
    val nodeModifier = modifier
        .semantics(mergeDescendants = true) {}
        .fillMaxWidth()

    Row(
        modifier = nodeModifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image box is fixed at dimens40 and clipped to radius4, and ContentScale.Crop fills
        // that square by cutting off whatever overflows it, whatever the source aspect ratio.
        ImageLoader(
            Modifier
                .withSemanticsId(TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_IMAGE)
                .size(LVAppDalteTiaTheme.dimens.dimens40)
                .clip(LVAppDalteTiaTheme.shapes.radius4)
                .paint(
                    painter = painterResource(id = R.drawable.background_product_default),
                    contentScale = ContentScale.FillBounds
                ),
            // An empty image URL falls back to the placeholder drawable
            ImageData(
                imageUrl
                    ?.takeIf { it.isNotEmpty() }
                    ?: placeholder
            ),
            ContentScale.Crop,
            null
        )
        // weight(1f) gives this column all the width left after the image and the spacing24 gap,
        // so a long name wraps inside it instead of pushing the image out.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.withSemanticsId(TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_NAME),
                text = name,
                color = LVAppDalteTiaTheme.contentIntenseColor(),
                style = LVAppDalteTiaTheme.typography.labelSRegular
            )
            // isNullOrBlank smart-casts description to a non-null String for the Text below. Null,
            // empty and whitespace-only descriptions all omit the second line.
            if (!description.isNullOrBlank()) {
                Text(
                    modifier = Modifier.withSemanticsId(TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_DESCRIPTION),
                    text = description,
                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                    style = LVAppDalteTiaTheme.typography.labelSRegular
                )
            }
        }
    }
}

// ========================= PREVIEWS =========================

internal val previewSuccessState by lazy { ThankYouViewState.Success(
    checkoutConfirmationDetail = CheckoutConfirmationDetailUiModel(
        orderId = "LV123456789",
        cartId = "cart123",
        email = "user@example.com",
        shippingMethod = mockShippingMethodUiModel,
        deliveryAddress = mockThankYouAddressUiModel,
        billingAddress = mockThankYouAddressUiModel,
        items = listOf(
            CheckoutItemUiModel(
                identifier = SkuId("M12345"),
                name = "Sac à main Louis Vuitton Monogram",
                quantity = 1,
                imageUrl = "",
                priceInfo = mockCartPriceUiModel,
                color = "Marron",
                size = "Unique",
                material = "Toile Monogram",
                variations = listOf("Marron", "Unique", "Toile Monogram"),
                customizationConfiguration = null
            ),
            CheckoutItemUiModel(
                identifier = SkuId("M67890"),
                name = "Portefeuille Louis Vuitton avec personnalisation",
                quantity = 2,
                imageUrl = "",
                priceInfo = mockCartPriceUiModel,
                color = "Noir",
                size = null,
                material = "Cuir Epi",
                variations = listOf("Noir", "Cuir Epi"),
                customizationConfiguration = CustomizationConfigurationUiModel(
                    sku = SkuIdUiModel("M67890"),
                    identifier = CustomizationIdUiModel(
                        id = "custom_1",
                        type = CustomizationIdTypeUiModel.BASE64
                    ),
                    title = "Personnalisation",
                    informationList = emptyList()
                )
            )
        ),
        itemsQuantity = 3,
        cartPriceInfo = CartPriceInfoUiModel(
            shippingAmount = mockCartPriceUiModel,
            totalAmount = mockCartPriceUiModel.copy(price = MOCK_PRICE),
            totalTaxIncludedAmount = mockCartPriceUiModel,
            allTaxes = emptyList()
        ),
        shoppingBag = true,
        giftMessage = "Joyeux anniversaire !",
        paymentMethod = "Carte de crédit",
        timeline = mockTimelineUiModel,
        perfumeSamples = listOf(
            mockPerfumeSampleUiModel,
            mockPerfumeSampleUiModel
        ),
        isClickAndCollect = false
    ),
    featureFlags = ThankYouFeatureFlags(isVatIncluded = true)
) }


/**
 * Shows four labeled sections in a fixed order: shipping method, delivery or store address,
 * billing address, then payment method. They are spaced by spacing32 inside spacing32 vertical and
 * spacing24 horizontal padding. Every field is read without a null check, so the model has to
 * carry all of them.
 */
@Composable
internal fun DeliveryAndPaymentExpandedContent(
  modifier: Modifier = Modifier,
  model: CheckoutConfirmationDetailUiModel,
) {
  val theme = LVAppDalteTiaTheme
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(vertical = theme.spacings.spacing32)
      .padding(horizontal = theme.spacings.spacing24),
    verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing32),
    horizontalAlignment = Alignment.Start,
  ) {
    // This section shows the shipping method description, whereas SuccessContent shows the
    // shipping method title for the same model.
    LabeledInfoSection(label = stringResource(CoreR.string.checkout_shipping_method_label)) {
      Text(
        text = model.shippingMethod.description,
        color = LVAppDalteTiaTheme.contentIntenseColor,
        style = LVAppDalteTiaTheme.typography.labelSRegular,
      )
    }

    // Click-and-collect orders label the delivery address as the store collection point, and all
    // other orders label it as the shipping address. The address block itself renders the same way
    // in both cases.
    LabeledInfoSection(
      label = stringResource(
        if (model.isClickAndCollect) {
          CoreR.string.checkout_store_collection_label
        } else {
          CoreR.string.checkout_shipping_address_label
        },
      ),
    ) {
      AddressInfoContent(model = model.deliveryAddress)
    }

    LabeledInfoSection(label = stringResource(CoreR.string.checkout_billing_address_label)) {
      AddressInfoContent(model = model.billingAddress)
    }

    LabeledInfoSection(label = stringResource(CoreR.string.checkout_payment_method_label)) {
      Text(
        text = model.paymentMethod,
        color = LVAppDalteTiaTheme.contentIntenseColor,
        style = LVAppDalteTiaTheme.typography.labelSRegular,
      )
    }
  }
}

/**
 * Places a subtle label above arbitrary content and merges both into one accessibility node, so
 * the label is read together with its value. The two test ids are constants, so with four sections
 * a test matching thankYou_deliveryAndPaymentTitle_text finds four nodes and must pick one by
 * index or by text.
 */
@Composable
private fun LabeledInfoSection(modifier: Modifier = Modifier, label: String, content: @Composable () -> Unit) {
  val theme = LVAppDalteTiaTheme
  Column(
    modifier = modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = label,
      modifier = Modifier.withSemanticsId("thankYou_deliveryAndPaymentTitle_text"),
      color = theme.contentSubtleColor,
      style = theme.typography.labelMRegular,
    )

    // The Box exists to carry the content test id, because the content lambda takes no modifier
    // that the id could be attached to.
    Box(
      modifier = Modifier.withSemanticsId("thankYou_deliveryAndPaymentContent_view"),
      contentAlignment = Alignment.TopStart,
    ) { content() }
  }
}



/**
 * Builds the success body from top to bottom: confirmation message, an optional shipping and
 * timeline block, order summary, a thick band divider, the delivery and payment section, and,
 * while requested, a modal sheet. The two click callbacks are passed through unchanged:
 * onShippingInfoClick goes to the info icon, and onPaymentMethodIconClicked becomes the toggle of
 * the delivery and payment section.
 */
@Composable
internal fun SuccessContent(
    model: CheckoutConfirmationDetailUiModel,
    featureFlags: ThankYouFeatureFlags,
    bottomSheetState: LVModalBottomSheetState,
    bottomSheetLoading: Boolean,
    onShippingInfoClick: () -> Unit,
    onPaymentMethodIconClicked: () -> Unit
) {
    // fromTimeline can yield null. A null status or a null steps list removes the whole shipping
    // and timeline block, including its top divider, while the summary and everything below still
    // render.
    val orderStatus = OrderStatusUiModel.fromTimeline(model.timeline)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing40))
        // The customer email is formatted into the confirmation message resource as its argument.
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
        // This check smart-casts both orderStatus and its steps to non-null, which is why the
        // timeline below can index steps without safe calls.
        if (orderStatus?.steps != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
                horizontalAlignment = Alignment.Start
            ) {
                // This divider shares the block's condition, so it disappears together with the
                // timeline when there are no steps.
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
                        // This text is built outside the semantics block because stringResource is
                        // composable and cannot be called inside the non-composable semantics
                        // lambda. Screen readers then announce the shipping method label, a colon
                        // and the title, rather than the bare title.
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
                        // The info icon appears only when the shipping method has additional
                        // information, which is the same text the bottom sheet later displays.
                        // clickableOnce wraps onShippingInfoClick, and the icon is described with
                        // the in-app notification title string.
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
                    // A null disclaimer skips the line. An empty string still renders an empty
                    // Text below the title row.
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
                // The current step selects both the title and the target, and max is the number of
                // steps. For example, with four steps and currentStep 1, the title is steps[1] and
                // the target is 1 of 4. Active and inactive segments use the same highlight colour
                // and differ only in alpha, with inactive ones at opacity25.
                LVTimeline(
                    modifier = Modifier
                        .withSemanticsId("thankYou_timeline_view")
                        .fillMaxWidth()
                        .padding(start = LVAppDalteTiaTheme.spacings.spacing24),
                    title = orderStatus.steps[orderStatus.currentStep],
                    itemWidth = 152.dp,
                    target = orderStatus.currentStep,
                    max = orderStatus.steps.size,
                    activeColor = LVAppDalteTiaTheme.colors.sem.highlight,
                    inactiveColor = LVAppDalteTiaTheme.colors.sem.highlight
                        .copy(alpha = LVAppDalteTiaTheme.opacity.opacity25),
                    hint = { index, activeStep ->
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
                                // Only the hint whose index equals the active step uses the
                                // intense colour, and every other step label uses the subtle
                                // colour.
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
        // hideProductInformation is false, so the summary here includes the per-product details.
        ThankYouOrderSummaryContent(
            modifier = Modifier.fillMaxWidth(),
            model = model,
            featureFlags = featureFlags,
            hideProductInformation = false
        )
        // A dimens16 thickness in surfaceExtraLight turns this divider into a background band
        // separating the summary from the delivery section, rather than a thin line.
        HorizontalDivider(
            thickness = LVAppDalteTiaTheme.dimens.dimens16,
            color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
        )
        // collapsed is the negation of bottomSheetLoading, so the section is expanded only while
        // bottomSheetLoading is true. onPaymentMethodIconClicked is what the section calls to
        // toggle.
        ThankYouDeliveryAndPaymentContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            model = model,
            collapsed = !bottomSheetLoading,
            onToggle = onPaymentMethodIconClicked
        )
        // The sheet is composed only while the state's showBottomSheet is true. A missing
        // additionalInformation or description shows an empty string, and navigationBarsPadding
        // keeps the text clear of the system navigation bar.
        if (bottomSheetState.showBottomSheet) {
            LVModalBottomSheet(
                sheetState = bottomSheetState,
                closeContentDescription = stringResource(CoreR.string.alt_close),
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

// The ThankYouScreen composable: the screen scaffold, its top app bar,
// the centered loader and the animated title and details.


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThankYouScreen(
    modifier: Modifier = Modifier,
    viewState: ThankYouViewState,
    onBackClick: () -> Unit = {},
) {
    // sheetState and openBottomSheet are handed to ThankYouScreenContent. openBottomSheet uses
    // rememberSaveable and survives activity recreation. showTitle and showContent use plain
    // remember, so they start from false again after recreation and the intro replays.
    val sheetState = rememberLVModalBottomSheetState()
    val scrollState = rememberScrollState()
    val openBottomSheet = rememberSaveable { mutableStateOf(false) }
    val showTitle = remember { mutableStateOf(false) }
    val showContent = remember { mutableStateOf(false) }
    // The effect restarts whenever viewState changes by equality. The title flag is set at once
    // and the content flag after five seconds. Neither flag is ever set back to false here, so a
    // later state keeps the content visible. If the screen leaves composition before the delay
    // ends, the coroutine is cancelled and the content flag is not set.
    LaunchedEffect(key1 = viewState) {
        showTitle.value = true
        delay(5.seconds)
        showContent.value = true
    }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            val title =
                when (val state = viewState) {
                    is ThankYouViewState.Success -> {
                        // A Success state puts its order id into the order-number title, and any
                        // other state uses the generic confirmation header.
                        stringResource(
                            CoreR.string.myorders_order_number_with_variable,
                            state.checkoutConfirmationDetail.orderId,
                        )
                    }
                    else -> {
                        stringResource(CoreR.string.checkout_confirmation_header_without_order_number)
                    }
                }
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        modifier =
                            Modifier.graphicsLayer(
                                {
                                    // The alpha switches instantly between 0 and 1. Because the
                                    // layer only hides the text while keeping its measured space,
                                    // the bar does not change size when the title appears.
                                    alpha = if (showTitle.value) 1f else 0f
                                },
                            ),
                        text = title,
                        style = LVAppDalteTiaTheme.typography.bodyM,
                        textAlign = TextAlign.Center,
                        color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    )
                },
                navigationIcon = {
                    if (showTitle.value) {
                        // The back button is composed only after showTitle is true, so no back
                        // arrow exists before the effect's first run. Its icon has a null content
                        // description.
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    }
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor =
                            if (showTitle.value) {
                                // Before the title shows, the bar uses surfaceLight, the same
                                // colour as the scaffold container, so it blends into the
                                // background. It switches to surfaceExtraLight afterwards.
                                LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                            } else {
                                LVAppDalteTiaTheme.colors.sem.surfaceLight
                            },
                    ),
            )
        },
        containerColor = LVAppDalteTiaTheme.colors.sem.surfaceLight,
    ) { innerPadding ->
        val heightDp = getScreenHeightInDp(false)
        // density converts the measured pixel height in heightDpBottom into dp inside the centring
        // formula.
        val density = LocalDensity.current
        // Holds the height of the loader and title column in pixels, reported by
        // onGloballyPositioned, and stays 0 until the first layout. It is also a remember key, so
        // each new value recomputes top.
        var heightDpBottom by remember { mutableIntStateOf(0) }
        // Keeps the loader vertically centered, moving it up once the content is shown.
        val top by remember(
            key1 = showContent.value,
            key2 = heightDpBottom,
        ) {
            derivedStateOf {
                if (showContent.value) {
                    density.run {
                        if (heightDpBottom != 0) {
                            // Worked example with a screen height of 800, top padding 64dp and a
                            // measured column of 400px at density 2, which is 200dp: (800 - 64 -
                            // 200 - 112) / 2 = 212dp. Before the content shows, the other branch
                            // gives (800 - 64 - 112) / 2 = 312dp. A negative result is clamped to
                            // 0dp.
                            val newTop =
                                (
                                    heightDp.dp -
                                        innerPadding.calculateTopPadding() -
                                        heightDpBottom.toDp() -
                                        thumbnailSize
                                ) /
                                    2
                            newTop.coerceAtLeast(0.dp)
                        } else {
                            // While showing content, the spacer collapses to 0dp if the column has
                            // not been measured yet.
                            0.dp
                        }
                    }
                } else {
                    (heightDp.dp - innerPadding.calculateTopPadding() - thumbnailSize) / 2
                }
            }
        }
        // The duration is 0 before the content shows, so the spacer jumps straight to each new
        // centre. Once showContent is true, the change from the centred top to the raised top, for
        // example 312dp to 212dp, slides over 1000 ms.
        val updateTop by
            animateDpAsState(
                targetValue = top,
                animationSpec = tween(durationMillis = if (showContent.value) 1000 else 0),
                label = "thankyou_centered_spacer",
            )
        // The column starts below the top bar through the scaffold's top padding. Scrolling stays
        // disabled until showContent is true, so the intro layout cannot be scrolled away.
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
                    .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
                    .verticalScroll(
                        state = scrollState,
                        enabled = showContent.value,
                    ),
            horizontalAlignment = CenterHorizontally,
        ) {
            // The spacer height is the animated top, and it pushes the loader and title block down
            // from the top bar.
            Spacer(Modifier.height(updateTop))
            // Every layout pass writes this column's height into heightDpBottom. The spacer above
            // moves the column without changing the column's own measured height, so the value
            // stops changing once the layout is stable.
            Column(
                modifier =
                    Modifier.fillMaxWidth().onGloballyPositioned {
                        heightDpBottom = it.size.height
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = CenterHorizontally,
            ) {
                // showContent is passed as the loader's enabled flag, so the loader changes mode
                // at the same moment the body starts to appear.
                LVFlowerLoader(
                    modifier =
                        Modifier.withSemanticsId(
                            "thankYou_lvFlower_icon",
                        ).padding(vertical = LVAppDalteTiaTheme.spacings.spacing64),
                    style = LVFlowerLoaderStyle.BRAND,
                    enabled = showContent.value,
                )
                val title =
                    when (val state = viewState) {
                        is ThankYouViewState.Success -> {
                            // A Success state greets the customer with the first name from the
                            // billing address, and any other state uses the title without a name.
                            stringResource(
                                CoreR.string.checkout_confirmation_title,
                                state.checkoutConfirmationDetail.billingAddress.firstName,
                            )
                        }
                        else -> {
                            stringResource(CoreR.string.checkout_confirmation_title_without_name)
                        }
                    }
                // Once showTitle becomes true, counter moves from 0 to 1 over 1000 ms and drives
                // the greeting's alpha in the layer below. Unlike the top bar title, this text
                // fades in rather than switching.
                val counter by
                    animateFloatAsState(
                        targetValue = if (showTitle.value) 1f else 0f,
                        animationSpec = tween(1000),
                        label = "title_alpha_animation",
                    )
                Text(
                    modifier =
                        Modifier
                            .withSemanticsId("thankYou_thankYouTitle_text")
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                            .padding(
                                bottom = LVAppDalteTiaTheme.spacings.spacing24,
                            ).graphicsLayer(
                                {
                                    alpha = counter
                                },
                            ),
                    text = title,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.headingL,
                    textAlign = TextAlign.Center,
                )
            }
            // The body enters from its full height below its final place while fading in. The
            // slide lasts 1000 ms and the fade 2000 ms, so the content reaches its position while
            // still partly transparent.
            AnimatedVisibility(
                visible = showContent.value,
                enter =
                    slideInVertically(
                        animationSpec =
                            tween(
                                durationMillis = 1000,
                            ),
                        initialOffsetY = { fullHeight -> fullHeight },
                    ) +
                        fadeIn(
                            animationSpec =
                                tween(
                                    durationMillis = 2000,
                                ),
                        ),
            ) {
                // The call's result is invoked at once with this AnimatedVisibility scope as its
                // argument. openBottomSheet is passed as the MutableState object itself, so the
                // callee can both read and change the sheet's visibility flag.
                ThankYouScreenContent(
                    state = viewState,
                    sheetState = sheetState,
                    contentVisible = openBottomSheet,
                )(this)
            }
            // This spacer has no base height, so it is exactly as tall as the navigation bar
            // inset, which lets the last content scroll clear of the system bar.
            Spacer(
                modifier =
                    Modifier
                        .navigationBarsPadding(),
            )
        }
    }
}




/**
 * Wraps the screen in LVAppDalteTiaTheme because every composable here reads its spacing, colour
 * and typography tokens. Passing previewSuccessState exercises the Success branches, showing the
 * order-number header and the first-name greeting.
 */
@Composable
@Preview
private fun ThankYouScreenPreview() {
    LVAppDalteTiaTheme {
        ThankYouScreen(viewState = previewSuccessState)
    }
}
