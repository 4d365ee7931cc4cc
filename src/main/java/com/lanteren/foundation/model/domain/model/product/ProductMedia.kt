/*
 * Sealed root for product media; its subclasses must share this package and module.
 */
package com.lanteren.foundation.model.domain.model.product

sealed class ProductMedia
