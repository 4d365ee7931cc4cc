package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object TelneTixSectionsDtoSerializer : JsonContentPolymorphicSerializer<TelneTixSectionsDto>(
    baseClass = TelneTixSectionsDto::class
) {
    /**
     * type is lowercased first, so matching ignores case. A missing type, a JSON null or any
     * unlisted value yields UnknownTelneTixSectionDto instead of an error. "look-cta" and
     * "deep-link-cta" reuse the video-cta serializer. A non-object element, or a type that is an
     * object or array, throws.
     */
    override fun selectDeserializer(element: JsonElement) = when (element.jsonObject["type"]?.jsonPrimitive?.content?.lowercase()) {
        "wallpaper" -> TelneTixWallpaperSectionDto.serializer()
        "carousel" -> TelneTixCarouselSectionDto.serializer()
        "assets" -> TelneTixAssetSectionDto.serializer()
        "slider" -> TelneTixSliderSectionDto.serializer()
        "video-cta" -> TelneTixVideoCtaSectionDto.serializer()
        "look-cta" -> TelneTixVideoCtaSectionDto.serializer()
        "text" -> TelneTixTextSectionDto.serializer()
        "expansion-panel-list" -> TelneTixExpansionListDto.serializer()
        "product-list" -> TelneTixProductListSectionDto.serializer()
        "product-tabs" -> TelneTixProductTabsSectionDto.serializer()
        "video-only" -> TelneTixVideoSectionDto.serializer()
        "product3d" -> TelneTixArticle3DSectionDto.serializer()
        "cta-list" -> TelneTixCtaListDto.serializer()
        "products" -> TelneTixProductsSectionDto.serializer()
        "deep-link-cta" -> TelneTixVideoCtaSectionDto.serializer()
        else -> UnknownTelneTixSectionDto.serializer()
    }
}
