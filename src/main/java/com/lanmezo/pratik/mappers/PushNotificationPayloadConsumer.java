/*
 * Adapts a Kotlin Function1 to java.util.function.Consumer: each accept call hands the received
 * object and the stored mapper to PushNotificationPayloadMappersKt.invokeFunction.
 */
package com.lanmezo.pratik.mappers;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class PushNotificationPayloadConsumer implements Consumer {
    public final Function1 mapper;

    public PushNotificationPayloadConsumer(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void accept(Object obj) {
        PushNotificationPayloadMappersKt.invokeFunction(obj, this.mapper);
    }
}
