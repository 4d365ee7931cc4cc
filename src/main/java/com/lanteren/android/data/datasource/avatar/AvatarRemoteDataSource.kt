package com.lanteren.android.data.datasource.avatar

import com.lanteren.android.data.api.bff.publication.AvatarApi
import com.lanteren.android.data.dto.avatar.mapper.toAvatarResponse
import com.lanteren.foundation.model.domain.model.avatar.AvatarResponse

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remote data source responsible for fetching avatar data from the BFF (Backend For Frontend) service.
 *
 * This class interacts with the [AvatarApi] to retrieve the latest avatar list from the backend.
 * The results are wrapped in a [Result] object, ensuring proper error handling. It does not store
 * avatar data locally; instead, the caller is responsible for handling caching if needed.
 */
@Singleton
class AvatarRemoteDataSource @Inject constructor(
    private val api: AvatarApi,
) {
    /**
     * Fetches the list of avatars from the BFF (Backend For Frontend) service and maps the
     * response to an [AvatarResponse] domain model.
     *
     * If the request succeeds and the body is not null, returns a [Result.success]
     * with the mapped domain model. If the request fails or the body is null, returns a [Result.failure]
     * with the thrown exception.
     *
     * This method can throw [CancellationException] if the coroutine is cancelled.
     *
     * @return [Result] wrapping the [AvatarResponse] on success, or the thrown exception on failure.
     */
    suspend fun getAvatars(): Result<AvatarResponse> {
        return try {
            // Any exception thrown by the API call, including a network failure, is caught below
            // and returned as a failure instead of propagating.
            val response = this.api.getAvatars()
            // A response whose body is null, such as an error status, becomes an
            // IllegalStateException, so the caller sees it as a failure too.
            val dto = response?.body()
                ?: error("Failed to retrieve avatars")
            Result.success(dto.toAvatarResponse())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }
}
