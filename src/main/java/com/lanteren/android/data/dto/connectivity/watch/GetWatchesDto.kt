/*
 * Decodes the watch query answer: a record count and the watch records. `@SerialName` maps the
 * query's PascalCase and __c field names to Kotlin names.
 */
package com.lanteren.android.data.dto.connectivity.watch

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of the Salesforce asset query for the user's watches (the fields the query selects).
 */
@Serializable
data class GetWatchesDto(
    val totalSize: Int? = null,
    val records: List<WatchDto>? = null,
)

/**
 * `serialNumber` is the only non-nullable field. It becomes an empty string when its key is
 * absent, and every other field becomes null.
 */
@Serializable
data class WatchDto(
    @SerialName("Id") val id: String? = null,
    @SerialName("IoTAccessKey__c") val iotKey: String? = null,
    @SerialName("SerialNumber") val serialNumber: String = "",
    @SerialName("SKUdesc__c") val desc: String? = null,
    @SerialName("Name") val name: String? = null,
    @SerialName("SKU__c") val sku: SkuId? = null,
    @SerialName("WatchVersion__c") val watchVersion: Int? = null,
)
