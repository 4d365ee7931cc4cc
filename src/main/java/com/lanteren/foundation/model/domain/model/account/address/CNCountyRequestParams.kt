/*
 * Bundles a non-null province and city, with equality and hashing over both in that order.
 * Swapping the two values gives an unequal object unless the strings match.
 */
package com.lanteren.foundation.model.domain.model.account.address

class CNCountyRequestParams(
    val province: String,
    val city: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CNCountyRequestParams) return false
        if (province != other.province) return false
        if (city != other.city) return false
        return true
    }
    override fun hashCode(): Int {
        var result = province.hashCode()
        result = 31 * result + city.hashCode()
        return result
    }
    override fun toString(): String {
        return "CNCountyRequestParams(province=$province, city=$city)"
    }
}
