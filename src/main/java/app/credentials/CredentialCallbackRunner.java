/*
 * Reports a credential retrieval failure to the callback held by a
 * CredentialProviderGetDigitalCredentialController, as a Runnable that can be posted to run later.
 * The int given to the constructor picks one of two reporting modes, and both end in a single
 * onError call.
 */
package app.credentials;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController;

public final class CredentialCallbackRunner implements Runnable {
    public final CredentialProviderGetDigitalCredentialController controller;
    public final GetCredentialException exception;
    public final int switching_field;

    public CredentialCallbackRunner(CredentialProviderGetDigitalCredentialController credentialProviderGetDigitalCredentialController, GetCredentialException getCredentialException, int i) {
        this.switching_field = i;
        this.controller = credentialProviderGetDigitalCredentialController;
        this.exception = getCredentialException;
    }

    @Override
    public final void run() {
        // Mode 0 forwards the stored exception unchanged, even when it is null; every other value
        // falls through to the default branch.
        switch (this.switching_field) {
            case 0:
                this.controller.getCallback().onError(this.exception);
                return;
            default:
                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback = this.controller.getCallback();
                GetCredentialException getCredentialException = this.exception;
                // Only the default branch guards against a null exception, replacing it with an
                // unknown-error exception so onError gets an object.
                if (getCredentialException == null) {
                    getCredentialException = new GetCredentialUnknownException("Unexpected configuration error");
                }
                callback.onError(getCredentialException);
                return;
        }
    }
}
