/*
 * Turns the network DTO tree for an immersive page into domain models and keeps no state of its
 * own. toTelneTixPage is the entry point. It sends every section through the private
 * toTelneTixSection dispatcher and hands each one the page-level theme and ctaTheme. The small
 * converters for size card, font, theme and CTA are shared by the section branches and by the
 * audio and banner mapping. Most optional DTO fields fall back to empty strings, empty lists or
 * fixed defaults such as FULLSCREEN and TelneTixFont.DEFAULT, while the slider, product-tabs and
 * product-list branches read their data without null checks.
 */
package com.lanteren.android.data.dto.telnetix.mapper

import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.common.mapper.toAssetVideo
import com.lanteren.android.data.dto.telnetix.TelneTixCtaDto
import com.lanteren.android.data.dto.telnetix.TelneTixFontDto
import com.lanteren.android.data.dto.telnetix.TelneTixPageDto
import com.lanteren.android.data.dto.telnetix.TelneTixProductDisplayStyleDto
import com.lanteren.android.data.dto.telnetix.TelneTixProductImageStyleDto
import com.lanteren.android.data.dto.telnetix.TelneTixSectionsDto
import com.lanteren.android.data.dto.telnetix.TelneTixSizeCardDto
import com.lanteren.android.data.dto.telnetix.TelneTixTextModuleTypeDto
import com.lanteren.android.data.dto.telnetix.TelneTixThemeDto
import com.lanteren.android.data.dto.telnetix.UnknownTelneTixSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixVideoCtaSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixAssetSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixTextSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixCtaListDto
import com.lanteren.android.data.dto.telnetix.TelneTixCarouselSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixWallpaperSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixVideoSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixProductsSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixArticle3DSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixExpansionListDto
import com.lanteren.android.data.dto.telnetix.TelneTixSliderSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixProductTabsSectionDto
import com.lanteren.android.data.dto.telnetix.TelneTixProductListSectionDto
import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.android.data.dto.producttiny.mapper.toProductTiny
import com.lanteren.foundation.model.domain.model.common.Sound
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.telnetix.AssetArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.CarouselArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.CtaListArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTix3dSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixAsset
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixBanner
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixCta
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixDisclaimer
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixExpansionList
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixExpansionPanel
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixFont
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixLookCard
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductDisplayStyle
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductImageStyle
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductListData
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductListSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductTabs
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductTabsData
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductTabsSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSlide
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSliderSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixTextModuleAlignment
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixTextModuleType
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixVideo
import com.lanteren.foundation.model.domain.model.telnetix.ImmersiveAudio
import com.lanteren.foundation.model.domain.model.telnetix.LookSkuType
import com.lanteren.foundation.model.domain.model.telnetix.ProductsArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.SectionTheme
import com.lanteren.foundation.model.domain.model.telnetix.TextArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.VideoArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.VideoCtaArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.WallpaperArticleSection
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Builds the domain page in one expression. audio and banner stay null when the DTO omits them,
 * but inside them the asset, sound and banner theme are read directly, so those nested fields must
 * be present. The sound duration is widened with toLong() because Sound takes a Long.
 */
fun toTelneTixPage(immersivePageDto: TelneTixPageDto) = TelneTixPage(
    key = immersivePageDto.key,
    title = immersivePageDto.title,
    // A page without sections gets an empty list
    sections = immersivePageDto.sections?.mapNotNull {
        // Every section gets the same page theme and ctaTheme. Because of mapNotNull, sections
        // that map to null are dropped, which happens only for UnknownTelneTixSectionDto, and the
        // remaining sections keep their order.
        it.toTelneTixSection(immersivePageDto.theme, immersivePageDto.ctaTheme)
    }?.toMutableList() ?: mutableListOf(),
    audio = immersivePageDto.audio?.let { audioDto ->
        ImmersiveAudio(
            image = audioDto.asset.toAssetImage(),
            title = audioDto.title,
            subtitle = audioDto.subtitle,
            sound = audioDto.sound.let { Sound(it.id, it.url, it.duration.toLong()) },
        )
    },
    banner = immersivePageDto.banner?.let { banner ->
        TelneTixBanner(
            theme = banner.theme.toSectionTheme(),
            title = banner.title,
            cta = banner.cta?.toTelneTixCta()
        )
    },
)

