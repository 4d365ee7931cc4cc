/*
 * Static helpers that create or configure android.credentials builders for credential options and
 * for get and create requests; each setter works on the builder passed in, and three helpers have
 * empty bodies.
 */
package app.credential;

import android.credentials.CreateCredentialRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class CredentialBuilders {
    /**
     * The helper's parameter order differs from the builder constructor, which takes the type
     * first, then retrieval data, then candidate query data.
     */
    public static CredentialOption.Builder newCredentialOption(Bundle credentialRetrievalData, Bundle candidateQueryData, String type) {
        return new CredentialOption.Builder(type, credentialRetrievalData, candidateQueryData);
    }

    public static GetCredentialRequest.Builder newGetRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }

    public static void noOp() {
    }

    public static void emptyHook() {
    }

    public static void emptyMarker() {
    }

    public static CreateCredentialRequest.Builder enableAppInfoSending(CreateCredentialRequest.Builder builder) {
        return builder.setAlwaysSendAppInfoToProvider(true);
    }

    public static void setCreateOrigin(CreateCredentialRequest.Builder builder, String origin) {
        builder.setOrigin(origin);
    }

    public static void setGetOrigin(GetCredentialRequest.Builder builder, String origin) {
        builder.setOrigin(origin);
    }
}
