/*
 * Checks two certificate use cases against a hand-written repository fake that records every
 * request body it receives. The add test runs AddCertificateUseCase against three canned
 * repository answers and checks the body built from the param. The transfer test checks that a
 * missing certificate stops the use case before the repository is reached.
 */
package com.lanteren.android.domain.usecase.certificate

import com.lanteren.android.domain.repository.CertificateRepository
import com.lanteren.foundation.model.domain.model.certificate.AddCertificateBody
import com.lanteren.foundation.model.domain.model.certificate.Certificate
import com.lanteren.foundation.model.domain.model.certificate.CertificateBffBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CertificateUseCasesTest {

    /**
     * Repository fake: addCertificate returns the result given at construction, and
     * transferCertificate always succeeds. Both append their body to bodies, so a test can assert
     * what was sent and how many calls were made. The other methods return fixed empty successes.
     */
    private class Certificates(val added: Result<Boolean>) : CertificateRepository {
        val bodies = mutableListOf<Any>()
        override suspend fun transferCertificate(body: CertificateBffBody): Result<Boolean> {
            bodies += body
            return Result.success(true)
        }
        override suspend fun getCertificateDetailUrl(certificateId: String) = Result.success("")
        override suspend fun getCertificateList(keyword: String) = Result.success(emptyList<Certificate>())
        override suspend fun unlockCertificate(certificateId: String) = Result.success(Unit)
        override suspend fun addCertificate(body: AddCertificateBody): Result<Boolean> {
            bodies += body
            return added
        }
    }

    @Test
    fun addingSucceedsOnlyWhenTheServiceSaysAdded() = runBlocking {
        val param = AddCertificateUseCase.Param(identifier = "id", date = "2024-01-01", keyword = "kw")
        val accepted = Certificates(Result.success(true))
        assertTrue(AddCertificateUseCase(accepted).run(param).getOrThrow())
        // The body carries the param's identifier, date and keyword unchanged, and single() also
        // asserts that exactly one add call was made.
        assertEquals(AddCertificateBody(date = "2024-01-01", keyword = "kw", identifier = "id"), accepted.bodies.single())

        // A successful repository answer of false is turned into a failure with this message, so
        // only success(true) gives a successful result.
        assertEquals("Failed to add certificate", AddCertificateUseCase(Certificates(Result.success(false))).run(param).exceptionOrNull()?.message)
        val down = IllegalStateException("down")
        // A repository failure is passed through as the very same exception instance.
        assertEquals(down, AddCertificateUseCase(Certificates(Result.failure(down))).run(param).exceptionOrNull())
    }

    @Test
    fun transferWithoutCertificateFailsBeforeAnyCall() = runBlocking {
        val certificates = Certificates(Result.success(true))
        val result = TransferCertificateUseCase(certificates).run(
            TransferCertificateUseCase.Param(certificate = null, email = "a@b.c", phone = "1", keyword = "kw", date = "d")
        )
        // A null certificate gives an IllegalStateException, and the empty bodies list shows the
        // check runs before transferCertificate is called.
        assertTrue(result.exceptionOrNull() is IllegalStateException)
        assertTrue(certificates.bodies.isEmpty())
    }
}
