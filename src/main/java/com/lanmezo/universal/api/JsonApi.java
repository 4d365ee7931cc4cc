package com.lanmezo.universal.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

/**
 * JSON API related structures.
 */
public final class JsonApi {
    private JsonApi() {}

    /**
     * Wraps the given data in a {@link Wrapper}.
     *
     * @param data to wrap
     * @param <T> the data type
     * @return Wrapper containing the given data
     */
    public static @NonNull <T> Wrapper<T> wrap(T data) {
        return new Wrapper<>(data);
    }

    /**
     * Wrapper class for JSON API 'data' container.
     * @param <T> the parent data type
     */
    public static class Wrapper<T> {
        /**
         * Unwrap data.
         *
         * @param wrapper wrapper instance
         * @param <T> the data type
         * @return unwrapped data, or <code>null</code> when <code>wrapper</code> is <code>null</code>
         */
        public static @Nullable <T> T unwrap(@Nullable Wrapper<T> wrapper) {
            // A null wrapper unwraps to null instead of throwing.
            return null != wrapper
                    ? wrapper.unwrap()
                    : null;
        }


        @Json(name = "data")
        private final T data;

        /**
         * Not final because it is only filled in from JSON; wrappers created through wrap() have
         * no included items.
         */
        @Json(name = "included")
        private Included[] included;

        private Wrapper(T data) {
            this.data = data;
        }

        /**
         * Return the unwrapped data.
         *
         * @return the unwrapped data.
         */
        public @Nullable T unwrap() {
            return data;
        }

        /**
         * Return included data.
         *
         * @return array of included data, or <code>null</code> when there is none.
         */
        public @Nullable Included[] included() {
            return included;
        }
    }

    /**
     * JSON API relationship linkage class which links an included item.
     *
     * @see Included
     */
    public static class Linkage {
        public static @Nullable Linkage of(@Nullable Included included) {
            // A null item gives a null linkage; the item's id and type are then subject to the
            // same emptiness check.
            return null != included
                    ? of(included.id(), included.type())
                    : null;
        }

        public static Linkage of(@Nullable String id, @Nullable String type) {
            // Returns null unless both id and type are non-empty, so this factory never makes a
            // partial linkage.
            return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)
                    ? new Linkage(id, type)
                    : null;
        }

        @Json(name = "id")
        @Nullable
        private final String id;
        @Json(name = "type")
        @Nullable
        private final String type;

        /**
         * Unlike the factories, this constructor accepts null or empty id and type as given.
         */
        public Linkage(@Nullable String id, @Nullable String type) {
            this.id = id;
            this.type = type;
        }

        public @Nullable String id() {
            return id;
        }

        public boolean matches(@NonNull Included included) {
            // TextUtils.equals treats two nulls as equal, so a linkage with null fields matches an
            // item with null fields.
            return TextUtils.equals(included.id(), id) && TextUtils.equals(included.type(), type);
        }

        public @Nullable String type() {
            return type;
        }

        public boolean is(@NonNull String type) {
            // Compares only the type, ignoring the id; a null type never matches.
            return type.equals(this.type);
        }
        @Override
        public String toString() {
            return "Linkage{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * JSON API included item skeleton interface.
     *
     * An 'included item' is linked to another item by a 'linkage',
     * i.e. an object with 'id' and 'type' fields.
     *
     * These objects are found in the array corresponding to the 'included' key of the wrapper
     * object.
     */
    public static interface Included {
        /**
         * The JSON key that holds an included item's type.
         */
        String LABEL = "type";
        /**
         * A placeholder item with the type "unknown" and an empty id.
         */
        Included UNKNOWN = new Included() {
            @Override
            public @NonNull String type() {
                return "unknown";
            }
            @Override
            public @NonNull String id() {
                // The empty id means Linkage.of(UNKNOWN) returns null.
                return "";
            }
        };

        /**
         * Return the type of the included object.
         *
         * @return the type of the object.
         */
        @NonNull String type();

        /**
         * Return the ID string of the included object.
         *
         * @return the ID string of the object.
         */
        @NonNull String id();

    }
}
