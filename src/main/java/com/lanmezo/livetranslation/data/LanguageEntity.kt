package com.lanmezo.livetranslation.data

import com.google.gson.annotations.SerializedName

/**
 * Entity that represents the structure of the language supported by the live translation.
 *
 * @property attributes Structure that represents the data of the language.
 */
data class LanguageEntity(
    @SerializedName("attributes")
    val attributes: AttributesEntity
)
