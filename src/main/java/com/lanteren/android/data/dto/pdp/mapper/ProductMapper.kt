/*
 * Converts a product-detail DTO into the domain Product in one extension function, and passes
 * through the media list and environment info that the caller supplies. Most fields are copied or
 * null-mapped directly. The variations map is derived by comparing every SKU against the SKU whose
 * id equals the product's own sku. Nested DTOs for panels, details, customization, highlights,
 * editorial contents and model sizes are each mapped inline, and asset images and links are handed
 * to shared mapper extensions. The conversion throws when the current SKU is missing, when a
 * sellable product has no price, or when a not-sellable reason is not one of the four handled
 * values.
 */
package com.lanteren.android.data.dto.pdp.mapper

import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.android.data.dto.pdp.NotSellableReasonDto
import com.lanteren.android.data.dto.pdp.PackagingVariationDto
import com.lanteren.android.data.dto.pdp.ProductBackgroundDto
import com.lanteren.android.data.dto.pdp.ProductDto
import com.lanteren.android.data.dto.pdp.ThreeKitFeatureDto
import com.lanteren.android.data.dto.pdp.extension.parseCarat
import com.lanteren.android.data.dto.product.vto.mapper.toBeautyProductType
import com.lanteren.android.data.exception.ProductException
import com.lanteren.foundation.model.domain.model.product.PanelInformationType
import com.lanteren.foundation.model.domain.model.product.ProductMedia
import com.lanteren.foundation.model.domain.model.product.universal.EnvironmentInfo
import com.lanteren.foundation.model.domain.model.product.universal.DetailedFeature
import com.lanteren.foundation.model.domain.model.product.universal.DiamondCustomization
import com.lanteren.foundation.model.domain.model.product.universal.Edito
import com.lanteren.foundation.model.domain.model.product.universal.EditorialContent
import com.lanteren.foundation.model.domain.model.product.universal.GenericCustomization
import com.lanteren.foundation.model.domain.model.product.universal.Highlight
import com.lanteren.foundation.model.domain.model.product.universal.ModelSizeVariation
import com.lanteren.foundation.model.domain.model.product.universal.NotSellableReason
import com.lanteren.foundation.model.domain.model.product.universal.PackagingVariation
import com.lanteren.foundation.model.domain.model.product.universal.PanelInfo
import com.lanteren.foundation.model.domain.model.product.universal.Product
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.product.universal.ProductCustomization
import com.lanteren.foundation.model.domain.model.product.universal.ProductType
import com.lanteren.foundation.model.domain.model.product.universal.SellableStatus
import com.lanteren.foundation.model.domain.model.product.universal.Size
import com.lanteren.foundation.model.domain.model.product.universal.ThreeKitCustomization
import com.lanteren.foundation.model.domain.model.product.universal.ThreeKitFeature
import com.lanteren.foundation.model.domain.model.product.universal.Variation
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.model.domain.model.product.universal.Wearing
import com.lanteren.foundation.model.domain.model.product.universal.WebOnlyProductCustomization
import com.lanteren.foundation.model.domain.model.product.virtualtryon.VirtualTryOn

/**
 * The mediaList and environmentInfo arguments are stored unchanged, and everything else is read
 * from the receiver. VariationType.entries contains types other than FINISH, so the current-SKU
 * lookup below always runs. A receiver whose skus list has no entry with skuId equal to sku
 * therefore never maps.
 */
