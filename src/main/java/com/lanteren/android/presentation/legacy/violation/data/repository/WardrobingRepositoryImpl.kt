/*
 * Reads and writes wardrobing data over remote APIs and wraps each outcome in a Result. Each
 * authenticated call first fetches a Salesforce access token and runs its request inside
 * mapCatching only when that succeeds, so a token failure or an exception from the request both
 * come back as a failed Result. The public lookup fetches no token and uses runCatching instead.
 * Interaction calls sign with the INTERACTIONS feature credentials and wardrobing reads with the
 * WARDROBING ones, both taken from the environment provider. Request URLs are built by appending
 * paths to base URLs from the app config.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import com.lanteren.android.data.api.bff.user.WellaNixApi
import com.lanteren.android.data.api.legacymulesoft.WardrobingApi
import com.lanteren.android.data.dto.wellanix.mapper.toPersonalSharings
import com.lanteren.android.data.dto.wardrobing.InteractionDto
import com.lanteren.android.data.dto.wardrobing.InteractionTypeDto
import com.lanteren.android.data.dto.wardrobing.RecipientKeyDto
import com.lanteren.android.data.dto.wardrobing.RecipientTypeDto
import com.lanteren.android.data.dto.wardrobing.mapper.toInteraction
import com.lanteren.android.data.dto.wardrobing.mapper.toPersonalSharing
import com.lanteren.android.data.dto.wardrobing.mapper.toWardrobing
import com.lanteren.android.data.repository.toBearerHeader
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.WardrobingRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.environment.MulesoftFeature
import com.lanteren.foundation.model.domain.model.wardrobing.Wardrobing

import java.util.concurrent.CancellationException

import javax.inject.Inject

class WardrobingRepositoryImpl @Inject constructor(
    private val wardrobingApi: WardrobingApi,
    private val authTokenRepository: AuthTokenRepository,
    private val wellaNixApi: WellaNixApi,
    private val environmentProvider: EnvironmentProvider,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val getLanguageTagOfFacadeMyLVApiUrlUseCase: GetLanguageTagOfFacadeMyLVApiUrlUseCase,
) : WardrobingRepository {

    /**
     * Each of these four getters asks the environment provider again on every access, so nothing
     * is cached here. This pair is used only by the post and delete interaction calls.
     */
    private val interactionsClientId: String
        get() = environmentProvider.getMulesoftFeatureKey(MulesoftFeature.INTERACTIONS)

    private val interactionsClientSecret: String
        get() = environmentProvider.resolveMulesoftFeature(MulesoftFeature.INTERACTIONS)

    /**
     * This pair signs the list reads and both wardrobing reads, including the public one.
     */
    private val mulesoftClientId: String
        get() = environmentProvider.getMulesoftFeatureKey(MulesoftFeature.WARDROBING)

    private val mulesoftClientSecret: String
        get() = environmentProvider.resolveMulesoftFeature(MulesoftFeature.WARDROBING)

    /**
     * Records a LIKE of the product, keyed by SKU and typed as a product, on the given sharing.
     */
    override suspend fun postInteraction(config: AppConfig, productId: String, sharingId: String) =
        authTokenRepository.getSalesforceAccessToken().mapCatching { authToken ->
            val interaction = InteractionDto(
                recipientKey = RecipientKeyDto.SKU,
                recipientType = RecipientTypeDto.PRODUCT,
                interactionType = InteractionTypeDto.LIKE,
                interactedId = productId
            )

            // The base URL is joined with no separator, so it must end with a slash: a base of
            // api/ and sharingId 42 give api/shares/42/interactions.
            val url = config.wardrobing.interactionApiUrl + "shares/$sharingId/interactions"
            // Only the first returned record is mapped. An empty records list makes first() throw,
            // and mapCatching turns that into a failed Result.
            wardrobingApi.postInteraction(
                url = url,
                clientId = interactionsClientId,
                clientSecret = interactionsClientSecret,
                auth = authToken.toBearerHeader(),
                interaction = interaction
            ).records.first().toInteraction()
        }

    /**
     * The app config is read from cache inside the token callback, so a config failure also ends
     * as a failed Result.
     */
    override suspend fun getWardrobingList() = authTokenRepository.getSalesforceAccessToken().mapCatching { authToken ->
        val config = requireCachedAppConfigUseCase.getAppConfig()

        if (config.featuresConfig.isNewPersonalSelectionV2Enabled) {
            // This path passes the raw token, not the bearer header form that the interaction
            // calls build.
            wellaNixApi.getWellaNixList(authToken).advisor.toPersonalSharings()
        } else {
            // A null language tag becomes an empty locale string.
            val countryCode = getLanguageTagOfFacadeMyLVApiUrlUseCase.getLanguageTag().orEmpty()
            // A missing sharing list maps to an empty list rather than a failure.
            wardrobingApi.getWardrobingList(
                url = "${config.wardrobing.aggregateApiUrl}shares",
                clientToken = authToken,
                clientId = mulesoftClientId,
                clientSecret = mulesoftClientSecret,
                locale = countryCode
            ).sharingList.orEmpty().map { it.toPersonalSharing() }
        }
    }

    override suspend fun deleteInteraction(config: AppConfig, interactionId: String) =
        authTokenRepository.getSalesforceAccessToken().mapCatching { authToken ->
            val url = config.wardrobing.interactionApiUrl + "interactions/$interactionId"
            // Whatever the API call returns is wrapped in the Result unchanged.
            wardrobingApi.deleteInteraction(
                url = url,
                clientId = interactionsClientId,
                clientSecret = interactionsClientSecret,
                auth = authToken.toBearerHeader()
            )
        }

    /**
     * Needs no access token and so skips the token fetch, catching errors with runCatching
     * instead.
     */
    override suspend fun getPublicWardrobing(
        config: AppConfig,
        languageTag: String?,
        wardrobingId: String
    ): Result<Wardrobing> = runCatching {
        val wardrobingDto = wardrobingApi.getPublicWardrobing(
            url = "${config.wardrobing.aggregateApiUrl}public/wardrobings/$wardrobingId",
            clientId = mulesoftClientId,
            clientSecret = mulesoftClientSecret,
            locale = languageTag.orEmpty()
        )
        wardrobingDto.records.first().toWardrobing()
    }.onFailure {
        // Cancellation is propagated rather than reported as a failure
        if (it is CancellationException) throw it
    }

    /**
     * Sends the same base URL and credentials as the public read, plus the token and a fixed
     * feature value.
     */
    override suspend fun getWardrobing(
        config: AppConfig,
        languageTag: String?,
        wardrobingId: String
    ) = authTokenRepository.getSalesforceAccessToken().mapCatching { authToken ->
        val wardrobingDto = wardrobingApi.getWardrobing(
            url = "${config.wardrobing.aggregateApiUrl}wardrobings/$wardrobingId",
            clientToken = authToken,
            clientId = mulesoftClientId,
            clientSecret = mulesoftClientSecret,
            locale = languageTag.orEmpty(),
            feature = "sharings-interactions"
        )
        // Only the first record is used, and an empty list gives a failed Result.
        wardrobingDto.records.first().toWardrobing()
    }

}
