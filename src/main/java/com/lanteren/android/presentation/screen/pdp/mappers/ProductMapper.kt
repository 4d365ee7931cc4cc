/*
 * Turns domain product data into the UI models for the product detail page, mostly by copying
 * fields across and wrapping nested domain objects in their UI counterparts. The main entry
 * converts a whole Product in one pass: it picks a media list, runs id checks, then builds a
 * single ProductUiModel. Along the way it calls the smaller Size and Price converters and shared
 * helpers for images, assets and links. The size guide converter stands alone and is not used by
 * the product mapping. None of the functions keep state, so each call depends only on its receiver
 * and arguments.
 */
package com.lanteren.android.presentation.screen.pdp.mappers

import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationDiamondUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.DetailedFeatureUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EditoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EditorialContentUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EnvironmentInfoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.GenericCustomizationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.HighlightUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.HowToMeasureItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.NotSellableReasonUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PriceSpecificationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PriceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductCustomizationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductVideoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SellableStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitCustomizationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitFeatureUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.WearingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.WebOnlyProductCustomizationUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.VirtualTryOnUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers.toBeautyProductTypeUiModel
import com.lanteren.foundation.model.domain.model.product.ProductImage
import com.lanteren.foundation.model.domain.model.product.ProductVideo
import com.lanteren.foundation.model.domain.model.product.universal.DetailedFeature
import com.lanteren.foundation.model.domain.model.product.universal.DigitalAssetProductType
import com.lanteren.foundation.model.domain.model.product.universal.Product
import com.lanteren.foundation.model.domain.model.product.universal.SellableStatus
import com.lanteren.foundation.model.domain.model.product.universal.NotSellableReason
import com.lanteren.foundation.model.domain.model.product.universal.Price
import com.lanteren.foundation.model.domain.model.product.universal.Size
import com.lanteren.foundation.model.domain.model.product.universal.ThreeKitFeature
import com.lanteren.foundation.model.domain.model.sizeguide.SizeGuide
import kotlinx.collections.immutable.toImmutableList

/**
 * Builds the full UI model from a Product; isFeatureGenderApiRolloutEnabled only affects the
 * diamond flag, and every other field comes from the receiver.
 */
