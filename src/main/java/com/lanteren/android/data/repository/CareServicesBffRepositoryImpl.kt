/*
 * Converts between the care-service domain models and the BFF DTOs, sending every call to
 * CareServicesBffRemoteDataSource and passing its Result back. Read paths turn DTOs into
 * CareServiceShort and CareServiceDetail and parse ISO-8601 date strings into instants. Write
 * paths turn domain addresses, contact methods and appointments into DTOs before they are sent.
 * The class holds no state besides the injected data source, so its methods may be called in any
 * order. The list path drops entries that cannot be mapped, while the detail path maps a single
 * service without such a guard.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.careservice.CareServicesBffRemoteDataSource
import com.lanteren.android.data.dto.careservices.bff.CareServiceAppointmentDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceContactMethodDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceCreationDto
import com.lanteren.android.data.dto.careservices.bff.toCareServiceAction
import com.lanteren.android.data.dto.careservices.bff.toCareServiceAddressDto
import com.lanteren.android.data.dto.careservices.bff.toCareServiceCategory
import com.lanteren.android.data.dto.careservices.bff.toCareServiceType
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.pdp.mapper.toPrice
import com.lanteren.android.data.dto.profile.toPhoneNumberDto
import com.lanteren.android.data.exception.MappingException
import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceContactMethod
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCreationParam
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceProduct
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceShort
import com.lanteren.foundation.util.parseKotlinInstant
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Bound to CareServicesBffRepository through the injected constructor. The only dependency is the
 * remote data source and nothing is cached, so each method call goes to the data source again.
 */
