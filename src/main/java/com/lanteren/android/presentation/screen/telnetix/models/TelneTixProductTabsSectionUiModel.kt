/*
 * A section carrying product tab data with an optional key and type that default to null;
 * equality, hash and text form all use key, type and data.
 */
package com.lanteren.android.presentation.screen.telnetix.models

class TelneTixProductTabsSectionUiModel(
    val key: String? = null,
    val type: String? = null,
    val data: TelneTixProductTabsDataUiModel
) : TelneTixSectionUiModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelneTixProductTabsSectionUiModel) return false

        if (key != other.key) return false
        if (type != other.type) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // With key "a" (97) and a null type, the hash is 31*(31*97+0)+data.hashCode(), which is
        // 93217 plus the data hash.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "TelneTixProductTabsSectionUiModel(key=$key, type=$type, data=$data)"
    }

}
