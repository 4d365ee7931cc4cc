package com.lanmezo.session

import android.net.Uri
import com.lanmezo.httpclient.AuthorizationToken
import com.lanmezo.pratik.Result

/**
 * The session's reference: fetched from the visit link, then updated on role switches.
 */
interface SessionRepository {
    suspend fun getReference(uri: Uri): Result<Reference, Unit>

    fun interruptGetReference()

    suspend fun switchToAttendee(token: AuthorizationToken): Result<ReferenceUpdate, Unit>

    suspend fun switchToGuest(token: AuthorizationToken): Result<ReferenceUpdate, Unit>
}
