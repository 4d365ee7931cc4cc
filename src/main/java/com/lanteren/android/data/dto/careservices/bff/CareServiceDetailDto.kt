/*
 * Describes the JSON payload for one care service's detail view, decoded with
 * kotlinx.serialization into this class and its nested types. The overridden properties fill the
 * shared CareServiceBaseDto contract, while the other properties carry detail data such as steps,
 * store, assessment and information sections.
 */
package com.lanteren.android.data.dto.careservices.bff

import com.lanteren.android.data.dto.pdp.PriceDto
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceTransactionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the JSON. Email and phone have no default, so under
 * default Json settings their keys must be present even when the value is null. Dates and URLs
 * stay raw strings and are not parsed here.
 */
@Serializable
data class CareServiceDetailDto(
    @SerialName("identifier") override val id: CareServiceId,
    @SerialName("displayableIdentifier") val displayableId: String,
    @SerialName("transactionIdentifier") override val transactionId: CareServiceTransactionId? = null,
    val description: String? = null,
    val email: String?,
    val phone: String?,
    override val type: String,
    override val category: String,
    val steps: List<Step> = emptyList(),
    override val action: String? = null,
    val store: Store? = null,
    override val product: CareServiceProductDto? = null,
    override val trackingURL: String? = null,
    override val creationDate: String,
    override val deliveryDate: String? = null,
    override val updatedDeliveryDate: String? = null,
    override val restitutionHistoryDate: String? = null,
    val appointmentDate: String? = null,
    val payByLinkURL: String? = null,
    val preliminaryAssessmentInformation: Assessment? = null,
    val contactMethod: String? = null,
    val informationSections: List<InformationSection> = emptyList(),
) : CareServiceBaseDto {
    /**
     * Each step's status is kept as a raw string and is not mapped to an enum.
     */
    @Serializable
    data class Step(
        val identifier: String,
        val description: String,
        val status: String,
    )

    @Serializable
    data class Store(
        val identifier: String,
        val name: String,
    )

    /**
     * The JSON key "assessmentTitle" fills title. The assessment price and the editable flag are
     * required, while each item's price may be absent.
     */
    @Serializable
    data class Assessment(
        @SerialName("assessmentTitle") val title: String,
        val careExpertNote: String? = null,
        val confirmAddressExpDate: String? = null,
        val price: PriceDto,
        val shippingAddress: CareServiceAddressDto? = null,
        val isShippingAddressEditable: Boolean,
        val items: List<AssessmentItem> = emptyList(),
    )

    @Serializable
    data class AssessmentItem(
        val instruction: String,
        val price: PriceDto? = null,
    )

    @Serializable
    data class CancellationReason(
        val id: String,
        val description: String,
    )

    /**
     * mainAction defaults to null when the section has no action.
     */
    @Serializable
    data class InformationSection(
        val title: String,
        val description: String,
        val mainAction: String? = null,
    )
}
