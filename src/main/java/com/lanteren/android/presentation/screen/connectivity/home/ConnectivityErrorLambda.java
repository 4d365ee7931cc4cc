package com.lanteren.android.presentation.screen.connectivity.home;

import com.lanteren.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Kotlin-style callback that shows an error dialog on the receiving view, built from a JSON error
 * body and the HTTP failure.
 */
public final class ConnectivityErrorLambda implements Function1 {
    public final int variant;
    public final JSONObject json;
    public final HttpException exception;

    public ConnectivityErrorLambda(JSONObject json, HttpException exception, int variant) {
        this.variant = variant;
        this.json = json;
        this.exception = exception;
    }

    /**
     * Both variants do the same work; any variant other than 0 takes the default branch.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        // JSONException is checked; it is rethrown unchanged
        try {
            // The receiver must be a ConnectivityView, or the cast throws ClassCastException.
            ConnectivityView view = (ConnectivityView) receiver;
            switch (this.variant) {
                case 0:
                    // The server's message (empty when it sends none) under the app's error title
                    // and OK button; the error code and HTTP status are no texts to show.
                    view.showDialog(this.json.optString("message"), R.string.p12_errormessage_erroroccuredgeneric, R.string.ok);
                    return Unit.INSTANCE;
                default:
                    view.showDialog(this.json.optString("message"), R.string.p12_errormessage_erroroccuredgeneric, R.string.ok);
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // This rethrows checked exceptions unwrapped, so a caller sees the original
            // JSONException and not a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast erases the exception type, so the compiler does not demand a throws
     * clause; the return type lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
