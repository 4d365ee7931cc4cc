/*
 * Turns an AccountAddressUiModel into a multi-line display string, using one of three layouts
 * chosen from the address's region code and the app's dispatch. Each layout builds its lines with
 * space-joined StringJoiners and then joins those lines with newlines, so the order of fields on
 * each line is what defines the layout. Only the Japan layout calls AddressHelper, which maps the
 * stored state to a display name from the states_jp resource.
 */
package com.lanteren.android.presentation.screen.account.addressbook

import android.content.Context
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.foundation.model.domain.extensions.appendPart
import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isJapan
import com.lanteren.foundation.model.domain.model.dispatch.isTaiwan
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import kotlinx.serialization.json.Json
import java.util.StringJoiner

object AddressBuilder {

    /**
     * Returns an empty string for a null model. Otherwise exactly one branch assigns address, so
     * its initial value is returned only on the null path.
     */
    fun buildAddress(
        context: Context,
        json: Json,
        inAppDispatch: InAppDispatch,
        addressUiModel: AccountAddressUiModel?,
    ): String {
        var address = ""
        if (addressUiModel == null) {
            return address
        }
        val isRegionCodeExists = addressUiModel.regionCodeIso31661Alpha2.isNotEmpty()
        val regionCode = RegionCode.parse(addressUiModel.regionCodeIso31661Alpha2)
        // Japan takes priority over Taiwan because it is tested first. When the dispatch is Japan,
        // any non-empty region code is enough. For example, with a Japan dispatch and region "US",
        // this branch still runs.
        if ((isRegionCodeExists && inAppDispatch.isJapan()) || regionCode == RegionCode.JAPAN) {
            // show as Japan format
            val topLine = StringJoiner(" ").apply {
                appendPart(addressUiModel.postalCode)
                // State is resolved only when nullIfBlank yields a value. stateName returns the
                // matching name from states_jp, or the state unchanged if nothing matches, and the
                // result is passed straight to add.
                addressUiModel.state.nullIfBlank()
                    ?.let { add(AddressHelper.stateName(context, json, it)) }
                appendPart(addressUiModel.city)
            }
            val middleLine = StringJoiner(" ").apply {
                appendPart(addressUiModel.addressOne)
                appendPart(addressUiModel.addressTwo)
                appendPart(addressUiModel.addressThree)
            }
            val bottomLine = addressUiModel.displayCountryName
            address = StringJoiner("\n").apply {
                appendPart(topLine.toString())
                appendPart(middleLine.toString())
                appendPart(bottomLine)
            }.toString()
        } else if ((isRegionCodeExists && inAppDispatch.isTaiwan()) || regionCode == RegionCode.TAIWAN) {
            // show as Taiwan format
            val topLine = addressUiModel.displayCountryName
            // The Taiwan layout puts the country first, then city and state, then the first two
            // address lines, and ends with the postal code on its own line. It never shows
            // addressThree or county.
            val midLine = StringJoiner(" ").apply {
                appendPart(addressUiModel.city)
                appendPart(addressUiModel.state)
            }
            val low1Line = StringJoiner(" ").apply {
                appendPart(addressUiModel.addressOne)
                appendPart(addressUiModel.addressTwo)
            }
            val low2Line = StringJoiner(" ").apply {
                appendPart(addressUiModel.postalCode)
            }
            address = StringJoiner("\n").apply {
                appendPart(topLine)
                appendPart(midLine.toString())
                appendPart(low1Line.toString())
                appendPart(low2Line.toString())
            }.toString()
        } else {
            // The default layout has the address lines, then one line of state, city, county and
            // postal code in that order, and the country name last.
            val addressField = StringJoiner(" ").apply {
                appendPart(addressUiModel.addressOne)
                appendPart(addressUiModel.addressTwo)
                appendPart(addressUiModel.addressThree)
            }
            val cityField = StringJoiner(" ").apply {
                appendPart(addressUiModel.state)
                appendPart(addressUiModel.city)
                appendPart(addressUiModel.county)
                appendPart(addressUiModel.postalCode)
            }
            val countryField = addressUiModel.displayCountryName
            address = StringJoiner("\n").apply {
                appendPart(addressField.toString())
                appendPart(cityField.toString())
                appendPart(countryField)
            }.toString()
        }
        return address
    }
}
