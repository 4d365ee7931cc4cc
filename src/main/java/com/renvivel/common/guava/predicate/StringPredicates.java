/*
 * Supplies a shared, stateless Guava predicate that accepts only non-empty strings.
 */
package com.renvivel.common.guava.predicate;

import android.text.TextUtils;

import com.google.common.base.Predicate;

public abstract class StringPredicates {
    public static Predicate notEmpty() {
        return NotEmptyPredicate.INSTANCE;
    }

    public static final class NotEmptyPredicate implements Predicate<String> {
        /**
         * One instance serves all callers since the predicate keeps no state.
         */
        public static final NotEmptyPredicate INSTANCE;

        static {
            NotEmptyPredicate predicate = new NotEmptyPredicate();
            INSTANCE = predicate;
        }

        @Override
        public final boolean apply(String param) {
            // XOR with true negates TextUtils.isEmpty, so null and "" give false while " " gives
            // true.
            return TextUtils.isEmpty((String) param) ^ true;
        }

        @Override
        public final String toString() {
            return "StringPredicates.notEmpty()";
        }
    }
}
