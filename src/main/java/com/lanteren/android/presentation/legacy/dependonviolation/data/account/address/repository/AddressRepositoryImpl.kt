/*
 * Routes address operations to one of two remote data sources, chosen per call by the twistEnabled
 * flag, and converts the domain request body into the DTO shape that source expects. Listing
 * addresses writes a successful remote result into the local profile store and reads back from
 * that store when the remote call fails. Country data comes only from the local address data
 * source, while city and county lookups always go to the facade source.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.account.address.repository

import com.lanteren.android.data.account.address.exception.AddressException
import com.lanteren.android.data.datasource.address.AddressLocalDataSource
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.data.dto.address.legacy.mapper.mapToAddresses
import com.lanteren.android.data.dto.address.legacy.mapper.toRequestBodyDto
import com.lanteren.android.data.dto.address.twist.mapper.toAddressCreationDto
import com.lanteren.android.data.dto.address.twist.mapper.toAddressList
import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.presentation.legacy.violation.data.account.common.datasource.AccountRemoteFacadeDataSource
import com.lanteren.android.presentation.legacy.violation.data.account.common.datasource.AccountRemoteTwistDataSource
import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.model.domain.model.profile.Country
import javax.inject.Inject

class AddressRepositoryImpl @Inject constructor(
    private val addressLocalDataSource: AddressLocalDataSource,
    private val accountRemoteTwistDataSource: AccountRemoteTwistDataSource,
    private val accountRemoteFacadeDataSource: AccountRemoteFacadeDataSource,
    private val profileLocalDataSource: ProfileLocalDataSource,
) : AddressRepository {
    override suspend fun editAddress(
        inAppDispatch: InAppDispatch,
        address: AddressRequestBody,
        twistEnabled: Boolean,
    ): Result<Any?> = if (!twistEnabled) {
        accountRemoteFacadeDataSource.editAddress(
            inAppDispatch,
            address.toRequestBodyDto(),
        )
    } else {
        // The twist path needs an address id; when addressId is null the exception is thrown
        // directly rather than returned as a failed Result.
        address
            .addressId
            ?.let {
                accountRemoteTwistDataSource.editAddress(
                    it.id,
                    address.toAddressCreationDto(),
                )
            }
            ?: throw AddressException.InvalidIdentifierForUpdate()
    }

    override suspend fun getCNCityList(id: String) =
        accountRemoteFacadeDataSource.getCNCityList(id)

    /**
     * Despite the name, this yields countries: each country DTO in the list from the local source
     * becomes a Country built from its region code, name and prefix.
     */
    override fun getAddressBook() =
        addressLocalDataSource.getCountryListFromLocale()
            .map {
                it.map { countryDto ->
                    countryDto.run { Country(regionCodeIso31661Alpha2, name, prefix) }
                }
            }

    /**
     * mapCatching turns a mapping exception into a failure, so a malformed response also reaches
     * the local fallback below instead of throwing.
     */
    override suspend fun getAddresses(inAppDispatch: InAppDispatch, twistEnabled: Boolean): Result<List<Address>> =
        if (!twistEnabled) {
            accountRemoteFacadeDataSource
                .getAddressBook(inAppDispatch)
                .mapCatching { it.mapToAddresses() }
        } else {
            accountRemoteTwistDataSource.getAddressBook()
                .mapCatching { it.toAddressList() }
        }.onSuccess {
            // Runs only when both the fetch and the mapping succeeded, so the stored list is
            // replaced only by a fully converted one.
            profileLocalDataSource.updateAddressList(it)
        }.recoverCatching {
            // Remote fetch failed: fall back to the addresses stored in the local profile
            profileLocalDataSource.getProfile().getOrNull()?.addressList ?: emptyList()
        }

    override suspend fun deleteAddress(
        inAppDispatch: InAppDispatch,
        addressId: String?,
        twistEnabled: Boolean,
    ): Result<Unit> = if (!twistEnabled) {
        // A null addressId is sent as an empty string on both paths rather than rejected here.
        accountRemoteFacadeDataSource.deleteAddress(inAppDispatch, addressId.orEmpty())
    } else {
        accountRemoteTwistDataSource.deleteAddress(addressId.orEmpty())
    }

    override suspend fun getCNCountyList(provinceCode: String, cityCode: String) =
        accountRemoteFacadeDataSource.getCNCountyList(provinceCode, cityCode)

    override suspend fun addAddress(
        inAppDispatch: InAppDispatch,
        body: AddressRequestBody,
        twistEnabled: Boolean,
    ): Result<String?> = if (!twistEnabled) {
        // The facade result is passed through unchanged, including its String value.
        accountRemoteFacadeDataSource.addAddress(inAppDispatch, body.toRequestBodyDto())
    } else {
        // The twist endpoint returns no body, so a successful call yields null
        accountRemoteTwistDataSource.addAddress(body.toAddressCreationDto())
            .map { null }
    }
}
