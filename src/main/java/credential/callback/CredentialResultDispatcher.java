/*
 * Delivers a stored exception to a Credential Manager callback as the error type of one credential
 * operation, chosen by kind when the runnable runs. Only the original exception's message is
 * carried into a new unknown-exception instance. The one exception is a NoCredentialException on
 * the get path, which is handed through unchanged.
 */
package credential.callback;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.ClearCredentialUnknownException;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.exceptions.NoCredentialException;

public final class CredentialResultDispatcher implements Runnable {
    public final int kind;
    public final CredentialManagerCallback callback;
    public final Exception exception;

    public CredentialResultDispatcher(CredentialManagerCallback credentialManagerCallback, Exception exc, int kind) {
        this.kind = kind;
        this.callback = credentialManagerCallback;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 maps to a create error, 1 to a get error, and every other value, negatives included,
        // to a clear error.
        switch (this.kind) {
            case 0:
                this.callback.onError(new CreateCredentialUnknownException(this.exception.getMessage()));
                return;
            case 1:
                Exception exc = this.exception;
                // NoCredentialException is a GetCredentialException subclass, so the cast holds
                // and the callback sees the specific no-credential case. Any other exception is
                // collapsed into an unknown get error that keeps only its message.
                this.callback.onError(exc instanceof NoCredentialException ? (GetCredentialException) exc : new GetCredentialUnknownException(exc.getMessage()));
                return;
            default:
                this.callback.onError(new ClearCredentialUnknownException(this.exception.getMessage()));
                return;
        }
    }
}
