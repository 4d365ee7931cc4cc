/*
 * Runs fetches on one background thread, so requests execute one at a time in submission order.
 * Every result is routed back to the main looper through a Handler before the stored callback sees
 * it.
 */
package app.challenge;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.logging.Logger;

final class JsonFetcher {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ApiCallbacks.CYFAPIManagerCallback callback;
    public static String logTag = StringDecoder.decode("");
    public static String logPrefix =  StringDecoder.decode("");

    public JsonFetcher(ApiCallbacks.CYFAPIManagerCallback callback) {
        this.callback = callback;
    }

    public final void fetch(final URL url) {
        try {
            // If the executor rejects the task, the callback still receives onFailure through
            // deliver(null).
            executor.execute(new Fetch(this, url));
        } catch (final Exception exception) {
            Logger.error(logTag, logPrefix + exception);
            deliver(null);
        }
    }

    public final void deliver(final JSONObject result) {
        mainHandler.post(new Deliver(this, result));
    }
}
