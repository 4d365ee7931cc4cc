@file:JvmName("LiveTranslationRepositoryKt")

package com.lanmezo.livetranslation.data

import com.lanmezo.livetranslation.domain.Language

/**
 * Converts the entity layer data to domain model.
 */
internal fun LanguageListEntity.mapToDomain(): List<Language> = this.data.map { entity ->
    Language(
        tag = entity.attributes.tag,
        name = entity.attributes.name
    )
}
