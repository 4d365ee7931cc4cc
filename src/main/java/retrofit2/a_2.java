/*
 * Delivers one outcome of a Retrofit call to a Callback when run. Variant 0 passes a Response to
 * onResponse unless the call has been canceled, and any other variant passes a Throwable to
 * onFailure.
 */
package retrofit2;

import java.io.IOException;

public final class a_2 implements Runnable {

    public final Callback d;
    /**
     * Holds a Response for variant 0 and a Throwable otherwise; the cast happens only in run.
     */
    public final Object e;
    // 0 delivers a response, any other value delivers a failure
    public final int b;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 c;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 callbackCall, Callback callback, Object value, int variant) {
        this.b = variant;
        this.c = callbackCall;
        this.d = callback;
        this.e = value;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0: {
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall = this.c.c;
                // Cancellation is checked at delivery time, so a call canceled after its response
                // arrived still reports an IOException with message Canceled instead of the
                // response.
                if (executorCallbackCall.c.isCanceled()) {
                    this.d.onFailure(executorCallbackCall, new IOException("Canceled"));
                    return;
                }
                this.d.onResponse(executorCallbackCall, (Response) this.e);
                return;
            }
            default: {
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall = this.c.c;
                this.d.onFailure(executorCallbackCall, (Throwable) this.e);
            }
        }
    }
}
