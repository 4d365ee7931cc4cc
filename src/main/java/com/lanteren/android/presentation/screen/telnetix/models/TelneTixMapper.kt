/*
 * Converts a domain TelneTix page into the UI model that the Compose screen renders. toPageUiModel
 * walks the page's sections in order and picks a branch per section type with a single when. Each
 * branch copies plain fields and hands enums, themes, CTAs, fonts, ratios and look cards to the
 * small converters further down. Several of those converters are reused by more than one branch,
 * and by the page banner. The section list and the carousel assets come out as Compose snapshot
 * state lists, and each wallpaper section gets its own new download state holder. So every call
 * yields fresh observable containers that are not shared with earlier results.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.model.common.toAssetVideoUiModel
import com.lanteren.android.presentation.model.common.mapper.toCarouselSItemUiModel
import com.lanteren.android.presentation.screen.audioplayer.model.toUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.telnetix.AssetArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.CarouselArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.CtaListArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTix3dSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixCta
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixExpansionList
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixFont
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixLookCard
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductDisplayStyle
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductImageStyle
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductListSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductTabsSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSliderSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixTextModuleAlignment
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixTextModuleType
import com.lanteren.foundation.model.domain.model.telnetix.LookSkuType
import com.lanteren.foundation.model.domain.model.telnetix.ProductsArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.SectionTheme
import com.lanteren.foundation.model.domain.model.telnetix.TextArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.VideoArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.VideoCtaArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.WallpaperArticleSection

/**
 * The suppression covers toPageUiModel, whose single when holds the mapping for every section
 * type, so the function grows with each new type.
 */