@Suppress("ComplexCondition")
fun Product.toProductUiModel(isFeatureGenderApiRolloutEnabled: Boolean): ProductUiModel {
    // Image and video digital assets take precedence; the plain medias are used when there are none.
    val digitalAssetProduct = assets.filter {
        // Only IMAGE and VIDEO asset types are kept; assets of any other type are dropped before
        // mapping, so a product with only other asset types falls back to medias.
        it.type == DigitalAssetProductType.IMAGE ||
            it.type == DigitalAssetProductType.VIDEO
    }.map {
        // Image assets drop everything from the first "?" onward, so "a.jpg?w=200" becomes
        // "a.jpg"; a URL without "?" is kept whole because substringBefore then returns the entire
        // string.
        if (it.type == DigitalAssetProductType.IMAGE) {
            ProductImageUiModel(url = it.url.substringBefore("?"), name = it.name.name)
        } else {
            // Videos built from digital assets never carry a placeholder, unlike videos built from
            // medias below.
            ProductVideoUiModel(url = it.url, placeHolder = null)
        }
    }.takeIf { it.isNotEmpty() }?.toImmutableList() ?: medias.map {
        // This when is used as a value and has no else branch, so it must cover every media
        // subtype to compile; a new subtype needs a branch here.
        when (it) {
            is ProductImage -> ProductImageUiModel(
                url = it.url,
                name = it.name
            )

            is ProductVideo -> ProductVideoUiModel(
                url = it.url,
                placeHolder = it.placeHolder
            )
        }
    }.toImmutableList()

    // The diamond flag is true only when both inputs are true: isDiamond true with the rollout
    // flag false gives false, as does isDiamond false with the flag true.
    val newIsDiamond = isDiamond && isFeatureGenderApiRolloutEnabled

    // These checks run on the sku and product ids before any UI model is built, so whatever they
    // do with a bad id happens ahead of construction.
    SkuIdUiModel.checkUiModelId(sku.id)
    ProductIdUiModel.validateId(identifier.id)

    // Optional collections such as panelInfos, environmentInfo, highlights and bundleSkuIds stay
    // null when the source is null. Environment entries are dropped when they have neither bullet
    // points nor an image URL: an entry with an empty bullet list and a blank URL is removed,
    // while one with only an image is kept.
    return ProductUiModel(
        sku = SkuIdUiModel(sku.id),
        name = name,
        skuKey = skuKey,
        packagingVariation = packagingVariation?.value,
        commercialTag = commercialTag,
        identifier = ProductIdUiModel(identifier.id),
        type = type,
        description = description,
        panelInfos = panelInfos?.map {
            // Panel infos are copied field for field, with no filtering.
            PanelInfoUiModel(
                type = it.type,
                title = it.title,
                description = it.description,
                introduction = it.introduction
            )
        },
        environmentInfo = environmentInfo
            ?.filter { !it.bulletPoints.isNullOrEmpty() || !it.imageUrl.isNullOrBlank() }
            ?.map { environmentInfoUIModel ->
                EnvironmentInfoUiModel(
                    label = environmentInfoUIModel.label,
                    bulletPoints = environmentInfoUIModel.bulletPoints,
                    imageUrl = environmentInfoUIModel.imageUrl
                )
            },
        background = background,
        variations = variations.mapValues { (_, skus) ->
            skus.map {
                // Each variation sku goes through the same check as the product sku. mapValues
                // keeps the map's original keys and replaces only the lists.
                SkuIdUiModel.checkUiModelId(it.sku.id)
                // The availability is not known here and stays null.
                VariationUiModel(
                    sku = SkuIdUiModel(it.sku.id),
                    name = it.name,
                    iconUrl = it.iconUrl,
                    skuAvailability = null,
                    colorFamily = it.colorFamily,
                    finish = it.finish
                )
            }
        },
        medias = digitalAssetProduct,
        detailedFeature = when (val detailedFeature = detailedFeature) {
            is DetailedFeature.Multiple -> DetailedFeatureUiModel.Multiple(
                detail = detailedFeature.detail,
                features = detailedFeature.features.map {
                    // Nested features and their sections are rebuilt one to one, and section
                    // images go through the shared asset-image converter.
                    DetailedFeatureUiModel.DescriptionDetailUiModel(
                        title = it.title,
                        description = it.description,
                        sections = it.sections.map { section ->
                            DetailedFeatureUiModel.ProductDetailSectionUiModel(
                                text = section.text,
                                image = section.image.toAssetImageUiModel()
                            )
                        }
                    )
                }
            )

            is DetailedFeature.Single -> DetailedFeatureUiModel.Single(
                detailedFeature.detail
            )

            // All three detailed-feature variants map to a matching UI variant, so no detail is
            // lost or merged.
            DetailedFeature.None -> DetailedFeatureUiModel.None
        },
        bundleSkuIds = bundleSkuIds?.map { SkuIdUiModel.checkUiModelId(it.id); SkuIdUiModel((it.id)) },
        virtualTryOn = virtualTryOn?.let {
            // Only the try-on type is carried over, converted by the beauty product type mapper.
            VirtualTryOnUiModel(type = it.type.toBeautyProductTypeUiModel())
        },
        edito = edito?.let {
            // The edito block is copied as is when present; a null edito stays null.
            EditoUiModel(
                title = it.title,
                imageUrl = it.imageUrl,
                description = it.description,
                cta = it.cta
            )
        },
        color = color,
        colorIconUrl = colorIconUrl,
        colorFamily = colorFamily,
        finish = finish,
        material = material,
        materialIconUrl = materialIconUrl,
        size = size,
        carat = carat,
        language = language,
        webUrl = webUrl,
        width = width?.toSizeUiModel(),
        depth = depth?.toSizeUiModel(),
        height = height?.toSizeUiModel(),
        isSizeVariationHidden = isSizeVariationHidden,
        isSizeGuideHidden = isSizeGuideHidden,
        isBackInStock = isBackInStock,
        isWishlistable = isWishlistable,
        isARAvailable = isARAvailable,
        isLocateInStore = isLocateInStore,
        isDiamondProductAndPDPFeatureEnabled = newIsDiamond,
        isSylaLixEnabled = isSylaLixEnabled,
        isSelraTiaEnabled = isSelraTiaEnabled,
        isBundle = isBundle,
        isMeltaLin = isMeltaLin,
        isHorizonSpeaker = isHorizonSpeaker,
        customization = customization?.let {
            // Each customization kind is mapped on its own, so any mix of them can be present or
            // null. Hot stamping and perfume engraving share GenericCustomizationUiModel. The
            // web-only variant keeps only its image URL.
            ProductCustomizationUiModel(
                threeKit = it.threeKit?.let { threeKitCustomization ->
                    ThreeKitCustomizationUiModel(
                        configuratorUrl = threeKitCustomization.configuratorUrl,
                        currentConfiguration = threeKitCustomization.currentConfiguration?.toCustomizationConfigurationUiModel(),
                        image = threeKitCustomization.image.toAssetImageUiModel(),
                        tag = threeKitCustomization.tag,
                        feature = when (threeKitCustomization.feature) {
                            // Both enum constants map one to one and the when has no else, so a
                            // new ThreeKitFeature constant will not compile until a branch is
                            // added here.
                            ThreeKitFeature.MONOGRAM -> ThreeKitFeatureUiModel.MONOGRAM
                            ThreeKitFeature.BEAUTY -> ThreeKitFeatureUiModel.BEAUTY
                        }
                    )
                },
                webOnly = it.webOnly?.let { webOnly ->
                    WebOnlyProductCustomizationUiModel(imageUrl = webOnly.image.url)
                },
                diamond = it.diamond?.let { diamond ->
                    CustomizationDiamondUiModel(
                        title = diamond.title,
                        description = diamond.description,
                        configuratorUrl = diamond.configuratorUrl,
                        image = diamond.image.toAssetImageUiModel()
                    )
                },
                hotStamping = it.hotStamping?.let { hotStamping ->
                    GenericCustomizationUiModel(
                        configuratorUrl = hotStamping.configuratorUrl,
                        currentConfiguration = hotStamping.currentConfiguration?.toCustomizationConfigurationUiModel(),
                        image = hotStamping.image.toAssetImageUiModel(),
                        tag = hotStamping.tag
                    )
                },
                perfumeEngraving = it.perfumeEngraving?.let { perfumeEngraving ->
                    GenericCustomizationUiModel(
                        configuratorUrl = perfumeEngraving.configuratorUrl,
                        currentConfiguration = perfumeEngraving.currentConfiguration?.toCustomizationConfigurationUiModel(),
                        image = perfumeEngraving.image.toAssetImageUiModel(),
                        tag = perfumeEngraving.tag
                    )
                }
            )
        },
        sellableStatus = when (val sellableStatus = sellableStatus) {
            is SellableStatus.Sellable -> SellableStatusUiModel.SellableUiModel(
                price = sellableStatus.price.toPriceUiModel()
            )

            is SellableStatus.NotSellable -> SellableStatusUiModel.NotSellableUiModel(
                reason = sellableStatus.reason.let {
                    // The optional price is converted once, before the reason is matched, so every
                    // reason variant gets the same price, or null when the reason has none.
                    val price = it.price?.toPriceUiModel()
                    // Each not-sellable reason maps to the UI reason of the same kind, and each
                    // keeps the price computed above.
                    when (it) {
                        is NotSellableReason.NotECommerce -> NotSellableReasonUiModel.NotECommerceUiModel(price)
                        is NotSellableReason.WebOnly -> NotSellableReasonUiModel.WebOnlyUiModel(price)
                        is NotSellableReason.MandatoryCustomization -> NotSellableReasonUiModel.MandatoryCustomizationUiModel(price)
                        is NotSellableReason.Unavailable -> NotSellableReasonUiModel.UnavailableUiModel(price)
                    }
                }
            )
        },
        launchDate = launchDate,
        highlights = highlights?.map {
            // Highlight links are converted with the shared link mapper, and images with the
            // asset-image converter.
            HighlightUiModel(
                id = it.id,
                title = it.title,
                description = it.description,
                image = it.image.toAssetImageUiModel(),
                link = it.link.toValmeFenUiModel()
            )
        },
        editorialContents = editorialContents.map {
            // Editorial contents are mapped directly without a null check, unlike highlights, so
            // the result is always a list, possibly empty.
            EditorialContentUiModel(
                id = it.id,
                title = it.title,
                description = it.description,
                asset = it.asset.toAssetUiModel(),
                link = it.link.toValmeFenUiModel()
            )
        },
        modelSizeVariationList = modelSizeVariationList.map {
            // The sku is always checked, while the product id is checked only when present; a
            // variation without a product id skips that check and keeps a null productId.
            SkuIdUiModel.checkUiModelId(it.sku.id)
            it.productId?.let { productId -> ProductIdUiModel.validateId(productId.id) }

            // Wearing entries whose image URL fails isValidNonBlankUrl are dropped. If three
            // wearings have one blank URL, two remain, and the list can end up empty.
            ModelSizeVariationUiModel(
                sku = SkuIdUiModel(it.sku.id),
                productId = it.productId?.let { productId -> ProductIdUiModel(productId.id) },
                name = it.name,
                mediaUrl = it.mediaUrl,
                dimensions = it.dimensions,
                wearingList = it.wearingList
                    .filter { wearing -> wearing.image.url.isValidNonBlankUrl() }
                    .map { wearing ->
                        WearingUiModel(
                            image = wearing.image.toAssetImageUiModel(),
                            humanModelHeight = wearing.humanModelHeight,
                            tag = wearing.tag
                        )
                    }
            )
        },
        shareUrl = shareUrl
    )
}

