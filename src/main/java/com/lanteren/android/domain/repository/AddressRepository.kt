package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Address book operations; forceUpdate on the fetch and mutations asks for a fresh load instead of
 * a cached one.
 */
interface AddressRepository {
    /**
     * Last known address book; it is nullable, so it may be null before any fetch.
     */
    val addressBook: Any?
    suspend fun fetchAddresses(
        dispatchConfig: InAppDispatch,
        forceUpdate: Boolean
    ): Result<List<*>>
    suspend fun updateAddress(
        dispatchConfig: InAppDispatch,
        addressRequest: AddressRequestBody,
        forceUpdate: Boolean
    ): Result<Unit>
    suspend fun createAddress(
        dispatchConfig: InAppDispatch,
        addressRequest: AddressRequestBody,
        forceUpdate: Boolean
    ): Result<Unit>
    suspend fun deleteAddress(addressId: String): Result<Unit>
    /**
     * The type string selects which default is set for the address.
     */
    suspend fun setDefaultAddress(
        type: String,
        addressId: String
    ): Result<Unit>
    suspend fun selectAddress(
        dispatchConfig: InAppDispatch,
        addressId: String,
        forceUpdate: Boolean
    ): Result<Unit>
}
