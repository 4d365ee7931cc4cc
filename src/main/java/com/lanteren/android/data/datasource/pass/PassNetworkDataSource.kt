package com.lanteren.android.data.datasource.pass

import com.lanteren.android.data.api.bff.user.PassApi
import com.lanteren.android.data.dto.pass.ContentDispositionName
import com.lanteren.android.data.exception.mapNetworkResult
import com.lanteren.foundation.logger.Logger
import java.io.ByteArrayInputStream
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Network data source for LV Pass API calls.
 * Fetches multipart responses and handles parsing errors gracefully.
 */
class PassNetworkDataSource @Inject constructor(
    private val passApi: PassApi,
    private val logger: Logger,
    private val multipartParser: MultipartParser
) {

    /**
     * Fetches pass parts from the API and parses the multipart response.
     *
     * @param passRequestBody Value passed to the pass API call
     * @return Result containing a map of content disposition names to their corresponding InputStreams
     */
    suspend fun getPass(passRequestBody: String): Result<Map<ContentDispositionName, ByteArrayInputStream>> {
        return runCatching {
            val response = passApi.getPass(passRequestBody)

            // A missing body is thrown rather than returned so it joins the same failure path as
            // network errors.
            val body = response.body() ?: run {
                "Response body is null".also { logger.logSafeW(TAG, it) }
                throw Exception("Response body is null")
            }

            val contentType = response.headers()["Content-Type"] ?: run {
                "Content-Type header not found".also { logger.logSafeW(TAG, it) }
                throw Exception("Content-Type header not found")
            }
            logger.logSafeD(TAG, "Content-Type: $contentType")

            // Everything after the first "boundary=" is kept, so a header like "multipart/mixed;
            // boundary=abc" yields "abc"; with no marker the empty default falls through to the
            // blank check below.
            val boundary = contentType.substringAfter("boundary=", "").trim()

            if (boundary.isBlank()) {
                "Boundary not found in Content-Type".also { logger.logSafeW(TAG, it) }
                throw Exception("Boundary not found in Content-Type")
            }
            logger.logSafeD(TAG, "Using boundary: $boundary")

            // The whole body is read into memory and the stream closed before parsing, so the
            // parser works on bytes rather than an open connection.
            val bodyByteArray = body.source().inputStream().use { it.readBytes() }

            // The pair is handed on only after mapNetworkResult, so network failures are mapped
            // first and parser failures come back unmapped from parse itself.
            bodyByteArray to boundary
        }.onFailure { error ->
            // Cancellation must propagate instead of being wrapped in the result
            if (error is CancellationException) throw error
        }.mapNetworkResult(null).fold(
            onSuccess = { (bodyByteArray, boundary) ->
                multipartParser.parse(bodyByteArray, boundary)
            },
            onFailure = { error ->
                Result.failure(error)
            }
        ).onSuccess { parts ->
            logger.logSafeD(TAG, "Successfully parsed ${parts.size} parts")
        }
    }

    /**
     * Checks if the user is eligible for LV Pass.
     *
     * @param lvPassEligibilityRequestBody Value passed to the eligibility API call
     * @return Result containing a boolean indicating whether the user is eligible for LV Pass
     */
    suspend fun getPassEligibility(lvPassEligibilityRequestBody: String): Result<Boolean> {
        // Cancellation is rethrown here too, so a cancelled coroutine is never reported as a
        // failed result.
        return runCatching {
            // A missing eligibility flag counts as not eligible instead of a failure.
            passApi.getPassEligibility(lvPassEligibilityRequestBody).isEligible ?: false
        }.onFailure { error ->
            if (error is CancellationException) throw error
        }.mapNetworkResult(null)
    }

    companion object {
        private const val TAG = "PassNetworkDataSource"
    }
}
