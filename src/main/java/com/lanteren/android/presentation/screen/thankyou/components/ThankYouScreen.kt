package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.testTagSemantics
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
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
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouFeatureFlags
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Thumbnail dimension kept for this screen; the option image below uses the theme's 40-unit size
 * instead.
 */
private val thumbnailSize = 112.dp

/**
 * Display-formatted total used only to build the preview state's current total price.
 */
private const val MOCK_PRICE = "€2,850"

/**
 * Test tags follow the screen_element_type pattern so UI tests can locate each part of a
 * complimentary option row.
 */
private const val TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_IMAGE = "thankYou_complementaryOptionImage_image"

private const val TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_NAME = "thankYou_complementaryOptionName_text"

private const val TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_DESCRIPTION = "thankYou_complementaryOptionDescription_text"

@Composable
private fun AddressInfoContent(modifier: Modifier = Modifier, model: ThankYouAddressUiModel) {
    // Read once so every text in the block shares the same colour and typography lookups.
    val theme = LVAppDalteTiaTheme

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // The name line is dropped only when the string is empty; a whitespace-only name still
        // renders a line, unlike the phone check below, which uses isNotBlank.
        if (model.fullName.isNotEmpty()) {
            Text(
                text = model.fullName,
                color = theme.colors.contentIntenseColor(),
                style = theme.typography.labelSRegular
            )
        }
        // The address line always renders, even when empty, so the block never collapses to zero
        // lines.
        Text(
            text = model.displayAddress,
            color = theme.colors.contentIntenseColor(),
            style = theme.typography.labelSRegular
        )
        // Blank phone numbers, including whitespace-only ones, are skipped entirely rather than
        // leaving an empty line.
        if (model.phoneNumberInternational.isNotBlank()) {
            Text(
                text = model.phoneNumberInternational,
                color = theme.colors.contentIntenseColor(),
                style = theme.typography.labelSRegular
            )
        }
    }
}

@Composable
@Suppress("MagicNumber", "LongMethod")
private fun ComplimentaryOptionContent(
    modifier: Modifier = Modifier,
    name: String,
    imageUrl: String? = null,
    placeholder: Int = R.drawable.placeholder,
    description: String? = null
) {
    // Merging descendants makes accessibility services read the image, name and description as one
    // node; the test tags on the children are still available to tests through the unmerged tree.
    val nodeModifier = modifier
        .semantics(mergeDescendants = true) {}
        .fillMaxWidth()

    // Horizontal padding applies inside the full-width node, so the row's content is inset 24
    // units on each side while its semantics span the whole width.
    Row(
        modifier = nodeModifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The paint modifier draws the default product background beneath the loaded image, so the
        // 40-unit square shows that background while loading or when the image leaves gaps.
        ImageLoader(
            Modifier
                .testTagSemantics(TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_IMAGE)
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
        // Weight 1f gives the text column all width left after the image, the 24-unit spacing and
        // both 24-unit side paddings, so long names wrap instead of pushing the image out.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
            horizontalAlignment = Alignment.Start
        ) {
            // The name is always shown, even when empty, because it is the option's only required
            // field.
            Text(
                modifier = Modifier.testTagSemantics(TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_NAME),
                text = name,
                color = LVAppDalteTiaTheme.colors.contentIntenseColor(),
                style = LVAppDalteTiaTheme.typography.labelSRegular
            )
            // A null, empty or whitespace-only description adds no line, so the name sits alone
            // and is centred against the image by the row's vertical alignment.
            if (!description.isNullOrBlank()) {
                Text(
                    modifier = Modifier.testTagSemantics(TEST_TAG_THANK_YOU_COMPLEMENTARY_OPTION_DESCRIPTION),
                    text = description,
                    color = LVAppDalteTiaTheme.colors.contentSubtleColor(),
                    style = LVAppDalteTiaTheme.typography.labelSRegular
                )
            }
        }
    }
}

// ========================= PREVIEWS =========================

private val previewSuccessState = ThankYouViewState.Success(
    model = CheckoutConfirmationDetailUiModel(
        references = "LV123456789",
        cartId = "cart123",
        userEmail = "user@example.com",
        shippingMethod = mockShippingMethodUiModel,
        shippingAddress = mockThankYouAddressUiModel,
        invoicingAddress = mockThankYouAddressUiModel,
        products = listOf(
            CheckoutItemUiModel(
                skuId = SkuId.fromString("M12345"),
                name = "Sac à main Louis Vuitton Monogram",
                quantity = 1,
                imageUrl = "",
                price = mockCartPriceUiModel,
                selectedColor = "Marron",
                selectedVariant = "Unique",
                selectedLeather = "Toile Monogram",
                colorOptions = listOf("Marron", "Unique", "Toile Monogram"),
                customization = null
            ),
            CheckoutItemUiModel(
                skuId = SkuId.fromString("M67890"),
                name = "Portefeuille Louis Vuitton avec personnalisation",
                quantity = 2,
                imageUrl = "",
                price = mockCartPriceUiModel,
                selectedColor = "Noir",
                selectedVariant = null,
                selectedLeather = "Cuir Epi",
                colorOptions = listOf("Noir", "Cuir Epi"),
                customization = CustomizationConfigurationUiModel(
                    skuIdUiModel = SkuIdUiModel.fromString("M67890"),
                    customization = CustomizationIdUiModel(
                        value = "custom_1",
                        type = CustomizationIdTypeUiModel.BASE64
                    ),
                    previewUrl = "Personnalisation",
                    colorOptions = emptyList()
                )
            )
        ),
        totalItemsNumber = 3,
        priceInfo = CartPriceInfoUiModel(
            subTotalPrice = mockCartPriceUiModel,
            subTotalCurrentPrice = mockCartPriceUiModel,
            totalCurrentPrice = mockCartPriceUiModel.copy(price = MOCK_PRICE),
            perfumeSamples = emptyList()
        ),
        isGift = true,
        giftMessage = "Joyeux anniversaire !",
        paymentType = "Carte de crédit",
        timeline = mockTimelineUiModel,
        complimentaryOptions =
        listOf(
            mockPerfumeSampleUiModel,
            mockPerfumeSampleUiModel
        ),
        isEligibleForGwp = true
    ),
    featureFlags = ThankYouFeatureFlags(perfumeSampleEnabled = true)
)
