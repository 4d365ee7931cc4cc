/*
 * Holds profile data ready for display and picks which name to show for the user's market.
 * formatDisplayName checks its branches in order: first the passed country code, then the
 * dispatch's language and region. When none of them match, it falls back to the first name alone.
 */
package com.lanteren.android.presentation.profile.models

import android.content.Context
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Locale

/**
 * contactId, batchAuthKey, accountId and mobilePhoneNumber are nullable but have no defaults, so
 * every caller must pass them explicitly, even as null.
 */
data class ProfileUiModel(
    val identifier: Profile.Id,
    val login: String,
    val firstName: String,
    val firstName2: String? = null,
    val lastName: String,
    val lastName2: String? = null,
    val email: String,
    val civilityCode: String,
    val addressList: List<AddressUiModel> = emptyList(),
    val taxId: String? = null,
    val branchId: String? = null,
    val contactId: Profile.ContactId?,
    val batchAuthKey: Profile.BatchAuthKey?,
    val accountId: Profile.AccountId?,
    val mobilePhoneNumber: PhoneNumberUiModel?,
    val initials: String? = null,
) {
    /**
     * country is compared exactly with Locale country codes such as "JP", "KR" and "CN", so a
     * lowercase "jp" falls through to later branches. For example, country "JP" with lastName
     * "Sato" and firstName "Ken" gives "Sato Ken " followed by the honorific string resource.
     */
    fun formatDisplayName(
        context: Context,
        inAppDispatch: InAppDispatch,
        country: String,
    ): String {
        // The first matching branch wins. A Chinese-language dispatch in Hong Kong only gets the
        // last-name-only result when the country is not JP, KR or CN, because those country
        // branches are checked first.
        return when {
            // Japan: last name, first name and honorific
            country == Locale.JAPAN.country ->
                "$lastName $firstName " + context.getString(CoreR.string.profile_account_name_sama_title)

            // Korea and China: last name before first name
            country == Locale.KOREA.country
                || country == Locale.CHINA.country -> "$lastName $firstName"

            // Chinese in Hong Kong: last name only
            inAppDispatch.resourceLocale.languageCode == LanguageCode.CHINESE
                && inAppDispatch.dispatchRegionCode.regionCode == RegionCode.HONG_KONG -> lastName

            else -> firstName
        }
    }
}
