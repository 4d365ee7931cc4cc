/*
 * Delivers a held value to a Credential Manager callback from a Runnable, reading the reference's
 * element when run rather than when built. All three modes perform the same cast and onResult
 * call.
 */
package credential.callback

import androidx.credentials.CredentialManagerCallback
import kotlin.jvm.internal.Ref

class ResultDispatcher(
    val callback: CredentialManagerCallback<*, *>,
    val result: Ref.ObjectRef<*>,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (callback as CredentialManagerCallback<Any?, *>)
                .onResult(result.element)
            1 -> (callback as CredentialManagerCallback<Any?, *>)
                .onResult(result.element)
            else -> (callback as CredentialManagerCallback<Any?, *>)
                .onResult(result.element)
        }
    }
}
