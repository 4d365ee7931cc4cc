/*
 * Checks the address mappers used in repairs. An Address turned into the UI model and back stays
 * equal, and the UI model goes out as a care-service address with empty strings for missing
 * fields. The order confirmation joins the non-blank parts into one line.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.account.profile.toAddress
import com.lanteren.android.presentation.screen.account.profile.toAddressUiModel
import com.lanteren.android.presentation.screen.account.profile.toCareServiceAddress
import com.lanteren.android.presentation.screen.thankyou.models.mappers.toThankYouAddressUiModel
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.profile.Address
import org.junit.Assert.assertEquals
import org.junit.Test

class RepairAddressTest {

    /**
     * address2 is a single space, so the confirmation test can show that blank parts are skipped.
     */
    private val home = Address(
        addressId = AddressId("a-1"),
        isMain = true,
        firstName = "Jeanne",
        lastName = "Martin",
        address1 = "2 rue du Pont",
        address2 = " ",
        city = "Paris",
        postalCode = "75001",
        regionCodeIso31661Alpha2 = "FR",
        displayCountryName = "France",
        phoneNumberType = "MOBILE",
        latLong = "48.85,2.34",
    )

    @Test
    fun addressPickedForARepairKeepsItsIdAndGoesOutAsCareServiceAddress() {
        val picked = home.toAddressUiModel()
        assertEquals("a-1", picked.addressId)
        assertEquals(home, picked.toAddress())

        // Nulling address1 and postalCode shows they are sent as empty strings, while the id,
        // region code and city carry over unchanged.
        val sent = picked.copy(address1 = null, postalCode = null).toCareServiceAddress()
        assertEquals(AddressId("a-1"), sent.identifier)
        assertEquals("", sent.addressLine1)
        assertEquals("", sent.postalCode)
        assertEquals("FR", sent.countryCode)
        assertEquals("Paris", sent.cityName)
    }

    @Test
    fun orderConfirmationAddressDropsBlankPartsAndAddsTheCompanyLine() {
        // Worked example: address1, city, postal code and country are joined by ", " with the
        // blank address2 left out, and a company name adds its own first line.
        assertEquals("2 rue du Pont, Paris, 75001, France", home.toThankYouAddressUiModel().displayAddress)
        assertEquals("Jeanne Martin", home.toThankYouAddressUiModel().fullName)
        assertEquals(
            "Maison\n2 rue du Pont, Paris, 75001, France",
            home.copy(companyName = "Maison").toThankYouAddressUiModel().displayAddress,
        )
    }
}