/**
 * Picks the destination by linkType. When linkType is set, it goes through toValmeFen with the
 * link, or an empty string if the link is missing, and no tracking name. Otherwise it falls back
 * to ValmeFen.Url built from url. Unlike the CTA lists below, nothing is filtered out here, so a
 * CTA with neither link nor url still maps, to a Url with an empty string.
 */
fun TelneTixCtaDto.toTelneTixCta() = TelneTixCta(
    title = title,
    valmeFen = linkType?.let { linkType ->
        linkType.toValmeFen(link.orEmpty(), null)
    } ?: ValmeFen.Url(url.orEmpty()),
    theme = theme?.toSectionTheme(),
)

/**
 * Dispatches on the concrete section DTO and returns null only for the unknown kind. The when is
 * an expression without else, so the DTO type is sealed and every new subtype needs a branch here
 * before this compiles.
 */
private fun TelneTixSectionsDto.toTelneTixSection(
    theme: TelneTixThemeDto?,
    ctaTheme: TelneTixThemeDto?,
): TelneTixSection? {
    // Each branch builds its own domain section, and branches differ in which fields get defaults.
    // Compare them before copying one branch into another.
    return when (this) {
        is TelneTixAssetSectionDto -> {
            // Missing fonts fall back to TelneTixFont.DEFAULT and a missing ratio to FULLSCREEN,
            // so the domain section always has a font and a size.
            AssetArticleSection(
                key = key.orEmpty(),
                type = type.orEmpty(),
                title = data?.title.orEmpty(),
                titleFont = data?.titleFont?.toTelneTixFont()
                    ?: TelneTixFont.DEFAULT,
                surtitle = data?.surtitle.orEmpty(),
                surtitleFont = data?.surtitleFont?.toTelneTixFont()
                    ?: TelneTixFont.DEFAULT,
                ratio = data?.ratio?.toTelneTixSizeCard()
                    ?: TelneTixSizeCard.FULLSCREEN,
                asset = data?.asset?.toAsset(),
                mainTheme = theme?.toSectionTheme(),
            )
        }

        is TelneTixCarouselSectionDto -> {
            // The section ratio is passed through as the raw DTO value, without
            // toTelneTixSizeCard. Null entries in the asset list are removed before mapping, so a
            // list [a, null, b] yields two TelneTixAsset items.
            CarouselArticleSection(
                key = key.orEmpty(),
                type = type.orEmpty(),
                ratio = data?.ratio,
                assets = data?.assets?.filterNotNull()?.map {
                    // image and video are converted independently and either may be null. The
                    // per-item ratio stays null when absent instead of defaulting to FULLSCREEN.
                    TelneTixAsset(
                        image = it.image?.toAssetImage(),
                        video = it.video?.toAssetVideo(),
                        caption = it.caption.orEmpty(),
                        ratio = it.ratio?.toTelneTixSizeCard(),
                    )
                }.orEmpty(),
                mainTheme = theme?.toSectionTheme(),
            )
        }

        is TelneTixTextSectionDto -> {
            // Text module: every text has its own font defaulting to DEFAULT, and the ratio
            // defaults to FULLSCREEN. CTAs are kept as title-to-destination pairs.
            TextArticleSection(
                key = key.orEmpty(),
                type = type.orEmpty(),
                title = data?.title.orEmpty(),
                titleFont = data?.titleFont?.toTelneTixFont()
                    ?: TelneTixFont.DEFAULT,
                surtitle = data?.surtitle.orEmpty(),
                surtitleFont = data?.surtitleFont?.toTelneTixFont()
                    ?: TelneTixFont.DEFAULT,
                description = data?.description.orEmpty(),
                descriptionFont = data?.descriptionFont?.toTelneTixFont()
                    ?: TelneTixFont.DEFAULT,
                ratio = data?.ratio?.toTelneTixSizeCard()
                    ?: TelneTixSizeCard.FULLSCREEN,
                moduleType = when (data?.moduleType ?: TelneTixTextModuleTypeDto.PARAGRAPH) {
                    // A missing moduleType is treated as PARAGRAPH before the exhaustive enum
                    // mapping.
                    TelneTixTextModuleTypeDto.PARAGRAPH -> TelneTixTextModuleType.PARAGRAPH
                    TelneTixTextModuleTypeDto.CITATION -> TelneTixTextModuleType.CITATION
                },
                alignment = data?.alignment?.let {
                    // Maps the alignment by constant name. The DTO and domain enums must keep
                    // matching names, because valueOf throws IllegalArgumentException for a name
                    // the domain enum lacks. A missing alignment becomes CENTER.
                    TelneTixTextModuleAlignment.valueOf(it.name)
                } ?: TelneTixTextModuleAlignment.CENTER,
                asset = data?.asset?.toAsset(),
                ctas = data?.ctas
                    ?.filter { cta ->
                        val hasUrl = if (cta.linkType != null) {
                            // With a linkType set, a CTA needs a link, except PUSH_NOTIFICATION,
                            // which is kept without one. Example: linkType PUSH_NOTIFICATION, link
                            // null, title "Notify" passes and is mapped with toValmeFen("", null).
                            cta.link != null || cta.linkType == LinkTypeDto.PUSH_NOTIFICATION
                        } else {
                            // Without a linkType, only a non-null url makes the CTA usable.
                            cta.url != null
                        }
                        // The title must be non-null as well. This filter is what makes the
                        // title!! in the map step below unable to throw.
                        hasUrl && cta.title != null
                    }
                    ?.map { cta ->
                        cta.title!! to (
                                cta.linkType?.let { linkType ->
                                    linkType.toValmeFen(cta.link.orEmpty(), null)
                                } ?: ValmeFen.Url(cta.url.orEmpty())
                                )
                    }.orEmpty(),
                mainTheme = theme?.toSectionTheme(),
                ctaTheme = ctaTheme?.toSectionTheme(),
                disclaimer = data?.disclaimer?.let {
                    // The disclaimer description is passed as is. Its CTA goes through
                    // toTelneTixCta, so it does not face the list filter above.
                    TelneTixDisclaimer(
                        description = it.description,
                        cta = it.cta?.toTelneTixCta(),
                    )
                }
            )
        }

        is TelneTixCtaListDto -> {
            // Applies the same keep-or-drop rule as the text section's CTAs to buttons, then maps
            // them to title-to-destination pairs. If the rule changes in one branch, it should
            // change in both.
            CtaListArticleSection(
                key = key.orEmpty(),
                type = type.orEmpty(),
                ctas = data?.buttons
                    ?.filter { button ->
                        val hasUrl = if (button.linkType != null) {
                            // Same link rule as the text section: a link is needed unless the link
                            // type is PUSH_NOTIFICATION.
                            button.link != null || button.linkType == LinkTypeDto.PUSH_NOTIFICATION
                        } else {
                            button.url != null
                        }
                        // The title check here guards the button.title!! below.
                        hasUrl && button.title != null
                    }
                    ?.map { button ->
                        button.title!! to (
                                button.linkType?.let { linkType ->
                                    linkType.toValmeFen(button.link.orEmpty(), null)
                                } ?: ValmeFen.Url(button.url.orEmpty())
                                )
                    }.orEmpty(),
                mainTheme = theme?.toSectionTheme(),
                ctaTheme = ctaTheme?.toSectionTheme(),
            )
        }

        is TelneTixVideoCtaSectionDto -> {
            // Maps a video with shoppable looks. A look's skuType string must be exactly "Product"
            // or "Look", case-sensitive, otherwise it becomes null. isShopTheLook only checks for
            // a non-empty sku id and a non-null skuType string. For example, sku id "A1" with
            // skuType "Bundle" gives skuType null and isShopTheLook true. The section link follows
            // the same linkType-or-url rule as toTelneTixCta.
            VideoCtaArticleSection(
                key = key.orEmpty(),
                type = type.orEmpty(),
                title = data?.title.orEmpty(),
                titleFont = data?.titleFont?.toTelneTixFont()
                    ?: TelneTixFont.DEFAULT,
                surtitle = data?.surtitle.orEmpty(),
                surtitleFont = data?.surtitleFont?.toTelneTixFont()
                    ?: TelneTixFont.DEFAULT,
                ratio = data?.ratio?.toTelneTixSizeCard()
                    ?: TelneTixSizeCard.FULLSCREEN,
                video = data?.video?.let {
                    // Each missing video field becomes an empty string, but a missing video object
                    // leaves the field null.
                    TelneTixVideo(
                        id = it.id.orEmpty(),
                        url = it.url.orEmpty(),
                        placeholder = it.placeholder.orEmpty(),
                        subtitle = it.subtitle.orEmpty(),
                    )
                },
                looks = data?.looks?.map { look ->
                    TelneTixLookCard(
                        key = look.key.orEmpty(),
                        title = look.title.orEmpty(),
                        subtitle = look.subtitle.orEmpty(),
                        sku = SkuId.orEmpty(look.sku),
                        skuType = when (look.skuType) {
                            "Product" -> LookSkuType.PRODUCT
                            "Look" -> LookSkuType.LOOK
                            else -> null
                        },
                        assets = look.assets?.map { it.toAsset() },
                        isShopTheLook = !look.sku?.id.isNullOrEmpty() && look.skuType != null,
                    )
                }.orEmpty(),
                valmeFen = data?.linkType
                    ?.let { linkType ->
                        linkType.toValmeFen(data?.link.orEmpty(), null)
                    } ?: ValmeFen.Url(data?.url.orEmpty()),
                asset = data?.asset?.toAsset(),
                mainTheme = theme?.toSectionTheme(),
            )
        }

        is TelneTixVideoSectionDto -> {
            // Only the ratio (FULLSCREEN by default) and the asset are carried. No key, type or
            // theme is mapped for this kind.
            VideoArticleSection(
                ratio = data?.ratio?.toTelneTixSizeCard()
                    ?: TelneTixSizeCard.FULLSCREEN,
                asset = data?.asset?.toAsset(),
            )
        }

        is TelneTixWallpaperSectionDto -> {
            // No key is mapped. The ratio is passed through unconverted, and the wallpapers list
            // is used as received, or empty when absent.
            WallpaperArticleSection(
                type = type.orEmpty(),
                title = data?.title.orEmpty(),
                ctaText = data?.ctaText.orEmpty(),
                asset = data?.asset?.toAsset(),
                ratio = data?.ratio,
                wallpapers = data?.wallpapers ?: emptyList(),
                mainTheme = theme?.toSectionTheme(),
            )
        }

        is TelneTixProductsSectionDto -> {
            // Unlike most lists in this file, products stays null when the DTO has none, because
            // there is no orEmpty. Each sku is passed as received.
            ProductsArticleSection(
                key = key.orEmpty(),
                products = data?.products?.map {
                    ProductsArticleSection.Product(
                        sku = it.sku,
                        asset = it.asset?.toAsset()
                    )
                },
                imageStyle = when (data?.imageStyle) {
                    // The else branch covers both a null data and a null style, so the image style
                    // defaults to REGULAR.
                    TelneTixProductImageStyleDto.REGULAR -> TelneTixProductImageStyle.REGULAR
                    TelneTixProductImageStyleDto.MARIE_LOUISE -> TelneTixProductImageStyle.MARIE_LOUISE
                    else -> TelneTixProductImageStyle.REGULAR
                },
                displayStyle = when (data?.displayStyle) {
                    // A missing display style defaults to FULL_DETAILS.
                    TelneTixProductDisplayStyleDto.FULL_DETAILS -> TelneTixProductDisplayStyle.FULL_DETAILS
                    TelneTixProductDisplayStyleDto.IMAGE_ONLY -> TelneTixProductDisplayStyle.IMAGE_ONLY
                    else -> TelneTixProductDisplayStyle.FULL_DETAILS
                },
                mainTheme = theme?.toSectionTheme(),
                ratio = data?.ratio?.toTelneTixSizeCard(),
            )
        }

        is TelneTixArticle3DSectionDto -> {
            // The sku may be null when data is absent, and SkuId.orEmpty turns it into an empty SkuId.
            TelneTix3dSection(
                key = key.orEmpty(),
                sku = SkuId.orEmpty(data?.sku),
            )
        }

        is TelneTixExpansionListDto -> {
            // With no panel list the section gets an empty list, and each panel's missing title or
            // description becomes an empty string.
            TelneTixExpansionList(
                key = key.orEmpty(),
                expansions = data?.expansionPanelList
                    ?.map { panelDto ->
                        TelneTixExpansionPanel(
                            title = panelDto.title.orEmpty(),
                            description = panelDto.description.orEmpty()
                        )
                    }.orEmpty(),
            )
        }

        is TelneTixSliderSectionDto -> {
            // data, slideList, asset, ratio and link are read without safe calls, so these DTO
            // fields are non-null types. This is the only link mapping in the file that forwards a
            // tracking name to toValmeFen.
            TelneTixSliderSection(
                key = key.orEmpty(),
                type = type.orEmpty(),
                title = data.title,
                slides = data.slideList.map { slide ->
                    TelneTixSlide(
                        title = slide.title,
                        surtitle = slide.surtitle,
                        asset = slide.asset.toAsset(),
                        ratio = slide.ratio.toTelneTixSizeCard(),
                        valmeFen = slide.link.type.toValmeFen(
                            link = slide.link.value.orEmpty(),
                            trackingName = slide.link.trackingName
                        ),
                    )
                },
                mainTheme = theme?.toSectionTheme(),
            )
        }

        is TelneTixProductTabsSectionDto -> {
            // key and type are passed without orEmpty, so the domain types accept whatever the DTO
            // holds. Each tab's products go through toProductTiny, and its optional CTA through
            // toTelneTixCta.
            TelneTixProductTabsSection(
                key = key,
                type = type,
                data = TelneTixProductTabsData(
                    tabs = data.tabs.map { tabDto ->
                        TelneTixProductTabs(
                            id = tabDto.id,
                            title = tabDto.title,
                            products = tabDto.products.map { it.toProductTiny() },
                            cta = tabDto.cta?.toTelneTixCta()
                        )
                    }
                )
            )
        }

        is TelneTixProductListSectionDto -> {
            // key gets orEmpty but type is passed as received. Inside data.run, products,
            // imageStyle and displayStyle refer to the data object's own properties.
            TelneTixProductListSection(
                key = key.orEmpty(),
                type = type,
                data = data.run {
                    TelneTixProductListData(
                        products = products.map { it.toProductTiny() },
                        imageStyle = when (imageStyle) {
                            // The when has no else, so imageStyle is a non-null enum here. There
                            // is no REGULAR fallback as in the products section, and a new DTO
                            // constant must be added to this mapping.
                            TelneTixProductImageStyleDto.REGULAR -> TelneTixProductImageStyle.REGULAR
                            TelneTixProductImageStyleDto.MARIE_LOUISE -> TelneTixProductImageStyle.MARIE_LOUISE
                        },
                        displayStyle = when (displayStyle) {
                            // The display style is likewise exhaustive without a default, unlike
                            // the FULL_DETAILS fallback used by the products section.
                            TelneTixProductDisplayStyleDto.FULL_DETAILS -> TelneTixProductDisplayStyle.FULL_DETAILS
                            TelneTixProductDisplayStyleDto.IMAGE_ONLY -> TelneTixProductDisplayStyle.IMAGE_ONLY
                        },
                    )
                }
            )
        }

        is UnknownTelneTixSectionDto -> null
    }
}

