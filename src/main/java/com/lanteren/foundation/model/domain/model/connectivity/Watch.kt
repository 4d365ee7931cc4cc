package com.lanteren.foundation.model.domain.model.connectivity

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Represent a connected object from the category watches.
 *
 * @property id The watch first identifier.
 * @property iotKey The watch second Iot identifier.
 * @property serialNumber The watch serial number.
 * @property desc The watch description.
 * @property name The watch public name.
 * @property sku The watch sku.
 * @property imageUrl The watch image url.
 * @property skuToFetch The watch sku that should be fetched.
 * @property version The watch version.
 * */
data class Watch(
    val id: String?,
    val iotKey: String?,
    val serialNumber: String,
    val desc: String?,
    val name: String?,
    val sku: SkuId?,
    val imageUrl: String?,
    val version: Int,
    val skuToFetch: SkuId?,
) : ConnectedObject()
