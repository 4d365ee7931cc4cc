/*
 * Holds three boolean flags for the information screens, each false unless set.
 */
package com.lanteren.android.presentation.screen.account.myinformation.models

data class MyInfoFeatureFlags(
    val isChinaPrivacy: Boolean = false,
    val isTwist: Boolean = false,
    val isProfilePhoneNumberActivated: Boolean = false
)
