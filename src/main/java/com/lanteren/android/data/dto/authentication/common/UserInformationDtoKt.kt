/*
 * Converts the domain UserInformation into its serializable DTO, copying each field unchanged.
 */
@file:JvmName("UserInformationDtoKt")

package com.lanteren.android.data.dto.authentication.common

import com.lanteren.android.data.dto.profile.toPhoneNumberDto
import com.lanteren.foundation.model.domain.model.authentication.UserInformation

/**
 * mobilePhone is the only field that needs its own conversion; a null phone stays null and
 * toPhoneNumberDto is not called.
 */
fun UserInformation.toUserInformationDto(): UserInformationDto = UserInformationDto(
    civility = civility,
    firstName = firstName,
    lastName = lastName,
    firstName2 = firstName2,
    lastName2 = lastName2,
    countryCode = countryCode,
    birthDate = birthDate,
    mobilePhone = mobilePhone?.toPhoneNumberDto()
)
