/*
 * Wraps a caught Throwable's message in a credential-creation exception and passes it to
 * controller.f.a when run: kind 0 builds a public-key DOM exception with UnknownError, other kinds
 * a generic unknown creation exception.
 */
package credentials.callbacks

import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.domerrors.UnknownError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

class ThrowableErrorRunnable(
    private val controller: CredentialProviderCreatePublicKeyCredentialController,
    private val cause: Throwable,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Only the message is carried over; the Throwable itself is not attached to the new
            // exception.
            0 -> controller.f.a(
                CreatePublicKeyCredentialDomException(
                    UnknownError(),
                    cause.message,
                ),
            )

            else -> controller.f.a(
                CreateCredentialUnknownException(cause.message),
            )
        }
    }
}
