/*
 * Builds an update request that copies every stored profile field unchanged, with the caller free
 * to override `taxId` or `branchId`. Both overrides default to the profile's own values. With a
 * null profile, every field is null except the overrides passed in, and the region from
 * `appConfig` is also skipped.
 */
package com.lanteren.android.presentation.screen.account.myinformation.builder

import com.lanteren.foundation.model.domain.model.account.UpdateProfileInfoParam
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.profile.Profile

fun buildUpdateProfileInfoParam(
    appConfig: AppConfig,
    profile: Profile?,
    taxId: String? = profile?.taxId,
    branchId: String? = profile?.branchId
): UpdateProfileInfoParam {
    return UpdateProfileInfoParam(
        login = profile?.login,
        firstName = profile?.firstName,
        lastName = profile?.lastName,
        firstName2 = profile?.firstName2,
        lastName2 = profile?.lastName2,
        civilityCode = profile?.civilityCode,
        email = profile?.email,
        regionCodeIso31661Alpha2 = profile?.let { Profile.getStoreRegion(appConfig) },
        taxId = taxId,
        branchId = branchId,
        mobilePhoneNumber = profile?.mobilePhoneNumber
    )
}
