/*
 * Reports one of two fixed public-key credential creation failures to controller.f.a when run:
 * kind 0 for null bytes from the FIDO module, and any other kind for a failed selector UI launch.
 */
package credentials.callbacks

import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.domerrors.UnknownError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

class FidoNullResponseRunnable(
    private val controller: CredentialProviderCreatePublicKeyCredentialController,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Uses the DOM exception type with an UnknownError, so this failure carries a DOM
            // error kind.
            0 -> controller.f.a(
                CreatePublicKeyCredentialDomException(
                    UnknownError(),
                    "Upon handling create public key credential response, " +
                        "fido module giving null bytes indicating internal error",
                ),
            )

            else -> controller.f.a(
                CreateCredentialUnknownException(
                    "Failed to launch the selector UI. Hint: ensure the `context` " +
                        "parameter is an Activity-based context.",
                ),
            )
        }
    }
}
