/*
 * Immutable record of one care service: its ids, contact, type and category, its ordered steps and
 * dates, and its optional store, product and assessment. Fields the service may omit are nullable.
 * Lists are non-null, so an empty list means none. Nested types describe steps, the store, the
 * assessment with its items, cancellation reasons and information sections.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

import com.lanteren.foundation.model.domain.model.product.universal.Price
import kotlinx.datetime.Instant

/**
 * Full record of one care service as the care-services service returns it.
 */
public data class CareServiceDetail(
    public val id: CareServiceId,
    public val transactionId: CareServiceTransactionId?,
    public val displayableId: String,
    public val description: String?,
    public val email: String?,
    public val phone: String?,
    public val type: CareServiceType,
    public val category: CareServiceCategory,
    public val steps: List<Step>,
    public val action: CareServiceAction?,
    public val store: Store?,
    public val product: CareServiceProduct?,
    public val trackingURL: String?,
    public val creationDate: Instant,
    public val deliveryDate: Instant?,
    public val updatedDeliveryDate: Instant?,
    public val restitutionHistoryDate: Instant?,
    public val appointmentDate: Instant?,
    public val payByLinkURL: String?,
    public val preliminaryAssessmentInformation: Assessment?,
    public val contactMethod: String?,
    public val cancellationReasons: List<CancellationReason>,
    public val informationSections: List<InformationSection>,
) {
    /**
     * One stage of the service's progress; its status places it before, at or after the current
     * stage.
     */
    public data class Step(
        public val identifier: String,
        public val description: String,
        public val status: StepStatus,
    )

    /**
     * A step is done (PAST), in progress (CURRENT) or still to come (FUTURE).
     */
    public enum class StepStatus {
        PAST,
        CURRENT,
        FUTURE,
    }

    public data class Store(
        public val identifier: String,
        public val name: String,
    )

    /**
     * Preliminary assessment: an overall price, an optional shipping address and whether it may be
     * edited, and per-item instructions.
     */
    public data class Assessment(
        public val title: String,
        public val careExpertNote: String?,
        public val confirmAddressExpDate: Instant?,
        public val price: Price,
        public val shippingAddress: CareServiceAddress?,
        public val isShippingAddressEditable: Boolean,
        public val items: List<AssessmentItem>,
    )

    /**
     * An item's price is nullable, so an instruction can come without its own cost.
     */
    public data class AssessmentItem(
        public val instruction: String,
        public val price: Price?,
    )

    public data class CancellationReason(
        public val id: String,
        public val description: String,
    )

    /**
     * mainAction is null when the section offers no action.
     */
    public data class InformationSection(
        public val title: String,
        public val description: String,
        public val mainAction: String?,
    )
}