@Throws(Exception::class)
fun ProductDto.toDomain(
    mediaList: List<ProductMedia>,
    environmentInfo: List<EnvironmentInfo>?
): Product {
    // Several fields are inverted or derived rather than copied. isSizeGuideHidden and
    // isWishlistable negate their flags, and type is LOOK and isBundle is true exactly when
    // skuLook is non-empty. isSylaLixEnabled is true when customization carries a diamond entry,
    // while skuKey, isMeltaLin and isHorizonSpeaker are fixed. Size and carat come from the SKU
    // entry matching sku, not from top-level fields. packagingVariation becomes BABY only on an
    // exact match with the BABY value string, otherwise null.
    return Product(
        isSizeGuideHidden = !sizeGuide,
        sku = sku,
        name = name,
        packagingVariation = if (this.packagingVariation == PackagingVariationDto.BABY.value) PackagingVariation.BABY else null,
        commercialTag = commercialTag,
        skuKey = null,
        identifier = productId,
        type = if (!skuLook.isNullOrEmpty()) ProductType.LOOK else ProductType.PRODUCT,
        description = shortDescription,
        backupDisclaimer = backupDisclaimer?.toProductDisclaimer(),
        panelInfos = panelInformation?.map {
            // Panel types are matched by their string value. An unknown type keeps the panel but
            // leaves its type null, and a null panelInformation list becomes an empty list.
            PanelInfo(
                type = when (it.type) {
                    PanelInformationType.SUSTAINABILITY.value -> PanelInformationType.SUSTAINABILITY
                    PanelInformationType.PRODUCT_CARE.value -> PanelInformationType.PRODUCT_CARE
                    else -> null
                },
                title = it.title,
                description = it.description,
                introduction = it.introduction,
            )
        } ?: emptyList(),
        environmentInfo = environmentInfo,
        background = when (background) {
            // A missing background falls back to DEFAULT, so the domain value is never null.
            ProductBackgroundDto.DEFAULT, null -> ProductBackground.DEFAULT
            ProductBackgroundDto.FLOOR -> ProductBackground.FLOOR
        },
        // Finish variations come first, then colors, then every other type
        variations = VariationType.entries.sortedBy {
            // sortedBy is stable, so the types after COLOR keep their declaration order, and
            // associateWith keeps that same order when iterating the resulting map.
            when (it) {
                VariationType.FINISH -> 0
                VariationType.COLOR -> 1
                else -> 2
            }
        }.associateWith { variationType ->
            if (variationType == VariationType.FINISH) {
                // Finish options come from finishVariations rather than skus. Later entries whose
                // finish name repeats are dropped, and these options skip the sort applied to the
                // other types.
                finishVariations.map {
                    Variation(
                        sku = it.sku,
                        name = it.finish
                    )
                }.distinctBy { it.name }
            } else {
                // Looked up once per non-FINISH type; a missing match aborts the whole mapping
                // with a plain Exception rather than a ProductException.
                val currentSku = this.skus.firstOrNull { it.skuId == this.sku }
                    ?: throw Exception("Current SKU not found")
                // Each list puts type-specific extras first and filtered SKUs after, then
                // deduplicates by sku and keeps the first entry, so an extra wins over a
                // SKU-derived variation with the same id. The final sort puts entries with an icon
                // first, then names made only of letters, then plain string order. An empty name
                // counts as all letters, since all on an empty string is true. For example, Red
                // with an icon and 38 and Blue without one sort as Red, Blue, 38.
                buildList {
                    if (variationType == VariationType.MODEL_SIZE) {
                        // Only the MODEL_SIZE list gets modelSizeVariations, each named by its own
                        // name and media URL.
                        modelSizeVariations.forEach {
                            add(
                                Variation(
                                    sku = it.skuId,
                                    name = it.name,
                                    iconUrl = it.mediaUrl,
                                )
                            )
                        }
                    }
                    // MATERIAL options start from the isRelatedTo products and use an empty name
                    // when a related material is missing.
                    if (variationType == VariationType.MATERIAL) {
                        isRelatedTo.forEach {
                            add(
                                Variation(
                                    sku = it.skuId,
                                    name = it.material ?: "",
                                    iconUrl = it.mediaUrl,
                                )
                            )
                        }

                        // The current SKU is appended so that it appears among the related
                        // materials. Its name falls back from the SKU's material to the product's
                        // material name, then to an empty string.
                        add(
                            Variation(
                                sku = currentSku.skuId,
                                name = currentSku.material ?: this@toDomain.material?.name ?: "",
                                iconUrl = currentSku.mediaUrl
                            )
                        )
                    }
                    // A SKU qualifies for a type when it has a value on that axis and matches the
                    // current SKU on every other axis among size, colorInfo, carat, material,
                    // language and finish. For example, if the current SKU is size M in red, the
                    // COLOR list takes a blue M SKU but not a blue L one. The current SKU passes
                    // its own filter whenever it has the attribute. Types not named here get no
                    // SKU-derived entries.
                    addAll(this@toDomain.skus.filter { sku ->
                        when (variationType) {
                            VariationType.COLOR -> sku.colorInfo != null &&
                                    sku.size == currentSku.size &&
                                    sku.carat == currentSku.carat &&
                                    sku.material == currentSku.material &&
                                    sku.language == currentSku.language &&
                                    sku.finish == currentSku.finish

                            VariationType.CARAT -> sku.carat != null &&
                                    sku.size == currentSku.size &&
                                    sku.colorInfo == currentSku.colorInfo &&
                                    sku.material == currentSku.material &&
                                    sku.language == currentSku.language &&
                                    sku.finish == currentSku.finish

                            // MODEL_SIZE shares the SIZE rule, so its list merges the
                            // modelSizeVariations entries with size-matched SKUs.
                            VariationType.MODEL_SIZE, VariationType.SIZE -> sku.size != null &&
                                    sku.colorInfo == currentSku.colorInfo &&
                                    sku.carat == currentSku.carat &&
                                    sku.material == currentSku.material &&
                                    sku.language == currentSku.language &&
                                    sku.finish == currentSku.finish

                            VariationType.MATERIAL -> sku.material != null &&
                                    sku.size == currentSku.size &&
                                    sku.colorInfo == currentSku.colorInfo &&
                                    sku.carat == currentSku.carat &&
                                    sku.language == currentSku.language &&
                                    sku.finish == currentSku.finish

                            VariationType.LANGUAGE -> sku.language != null &&
                                    sku.size == currentSku.size &&
                                    sku.colorInfo == currentSku.colorInfo &&
                                    sku.carat == currentSku.carat &&
                                    sku.material == currentSku.material &&
                                    sku.finish == currentSku.finish

                            else -> false
                        }
                    }.map { sku ->
                        Variation(
                            sku = sku.skuId,
                            name = when (variationType) {
                                VariationType.COLOR -> sku.colorInfo?.name ?: ""
                                // A missing carat becomes an empty string before parseCarat, so
                                // here it is called on a non-null string, unlike the nullable call
                                // used for the product's own carat.
                                VariationType.CARAT -> (sku.carat ?: "").parseCarat()
                                VariationType.MODEL_SIZE, VariationType.SIZE -> sku.size ?: ""
                                VariationType.MATERIAL -> sku.material ?: ""
                                VariationType.LANGUAGE -> sku.language ?: ""
                                // FINISH keeps the when exhaustive; finish lists are built in the
                                // branch above and never reach this mapping.
                                VariationType.FINISH -> sku.finish ?: ""
                            },
                            iconUrl = sku.mediaUrl,
                            colorFamily = sku.colorInfo?.family,
                            finish = sku.finish,
                        )
                    })
                }
                    .distinctBy { it.sku }
                    .sortedWith(
                        compareByDescending<Variation> { it.iconUrl != null }
                            .thenByDescending { it.name.all { c -> c.isLetter() } }
                            .thenBy { it.name }
                    )
            }
        },
        medias = mediaList,
        detailedFeature = details?.map {
            DetailedFeature.DescriptionDetail(
                title = it.title,
                description = it.description,
                sections = it.sections.map { section ->
                    DetailedFeature.ProductDetailSection(
                        text = section.text,
                        image = section.image.toAssetImage()
                    )
                }
            )
        }?.takeIf {
            // An empty details list is treated like a missing one. The result then falls through
            // to Single when detailedDescription is present, otherwise to None.
            it.isNotEmpty()
        }?.let {
            // Multiple keeps detailedDescription alongside the features even when it is null.
            DetailedFeature.Multiple(
                detail = detailedDescription,
                features = it
            )
        } ?: detailedDescription?.let { DetailedFeature.Single(it) } ?: DetailedFeature.None,
        bundleSkuIds = skuLook?.map { it.skuId },
        virtualTryOn = virtualTryOn?.let { VirtualTryOn(type = it.type.toBeautyProductType()) },
        edito = edito?.let {
            Edito(
                title = it.title,
                imageUrl = it.imageUrl,
                description = it.description,
                cta = it.cta,
            )
        },
        color = color?.name,
        colorIconUrl = color?.iconUrl,
        colorFamily = color?.family,
        finish = finish?.name,
        material = material?.name,
        materialIconUrl = material?.iconUrl,
        size = skus.firstOrNull { it.skuId == this.sku }?.size,
        carat = skus.firstOrNull { it.skuId == this.sku }?.carat.parseCarat(),
        webUrl = webPath,
        width = dimensions?.width?.let { Size(it.value, it.unit) },
        depth = dimensions?.depth?.let { Size(it.value, it.unit) },
        height = dimensions?.height?.let { Size(it.value, it.unit) },
        isBackInStock = backInStock,
        isWishlistable = !hideAddToWishlist,
        isARAvailable = showARModel,
        isLocateInStore = locateInStore,
        isDiamond = isDiamond,
        isBundle = !skuLook.isNullOrEmpty(),
        isMeltaLin = false,
        isHorizonSpeaker = false,
        sellableStatus = if (sellableStatus.sellable) {
            // A sellable product must carry a price; without one the mapping throws
            // NoPriceException.
            SellableStatus.Sellable(
                price = sellableStatus.price?.toPrice()
                    ?: throw ProductException.NoPriceException()
            )
        } else {
            // Each handled reason carries the price when present, and any other reason value
            // throws a plain Exception.
            SellableStatus.NotSellable(
                reason = when (sellableStatus.reason) {
                    NotSellableReasonDto.NOT_ECOMMERCE -> NotSellableReason.NotECommerce(
                        sellableStatus.price?.toPrice()
                    )

                    NotSellableReasonDto.WEB_ONLY -> NotSellableReason.WebOnly(sellableStatus.price?.toPrice())
                    NotSellableReasonDto.MANDATORY_CUSTOMIZATION -> NotSellableReason.MandatoryCustomization(
                        sellableStatus.price?.toPrice()
                    )

                    NotSellableReasonDto.UNAVAILABLE -> NotSellableReason.Unavailable(
                        sellableStatus.price?.toPrice()
                    )

                    else -> throw Exception("Invalid reason of not sellable product")
                },
            )
        },
        isSylaLixEnabled = customization?.diamond != null,
        isSelraTiaEnabled = isSelraTiaEnabled,
        assets = assets?.map { it.toDigitalAssetProduct() } ?: emptyList(),
        mainAsset = mainAsset?.toDigitalAssetProduct(),
        customization = customization?.let { customizationDto ->
            ProductCustomization(
                threeKit = customizationDto.threeKit?.let { dto ->
                    ThreeKitCustomization(
                        configuratorUrl = dto.configuratorUrl,
                        currentConfiguration = dto.currentConfiguration?.toCustomizationConfiguration(),
                        image = dto.image.toAssetImage(),
                        tag = dto.tag,
                        feature = when (dto.feature) {
                            // The two ThreeKit feature values map one-to-one, and the when covers
                            // both without an else.
                            ThreeKitFeatureDto.MONOGRAM -> ThreeKitFeature.MONOGRAM
                            ThreeKitFeatureDto.BEAUTY -> ThreeKitFeature.BEAUTY
                        }
                    )
                },
                webOnly = customizationDto.webOnly?.let { dto ->
                    WebOnlyProductCustomization(
                        image = dto.image.toAssetImage()
                    )
                },
                diamond = customizationDto.diamond?.let { dto ->
                    DiamondCustomization(
                        title = dto.title,
                        description = dto.description,
                        configuratorUrl = dto.configuratorUrl,
                        image = dto.image.toAssetImage()
                    )
                },
                hotStamping = customizationDto.hotStamping?.let { dto ->
                    GenericCustomization(
                        configuratorUrl = dto.configuratorUrl,
                        currentConfiguration = dto.currentConfiguration?.toCustomizationConfiguration(),
                        image = dto.image.toAssetImage(),
                        tag = dto.tag
                    )
                },
                perfumeEngraving = customizationDto.perfumeEngraving?.let { dto ->
                    GenericCustomization(
                        configuratorUrl = dto.configuratorUrl,
                        currentConfiguration = dto.currentConfiguration?.toCustomizationConfiguration(),
                        image = dto.image.toAssetImage(),
                        tag = dto.tag
                    )
                },
            )
        },
        language = language?.name,
        highlights = highlights?.map {
            // A null link value is passed to toValmeFen as an empty string, with a null second
            // argument. A null highlights list stays null, unlike editorialContents, which becomes
            // an empty list.
            Highlight(
                id = it.id,
                title = it.title,
                description = it.description,
                image = it.image.toAssetImage(),
                link = it.link.type.toValmeFen(
                    it.link.value ?: "",
                    null
                )
            )
        },
        editorialContents = editorialContents?.map {
            EditorialContent(
                id = it.id,
                title = it.title,
                description = it.description,
                asset = it.asset.toAsset(),
                link = it.link.type.toValmeFen(it.link.value ?: "", null),
            )
        } ?: emptyList(),
        modelSizeVariationList = modelSizeVariations.map {
            // Model sizes are also exposed as a full list. Dimensions are reduced to their
            // formatted string, and each wearing image is mapped like other asset images.
            ModelSizeVariation(
                sku = it.skuId,
                productId = it.productId,
                name = it.name,
                mediaUrl = it.mediaUrl,
                dimensions = it.dimensions.formattedValue,
                wearingList = it.wearings.map { wearing ->
                    Wearing(
                        image = wearing.image.toAssetImage(),
                        humanModelHeight = wearing.humanModelHeight,
                        tag = wearing.tag,
                    )
                }
            )
        },
        shareUrl = shareUrl,
        isSizeVariationHidden = isSizeVariationHidden,
    )
}
