/*
 * Identity keys for downloads: a shared sentinel used when no key is given, and a key built from a
 * non-null string and compared by its value.
 */
package com.renvivel.common.network;

import java.util.Objects;

public abstract class DownloadKey {

    /**
     * Equal only to itself. The hash comes from a private token object, and toString gives "NULL".
     */
    public static final DownloadTask.Key NULL_KEY = new DownloadTask.Key() {

        public final Object token = new Object();

        @Override
        public final boolean equals(Object o) {
            return o == this;
        }

        @Override
        public final int hashCode() {
            return token.hashCode();
        }

        @Override
        public final String toString() {
            return "NULL";
        }
    };

    /**
     * Two Guid keys with equal strings are equal and hash alike, so they match as map or set keys.
     * Passing null to the constructor throws a NullPointerException.
     */
    public static class Guid extends DownloadTask.Key {
        public final String guid;

        public Guid(String guid) {
            this.guid = Objects.requireNonNull(guid);
        }

        public String getGuid() {
            return guid;
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof Guid) {
                String otherGuid = ((Guid) o).guid;
                return guid.equals(otherGuid);
            }

            return false;
        }

        @Override
        public final int hashCode() {
            return guid.hashCode();
        }

        @Override
        public final String toString() {
            return guid;
        }
    }

}
