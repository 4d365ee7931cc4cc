/*
 * Three-valued count of extra phone fields: none, one or two.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.phone

enum class ExtraPhoneField {
    NONE,
    ONE_EXTRA,
    TWO_EXTRA
}