/**
 * Copies value and unit unchanged; width, depth and height each use this only when present.
 */
fun Size.toSizeUiModel(): SizeUiModel {
    return SizeUiModel(
        value = value,
        unit = unit
    )
}

/**
 * The specification is optional: without one the UI price has a null priceSpecification, and with
 * one its currency and price are copied as is.
 */
fun Price.toPriceUiModel(): PriceUiModel {
    return PriceUiModel(
        price = price,
        priceSpecification = priceSpecification?.let { spec ->
            PriceSpecificationUiModel(
                priceCurrency = spec.priceCurrency,
                price = spec.price
            )
        }
    )
}

/**
 * Country lists, labels and both measurement tables are passed through unchanged; only the
 * how-to-measure items are rebuilt.
 */
fun SizeGuide.toSizeGuideUiModel(): SizeGuideUiModel {
    return SizeGuideUiModel(
        title = title,
        reinsuranceText = reinsuranceText,
        selectYourCountryTitle = selectYourCountryTitle,
        cmCountryList = cmCountryList,
        inchesCountryList = inchesCountryList,
        cmLabel = cmLabel,
        inchesLabel = inchesLabel,
        cmTableMap = cmTableMap,
        inchesTableMap = inchesTableMap,
        howToMeasureTitle = howToMeasureTitle,
        howToMeasureList = howToMeasureList.map {
            // Each how-to-measure item keeps its image URL and text, in the original order.
            HowToMeasureItemUiModel(
                imageUrl = it.imageUrl,
                text = it.text
            )
        },
        topDescription = topDescription
    )
}
