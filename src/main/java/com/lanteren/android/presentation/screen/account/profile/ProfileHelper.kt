/*
 * Normalizes civility codes by dispatch region and resolves them to localized title strings.
 * Several code variants share one title through fixed lookup lists, and anything unrecognized
 * resolves to an empty string resource.
 */
package com.lanteren.android.presentation.screen.account.profile

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.resources.phrase.CoreR

internal object ProfileHelper {

    /**
     * Each list gathers the code variants shown with one title. Lookup is an exact, case-sensitive
     * match, so "MR" matches no list.
     */
    private val mrTitles = listOf("tMr", "tMale", "tMrKR", "tMrCN", "tMrEU", "tMrAP", "mr")
    private val mrsTitles = listOf("tMrs", "tFemale", "tMrsEU", "mrs")
    private val msTitles = listOf("tMs", "tMsKR", "tMsCN", "tMsEU", "tMsAP", "ms")
    private val mxTitles = listOf("tMx", "tMxEU", "mx")
    /**
     * Internal rather than private, so other code in the module can read these codes.
     */
    internal val unknownTitles = listOf("tUnknown", "tUnknownKR", "tUnknownEU", "undisclosed")

    // In Germany, Italy and Russia "tMs" is mapped to "tMrs".
    fun normalizeCivilityCode(inAppDispatch: InAppDispatch, civilityCode: String): String {
        // Only the exact code "tMs" is rewritten, and only for these three regions; for example,
        // "tMsEU" in Germany is returned unchanged.
        return if (arrayListOf(RegionCode.GERMANY, RegionCode.ITALY, RegionCode.RUSSIA).contains(inAppDispatch.dispatchRegionCode.regionCode) &&
            civilityCode == "tMs") "tMrs"
        else civilityCode
    }

    fun toTitleResource(civilityCode: String?): StringResourceUiModel {
        return when {
            // Null or empty codes and codes found in no list both yield Empty. The lists are
            // checked in the order mr, mrs, ms, mx, unknown, and the first match wins.
            civilityCode.isNotNullOrEmpty() -> when {
                mrTitles.contains(civilityCode) -> StringResourceUiModel.ResId(CoreR.string.P12_accountcreationscreen_text_mr)
                mrsTitles.contains(civilityCode) -> StringResourceUiModel.ResId(CoreR.string.P12_accountcreationscreen_text_mrs)
                msTitles.contains(civilityCode) -> StringResourceUiModel.ResId(CoreR.string.P12_accountcreationscreen_text_ms)
                mxTitles.contains(civilityCode) -> StringResourceUiModel.ResId(CoreR.string.P12_accountcreationscreen_text_mx)
                unknownTitles.contains(civilityCode) -> StringResourceUiModel.ResId(CoreR.string.P12_accountcreationscreen_text_undefined)
                else -> StringResourceUiModel.Empty
            }
            else -> StringResourceUiModel.Empty
        }
    }
}
