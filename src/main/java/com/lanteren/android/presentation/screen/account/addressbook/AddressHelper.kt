/*
 * Formats a name plus address into a multi-line string, and looks up country and Japanese state
 * display names from JSON lists bundled as raw resources. formatAddressWithTitle turns a title id
 * into text and passes everything to formatAddress. formatAddress picks a Japan, Taiwan or default
 * layout and builds the string by chaining appendOptional. countryName and stateName are called
 * inside that chain and decode their resource on every call.
 */
package com.lanteren.android.presentation.screen.account.addressbook

import android.content.Context
import com.lanteren.android.R
import com.lanteren.android.core.extensions.readTextStrippingBom
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.account.addresseditor.legacy.AddressStateUiModel
import com.lanteren.android.presentation.screen.account.profile.ProfileHelper
import com.lanteren.foundation.model.domain.extensions.hasText
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isJapan
import com.lanteren.foundation.model.domain.model.dispatch.isTaiwan
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.profile.Country
import kotlinx.serialization.json.Json

object AddressHelper {

    /**
     * Returns the name of the first country whose code equals the input exactly, which is
     * case-sensitive. An empty code skips reading the resource, and an unknown code returns an
     * empty string.
     */
    fun countryName(
        context: Context,
        json: Json,
        countryCodeIso31661Alpha2: String,
    ): String {
        if (countryCodeIso31661Alpha2.isNotEmpty()) {
            val inputStream = context.resources.openRawResource(R.raw.countries)
            val content = inputStream.readTextStrippingBom()
            val countries =
                json.decodeFromString<List<Country>>(content)

            for (country in countries) {
                if (country.regionCodeIso31661Alpha2 == countryCodeIso31661Alpha2) {
                    return country.name
                }
            }
        }
        return ""
    }

    /**
     * Compares the input against both the code and the name of each entry and returns the entry's
     * name, so a code and its name give the same text. Empty input, or no match, returns the input
     * unchanged.
     */
    fun stateName(
        context: Context,
        json: Json,
        state: String,
    ): String {
        if (state.isNotEmpty()) {
            val inputStream = context.resources.openRawResource(R.raw.states_jp)
            val content = inputStream.readTextStrippingBom()

            json.decodeFromString<List<AddressStateUiModel>>(content).firstOrNull {
                it.code == state || it.name == state
            }?.let {
                return it.name
            }
        }
        return state
    }

    // Appends the field followed by the separator, only when the field is not empty
    fun appendOptional(text: String, field: String?, split: String): String {
        var result = text
        if (field.isNullOrEmpty()) {
            return result
        }
        // For example, appendOptional("Taro\n", "100-0001", "\n") gives "Taro\n100-0001\n".
        result = result + field + split
        return result
    }

    fun formatAddress(
        context: Context,
        json: Json,
        inAppDispatch: InAppDispatch,
        firstName: String,
        lastName: String,
        addressOne: String,
        addressTwo: String,
        addressThree: String,
        city: String,
        regionCodeIso31661Alpha2: String,
        state: String,
        postalCode: String,
        county: String,
        realTitle: String,
    ): String {
        val regionCode = RegionCode.parse(regionCodeIso31661Alpha2)
        return when {
            // Unlike AddressBuilder, this picks the Japan layout from the dispatch alone, with no
            // check that a region code is present.
            inAppDispatch.isJapan() || regionCode == RegionCode.JAPAN -> {
                // The family name comes first with no space, so title "Dr", last "Sato" and first
                // "Ken" give "Dr SatoKen". Every later field gets its own line, and the country
                // name ends the string with no newline.
                val names = (if (realTitle.isNotEmpty()) "$realTitle " else "") +
                    lastName + firstName + "\n"
                var address = appendOptional(names, postalCode, "\n")
                address = appendOptional(address, stateName(context, json, state), "\n")
                address = appendOptional(address, city, "\n")
                address = appendOptional(address, addressOne, "\n")
                address = appendOptional(address, addressTwo, "\n")
                address = appendOptional(address, addressThree, "\n")
                address + countryName(context, json, regionCodeIso31661Alpha2)
            }

            inAppDispatch.isTaiwan() || regionCode == RegionCode.TAIWAN -> {
                // appendOptional with an empty field returns the empty text unchanged, so names is
                // just "last first", with the title after it, as in "Lin Mei Dr".
                var names = appendOptional("", "", "\n") + lastName + " " + firstName
                names += if (realTitle.isNotEmpty()) " $realTitle\n" else "\n"
                var address = appendOptional(names, countryName(context, json, regionCodeIso31661Alpha2), "\n")
                address = appendOptional(address, city, "\n")
                address = appendOptional(address, state, "\n")
                address = appendOptional(address, addressOne, "\n")
                address = appendOptional(address, addressTwo, "\n")
                // The postal code is appended with no separator, so the string ends without a
                // newline when a postal code is present.
                appendOptional(address, postalCode, "")
            }

            else -> {
                val names = (if (realTitle.isNotEmpty()) "$realTitle " else "") +
                    firstName + " " + lastName + "\n"
                var address = appendOptional(names, addressOne, "\n")
                address = appendOptional(address, addressTwo, "\n")
                address = appendOptional(address, addressThree, "\n")
                // City gets no separator so that the state and postal code can follow it on the
                // same line.
                address = appendOptional(address, city, "")
                // Only the US, Canada and Hong Kong put the state after the city. Because ",
                // $state" is never empty, it is always appended for these regions. For example,
                // city "Austin", state "TX" and postal code "78701" give "Austin, TX 78701".
                when (RegionCode.parse(regionCodeIso31661Alpha2)) {
                    RegionCode.UNITED_STATES -> {
                        address = appendOptional(address, ", $state", "")
                    }
                    RegionCode.CANADA -> {
                        address = appendOptional(address, ", $state", "")
                    }
                    RegionCode.HONG_KONG -> {
                        address = appendOptional(address, ", $state", "")
                    }
                    else -> {
                    }
                }
                // The leading space makes this field non-empty, so it is always appended, followed
                // by a newline.
                address = appendOptional(address, " $postalCode", "") + "\n"
                // County gets its own line, ahead of the country name.
                address = appendOptional(address, county, "\n")
                address + countryName(context, json, regionCodeIso31661Alpha2)
            }
        }
    }

    fun formatAddressWithTitle(
        context: Context,
        json: Json,
        inAppDispatch: InAppDispatch,
        titleId: String,
        firstName: String,
        lastName: String,
        addressOne: String,
        addressTwo: String,
        addressThree: String,
        city: String,
        regionCodeIso31661Alpha2: String,
        state: String,
        postalCode: String,
        county: String,
    ): String {
        // A titleId that has text and appears in ProfileHelper.unknownTitles gives no title. Any
        // other id, including one without text, is resolved through ProfileHelper.toTitleResource.
        val realTitle =
            if (titleId.hasText() && ProfileHelper.unknownTitles.contains(titleId)) {
                ""
            } else {
                ProfileHelper.toTitleResource(titleId).resolve(context)
            }
        return formatAddress(
            context = context,
            json = json,
            inAppDispatch = inAppDispatch,
            firstName = firstName,
            lastName = lastName,
            addressOne = addressOne,
            addressTwo = addressTwo,
            addressThree = addressThree,
            city = city,
            regionCodeIso31661Alpha2 = regionCodeIso31661Alpha2,
            state = state,
            postalCode = postalCode,
            county = county,
            realTitle = realTitle
        )
    }
}
