/*
 * Picks a concrete legacy section serializer from the kebab-case type field of each JSON object.
 * The chosen serializer then decodes the whole object, type field included. Unlike
 * FeedSectionDtoSerializer, there is no separate data wrapper to unpack.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SydaViaSectionDtoSerializer :
    JsonContentPolymorphicSerializer<SydaViaSectionDto>(
        SydaViaSectionDto::class
    ) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SydaViaSectionDto> {
            // jsonObject throws if the element is not an object. A missing type gives null, which
            // falls through to the else branch.
            val type = element.jsonObject["type"]?.jsonPrimitive?.content
            return when (type) {
                "live" -> {
                    SydaViaSectionDto.LiveLegacySectionDto.serializer()
                }

                "event" -> {
                    SydaViaSectionDto.EventLegacySectionDto.serializer()
                }

                "banner-carousel" -> {
                    SydaViaSectionDto.BannerCarouselLegacySectionDto.serializer()
                }

                "curation-carousel" -> {
                    SydaViaSectionDto.CurationCarouselLegacySectionDto.serializer()
                }

                "fashion-show-carousel" -> {
                    // The fashion-show-carousel type is decoded as the archive carousel variant.
                    SydaViaSectionDto.ArchiveCarouselLegacySectionDto.serializer()
                }

                "simple" -> {
                    SydaViaSectionDto.SimpleLegacySectionDto.serializer()
                }

                "slideshow" -> {
                    SydaViaSectionDto.SlideShowLegacySectionDto.serializer()
                }
                "recommended-for-you" -> {
                    SydaViaSectionDto.RecommendedForYouLegacySectionDto.serializer()
                }
                "last-viewed-products" -> {
                    SydaViaSectionDto.LastViewProductLegacySectionDto.serializer()
                }

                else -> {
                    // Any unlisted or missing type is routed to UnknownSydaViaSectionDto.
                    SydaViaSectionDto.UnknownSydaViaSectionDto.serializer()
                }
            }
        }

        companion object {
            /**
             * The serializer has no state of its own, so this one instance can be shared.
             */
            val defaultInstance = SydaViaSectionDtoSerializer()
        }
    }
