package com.lanmezo.livetranslation.data

import com.google.gson.annotations.SerializedName

/**
 * Attributes of language entity structure.
 *
 * @property name Language name.
 * @property tag Language tag.
 */
data class AttributesEntity(
    @SerializedName("name")
    val name: String,

    @SerializedName("code")
    val tag: String
)
