/*
 * Maps the domain repair config onto its presentation model, copying each field one to one.
 * JvmName fixes the class name that Java callers see.
 */
@file:JvmName("CyleTraConfigUiModelKt")

package com.lanteren.android.presentation.screen.repairs.models

import com.lanteren.foundation.model.domain.model.config.CyleTraConfig

/**
 * A null contactNumber becomes an empty string. The other fields are passed through as they are.
 */
fun CyleTraConfig.toCyleTraConfigUiModel() =
    CyleTraConfigUiModel(
        contactEmail = this.contactEmail,
        contactNumber = this.contactNumber ?: "",
        repairsApiUrl = this.repairsApiUrl,
        processPageUrl = this.processPageUrl,
        trackingUrl = this.trackingUrl,
        storeCode = this.storeCode,
        storeName = this.storeName,
        zipCodeExclusionRegex = this.zipCodeExclusionRegex,
        careServicePromotionKey = this.careServicePromotionKey
    )
