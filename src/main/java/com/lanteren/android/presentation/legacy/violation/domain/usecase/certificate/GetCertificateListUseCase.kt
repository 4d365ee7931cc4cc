/*
 * Fetches the certificate list for a modification date and turns one specific server rejection
 * into an empty list. Only an HTTP 422 whose JSON error body carries error code "PAPI-C007"
 * becomes a success; any other failure reaches the caller unchanged as the Result failure.
 */
package com.lanteren.android.presentation.legacy.violation.domain.usecase.certificate

import com.lanteren.android.data.dto.certificate.CertificateErrorDto
import com.lanteren.android.domain.repository.CertificateRepository
import com.lanteren.foundation.model.domain.model.certificate.Certificate
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.serialization.json.Json
import retrofit2.HttpException

class GetCertificateListUseCase @Inject constructor(
    private val certificateRepository: CertificateRepository,
    private val json: Json,
) {

    suspend fun getCertificateList(modificationDate: String): Result<List<Certificate>> {
        return certificateRepository.getCertificateList(modificationDate)
            .recoverCatching { throwable ->
                if (throwable !is HttpException) {
                    // Rethrowing inside recoverCatching keeps the original failure, so network or
                    // parsing errors stay visible to the caller.
                    throw throwable
                }

                val code = throwable.code()
                val body = throwable.response()?.errorBody()?.string()
                // An error body that is blank, missing or not valid JSON gives null here, which
                // sends the code back to rethrowing the HTTP error.
                val certificateErrorDto = runCatching {
                    if (body.isNullOrBlank()) {
                        null
                    } else {
                        json.decodeFromString<CertificateErrorDto>(body)
                    }
                }.onFailure { if (it is CancellationException) throw it }
                    .getOrNull()

                // A 422 with error code PAPI-C007 is treated as an empty list
                if (certificateErrorDto?.data?.errorCode != "PAPI-C007" || code != 422) {
                    // Both conditions must hold: a 422 with another error code, or a 500 with
                    // "PAPI-C007", is still rethrown.
                    throw throwable
                }

                listOf()
            }
    }

    companion object
}
