/*
 * Passes each session repository call straight to the injected reference data source, so results
 * and failures come from it unchanged.
 */
package com.lanmezo.session

import android.net.Uri
import com.lanmezo.httpclient.AuthorizationToken
import com.lanmezo.pratik.Result
import com.lanmezo.session.datasource.reference.ReferenceDataSource
import javax.inject.Inject

internal class SessionRepositoryImpl @Inject constructor(
    private val referenceDataSource: ReferenceDataSource,
) : SessionRepository {
    override suspend fun getReference(uri: Uri): Result<Reference, Unit> = referenceDataSource.getReference(uri)

    /**
     * Both this call and getReference reach the same injected data source instance, so an
     * interrupt targets the fetch running there.
     */
    override fun interruptGetReference() = referenceDataSource.interruptGetReference()

    override suspend fun switchToAttendee(token: AuthorizationToken) = referenceDataSource.switchToAttendee(token)

    override suspend fun switchToGuest(token: AuthorizationToken) = referenceDataSource.switchToGuest(token)
}
