/*
 * Runnable that JsonFetcher.deliver posts to the main thread to hand over a fetch result: a
 * non-null JSONObject goes to the callback's onSuccess, and null goes to onFailure.
 */
package app.challenge;

import org.json.JSONObject;

class Deliver implements Runnable {
    public final JsonFetcher owner;
    public final JSONObject result;

    static {
        StringDecoder.decode("");
    }

    public Deliver(final JsonFetcher owner, final JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result != null) {
            owner.callback.onSuccess(result);
        } else {
            owner.callback.onFailure();
        }
    }
}
