/*
 * A closed set of address errors, each with a fixed text exposed through the overridden message
 * property.
 */
package com.lanteren.android.data.account.address.exception

sealed class AddressException(override val message: String) : Exception() {

    class InvalidIdentifierForUpdate : AddressException("Invalid identifier to update")

    class NoChinaAddressException : AddressException("No china address found")
}
