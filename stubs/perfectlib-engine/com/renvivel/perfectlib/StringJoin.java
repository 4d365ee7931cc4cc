// Stand-in for the try-on SDK's StringJoin helper, which the tree does not hold: appends the given
// parts to a builder and returns the whole text.
package com.renvivel.perfectlib;

public final class StringJoin {
    private StringJoin() {
    }

    public static final class Helper {
        private Helper() {
        }

        public static String appendAll(String first, String second, StringBuilder builder) {
            return builder.append(first).append(second).toString();
        }
    }
}
