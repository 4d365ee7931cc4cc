package com.lanteren.android.presentation.screen.connectivity.home;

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
            Object obj;
            int i = this.variant;
            // The receiver must be a ConnectivityView, or the cast throws ClassCastException.
            ConnectivityView view = (ConnectivityView) receiver;
            switch (i) {
                case 0:
                    JSONObject json = this.json;
                    HttpException exception = this.exception;
                    // A missing errorCode gives a null Integer rather than 0, so the dialog can
                    // tell "no code" apart from a real code.
                    if (json.has("errorCode")) {
                        obj = Integer.valueOf(json.getInt("errorCode"));
                    } else {
                        obj = null;
                    }
                    // A missing message is passed as null; the third argument comes from the
                    // exception's field b.
                    view.showDialog(json.has("message") ? json.getString("message") : null, (Integer) obj, exception.code());
                    return Unit.INSTANCE;
                default:
                    JSONObject json2 = this.json;
                    HttpException exception2 = this.exception;
                    if (json2.has("errorCode")) {
                        obj = Integer.valueOf(json2.getInt("errorCode"));
                    } else {
                        obj = null;
                    }
                    view.showDialog(json2.has("message") ? json2.getString("message") : null, (Integer) obj, exception2.code());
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