/**
 * One-to-one mapping from each DTO size to the domain size of the same name. It is exhaustive, so
 * a new DTO constant needs a case here.
 */
fun TelneTixSizeCardDto.toTelneTixSizeCard() = when (this) {
    TelneTixSizeCardDto.FULLSCREEN -> TelneTixSizeCard.FULLSCREEN
    TelneTixSizeCardDto.RATIO_16_9 -> TelneTixSizeCard.RATIO_16_9
    TelneTixSizeCardDto.RATIO_9_16 -> TelneTixSizeCard.RATIO_9_16
    TelneTixSizeCardDto.RATIO_2_3 -> TelneTixSizeCard.RATIO_2_3
    TelneTixSizeCardDto.RATIO_4_5 -> TelneTixSizeCard.RATIO_4_5
    TelneTixSizeCardDto.RATIO_1_1 -> TelneTixSizeCard.RATIO_1_1
}

/**
 * One-to-one font mapping. Defaults for a missing font are applied by the callers, not here.
 */
fun TelneTixFontDto.toTelneTixFont() = when (this) {
    TelneTixFontDto.DEFAULT -> TelneTixFont.DEFAULT
    TelneTixFontDto.HANLEY_PRO -> TelneTixFont.HANLEY_PRO
    TelneTixFontDto.ANGLAISE_F -> TelneTixFont.ANGLAISE_F
    TelneTixFontDto.COND -> TelneTixFont.COND
}

/**
 * Copies only the background and text colours into the domain theme. The page theme, CTA themes
 * and banner theme all go through this converter.
 */
fun TelneTixThemeDto.toSectionTheme() = SectionTheme(
    backgroundColor = backgroundColor,
    textColor = textColor,
)