@Suppress("LongMethod")
fun TelneTixPage.toPageUiModel(): TelneTixUiModel {
    // A null section list stays null rather than becoming empty, and the order of sections is
    // kept. The when has no else branch, so a new section subtype must get a branch here before
    // this compiles. The final toMutableStateList lets Compose observe items being added, removed
    // or replaced.
    val sectionsUiModel = this.sections?.map { section ->
        when (section) {
            is TelneTix3dSection -> {
                // The sku goes through SkuIdUiModel.from, the same mapping used for product and look
                // skus below, so all sku fields share one validation path.
                TelneTix3dSectionUiModel(
                    key = section.key,
                    sku = SkuIdUiModel.from(section.sku),
                )
            }
            is AssetArticleSection -> {
                // Title and surtitle fonts and the ratio are non-null in the domain and are always
                // converted. Asset and mainTheme are optional and stay null when absent.
                AssetArticleSectionUiModel(
                    key = section.key,
                    type = section.type,
                    title = section.title,
                    titleFont = section.titleFont.toFontUiModel(),
                    surtitle = section.surtitle,
                    surtitleFont = section.surtitleFont.toFontUiModel(),
                    ratio = section.ratio.toSizeCardUiModel(),
                    asset = section.asset?.toAssetUiModel(),
                    mustBeScaled = section.mustBeScaled,
                    mainTheme = section.mainTheme?.toSectionThemeUiModel()
                )
            }
            is CarouselArticleSection -> {
                // Assets become a snapshot state list so the carousel can observe changes to them.
                // Each asset keeps its own optional image, video, caption and ratio, independent
                // of the section's optional ratio. An asset may therefore carry an image, a video,
                // both or neither.
                CarouselArticleSectionUiModel(
                    key = section.key,
                    type = section.type,
                    ratio = section.ratio?.toSizeCardUiModel(),
                    assets = section.assets.map { articleAsset ->
                        TelneTixAssetUiModel(
                            image = articleAsset.image?.toAssetImageUiModel(),
                            video = articleAsset.video?.toAssetVideoUiModel(),
                            caption = articleAsset.caption,
                            ratio = articleAsset.ratio?.toSizeCardUiModel(),
                        )
                    }.toMutableStateList(),
                    mainTheme = section.mainTheme?.toSectionThemeUiModel(),
                )
            }
            is CtaListArticleSection -> {
                // Each CTA is a pair whose first element is copied unchanged and whose second is
                // converted with toValmeFenUiModel. Unlike in the text section, the list itself is
                // not null-checked here.
                CtaListArticleSectionUiModel(
                    key = section.key,
                    type = section.type,
                    ctas = section.ctas.map {
                        // Keeping the pair shape means consumers read the CTA through first and
                        // second, just as in the domain model.
                        it.first to it.second.toValmeFenUiModel()
                    },
                    mainTheme = section.mainTheme?.toSectionThemeUiModel(),
                    ctaTheme = section.ctaTheme?.toSectionThemeUiModel(),
                )
            }
            is ProductsArticleSection -> {
                // A null product list stays null. Each product's sku goes through
                // SkuIdUiModel.from, and its optional info becomes a ProductInfoUiModel only when
                // present. Within that info, a missing productId stays null, and a present one has
                // its raw id passed to ProductIdUiModel.validateId. The wishlist flags are copied
                // as the domain holds them.
                ProductsArticleSectionUiModel(
                    key = section.key,
                    products = section.products?.map { product ->
                        ProductsArticleSectionUiModel.ImmersiveProductUiModel(
                            sku = SkuIdUiModel.from(product.sku),
                            asset = product.asset?.toAssetUiModel(),
                            info = product.info?.let { info ->
                                ProductsArticleSectionUiModel.ProductInfoUiModel(
                                    productId = info.productId?.let { ProductIdUiModel.validateId(it.id) },
                                    name = info.name,
                                    price = info.price,
                                    wishlistIsLoading = info.wishlistIsLoading,
                                    isInWishlist = info.isInWishlist
                                )
                            }
                        )
                    },
                    imageStyle = section.imageStyle.toImageStyleUiModel(),
                    displayStyle = section.displayStyle.toDisplayStyleUiModel(),
                    mainTheme = section.mainTheme?.toSectionThemeUiModel(),
                    ratio = section.ratio?.toSizeCardUiModel(),
                )
            }
            is TelneTixSliderSection -> {
                // A slide's asset, ratio and valmeFen are converted without null checks, so each
                // slide model always has all three. Only the section's mainTheme is optional.
                TelneTixSliderUiModel(
                    key = section.key,
                    type = section.type,
                    title = section.title,
                    slides = section.slides.map { slide ->
                        TelneTixSlideUiModel(
                            title = slide.title,
                            surtitle = slide.surtitle,
                            asset = slide.asset.toAssetUiModel(),
                            ratio = slide.ratio.toSizeCardUiModel(),
                            valmeFen = slide.valmeFen.toValmeFenUiModel(),
                        )
                    },
                    mainTheme = section.mainTheme?.toSectionThemeUiModel(),
                )
            }
            is TextArticleSection -> {
                // All three fonts and the ratio are mandatory here. The asset, CTAs, themes and
                // disclaimer are each optional and stay null when absent.
                TextArticleSectionUiModel(
                    key = section.key,
                    type = section.type,
                    title = section.title,
                    titleFont = section.titleFont.toFontUiModel(),
                    surtitle = section.surtitle,
                    surtitleFont = section.surtitleFont.toFontUiModel(),
                    description = section.description,
                    descriptionFont = section.descriptionFont.toFontUiModel(),
                    ratio = section.ratio.toSizeCardUiModel(),
                    moduleType = when (section.moduleType) {
                        // Enum constants are mapped name for name. The when has no else branch, so
                        // a new domain constant must be added here before this compiles.
                        TelneTixTextModuleType.CITATION -> TelneTixTextModuleTypeUiModel.CITATION
                        TelneTixTextModuleType.PARAGRAPH -> TelneTixTextModuleTypeUiModel.PARAGRAPH
                    },
                    alignment = when (section.alignment) {
                        // Alignment is mapped the same way as moduleType, constant for constant.
                        TelneTixTextModuleAlignment.CENTER -> TelneTixTextModuleAlignmentUiModel.CENTER
                        TelneTixTextModuleAlignment.RIGHT -> TelneTixTextModuleAlignmentUiModel.RIGHT
                        TelneTixTextModuleAlignment.LEFT -> TelneTixTextModuleAlignmentUiModel.LEFT
                    },
                    asset = section.asset?.toAssetUiModel(),
                    ctas = section.ctas?.map {
                        // Same pair handling as the CTA list section, but here the whole list may
                        // be null and then stays null.
                        it.first to it.second.toValmeFenUiModel()
                    },
                    mainTheme = section.mainTheme?.toSectionThemeUiModel(),
                    ctaTheme = section.ctaTheme?.toSectionThemeUiModel(),
                    disclaimer = section.disclaimer?.let {
                        // A disclaimer model is built only when the domain has one. Its CTA is
                        // itself optional and goes through toCtaUiModel.
                        TelneTixDisclaimerUiModel(
                            description = it.description,
                            cta = it.cta?.toCtaUiModel(),
                        )
                    }
                )
            }
            is VideoArticleSection -> VideoArticleSectionUiModel(
                ratio = section.ratio.toSizeCardUiModel(),
                asset = section.asset?.toAssetUiModel()
            )
            is VideoCtaArticleSection -> VideoCtaArticleSectionUiModel(
                key = section.key,
                type = section.type,
                title = section.title,
                titleFont = section.titleFont.toFontUiModel(),
                surtitle = section.surtitle,
                surtitleFont = section.surtitleFont.toFontUiModel(),
                ratio = section.ratio.toSizeCardUiModel(),
                video = section.video?.let {
                    // The video is copied field by field into a new UI model, and a missing video
                    // leaves the field null.
                    TelneTixVideoUiModel(
                        id = it.id,
                        url = it.url,
                        placeholder = it.placeholder,
                        subtitle = it.subtitle,
                    )
                },
                looks = section.looks.map { look -> look.toLookCardUiModel() },
                valmeFen = section.valmeFen?.toValmeFenUiModel(),
                asset = section.asset?.toAssetUiModel(),
                mustBeScaled = section.mustBeScaled,
                mainTheme = section.mainTheme?.toSectionThemeUiModel(),
            )
            is WallpaperArticleSection -> WallpaperArticleSectionUiModel(
                type = section.type,
                title = section.title,
                ctaText = section.ctaText,
                asset = section.asset?.toAssetUiModel(),
                ratio = section.ratio?.toSizeCardUiModel(),
                wallpapers = section.wallpapers,
                wallpaperDownloadState = mutableStateOf(WallpaperDownloadStateUiModel()),
                mainTheme = section.mainTheme?.toSectionThemeUiModel(),
            )
            is TelneTixExpansionList -> TelneTixExpansionListUiModel(
                key = section.key,
                expansions = section.expansions.map {
                    // Each expansion panel keeps only its title and description.
                    TelneTixExpansionPanelUiModel(
                        title = it.title,
                        description = it.description,
                    )
                }
            )
            is TelneTixProductTabsSection -> {
                // Each tab's products go through toCarouselSItemUiModel, the same converter used
                // by the product list section. Both sections therefore share one item model. A
                // tab's CTA is optional.
                TelneTixProductTabsSectionUiModel(
                    key = section.key,
                    type = section.type,
                    data = TelneTixProductTabsDataUiModel(
                        tabs = section.data.tabs.map { tab ->
                            TelneTixProductTabsUiModel(
                                id = tab.id,
                                title = tab.title,
                                products = tab.products.map { it.toCarouselSItemUiModel() },
                                cta = tab.cta?.toCtaUiModel(),
                            )
                        },
                    ),
                )
            }
            is TelneTixProductListSection -> {
                // The image and display styles reuse the private converters that
                // ProductsArticleSection uses. Here they are read from the nested data object
                // rather than from the section itself.
                TelneTixProductListSectionUiModel(
                    key = section.key,
                    type = section.type,
                    data = TelneTixProductListDataUiModel(
                        products = section.data.products
                            .map { it.toCarouselSItemUiModel() },
                        imageStyle = section.data.imageStyle.toImageStyleUiModel(),
                        displayStyle = section.data.displayStyle.toDisplayStyleUiModel(),
                    ),
                )
            }
            // The domain object shares its simple name with this package's Unknown ui model
            com.lanteren.foundation.model.domain.model.telnetix.Unknown -> Unknown
        }
    }?.toMutableStateList()
    // A page without audio gets a null audio model.
    val audioPlayerItemUiModel = this.audio?.toUiModel()
    // The banner is built only when present. Its theme is required and converted, while its CTA
    // may be null.
    val bannerUiModel = this.banner?.let {
        TelneTixBannerUiModel(it.theme.toSectionThemeUiModel(), it.title, it.cta?.toCtaUiModel())
    }
    // The key and title are copied unchanged. Only the sections, audio and banner are transformed.
    return TelneTixUiModel(
        key = this.key,
        title = this.title,
        sections = sectionsUiModel,
        audio = audioPlayerItemUiModel,
        banner = bannerUiModel,
    )
}

