/*
 * Names whether a recipient is identified by SKU or by URL.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

public enum class RecipientKey {
    SKU,
    URL
}
