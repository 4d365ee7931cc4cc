/*
 * Represents a video as one kind of product media, with an optional placeholder.
 */
package com.lanteren.foundation.model.domain.model.product

data class ProductVideo(
     val url: String,
     val placeHolder: String?,
) : ProductMedia()
