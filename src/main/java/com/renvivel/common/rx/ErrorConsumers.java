/*
 * Holds one shared Consumer that logs each Throwable passed to it.
 */
package com.renvivel.common.rx;

import io.reactivex.functions.Consumer;

public abstract class ErrorConsumers
{
    public static final Consumer<Throwable> errorConsumer = new LoggingErrorConsumer();
}