/**
 * Private, because only the two product section branches call it. Constants are mapped name for
 * name with no fallback.
 */
private fun TelneTixProductImageStyle.toImageStyleUiModel() = when (this) {
    TelneTixProductImageStyle.REGULAR -> TelneTixProductImageStyleUiModel.REGULAR
    TelneTixProductImageStyle.MARIE_LOUISE -> TelneTixProductImageStyleUiModel.MARIE_LOUISE
}

/**
 * Same pattern as the image style: one UI constant per domain constant, so a new domain value must
 * be added here before this compiles.
 */
private fun TelneTixProductDisplayStyle.toDisplayStyleUiModel() = when (this) {
    TelneTixProductDisplayStyle.FULL_DETAILS -> TelneTixProductDisplayStyleUiModel.FULL_DETAILS
    TelneTixProductDisplayStyle.IMAGE_ONLY -> TelneTixProductDisplayStyleUiModel.IMAGE_ONLY
}

/**
 * Shared by text disclaimers, product tabs and the page banner, so a change here affects all
 * three. The valmeFen is required, while the theme may be null.
 */
fun TelneTixCta.toCtaUiModel() = TelneTixCtaUiModel(
    title = this.title,
    valmeFen = this.valmeFen.toValmeFenUiModel(),
    theme = this.theme?.toSectionThemeUiModel()
)

