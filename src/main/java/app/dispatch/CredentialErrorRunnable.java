/*
 * Carries a GetCredentialException so it can be delivered later as a Runnable: run() takes the
 * callback from the stored sign-in controller and calls its method a with that exception. Both
 * switch branches make the identical call, so kind does not change what run() does.
 */
package app.dispatch;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;

public final class CredentialErrorRunnable implements Runnable {
    public final int kind;
    public final CredentialProviderBeginSignInController controller;
    public final GetCredentialException exception;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.controller.getCallback().a(this.exception);
                break;
            default:
                this.controller.getCallback().a(this.exception);
                break;
        }
    }

    public CredentialErrorRunnable(CredentialProviderBeginSignInController controller, GetCredentialException exception, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.exception = exception;
    }
}
