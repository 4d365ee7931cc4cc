/*
 * Holds a postal address and formats it as one display line.
 */
package com.lanteren.foundation.model.domain.model.storelocator

data class StoreAddress(
    val street: String,
    val city: String,
    val state: String,
    val country: String,
    val zipcode: String
) {
    /**
     * Empty fields still leave their commas and spaces in the result.
     */
    override fun toString(): String {
        return "$street, $zipcode $city, $state $country"
    }
}
