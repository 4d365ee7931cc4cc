/*
 * Phone number kinds shown in the profile, each carrying a lowercase string value.
 */
package com.lanteren.android.presentation.profile.models

enum class PhoneNumberTypeUiModel(val value: String) {
    MOBILE("mobile"),
    HOME("home"),
    WORK("work"),
    UNKNOWN("unknown"),
}
