/*
 * Maps one online wishlist entry read from JSON (SKU, product id, repository id, personalised
 * image URL, quantity) and turns it into a Product once ProductData has been attached.
 * setProductData stores the data and immediately calls getProduct, which runs buildProduct only
 * while no Product is cached yet. buildProduct copies identity, detail, media, commerce, size
 * variants and personalisation flags from ProductData into a new Product. Because the Product is
 * cached, attaching different ProductData later does not change what getProduct returns.
 */
package com.lanteren.android.wishlist;

import android.net.Uri;

import com.lanteren.android.horizon.model.entity.ProductData;
import com.lanteren.android.horizon.model.entity.ProductPersonalizationData;
import com.lanteren.android.horizon.model.entity.ProductVarianceData;
import com.lanteren.android.webservices.data.Image;
import com.lanteren.android.webservices.data.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AtgWishlistItem implements Serializable {

    /**
     * Cached result of buildProduct; stays null until ProductData has been attached.
     */
    private Product product;

    @SerializedName("skuId")
    private String skuId;

    @SerializedName("productId")
    private String productId;

    @SerializedName("repositoryId")
    private String repositoryId;

    @SerializedName("persoImageUrl")
    private String persoImageUrl;

    @SerializedName("quantity")
    private String quantity;

    private ProductData productData;

    private String getProductId() {
        return productId;
    }

    private String getPersoImageUrl() {
        return persoImageUrl;
    }

    private ProductData getProductData() {
        return productData;
    }

    /**
     * Dereferences productData and its detail, general and commerce parts without null checks, so
     * it is called only from getProduct after productData is known to be non-null.
     */
    private Product buildProduct() {

        Product product = new Product();

        product.setId(getProductId());
        product.setName(getProductData().getName());
        product.setReference(getSkuId());
        product.setStatus(getProductData().getStatus());
        product.setDimensionUnit(getProductData().getDetail().getDimensionsUnit());
        product.setDetailed_features(getProductData().getDetail().getLongDescription());
        product.setLength(getProductData().getDetail().getLength());
        product.setWidth(getProductData().getDetail().getWidth());
        product.setHeight(getProductData().getDetail().getHeight());

        Image mainImage = new Image();

        // A non-empty personalised image URL replaces the main media as the main image and also
        // suppresses the extra media images.
        boolean isPerso = true;
        if (getPersoImageUrl() == null || getPersoImageUrl().equals("")) {
            mainImage.setTitle(getProductData().getGeneral().getMainMediaUrl());
            mainImage.setImage_url(getProductData().getGeneral().getMainMediaUrl());
            isPerso = false;
        }
        else {
            mainImage.setTitle(getPersoImageUrl());
            mainImage.setImage_url(getPersoImageUrl());
        }
        mainImage.setIs_main(true);

        product.getImages().add(mainImage);

        // Extra media are added only for non-personalised items, each marked as not main; entries
        // are cast to String, so each must be a String.
        if (!isPerso) {
            for (Object media : getProductData().getGeneral().getOtherMedia()) {
                Image otherImage = new Image();
                String image = (String) media;
                otherImage.setImage_url(image);
                otherImage.setTitle(image);
                otherImage.setIs_main(false);
                product.getImages().add(otherImage);
            }
        }

        // The preview always uses the main media URL even for personalised items; a URL without a
        // query gets "?wid=250&hei=250" appended, and one with a query gets "&wid=250&hei=250".
        String previewImage = Uri.parse(productData.getGeneral().getMainMediaUrl()).buildUpon()
                .appendQueryParameter("wid", "250")
                .appendQueryParameter("hei", "250")
                .toString().trim();

        product.setPreviewImageUrl(previewImage);
        product.setCare_url(getProductData().getGeneral().getCareLink());
        product.setDescription(getProductData().getGeneral().getDescription());
        product.setUrl(getProductData().getGeneral().getUrl());

        // Size is copied only when present, leaving the Product's size unset otherwise.
        if (getProductData().getGeneral().getSize() != null) {
            product.setSize(getProductData().getGeneral().getSize().getValue());
        }

        product.setPrice(getProductData().getCommerce().getFormattedPrice());

        product.setCurrency(getProductData().getCommerce().getCurrency());

        List<Product> alternatives = new ArrayList<>();

        List<ProductVarianceData> productVariances = getProductData().getVariances();

        if (productVariances != null) {
            for (int i = 0; i < productVariances.size(); i++) {
                ProductVarianceData productVarianceData = productVariances.get(i);
                // A variant becomes an alternative only when it has a SKU and a size value; the
                // alternative carries just those two fields, and an empty list is still set when
                // there are no variances.
                if (productVarianceData != null && productVarianceData.getSkuId() != null
                        && productVarianceData.getSize() != null && productVarianceData.getSize().getValue() != null) {
                    Product alternativeProduct = new Product();

                    alternativeProduct.setReference(productVarianceData.getSkuId());
                    alternativeProduct.setSize(productVarianceData.getSize().getValue());
                    alternatives.add(alternativeProduct);
                }
            }
        }
        product.setAlternatives(alternatives);

        ProductPersonalizationData productPersonalizationData = productData.getPersonalization();
        // Hot-stamping and monogram flags are left at the Product's defaults when no
        // personalisation data exists.
        if (productPersonalizationData != null) {
            product.setIsHotStamping(productPersonalizationData.isHotStamping());
            product.setIsMonogram(productPersonalizationData.isMonogram());
        }

        return product;
    }

    /**
     * Returns null while productData is null; once built, the same Product is returned on every
     * later call.
     */
    public Product getProduct() {
        if (product == null && productData != null) {
            product = buildProduct();
        }
        return product;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public String getSkuId() {
        return skuId;
    }

    /**
     * Building here means the Product is ready before anyone reads it, and the first non-null data
     * attached is the one it is built from.
     */
    public void setProductData(ProductData productData) {
        this.productData = productData;
        getProduct(); // Build and cache
    }
}
