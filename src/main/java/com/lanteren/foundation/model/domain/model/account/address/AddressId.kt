/*
 * Wraps an address identifier string without boxing, and its toString prints it as
 * AddressId(id=...).
 */
package com.lanteren.foundation.model.domain.model.account.address

@JvmInline
value class AddressId(val id: String) {
    override fun toString(): String = formatAddressId(id)

    private companion object {
        private fun formatAddressId(id: String): String {
            return "AddressId(id=$id)"
        }
    }
}
