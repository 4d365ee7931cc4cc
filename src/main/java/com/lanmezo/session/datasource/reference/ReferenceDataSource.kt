/*
 * Declares the source that fetches a session's reference from a visit link and switches the user's
 * role with an authorization token, each answer wrapped in a Result.
 */
package com.lanmezo.session.datasource.reference

import android.net.Uri
import com.lanmezo.httpclient.AuthorizationToken
import com.lanmezo.pratik.Result
import com.lanmezo.session.Reference
import com.lanmezo.session.ReferenceUpdate

/**
 * Where the session's reference comes from (the reference server).
 */
interface ReferenceDataSource {
    suspend fun getReference(uri: Uri): Result<Reference, Unit>

    fun interruptGetReference()

    suspend fun switchToAttendee(token: AuthorizationToken): Result<ReferenceUpdate, Unit>

    suspend fun switchToGuest(token: AuthorizationToken): Result<ReferenceUpdate, Unit>
}
