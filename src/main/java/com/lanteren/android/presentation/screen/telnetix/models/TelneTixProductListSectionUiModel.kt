/*
 * A section wrapping product list data with an optional key and type, both null by default; two
 * sections are equal only when key, type and data all match.
 */
package com.lanteren.android.presentation.screen.telnetix.models

class TelneTixProductListSectionUiModel(
    val key: String? = null,
    val type: String? = null,
    val data: TelneTixProductListDataUiModel
) : TelneTixSectionUiModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelneTixProductListSectionUiModel) return false

        if (key != other.key) return false
        if (type != other.type) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null key starts the hash at 0. With key and type both null, the result is
        // 31*(31*0+0)+data.hashCode(), which is just data.hashCode().
        var result = key?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "TelneTixProductListSectionUiModel(key=$key, type=$type, data=$data)"
    }

}
