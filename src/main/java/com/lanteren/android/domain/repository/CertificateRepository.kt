/*
 * Each call is suspend and returns a Result. Transfer and add report a Boolean, unlock returns
 * Unit, the detail call returns a URL string, and the list is narrowed by a keyword.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.certificate.AddCertificateBody
import com.lanteren.foundation.model.domain.model.certificate.Certificate
import com.lanteren.foundation.model.domain.model.certificate.CertificateBffBody

/**
 * Certificates of the signed-in user: add, transfer, unlock, list and the detail page URL.
 */
interface CertificateRepository {
    suspend fun transferCertificate(body: CertificateBffBody): Result<Boolean>

    suspend fun getCertificateDetailUrl(certificateId: String): Result<String>

    suspend fun getCertificateList(keyword: String): Result<List<Certificate>>

    suspend fun unlockCertificate(certificateId: String): Result<Unit>

    suspend fun addCertificate(body: AddCertificateBody): Result<Boolean>
}
