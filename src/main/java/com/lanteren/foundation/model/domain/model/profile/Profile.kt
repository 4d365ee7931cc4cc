/*
 * Holds a user's profile: identity, names, email, addresses and optional account and contact data,
 * with nested value classes giving each string identifier its own type. Two computed properties
 * derive a display name and the main address from these fields. The companion supplies a default
 * profile with an empty identifier and derives a store region from the app config.
 */
package com.lanteren.foundation.model.domain.model.profile

import com.lanteren.foundation.model.domain.model.account.PhoneNumber
import com.lanteren.foundation.model.domain.model.account.consent.Contactability
import com.lanteren.foundation.model.domain.model.config.AppConfig

data class Profile(
    val identifier: Id,
    val login: String,
    val firstName: String,
    val firstName2: String? = null,
    val lastName: String,
    val lastName2: String? = null,
    val email: String,
    val civilityCode: String,
    val addressList: List<Address> = emptyList(),
    val taxId: String? = null,
    val branchId: String? = null,
    val contactId: ContactId?,
    val batchAuthKey: BatchAuthKey?,
    val accountId: AccountId?,
    val kisaStoreAppointmentPersonalData: Boolean?,
    val contactability: Contactability?,
    val mobilePhoneNumber: PhoneNumber?,
    val initials: String? = null
) {
    @JvmInline
    value class ContactId(val id: String)
    @JvmInline
    value class BatchAuthKey(val key: String)
    @JvmInline
    value class AccountId(val id: String)
    /**
     * Sealed, so a when over an Id can cover its three cases exhaustively.
     */
    sealed interface Id {
        val id: String
        @JvmInline
        value class AtgId(override val id: String): Id
        @JvmInline
        value class SalesforceId(override val id: String): Id
        data object Empty: Id {
            override val id: String = ""
        }
    }

    /**
     * Joins the names with single spaces and skips null middle parts, e.g. "Ana", null, "Gil",
     * "Ruiz" gives "Ana Gil Ruiz". Default yields " ".
     */
    val fullName: String
        get() = buildString {
            append(firstName)
            if (firstName2 != null) append(" $firstName2")
            append(" $lastName")
            if (lastName2 != null) append(" $lastName2")
        }

    /**
     * Returns the first address flagged main, or null when the list is empty or none is flagged.
     */
    val mainAddress: Address?
        get() = addressList.firstOrNull { address -> address.isMain }

    companion object {
        /** The profile of a user who is not logged in: no identifier, empty names. */
        val Default = Profile(
            identifier = Id.Empty, login = "", firstName = "", lastName = "", email = "", civilityCode = "",
            contactId = null, batchAuthKey = null, accountId = null, kisaStoreAppointmentPersonalData = null,
            contactability = null, mobilePhoneNumber = null,
        )

        // Second "_"-separated part of the store language, e.g. the region of "en_US"
        fun getStoreRegion(appConfig: AppConfig) = appConfig.lvStoreLang.split(Regex("_"))
            .dropLastWhile { part -> part.isEmpty() }
            .toTypedArray()[1]
    }
}
