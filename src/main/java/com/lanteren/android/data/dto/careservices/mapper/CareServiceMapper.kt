package com.lanteren.android.data.dto.careservices.mapper

import com.lanteren.android.data.dto.careservices.CareServiceDto
import com.lanteren.android.data.dto.careservices.CareServiceOriginDto
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import com.lanteren.foundation.model.domain.model.config.AppConfig

/**
 * Builds the creation request. The three follow-up flags (call, email for the app form, video
 * call) mirror the
 * origin, so at most one is true. App form requests send an empty preferred date instead of
 * startTime. The record type is always the fixed label "Distant Care Service". Origin is converted
 * by enum name and throws if the two enums diverge.
 */
fun CreateCareServiceParam.toCareServiceDto(appConfig: AppConfig) = CareServiceDto(
    phone = phone,
    email = email,
    description = description,
    origin = CareServiceOriginDto.valueOf(origin.name),
    dateTime = if (origin == CareServiceOrigin.AppForm) "" else startTime,
    followupByCall = origin == CareServiceOrigin.Call,
    followupByEmail = origin == CareServiceOrigin.AppForm,
    followupByVideoCall = origin == CareServiceOrigin.VideoCall,
    storeCode = appConfig.cyleTraConfig.storeCode,
    languageLocaleKey = appConfig.salesforceLang.orEmpty(),
    store = appConfig.cyleTraConfig.storeName.orEmpty(),
    type = "Distant Care Service",
    images = images,
    appExternalId = appExternalId,
    zipPostalCode = zipPostalCode,
)
