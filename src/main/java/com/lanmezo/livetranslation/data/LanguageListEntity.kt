package com.lanmezo.livetranslation.data

import com.google.gson.annotations.SerializedName

/**
 * Entity that contains the list of possible languages supported by the live translation.
 *
 * @property data Structure that contains the list of languages.
 */
data class LanguageListEntity(
    @SerializedName("data")
    val data: List<LanguageEntity>
)
