/*
 * Wraps an underscore-separated language tag as a typed form dispatch key; as a value class it is
 * usually unboxed at runtime.
 */
package com.lanteren.foundation.model.domain.model.forms

import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagWithUnderscore

@JvmInline
value class FormDispatchId(
    val languageTagWithUnderscore: LanguageTagWithUnderscore
)
