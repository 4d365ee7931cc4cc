/*
 * Names the first, second and third phone entries as ordinal slots.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.phone

enum class PhoneType {
    FIRST_PHONE,
    SECOND_PHONE,
    THIRD_PHONE
}
