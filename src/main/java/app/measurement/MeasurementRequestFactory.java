/*
 * Groups static helpers that each wrap one platform constructor or call. They build web source and
 * trigger registration requests for the ad-services measurement API and credential creation
 * requests, and add options to a credential retrieval builder. The methods with empty bodies do
 * nothing when called.
 */
package app.measurement;

import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.credentials.CreateCredentialRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class MeasurementRequestFactory {
    public static void noOp() {}
    public static void doNothing() {}

    public static WebSourceParams.Builder newWebSourceParamsBuilder(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

    /**
     * The raw ArrayList goes straight to the builder, whose elements must be WebSourceParams; the
     * raw type does not check this at compile time.
     */
    public static WebSourceRegistrationRequest.Builder newWebSourceRegistrationRequestBuilder(ArrayList list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }

    public static WebTriggerParams.Builder newWebTriggerParamsBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }

    /**
     * As for sources, the list must hold WebTriggerParams; a wrong element type is not caught by
     * the raw ArrayList.
     */
    public static WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(ArrayList list, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }

    /**
     * Argument order differs from the platform builder: type comes last here but first in the
     * constructor, so callers pass credential data, candidate query data, then type.
     */
    public static CreateCredentialRequest.Builder newCreateCredentialRequestBuilder(Bundle credentialData, Bundle candidateQueryData, String type) {
        return new CreateCredentialRequest.Builder(type, credentialData, candidateQueryData);
    }

    public static void ignore() {}

    /**
     * The builder is changed in place and nothing is returned, so callers keep using their own
     * builder reference.
     */
    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }

    public static void pass() {}
}
