/*
 * Serves either as a string mapper or as an EnumSet accumulator for RxJava. As a Function, kind 0
 * trims the input (" a " becomes "a") and other kinds parse it with TextureSupportedMode.fromName;
 * as a BiConsumer, it adds each mode to the set.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.util.EnumSet;

public final class SupportedModeConverter
        implements Function<String, Object>,
        BiConsumer<EnumSet<YMKPrimitiveData.TextureSupportedMode>, YMKPrimitiveData.TextureSupportedMode> {

    public final int kind;

    public SupportedModeConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(String str) {
        switch (kind) {
        // default falls through to case 1, so any unknown kind parses rather than trims.
        default:
        case 1: {
            return YMKPrimitiveData.TextureSupportedMode.fromName(str);
        }
        case 0: {
            return str.trim();
        }
        }
    }

    @Override
    public void accept(EnumSet<YMKPrimitiveData.TextureSupportedMode> self, YMKPrimitiveData.TextureSupportedMode element) {
        self.add(element);
    }
}
