/*
 * Holds the user's personal details as display-ready values for the my-information screen. Every
 * field defaults to empty text or an empty resource, so a blank model can exist before data
 * arrives.
 */
package com.lanteren.android.presentation.screen.account.myinformation.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.profile.models.PhoneNumberUiModel

data class MyInfoUiModel(
    val civility: StringResourceUiModel = StringResourceUiModel.Empty,
    val firstName: String = "",
    val lastName: String = "",
    val taxId: String = "",
    val branchId: String = "",
    val email: String = "",
    val phoneNumberUiModel: PhoneNumberUiModel? = PhoneNumberUiModel(),
    val firstName2: String = "",
    val lastName2: String = "",
    val login: String = ""
) {
    companion object {
        /**
         * The phoneNumberUiModel argument is left out, so it takes its default
         * PhoneNumberUiModel() rather than null, which makes EMPTY equal to MyInfoUiModel().
         */
        val EMPTY = MyInfoUiModel(
            civility = StringResourceUiModel.Empty,
            firstName = "",
            lastName = "",
            taxId = "",
            branchId = "",
            email = "",
            firstName2 = "",
            lastName2 = "",
            login = ""
        )
    }
}
