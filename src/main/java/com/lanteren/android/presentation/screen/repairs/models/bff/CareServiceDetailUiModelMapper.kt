/*
 * Turns a domain care service detail into its UI model. Most fields are copied unchanged, nullable
 * sources stay null, and nested steps, store, product, assessment, cancellation reasons and
 * information sections become nested UiModel types. Every date is turned into text by
 * formatInstant with the caller's InAppDispatch and FormatStyle.FULL, so a dispatch is needed even
 * when only the creation date is present.
 */
package com.lanteren.android.presentation.screen.repairs.models.bff

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.mappers.toPriceUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils.formatInstant
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceDetail
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

import java.time.format.FormatStyle

/**
 * The appointment date yields two values: raw epoch milliseconds and FULL-style text. Both
 * customerShipping and shipping take assessment.shippingAddress. An information section gets the
 * ModifyDelivery action only when mainAction exactly equals "ModifyAddress"; any other value,
 * including different case, leaves the action null. Section titles are wrapped in
 * StringResourceUiModel.Text, and a cancellation reason's label comes from its description. The
 * final argument, true, is passed by position.
 */
fun CareServiceDetail.toDetailUiModel(inAppDispatch: InAppDispatch) = CareServiceDetailUiModel(
    id = with(CareServiceIdUiModel) { id.toUiModel() },
    transactionId = transactionId?.let { with(CareServiceTransactionIdUiModel) { it.toUiModel() } },
    displayableId = displayableId,
    description = description,
    email = email,
    phone = phone,
    type = type,
    category = category,
    steps = steps.map { step ->
        CareServiceDetailUiModel.Step(
            identifier = step.identifier,
            description = step.description,
            status = step.status,
        )
    },
    action = action,
    store = store?.let { store ->
        CareServiceDetailUiModel.Store(
            identifier = store.identifier,
            name = store.name,
        )
    },
    product = product?.let { product ->
        product.toProductUiModel()
    },
    trackingURL = trackingURL,
    creationDate = formatInstant(inAppDispatch, creationDate, FormatStyle.FULL),
    deliveryDate = deliveryDate?.let { formatInstant(inAppDispatch, it, FormatStyle.FULL) },
    updatedDeliveryDate = updatedDeliveryDate?.let { formatInstant(inAppDispatch, it, FormatStyle.FULL) },
    restitutionHistoryDate = restitutionHistoryDate?.let { formatInstant(inAppDispatch, it, FormatStyle.FULL) },
    appointmentTimestamp = appointmentDate?.toEpochMilliseconds(),
    appointmentDate = appointmentDate?.let { formatInstant(inAppDispatch, it, FormatStyle.FULL) },
    payByLinkURL = payByLinkURL,
    assessment = preliminaryAssessmentInformation?.let { assessment ->
        CareServiceDetailUiModel.Assessment(
            title = assessment.title,
            careExpertNote = assessment.careExpertNote,
            confirmAddressExpDate = assessment.confirmAddressExpDate?.let { formatInstant(inAppDispatch, it, FormatStyle.FULL) },
            price = assessment.price.toPriceUiModel(),
            customerShipping = assessment.shippingAddress,
            shipping = assessment.shippingAddress,
            items = assessment.items.map {
                // Each item keeps its instruction, and its price is converted only when present,
                // so an item without a price keeps a null price.
                CareServiceDetailUiModel.AssessmentItem(
                    instruction = it.instruction,
                    price = it.price?.toPriceUiModel(),
                )
            },
        )
    },
    contactMethod = contactMethod,
    cancellationReasons = cancellationReasons.map { reason ->
        CareServiceDetailUiModel.CancellationReason(
            id = reason.id,
            label = reason.description,
        )
    },
    informationSections = informationSections.map { section ->
        CareServiceDetailUiModel.InformationSection(
            title = StringResourceUiModel.Text(section.title),
            body = section.description,
            action = CareServiceDetailUiModel.InformationSection.Action.ModifyDelivery.takeIf { section.mainAction == "ModifyAddress" },
        )
    },
    true,
)
