/*
 * Converts a JSONException into a public-key credential DOM exception with an EncodingError and
 * hands it to controller.f.a when run; the kind decides how the exception's message is carried
 * over.
 */
package credentials.callbacks

import androidx.credentials.exceptions.domerrors.EncodingError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import org.json.JSONException

class JsonEncodingErrorRunnable(
    private val controller: CredentialProviderCreatePublicKeyCredentialController,
    private val exception: JSONException,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Passes the message as it is, which may be null.
            0 -> controller.f.a(
                CreatePublicKeyCredentialDomException(
                    EncodingError(),
                    exception.message,
                ),
            )

            else -> controller.f.a(
                if (exception.message?.isNotEmpty() == true) {
                    CreatePublicKeyCredentialDomException(
                        EncodingError(),
                        exception.message,
                    )
                } else {
                    // Reached for a null or empty message: a JSONException with message "" is
                    // reported as "Unknown error".
                    CreatePublicKeyCredentialDomException(
                        EncodingError(),
                        "Unknown error",
                    )
                },
            )
        }
    }
}
