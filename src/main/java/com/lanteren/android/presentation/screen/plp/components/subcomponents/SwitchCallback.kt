/*
 * Acts as a one-argument callback chosen by kind: kind 0 forwards a product variation unless the
 * flag is set, kind 1 returns a form field copy with a validation rule from the callback, and any
 * other kind calls the callback with the inverted flag.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

class SwitchCallback(
    private val kind: Int,
    private val flag: Boolean,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Any {

    /**
     * Defaults to kind 0, the variation branch.
     */
    constructor(flag: Boolean, callback: (Any?) -> Any?) : this(0, flag, callback)

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val variation = value as ProductVariationUiModel
            if (!flag) {
                callback(variation)
            }
            Unit
        }
        1 -> {
            val field = value as FormFieldUiModel
            // The callback maps the section type to a rule; null keeps the field's current rule,
            // and the asterisk shows only when the flag is false.
            val customValidation = callback(field.sectionType) as FieldValidationRule?
            field.copy(
                customValidationRule = customValidation ?: field.customValidationRule,
                showMandatoryAsterisk = !flag
            )
        }
        else -> {
            // The cast only asserts that a Boolean was passed; its value is ignored and the
            // callback always gets !flag.
            value as Boolean
            callback(!flag)
            Unit
        }
    }
}
