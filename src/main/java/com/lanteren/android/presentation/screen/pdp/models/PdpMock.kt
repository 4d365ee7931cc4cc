/*
 * Builds fixed, top-level product-page UI models: images, a variation map, a customization
 * configuration, a size guide and a store entry. Each is a val set once, when the file's class is
 * first loaded, and then shared by every reader. The values nest: skuAvailabilityMock feeds
 * pdpVariationMock, which fills every list in pdpVarianceMock. The remaining values are built on
 * their own and reference none of the others.
 */
package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.model.storelocator.StoreAddressUiModel
import com.lanteren.android.presentation.model.storelocator.StoreOpeningHoursUiModel
import com.lanteren.android.presentation.model.storelocator.StoreTypeUIModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import kotlinx.collections.immutable.toImmutableList

/**
 * Two image models with the same URL, converted with toImmutableList so the result has the
 * ImmutableList type and cannot be modified through it.
 */
val pdpMediasMock = listOf(
    com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel(
        url = "https://www.shop.example/images/is/image/brand/1/PP_VP_L/brand-neverfull-mm-monogram-canvas-handbags--M41177_PM2_Front%20view.jpg"
    ),
    com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel(
        url = "https://www.shop.example/images/is/image/brand/1/PP_VP_L/brand-neverfull-mm-monogram-canvas-handbags--M41177_PM2_Front%20view.jpg"
    ),
).toImmutableList()

/**
 * Private, so it is reachable only through pdpVariationMock. Every boolean is false and both the
 * available and pre-order dates are null, so code that reads either date gets null.
 */
private val skuAvailabilityMock =
    com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuAvailabilityUiModel(
        status = "",
        forCustomizationService = false,
        inventoryRequired = false,
        preventPurchaseWhenOutOfStock = false,
        availableDate = null,
        preOrderDate = null,
    )

/**
 * A single variation titled XS whose isSelectable is null rather than true or false, so any code
 * that checks it must handle the null case.
 */
val pdpVariationMock =
    com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel(
        code = "",
        title = "XS",
        isSelectable = null,
        skuAvailability = skuAvailabilityMock,
    )

/**
 * Maps five variation types to a two-element list. Both elements are the same pdpVariationMock
 * instance, so every list holds two identical XS entries. Looking up any other VariationType, such
 * as one not among these five keys, returns null.
 */
val pdpVarianceMock = mapOf(
    VariationType.MODEL_SIZE to listOf(pdpVariationMock, pdpVariationMock),
    VariationType.SIZE to listOf(pdpVariationMock, pdpVariationMock),
    VariationType.MATERIAL to listOf(pdpVariationMock, pdpVariationMock),
    VariationType.CARAT to listOf(pdpVariationMock, pdpVariationMock),
    VariationType.COLOR to listOf(pdpVariationMock, pdpVariationMock),
)

/**
 * A configuration with five customization options. Four use the category monogram format and one
 * uses Style. All five share one preview URL and report a width and height of 0. That URL keeps
 * the literal {IMG_WIDTH} and {IMG_HEIGHT} tokens unsubstituted. The option codes mix short and
 * long labels, and one contains a non-ASCII character. The last constructor argument is passed
 * positionally as null.
 */
val pdpProductConfigurationMock =
    com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel(
        configurationVersion = "P01900",
        customizationId = com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel(
            id = "MDXB67CD",
            customizationIdType = com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdTypeUiModel.THREEKIT,
        ),
        label = "Configuration Mock",
        customizationOptions = listOf(
            com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationInformationUiModel(
                code = "55",
                category = "monogram format",
                preview = com.lanteren.android.presentation.model.common.AssetImageUiModel(
                    url = "https://fr-ppf.shop.example/images/is/image/brandprp/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                    width = 0,
                    height = 0,
                ),
                name = null,
            ),
            com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationInformationUiModel(
                code = "Monogram Eclipse This is a long text",
                category = "Style",
                preview = com.lanteren.android.presentation.model.common.AssetImageUiModel(
                    url = "https://fr-ppf.shop.example/images/is/image/brandprp/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                    width = 0,
                    height = 0,
                ),
                name = null,
            ),
            com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationInformationUiModel(
                code = "Keepall Bandoulière",
                category = "monogram format",
                preview = com.lanteren.android.presentation.model.common.AssetImageUiModel(
                    url = "https://fr-ppf.shop.example/images/is/image/brandprp/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                    width = 0,
                    height = 0,
                ),
                name = null,
            ),
            com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationInformationUiModel(
                code = "Ribbon stripes",
                category = "monogram format",
                preview = com.lanteren.android.presentation.model.common.AssetImageUiModel(
                    url = "https://fr-ppf.shop.example/images/is/image/brandprp/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                    width = 0,
                    height = 0,
                ),
                name = null,
            ),
            com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationInformationUiModel(
                code = "Blue and Yellow",
                category = "monogram format",
                preview = com.lanteren.android.presentation.model.common.AssetImageUiModel(
                    url = "https://fr-ppf.shop.example/images/is/image/brandprp/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                    width = 0,
                    height = 0,
                ),
                name = null,
            ),
        ),
        null,
    )

/**
 * A size guide whose text fields are filled but whose country values, tabs, tables, body estimates
 * and measuring steps are all empty lists or maps, so iterating any of them yields nothing.
 */
val sizeGuideUiModelMock = SizeGuideUiModel(
    title = "a title",
    reinsuranceText = "reinsuranceText",
    selectYourCountryTitle = "selectYourCountryTitle",
    selectYourCountryValues = listOf(),
    tabs = listOf(),
    sizeUnitsLabelsMM = "cmlabel",
    sizeUnitsLabelsINCHES = "inchesLabel",
    tables = mapOf(),
    bodyestimate = mapOf(),
    bodyestimateTitle = "howToMeasureTitle",
    howToMeasure = listOf(),
    topDescription = "topDescription"
)

/**
 * One physical store with hasMOF set to true and an image URL with a fixed width and height of
 * 1920. It has five opening-hours entries that all repeat Monday 10:00 - 19:00, so any list built
 * from storeOpenings has five identical rows.
 */
val findInStoreItem = StoreUiModel(
    id = "1",
    name = "Sample Boutique",
    type = StoreTypeUIModel.PHYSICAL,
    phone = "+33 1 00 00 00 00",
    address = StoreAddressUiModel(
        street = "1 Rue de l'Exemple",
        city = "Paris",
        state = "Île-de-France",
        country = "France",
        zipCode = "75001"
    ),
    imageUrl = "https://www.shop.example/images/is/image/brand/1/PP_VP_L/brand-neverfull-mm-monogram-canvas-handbags--M41177_PM2_Front%20view.jpg?wid=1920&hei=1920",
    hasMOF = true,
    storeOpenings = listOf(
        StoreOpeningHoursUiModel(
            day = "Monday",
            hours = "10:00 - 19:00"
        ),
        StoreOpeningHoursUiModel(
            day = "Monday",
            hours = "10:00 - 19:00"
        ),
        StoreOpeningHoursUiModel(
            day = "Monday",
            hours = "10:00 - 19:00"
        ),
        StoreOpeningHoursUiModel(
            day = "Monday",
            hours = "10:00 - 19:00"
        ),
        StoreOpeningHoursUiModel(
            day = "Monday",
            hours = "10:00 - 19:00"
        ),
    )
)
