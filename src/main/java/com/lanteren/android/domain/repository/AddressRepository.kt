/*
 * Manages the address book in a dispatch context: listing, adding, editing and deleting addresses.
 * It also gives the country data held locally and Chinese city and county lists looked up by code.
 * Result types differ by call. Add returns an optional new id and edit returns an untyped Any?.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.model.domain.model.profile.Country

/**
 * Address book operations; twistEnabled picks the Twist service over the legacy facade.
 */
interface AddressRepository {
    suspend fun editAddress(inAppDispatch: InAppDispatch, address: AddressRequestBody, twistEnabled: Boolean): Result<Any?>
    suspend fun getCNCityList(id: String): Result<List<String>>

    /**
     * The countries of the locale data held locally.
     */
    fun getAddressBook(): Result<List<Country>>
    suspend fun getAddresses(inAppDispatch: InAppDispatch, twistEnabled: Boolean): Result<List<Address>>
    suspend fun deleteAddress(inAppDispatch: InAppDispatch, addressId: String?, twistEnabled: Boolean): Result<Unit>
    /**
     * A county lookup needs both the province code and the city code, while a city lookup takes
     * one id.
     */
    suspend fun getCNCountyList(provinceCode: String, cityCode: String): Result<List<String>>
    suspend fun addAddress(inAppDispatch: InAppDispatch, body: AddressRequestBody, twistEnabled: Boolean): Result<String?>
}
