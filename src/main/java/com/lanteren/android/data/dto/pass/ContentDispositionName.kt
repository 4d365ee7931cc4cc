/*
 * Pairs known content part names with their string values.
 */
package com.lanteren.android.data.dto.pass

enum class ContentDispositionName(val value: String? = null) {
    CARD_TWO_DIMENSIONAL("cardTwoDimensional"),
    RECTO_DIFFUSE("rectoDiffuse"),
    RECTO_NORMAL("rectoNormal"),
    INFO("info"),
    /**
     * UNKNOWN keeps the default null value.
     */
    UNKNOWN(),
    ;

    companion object
}
