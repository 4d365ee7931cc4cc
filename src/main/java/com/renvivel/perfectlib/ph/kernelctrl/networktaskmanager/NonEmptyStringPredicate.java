/*
 * Guava predicate that passes a String only when it is neither null nor empty; non-String input
 * throws ClassCastException.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.text.TextUtils;

import com.google.common.base.Predicate;

import java.util.concurrent.ExecutorService;

public final class NonEmptyStringPredicate implements Predicate {
    @Override
    public final boolean apply(Object input) {
        String value = (String) input;
        ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
        return !TextUtils.isEmpty(value);
    }
}
