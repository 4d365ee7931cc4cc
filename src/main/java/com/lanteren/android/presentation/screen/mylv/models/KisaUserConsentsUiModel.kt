/*
 * Holds consent flags that are all nullable and default to null, so an unset consent stays
 * distinct from an explicit false.
 */
package com.lanteren.android.presentation.screen.mylv.models

data class KisaUserConsentsUiModel(
    val newsletterPersonalData: Boolean? = null,
    val storeAppointmentPersonalData: Boolean? = null,
    val lvTermsAndUse: Boolean? = null,
    val mainPersonalData: Boolean? = null,
    val additionalPersonalData: Boolean? = null,
    val thirdPartiesPersonalData: Boolean? = null,
    val promotionPersonalData: Boolean? = null,
    val requiredAge: Boolean? = null
)
