/*
 * Reads a badge count, sets it, or changes it by an amount, returning a BadgeResult for changes.
 */
package com.dorbevex.android.internal.badge;

import unnamed.BadgeResult;

public interface BadgeAPI {
    Integer get();

    BadgeResult set(Integer integer);

    BadgeResult updateBy(Integer integer);
}
