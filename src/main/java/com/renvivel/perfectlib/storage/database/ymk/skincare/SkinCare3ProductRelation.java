/*
 * Immutable pair that links a product id to a referenced id. The constructor throws
 * NullPointerException if either id was left null in the Builder.
 */
package com.renvivel.perfectlib.storage.database.ymk.skincare;

import java.util.Objects;

public final class SkinCare3ProductRelation {
    public final String productId;
    public final String referencedId;

    public SkinCare3ProductRelation(Builder builder) {
        productId = Objects.requireNonNull(builder.productId);
        referencedId = Objects.requireNonNull(builder.referencedId);
    }

    public static final class Builder {
        public String productId;
        public String referencedId;

        public Builder() {
        }
    }
}
