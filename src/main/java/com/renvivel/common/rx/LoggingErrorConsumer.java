/*
 * Logs every Throwable it accepts at error level under the tag ErrorConsumers, without rethrowing
 * it.
 */
package com.renvivel.common.rx;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

final class LoggingErrorConsumer implements Consumer<Throwable>
{
    @Override
    public final void accept(final Throwable error)
    {
        Log.e("ErrorConsumers", "onError", error);
    }

    public LoggingErrorConsumer()
    {
    }
}
