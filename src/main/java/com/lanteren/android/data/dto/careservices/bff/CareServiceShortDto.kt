/*
 * Holds the short form of a care service as decoded by kotlinx.serialization, mapping JSON keys
 * such as "identifier" and "transactionIdentifier" onto the CareServiceBaseDto properties, plus
 * two fields of its own, displayableId and stepTitle.
 */
package com.lanteren.android.data.dto.careservices.bff

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceTransactionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default (id, type, category, stepTitle, creationDate) must be present in
 * the JSON or decoding fails, while the nullable ones become null when absent. Dates stay raw
 * strings and are not parsed here.
 */
@Serializable
public data class CareServiceShortDto(
    @SerialName("identifier")
    override val id: CareServiceId,
    @SerialName("displayableIdentifier")
    val displayableId: String? = null,
    @SerialName("transactionIdentifier")
    override val transactionId: CareServiceTransactionId? = null,
    @SerialName("type")
    override val type: String,
    @SerialName("category")
    override val category: String,
    @SerialName("stepTitle")
    val stepTitle: String,
    @SerialName("action")
    override val action: String? = null,
    @SerialName("product")
    override val product: CareServiceProductDto? = null,
    @SerialName("trackingURL")
    override val trackingURL: String? = null,
    @SerialName("creationDate")
    override val creationDate: String,
    @SerialName("deliveryDate")
    override val deliveryDate: String? = null,
    @SerialName("updatedDeliveryDate")
    override val updatedDeliveryDate: String? = null,
    @SerialName("restitutionHistoryDate")
    override val restitutionHistoryDate: String? = null,
) : CareServiceBaseDto
