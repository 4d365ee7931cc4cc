/*
 * Serializable navigation destinations for the my-information flow; each is a data object, so
 * every destination is one shared instance carrying no arguments.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import kotlinx.serialization.Serializable

/**
 * Navigation routes for my information
 */
sealed class MyInformationRoute {
    @Serializable
    data object MyInfo : MyInformationRoute()

    @Serializable
    data object EditBranchId : MyInformationRoute()

    @Serializable
    data object EditMyInfo : MyInformationRoute()

    @Serializable
    data object EditTaxId : MyInformationRoute()

    @Serializable
    data object EditPassword : MyInformationRoute()
}
