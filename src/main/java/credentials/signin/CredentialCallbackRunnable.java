/*
 * Wraps a GetCredentialException in a Runnable that hands it to the sign-in intent controller's
 * callback, so the error can be delivered on whatever thread runs it. Both kind branches call
 * getCallback().onError with the same stored exception.
 */
package credentials.signin;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;

public final class CredentialCallbackRunnable implements Runnable {
    public final int kind;
    public final CredentialProviderGetSignInIntentController controller;
    public final GetCredentialException exception;

    public CredentialCallbackRunnable(CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController, GetCredentialException getCredentialException, int i) {
        this.kind = i;
        this.controller = credentialProviderGetSignInIntentController;
        this.exception = getCredentialException;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // getCallback is called at run time, not at construction, so the callback the
                // controller holds when the runnable executes is the one that receives the error.
                this.controller.getCallback().onError(this.exception);
                return;
            default:
                this.controller.getCallback().onError(this.exception);
                return;
        }
    }
}
