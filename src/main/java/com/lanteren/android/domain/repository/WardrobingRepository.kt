/*
 * Declares suspending calls for wardrobings shared with the client: listing them, fetching one by
 * id, and adding or removing likes on products. Every call returns a Result, and most take an
 * AppConfig.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.wardrobing.Interaction
import com.lanteren.foundation.model.domain.model.wardrobing.Wardrobing
import com.lanteren.foundation.model.domain.model.wellanix.PersonalSharing

/**
 * Wardrobings shared with the client, their products and the client's likes (interactions).
 */
interface WardrobingRepository {
    suspend fun postInteraction(config: AppConfig, productId: String, sharingId: String): Result<Interaction>
    /**
     * Takes no config or language, unlike every other call here, and lists PersonalSharing items.
     */
    suspend fun getWardrobingList(): Result<List<PersonalSharing>>
    suspend fun deleteInteraction(config: AppConfig, interactionId: String): Result<Unit>
    /**
     * Same parameters and result type as getWardrobing, including the nullable languageTag.
     */
    suspend fun getPublicWardrobing(config: AppConfig, languageTag: String?, wardrobingId: String): Result<Wardrobing>
    suspend fun getWardrobing(config: AppConfig, languageTag: String?, wardrobingId: String): Result<Wardrobing>
}
