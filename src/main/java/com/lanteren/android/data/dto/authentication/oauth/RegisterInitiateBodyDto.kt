/*
 * Bundles user information, login credentials and consents into one serializable registration
 * body, with credentials nested as their own object.
 */
package com.lanteren.android.data.dto.authentication.oauth

import com.lanteren.android.data.dto.authentication.common.RegisterConsentsDto
import com.lanteren.android.data.dto.authentication.common.UserInformationDto
import kotlinx.serialization.Serializable

@Serializable
data class RegisterInitiateBodyDto(
    val userInformation: UserInformationDto,
    val credentials: CredentialsDto,
    val consents: RegisterConsentsDto
) {
    /**
     * No SerialName is set here, so login and password are used as the keys.
     */
    @Serializable
    data class CredentialsDto(
        val login: String,
        val password: String
    )
}
