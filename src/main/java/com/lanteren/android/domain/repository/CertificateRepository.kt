package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.certificate.AddCertificateBody
import com.lanteren.foundation.model.domain.model.certificate.CertificateBffBody

/**
 * Certificates are addressed by ecode id.
 */
interface CertificateRepository {
    suspend fun addCertificate(requestBody: AddCertificateBody): Result<Unit>

    suspend fun createCertificate(certBody: CertificateBffBody): Result<String>

    suspend fun fetchCertificate(ecodeId: String): Result<String>

    suspend fun deleteCertificate(ecodeId: String): Result<Unit>

    suspend fun downloadCertificate(url: String): Result<Unit>
}
