package com.lanteren.android.presentation.screen.dynamicform.model.field.type.value

data class FormEnumValueUiModel(
    val displayValue: String,
    // If null, we must use displayValue to identify an enum value
    val identifier: String?
)
