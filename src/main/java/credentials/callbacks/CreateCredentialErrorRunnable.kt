/*
 * Defers delivery of an already built create-credential exception to controller.f.a as a Runnable;
 * both kind branches pass the same exception unchanged.
 */
package credentials.callbacks

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

class CreateCredentialErrorRunnable(
    private val controller: CredentialProviderCreatePublicKeyCredentialController,
    private val exception: CreateCredentialException,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> controller.f.a(exception)
            else -> controller.f.a(exception)
        }
    }
}