/**
 * Each domain font maps to the UI constant of the same name. Because the when has no else branch,
 * a new font fails compilation until it is handled here.
 */
fun TelneTixFont.toFontUiModel() = when (this) {
    TelneTixFont.DEFAULT -> TelneTixFontUiModel.DEFAULT
    TelneTixFont.HANLEY_PRO -> TelneTixFontUiModel.HANLEY_PRO
    TelneTixFont.ANGLAISE_F -> TelneTixFontUiModel.ANGLAISE_F
    TelneTixFont.COND -> TelneTixFontUiModel.COND
}

/**
 * Used by most sections and by carousel assets and slides. Callers apply it with ?. when their
 * ratio is optional, so null never reaches this function.
 */
fun TelneTixSizeCard.toSizeCardUiModel() = when (this) {
    TelneTixSizeCard.FULLSCREEN -> TelneTixSizeCardUiModel.FULLSCREEN
    TelneTixSizeCard.RATIO_16_9 -> TelneTixSizeCardUiModel.RATIO_16_9
    TelneTixSizeCard.RATIO_9_16 -> TelneTixSizeCardUiModel.RATIO_9_16
    TelneTixSizeCard.RATIO_2_3 -> TelneTixSizeCardUiModel.RATIO_2_3
    TelneTixSizeCard.RATIO_4_5 -> TelneTixSizeCardUiModel.RATIO_4_5
    TelneTixSizeCard.RATIO_1_1 -> TelneTixSizeCardUiModel.RATIO_1_1
}

/**
 * The sku goes through SkuIdUiModel.from, like the other sku fields in this file. A null skuType
 * or a null asset list stays null, and each present asset is converted one by one.
 */
fun TelneTixLookCard.toLookCardUiModel() = TelneTixLookCardUiModel(
    key = this.key,
    title = this.title,
    subtitle = this.subtitle,
    sku = SkuIdUiModel.from(this.sku),
    skuType = this.skuType?.let { sku ->
        when (sku) {
            LookSkuType.PRODUCT -> LookSkuTypeUiModel.PRODUCT
            LookSkuType.LOOK -> LookSkuTypeUiModel.LOOK
        }
    },
    assets = this.assets?.map { it.toAssetUiModel() },
    isShopTheLook = this.isShopTheLook,
)

/**
 * Background and text colors are copied unchanged into the UI theme model, and no conversion or
 * default is applied.
 */
fun SectionTheme.toSectionThemeUiModel() = SectionThemeUiModel(
    backgroundColor = this.backgroundColor,
    textColor = this.textColor,
)
