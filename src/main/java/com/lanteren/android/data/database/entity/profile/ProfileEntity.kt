package com.lanteren.android.data.database.entity.profile

import com.lanteren.android.data.database.entity.address.AddressEntity
import kotlinx.serialization.Serializable

/**
 * The stored form of the user's profile (one JSON value in the profile DataStore).
 */
@Serializable
data class ProfileEntity(
    val identifier: String? = null,
    val identifierType: String? = null,
    val login: String = "",
    val firstName: String = "",
    val firstName2: String? = null,
    val lastName: String = "",
    val lastName2: String? = null,
    val email: String = "",
    val civilityCode: String = "",
    val addressList: List<AddressEntity> = emptyList(),
    val taxId: String? = null,
    val branchId: String? = null,
    val contactId: String? = null,
    val batchAuthKey: String? = null,
    val accountId: String? = null,
    val kisaStoreAppointmentPersonalData: Boolean? = null,
    val mobilePhoneNumber: PhoneNumberEntity? = null,
    val displayName: String? = null,
)
