/*
 * Wraps the certificate APIs so each operation returns a Kotlin Result instead of throwing.
 * Transfer, unlock and add chain the API call onto the Salesforce access-token Result through
 * mapCatching, while the list and detail-URL calls run inside runCatching. The detail-URL path
 * reads the stored Twist refresh token, calls the API, validates the returned page URL, and then
 * pushes the returned cookies into the WebView cookie manager before giving the URL back.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import com.lanteren.android.data.api.bff.user.CertificateApi
import com.lanteren.android.data.api.bff.user.CertificateDetailUrlApi
import com.lanteren.android.data.datasource.auth.TwistTokenDataSource
import com.lanteren.android.data.dto.certificate.AddCertificateBodyDto
import com.lanteren.android.data.dto.certificate.mapper.toCertificateBffBodyDto
import com.lanteren.android.data.dto.certificate.mapper.toCertificates
import com.lanteren.android.data.dto.common.mapper.toCookieString
import com.lanteren.android.data.dto.common.mapper.toUrl
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.CertificateRepository
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.foundation.model.domain.extensions.toValidUrlOrNull
import com.lanteren.foundation.model.domain.model.certificate.AddCertificateBody
import com.lanteren.foundation.model.domain.model.certificate.Certificate
import com.lanteren.foundation.model.domain.model.certificate.CertificateBffBody
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Calls using the auth token take it from getSalesforceAccessToken, so a failure there skips the API call
 * and is returned as is.
 */
internal class CertificateRepositoryImpl @Inject constructor(
    private val certificateApi: CertificateApi,
    private val certificateDetailUrlApi: CertificateDetailUrlApi,
    private val authTokenRepository: AuthTokenRepository,
    private val twistTokenDataSource: TwistTokenDataSource,
    private val cookieManagerProxy: WebkitCookieManagerProxy
) : CertificateRepository {
    /**
     * A non-success response still gives Result.success(false) rather than a failure; only thrown
     * exceptions become failures.
     */
    override suspend fun transferCertificate(body: CertificateBffBody) = authTokenRepository.getSalesforceAccessToken().mapCatching { authToken ->
        certificateApi.transferCertificate(
            accessToken = authToken,
            certificateDto = body.toCertificateBffBodyDto()
        ).isSuccessful
    }.onFailure {
        // コルーチンのキャンセルは呼び出し元へ伝える
        if (it is CancellationException) throw it
    }

    override suspend fun getCertificateDetailUrl(certificateId: String) = runCatching {
        // A missing stored token or refresh token becomes an empty string, so the request is still
        // sent instead of failing here.
        val refreshToken = twistTokenDataSource.getToken()?.refreshToken.orEmpty()

        // 返り値から cookie と WebView に表示するURLを取得する。
        val result = certificateDetailUrlApi.getCertificateDetailUrl(
            detailId = certificateId,
            twistRefreshToken = refreshToken
        )

        // The URL is validated before any cookie is saved, so an invalid or null pageUrl throws
        // IllegalStateException, runCatching turns it into a failure, and no cookies are stored.
        val url = checkNotNull(result.pageUrl.toValidUrlOrNull()) { "Certificate detail pageUrl should not be null" }
        // A null cookie list saves nothing, and each cookie is handled on its own, so one cookie
        // whose URL or cookie string cannot be built is skipped without failing the whole call.
        result.cookies?.forEach { cookie ->
            val httpUrl = cookie.toUrl().getOrNull()
            val cookieString = cookie.toCookieString().getOrNull()
            if (httpUrl != null && cookieString != null) {
                cookieManagerProxy.saveCookie(
                    url = httpUrl,
                    cookieString = cookieString
                )
            }
        }

        url
    }.onFailure {
        // コルーチンのキャンセルは呼び出し元へ伝える
        if (it is CancellationException) throw it
    }

    /**
     * A blank keyword, such as "" or "  ", loads the full list; any other keyword is passed to the
     * name search as given, without trimming.
     */
    override suspend fun getCertificateList(keyword: String): Result<List<Certificate>> = runCatching {
        if (keyword.isBlank()) {
            certificateApi.getCertificateList()
        } else {
            certificateApi.getCertificateListByName(keyword)
        }.toCertificates()
    }.onFailure {
        // コルーチンのキャンセルは呼び出し元へ伝える
        if (it is CancellationException) throw it
    }

    override suspend fun unlockCertificate(certificateId: String) = authTokenRepository.getSalesforceAccessToken().mapCatching { authToken ->
        certificateApi.unlockCertificate(
            certificateId = certificateId,
            accessToken = authToken
        )
        // The API's return value is discarded, so success here means only that the call did not
        // throw.
        Unit
    }.onFailure {
        // コルーチンのキャンセルは呼び出し元へ伝える
        if (it is CancellationException) throw it
    }

    override suspend fun addCertificate(
        body: AddCertificateBody
    ) = authTokenRepository.getSalesforceAccessToken().mapCatching { authToken ->
        certificateApi.addCertificate(
            accessToken = authToken,
            addCertificateBodyDto = AddCertificateBodyDto(
                date = body.date,
                keyword = body.keyword,
                identifier = body.identifier
            )
        ).isSuccessful
    }.onFailure {
        // コルーチンのキャンセルは呼び出し元へ伝える
        if (it is CancellationException) throw it
    }
}
