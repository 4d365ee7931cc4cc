/*
 * Holds what the BFF care service detail screen shows, with nested types for steps, store,
 * assessment, cancellation reasons and information sections. Type, category, action, step status
 * and addresses keep their domain types unchanged. Section titles are held as
 * StringResourceUiModel and resolved for display. Of the nested types, only CancellationReason is
 * parcelable; the rest are plain data classes.
 */
package com.lanteren.android.presentation.screen.repairs.models.bff

import android.os.Parcelable
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PriceUiModel
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAction
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceType
import kotlinx.parcelize.Parcelize

/**
 * Care service detail as the BFF screens show it (built by toDetailUiModel): dates are already
 * formatted for display, appointmentTimestamp keeps the raw epoch milliseconds.
 */
data class CareServiceDetailUiModel(
    val id: CareServiceIdUiModel,
    val transactionId: CareServiceTransactionIdUiModel?,
    val displayableId: String,
    val description: String?,
    val email: String?,
    val phone: String?,
    val type: CareServiceType,
    val category: CareServiceCategory,
    val steps: List<Step>,
    val action: CareServiceAction?,
    val store: Store?,
    val product: CareServiceProductUiModel?,
    val trackingURL: String?,
    val creationDate: String,
    val deliveryDate: String?,
    val updatedDeliveryDate: String?,
    val restitutionHistoryDate: String?,
    val appointmentTimestamp: Long?,
    val appointmentDate: String?,
    val payByLinkURL: String?,
    val assessment: Assessment?,
    val contactMethod: String?,
    val cancellationReasons: List<CancellationReason>,
    val informationSections: List<InformationSection>,
    val showContactLink: Boolean,
) {
    /**
     * status keeps the domain step status, so the screen reads it without a separate UI mapping.
     */
    data class Step(
        val identifier: String,
        val description: String,
        val status: CareServiceDetail.StepStatus,
    )

    data class Store(
        val identifier: String,
        val name: String,
    )

    /**
     * An assessment always carries a price, while each of its items may have none.
     */
    data class Assessment(
        val title: String,
        val careExpertNote: String?,
        val confirmAddressExpDate: String?,
        val price: PriceUiModel,
        val customerShipping: CareServiceAddress?,
        val shipping: CareServiceAddress?,
        val items: List<AssessmentItem>,
    )

    data class AssessmentItem(
        val instruction: String,
        val price: PriceUiModel?,
    )

    /** Passed to the cancellation screen in an intent, hence parcelable. */
    @Parcelize
    data class CancellationReason(
        val id: String,
        val label: String,
    ) : Parcelable

    /**
     * title is a resource reference resolved when shown, while body is ready text; a null action
     * means the section offers no action.
     */
    data class InformationSection(
        val title: StringResourceUiModel,
        val body: String,
        val action: Action?,
    ) {
        /**
         * Sealed, so a when over Action is exhaustive and a new variant must be handled at each
         * such when; ModifyDelivery is its only variant.
         */
        sealed interface Action {
            data object ModifyDelivery : Action
        }
    }
}
