package com.lanteren.android.presentation.utils

import android.content.Context

import com.lanteren.android.R
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.foundation.model.domain.model.profile.Profile

fun buildWatchEmail(context: Context, watchSerialNumber: String, profile: Profile): String {
    // provider is read, its value is not used
    BuildConfigDiModule.buildConfigProvider
    // Builds the address from a prefix, the local part of the profile email and a suffix.
    return context.getString(
        R.string.watch_email,
        /* flight */ "flight.",
        profile.email.split("@")[0],
        /* last four digit serial number */ (watchSerialNumber.substring(watchSerialNumber.length - 4)),
    )
}

fun buildTravelEmail(context: Context, userId: String, profile: Profile): String {
    // provider is read, its value is not used
    BuildConfigDiModule.buildConfigProvider
    return context.getString(
        R.string.watch_email,
        /* travel */ "travel.",
        profile.email.split("@")[0],
        /* last six digit userId */ (userId.substring(userId.length - 6)),
    )
}
