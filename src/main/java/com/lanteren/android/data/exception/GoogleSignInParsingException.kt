/*
 * Wraps a GoogleIdTokenParsingException with a caller message and keeps the parsing failure as the
 * cause.
 */
package com.lanteren.android.data.exception

import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

class GoogleSignInParsingException(
    message: String,
    cause: GoogleIdTokenParsingException
) : Exception(message, cause)
