/*
 * Defines the two category types, text and image, as a plain enum that carries no extra data.
 */
package com.lanteren.foundation.model.domain.model.account.orders

enum class CategoryType {
    TEXT,
    IMAGE
}
