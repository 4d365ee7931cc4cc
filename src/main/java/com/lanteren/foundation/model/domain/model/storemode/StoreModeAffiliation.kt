/*
 * Carries a single rmsCode value, which may be null.
 */
package com.lanteren.foundation.model.domain.model.storemode

data class StoreModeAffiliation(
    val rmsCode: String?
)
