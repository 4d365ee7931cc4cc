package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.Collections;
import java.util.List;

/**
 * Response holding the product payloads.
 */
@Gsonlizable
@SuppressWarnings("unused")
public final class ProductIdsResponse extends GsonBaseResponse {

    /**
     * Empty Constructor
     */
    public ProductIdsResponse() {
    }

    /**
     * List of product payload object
     */
    public final List<ProductPayload> productIds = Collections.emptyList();

    @Gsonlizable
    public static final class ProductPayload {

        /**
         * The defaults are an empty id, a JSON null payload and -1 for lastModified, which mark
         * the fields the response left out.
         */
        public ProductPayload() {
            productId = "";
            payload = JsonNull.INSTANCE;
            lastModified = -1L;
        }

        @SuppressWarnings("SpellCheckingInspection")
        public final String productId;

        /**
         * Json Element from product payload
         */
        public final JsonElement payload;

        /**
         * Both fields are filled lazily on first access and then reused. The lazy fill is
         * unsynchronized, so two threads may each parse the payload once.
         */
        private PayloadInfo parsedPayload;
        private List<String> referencedProductIds;

        /**
         * Returns the image url parsed from the payload
         */
        public final String getImageUrl() {
            // Parses the payload on first call and caches it for both getters. If the payload is a
            // JSON null, Gson returns null here and the defaults are used instead.
            if (parsedPayload == null) {
                parsedPayload = GsonHelper.plainGson.fromJson(payload, PayloadInfo.class);
                if (parsedPayload == null) {
                    parsedPayload = new PayloadInfo();
                }
            }
            return parsedPayload.imageUrl;
        }

        /**
         * Returns the ids of the products referenced by the payload
         */
        public final List<String> getReferencedProductIds() {
            if (parsedPayload == null) {
                parsedPayload = GsonHelper.plainGson.fromJson(payload, PayloadInfo.class);
                if (parsedPayload == null) {
                    parsedPayload = new PayloadInfo();
                }
            }

            // Built once and then returned as the same immutable list on later calls.
            if (referencedProductIds == null) {
                ImmutableList.Builder<String> ids = new ImmutableList.Builder<>();
                List<PayloadInfo.ReferencedProduct> referencedProducts = parsedPayload.referencedProducts;
                // A referencedProducts field that is explicitly null in the JSON is treated as an
                // empty list.
                for (PayloadInfo.ReferencedProduct product : referencedProducts == null
                        ? Collections.<PayloadInfo.ReferencedProduct>emptyList() : referencedProducts) {
                    // Numeric ids become decimal strings, for example 1024 becomes "1024". A
                    // product without an id shows up as "-1".
                    ids.add(Long.toString(product.productId));
                }
                referencedProductIds = ids.build();
            }
            return referencedProductIds;
        }

        /**
         * Last modified time
         */
        public final long lastModified;

        @Gsonlizable
        public static final class PayloadInfo {

            /**
             * The constructor defaults stand in when the payload omits a field, so imageUrl is ""
             * and referencedProducts is empty.
             */
            public PayloadInfo() {
                imageUrl = "";
                referencedProducts = Collections.emptyList();
            }

            final String imageUrl;

            final List<ReferencedProduct> referencedProducts;

            @Gsonlizable
            public static final class ReferencedProduct {
                public ReferencedProduct() {
                    productId = -1L;
                }

                @SuppressWarnings("UnusedDeclaration")
                final long productId;
            }
        }
    }
}