class CareServicesBffRepositoryImpl @Inject constructor(
    private val remoteDataSource: CareServicesBffRemoteDataSource,
) : CareServicesBffRepository {

    /**
     * A failed Result from getAll passes through unchanged, because map only runs on success. On
     * success each DTO is mapped separately, so a malformed entry costs only itself. For example,
     * with DTOs A, B and C where B's creationDate is "yesterday", parsing returns null,
     * MappingException is thrown and caught, and the list holds A and C. An empty list from the
     * source yields an empty list.
     */
    override suspend fun getCareServiceList(): Result<List<CareServiceShort>> =
        remoteDataSource.getAll()
            .map { cssDtos ->
                // Entries that fail to map are skipped; cancellation is still propagated
                cssDtos.mapNotNull { dto ->
                    runCatching {
                        // A null displayableId becomes a fixed placeholder string, so this path
                        // never passes null into that field. creationDate is the only date that
                        // must parse. The three optional dates become null when absent, and also
                        // when parsing returns null.
                        CareServiceShort(
                            id = dto.id,
                            displayableId = dto.displayableId ?: "null from BFF",
                            transactionId = dto.transactionId,
                            type = dto.type.toCareServiceType(),
                            category = dto.category.toCareServiceCategory(),
                            stepTitle = dto.stepTitle,
                            action = dto.action.toCareServiceAction(),
                            product = dto.product?.let { product ->
                                CareServiceProduct(
                                    sku = product.sku,
                                    name = product.name,
                                    image = product.image?.toAssetImage()
                                )
                            },
                            trackingURL = dto.trackingURL,
                            creationDate = dto.creationDate.parseKotlinInstant()
                                ?: throw MappingException("'creationDate' must be Iso8601: ${dto.creationDate}"),
                            deliveryDate = dto.deliveryDate?.parseKotlinInstant(),
                            updatedDeliveryDate = dto.updatedDeliveryDate?.parseKotlinInstant(),
                            restitutionHistoryDate = dto.restitutionHistoryDate?.parseKotlinInstant()
                        )
                    }.onFailure { throwable ->
                        if (throwable is CancellationException) {
                            // On the JVM, the coroutine CancellationException is a typealias of
                            // this java.util.concurrent type. Rethrowing it here stops a cancelled
                            // coroutine from being treated by getOrNull as just one more
                            // unmappable entry.
                            throw throwable
                        }
                    }.getOrNull()
                }
            }

    /**
     * Builds the creation DTO from the param. Appointment is sent only when present, and the data
     * source `Result` is returned without the new service id.
     */
    override suspend fun createCareService(param: CareServiceCreationParam): Result<Unit> =
        remoteDataSource.create(
            body = CareServiceCreationDto(
                appointment = param.appointment?.let { appointment ->
                    CareServiceAppointmentDto(
                        identifier = appointment.identifier,
                        availabilityId = appointment.availabilityId,
                        date = appointment.date
                    )
                },
                phone = param.phone.toPhoneNumberDto(),
                email = param.email,
                issueDescription = param.issueDescription,
                contactMethod = when (param.contactMethod) {
                    // The when has no else branch, so it must cover every CareServiceContactMethod
                    // value. A new constant stops compilation here until it is given a DTO
                    // counterpart.
                    CareServiceContactMethod.PHONE_CALL -> CareServiceContactMethodDto.PHONE_CALL
                    CareServiceContactMethod.EMAIL -> CareServiceContactMethodDto.EMAIL
                    CareServiceContactMethod.VIDEO_CALL -> CareServiceContactMethodDto.VIDEO_CALL
                },
                imageList = param.imageList,
                postalCode = param.postalCode,
            )
        ).map { }

    /**
     * A null address is forwarded as a null DTO rather than rejected, and the Result from
     * updateAddress is returned as is.
     */
    override suspend fun updateCareServiceAddress(
        careServiceId: String,
        address: CareServiceAddress?,
    ): Result<Unit> =
        remoteDataSource.updateAddress(
            careServiceId,
            address?.toCareServiceAddressDto()
        )

    /**
     * The code string is forwarded unchecked. Nothing here compares it with the identifiers of the
     * fixed cancellationReasons built in getCareServiceDetail.
     */
    override suspend fun cancelCareService(careServiceId: String, code: String): Result<Unit> =
        remoteDataSource.cancel(
            careServiceId,
            code
        )

    /**
     * Both addresses are required, and both go through the same toCareServiceAddressDto mapper.
     * They are passed by position, old before new, so swapping the arguments would swap them in
     * the data source call.
     */
    override suspend fun confirmCareServiceAddresses(
        careServiceId: String,
        oldAddress: CareServiceAddress,
        newAddress: CareServiceAddress
    ): Result<Unit> =
        remoteDataSource.confirmRepairAddresses(careServiceId, oldAddress.toCareServiceAddressDto(), newAddress.toCareServiceAddressDto())

    /**
     * Same shape as updateCareServiceAddress: the optional address is converted only when present,
     * and the data source Result is returned untouched.
     */
    override suspend fun acceptCareService(
        careServiceId: String,
        address: CareServiceAddress?
    ): Result<Unit> = remoteDataSource.accept(
        careServiceId,
        address?.toCareServiceAddressDto())

    /**
     * Maps one service in full. Unlike the list path, there is no runCatching here. Result.map
     * does not catch exceptions thrown by its transform, so a creationDate that fails to parse
     * throws MappingException out of this suspend call instead of producing a failed Result.
     */
    override suspend fun getCareServiceDetail(careServiceId: String): Result<CareServiceDetail> {
        // Step status strings are matched exactly: "past" gives PAST, "current" gives CURRENT, and
        // anything else, such as "Past" or "done", falls to FUTURE. Steps and informationSections
        // keep the order they have in the DTO.
        return remoteDataSource.get(careServiceId).map { dto ->
            CareServiceDetail(
                id = dto.id,
                transactionId = dto.transactionId,
                displayableId = dto.displayableId,
                description = dto.description,
                email = dto.email,
                phone = dto.phone,
                type = dto.type.toCareServiceType(),
                category = dto.category.toCareServiceCategory(),
                steps = dto.steps.map { step ->
                    CareServiceDetail.Step(
                        identifier = step.identifier,
                        description = step.description, // Already a String from DTO
                        status = when (step.status) {
                            "past" -> CareServiceDetail.StepStatus.PAST
                            "current" -> CareServiceDetail.StepStatus.CURRENT
                            else -> CareServiceDetail.StepStatus.FUTURE
                        }
                    )
                },
                action = dto.action.toCareServiceAction(),
                store = dto.store?.let {
                    // Store, product and assessment are each built only when the DTO field is
                    // present. Inside the assessment, the shipping address identifier is wrapped
                    // in AddressId only when non-null, and each item price is optional while the
                    // assessment price is always converted. cancellationReasons is not read from
                    // the DTO: every detail carries the same five code and label pairs in the
                    // order listed. contactMethod is copied from the DTO without conversion.
                    CareServiceDetail.Store(
                        identifier = it.identifier,
                        name = it.name
                    )
                },
                product = dto.product?.let { productDto ->
                    CareServiceProduct(
                        sku = productDto.sku,
                        name = productDto.name,
                        image = productDto.image?.toAssetImage()
                    )
                },
                trackingURL = dto.trackingURL,
                creationDate = dto.creationDate.parseKotlinInstant()
                    ?: throw MappingException("'creationDate' must be Iso8601: ${dto.creationDate}"),
                deliveryDate = dto.deliveryDate?.parseKotlinInstant(),
                updatedDeliveryDate = dto.updatedDeliveryDate?.parseKotlinInstant(),
                restitutionHistoryDate = dto.restitutionHistoryDate?.parseKotlinInstant(),
                appointmentDate = dto.appointmentDate?.parseKotlinInstant(),
                payByLinkURL = dto.payByLinkURL,
                preliminaryAssessmentInformation = dto.preliminaryAssessmentInformation?.let { assessmentDto ->
                    CareServiceDetail.Assessment(
                        title = assessmentDto.title,
                        careExpertNote = assessmentDto.careExpertNote,
                        confirmAddressExpDate = assessmentDto.confirmAddressExpDate?.parseKotlinInstant(),
                        price = assessmentDto.price.toPrice(),
                        shippingAddress = assessmentDto.shippingAddress?.let { addressDto ->
                            CareServiceAddress(
                                identifier = addressDto.identifier?.let(::AddressId),
                                description = addressDto.description,
                                addressLine1 = addressDto.addressLine1,
                                addressLine2 = addressDto.addressLine2,
                                addressLine3 = addressDto.addressLine3,
                                postalCode = addressDto.postalCode,
                                stateName = addressDto.stateName,
                                stateCode = addressDto.stateCode,
                                cityName = addressDto.cityName,
                                countryName = addressDto.countryName,
                                countryCode = addressDto.countryCode,
                                firstName = addressDto.firstName,
                                lastName = addressDto.lastName,
                            )
                        },
                        isShippingAddressEditable = assessmentDto.isShippingAddressEditable,
                        items = assessmentDto.items.map { item ->
                            CareServiceDetail.AssessmentItem(
                                instruction = item.instruction,
                                price = item.price?.toPrice()
                            )
                        },
                    )
                },
                contactMethod = dto.contactMethod,
                cancellationReasons = listOf(
                    CareServiceDetail.CancellationReason(
                        "go_to_store",
                        "I would prefer to visit a store"
                    ),
                    CareServiceDetail.CancellationReason(
                        "lead_time_too_long",
                        "The repair time is too long"
                    ),
                    CareServiceDetail.CancellationReason(
                        "not user-friendly",
                        "The shipping process is not convenient"
                    ),
                    CareServiceDetail.CancellationReason(
                        "too_expensive",
                        "The provided quote is too expensive"
                    ),
                    CareServiceDetail.CancellationReason("other", "Other reason")
                ),
                informationSections = dto.informationSections.map { section ->
                    CareServiceDetail.InformationSection(
                        title = section.title,
                        description = section.description, // Already a String from DTO
                        mainAction = section.mainAction
                    )
                }
            )
        }
    }

}
