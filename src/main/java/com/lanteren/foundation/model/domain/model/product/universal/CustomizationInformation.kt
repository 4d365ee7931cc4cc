/*
 * Describes one customization entry: a required value plus an optional title, image and color.
 * Entries are compared by content.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.AssetImage

class CustomizationInformation(
    val value: String,
    val title: String?,
    val image: AssetImage?,
    val color: String?
) {
    /**
     * The non-null value seeds the hash, and each absent optional field contributes 0.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    /**
     * Two entries are equal only when the value and all three optional fields match, with two
     * nulls counting as a match. The image comparison relies on AssetImage's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomizationInformation) return false
        if (this.value != other.value) return false
        if (this.title != other.title) return false
        if (this.image != other.image) return false
        if (this.color != other.color) return false
        return true
    }

    override fun toString(): String {
        return "CustomizationInformation(" +
                "value=$value, " +
                "title=$title, " +
                "image=$image, " +
                "color=$color" +
                ")"
    }
}
