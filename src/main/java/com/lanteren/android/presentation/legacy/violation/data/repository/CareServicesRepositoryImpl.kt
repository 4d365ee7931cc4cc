/*
 * Fetches, lists, updates and creates care services through CareServicesApi, and reports each
 * outcome as a Result. Every public method follows the same order: it gets the Salesforce access
 * token, then builds the request from AppConfig plus the client id and secret read from
 * EnvironmentProvider. It sends the request inside runCatching, rethrows coroutine cancellation,
 * and passes the outcome through mapNetworkResult. Finally it maps or checks the response inside
 * mapCatching. A failure from the token lookup, the request or the final mapping is returned as a
 * Result failure, and no state is kept between calls beyond the injected collaborators.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import com.lanteren.android.data.api.legacymulesoft.CareServicesApi
import com.lanteren.android.data.dto.careservices.mapper.toCareServiceDetail
import com.lanteren.android.data.dto.careservices.mapper.toCareServiceDto
import com.lanteren.android.data.dto.careservices.mapper.toCareServiceUpdateDto
import com.lanteren.android.data.exception.mapNetworkResult
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.CareServicesRepository
import com.lanteren.android.presentation.legacy.violation.data.net.dto.careservices.mapper.toCareService
import com.lanteren.foundation.model.domain.model.careservices.CareService
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.environment.MulesoftFeature
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class CareServicesRepositoryImpl @Inject constructor(
    private val careServicesApi: CareServicesApi,
    private val authTokenRepository: AuthTokenRepository,
    private val environmentProvider: EnvironmentProvider,
) : CareServicesRepository {

    /**
     * Re-read from EnvironmentProvider on every access, so each request uses whatever key the
     * provider reports at that moment.
     */
    private val mulesoftClientId: String
        get() = environmentProvider.getMulesoftFeatureKey(MulesoftFeature.CARESERVICES)

    /**
     * Also resolved on every access; both values are sent with each request next to the access
     * token.
     */
    private val mulesoftClientSecret: String
        get() = environmentProvider.resolveMulesoftFeature(MulesoftFeature.CARESERVICES)

    override suspend fun getCareServiceById(
        config: AppConfig,
        careServiceId: String,
    ): Result<CareServiceDetail> {
        // Each call starts from the Salesforce access token and passes it as the API key; if that step
        // fails, its error is returned and no request is sent.
        val authToken = authTokenRepository.getSalesforceAccessToken().getOrElse { return Result.failure(it) }

        val careService = runCatching {
                careServicesApi.getCareServiceById(
                    url = config.buildCareServicesUrl() + "/$careServiceId",
                    accessToken = authToken,
                    clientId = mulesoftClientId,
                    clientSecret = mulesoftClientSecret,
                )
            }.onFailure {
                // Coroutine cancellation must not be turned into a failed result
                if (it is CancellationException) throw it
            }.mapNetworkResult(null)
        // Converting inside mapCatching means a DTO that fails to map yields a failed Result
        // instead of an exception escaping the suspend function.
        return careService.mapCatching { it.toCareServiceDetail() }
    }

    override suspend fun getCareServiceList(
        config: AppConfig,
    ): Result<List<CareService>> {
        val authToken = authTokenRepository.getSalesforceAccessToken().getOrElse { return Result.failure(it) }
        val careServices = runCatching {
                careServicesApi.getCareServiceList(
                    url = config.buildCareServicesUrl(),
                    accessToken = authToken,
                    clientId = mulesoftClientId,
                    clientSecret = mulesoftClientSecret,
                )
            }.onFailure {
                // Coroutine cancellation must not be turned into a failed result
                if (it is CancellationException) throw it
            }.mapNetworkResult(null)
        // Each entry of careServices is mapped in order; an empty list gives a successful empty
        // result, and one entry that fails to map fails the whole call.
        return careServices.mapCatching { list -> list.careServices.map { it.toCareService() } }
    }

    override suspend fun updateCareService(
        config: AppConfig,
        careServiceId: String,
        newValues: CareServiceUpdate,
    ): Result<Unit> {
        val authToken = authTokenRepository.getSalesforceAccessToken().getOrElse { return Result.failure(it) }
        val response = runCatching {
                // The DTO conversion runs inside runCatching, so an exception from it is reported
                // like a request failure and no request is sent.
                val careServiceUpdateDto = newValues.toCareServiceUpdateDto()
                careServicesApi.updateCareService(
                    url = config.buildCareServicesUrl() + "/$careServiceId",
                    accessToken = authToken,
                    clientId = mulesoftClientId,
                    clientSecret = mulesoftClientSecret,
                    careService = careServiceUpdateDto,
                )
            }.onFailure {
                // Coroutine cancellation must not be turned into a failed result
                if (it is CancellationException) throw it
            }.mapNetworkResult(null)
        return response.mapCatching {
            // Only a 204 counts as success; any other code in the returned response, such as 200,
            // becomes a failed Result carrying this message.
            require(it.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                "Server should send a 204 after updating the care service on success"
            }
        }
    }

    override suspend fun createCareService(
        config: AppConfig,
        careService: CreateCareServiceParam,
    ): Result<CareServiceId> {
        val authToken = authTokenRepository.getSalesforceAccessToken().getOrElse { return Result.failure(it) }

        val careServiceResponse = runCatching {
                // This conversion also takes config, and as in the update path, a throw here skips
                // the request.
                val careServiceDto = careService.toCareServiceDto(config)
                careServicesApi.createCareService(
                    url = config.buildCareServicesUrl(),
                    accessToken = authToken,
                    clientId = mulesoftClientId,
                    clientSecret = mulesoftClientSecret,
                    careServiceDto = careServiceDto,
                )
            }.onFailure {
                // Coroutine cancellation must not be turned into a failed result
                if (it is CancellationException) throw it
            }.mapNetworkResult(null)
        // status is a String, so the check compares against "201"; a response whose status is
        // "200" fails even if it carries an id.
        return careServiceResponse.mapCatching { response ->
            require(response.status == HttpURLConnection.HTTP_CREATED.toString()) {
                "Server should not send an answer different from 201 for a success"
            }
            val newCareServiceId = requireNotNull(response.newCareServiceId) {
                "Server should not send an nullable ID"
            }
            // A present but blank id such as "  " is rejected as well, so a successful result
            // always holds a non-blank CareServiceId.
            require(newCareServiceId.value.isNotBlank()) {
                "Server should not send an empty ID"
            }
            newCareServiceId
        }
    }

    /**
     * Base for every call: with repairsApiUrl X this yields X/care-services, and the by-id and
     * update calls append /careServiceId, for example X/care-services/42.
     */
    private fun AppConfig.buildCareServicesUrl(): String = "${cyleTraConfig.repairsApiUrl}/care-services"

    companion object
}
