/*
 * Keeps the user's picked products, each bound to one wheel slot, in three structures kept in
 * step: a list that holds the order and is what gets saved, a slot-to-product map and a
 * reference-to-product map. It is built either empty or from the JSON that adapterToJson produced,
 * and the constructor rebuilds both maps from the list. Add and remove update all three structures
 * and then tell each listener. The slot helpers search a fixed eight-slot range.
 */
package com.lanteren.android.xmaswheel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.webservices.data.Product;
import com.lanteren.android.xmaswheel.fragment.ProductListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedProductsAdapter implements Serializable {
    /**
     * One shared Point that getProductBitmap fills with the display size on each call.
     */
    private static Point windowSize = new Point();

    /**
     * Listeners are not part of the saved JSON, so a restored adapter has none until addListener
     * is called.
     */
    private List<Listener> listeners = new ArrayList<>();
    private List<SelectedProduct> products = new ArrayList<>();
    private Map<Integer, SelectedProduct> wheelIndexToProduct = new HashMap<>();
    private Map<String, SelectedProduct> referenceToProduct = new HashMap<>();

    public SelectedProductsAdapter() {
    }

    /**
     * Products whose stored index matches share a slot; the later one in the list wins the map
     * entry.
     */
    public SelectedProductsAdapter(String adapterJson) {
        products = new Gson().fromJson(adapterJson, new TypeToken<List<SelectedProduct>>(){}.getType());
        for (SelectedProduct product : products) {
            wheelIndexToProduct.put(product.getWheelIndex(), product);
            referenceToProduct.put(product.getProduct().getReference(), product);
        }
    }

    /**
     * Duplicates are judged by equals, which compares only the product reference. On a duplicate
     * it returns false and notifies no one. The wheel index is not checked, so a new pick given an
     * occupied index takes over that slot's map entry.
     */
    public boolean addProduct(SelectedProduct product) {
        if (products.contains(product)) {
            return false;
        }
        products.add(product);
        wheelIndexToProduct.put(product.getWheelIndex(), product);
        referenceToProduct.put(product.getProduct().getReference(), product);

        // Each listener gets productAdded followed by productsChanged.
        for (Listener listener : listeners) {
            listener.productAdded(product);
            listener.productsChanged();
        }

        return true;
    }

    public SelectedProduct getProductByWheelInd(int wheelIndex) {
        return wheelIndexToProduct.get(wheelIndex);
    }

    public SelectedProduct getProductByReference(String reference) {
        return referenceToProduct.get(reference);
    }

    /**
     * Finds the pick by comparing references one by one. When nothing matches, the collections are
     * unchanged, but listeners still get productRemoved(null) and productsChanged.
     */
    public void removeProduct(Product product) {
        SelectedProduct foundSelectedProduct = null;

        for (SelectedProduct selectedProduct : products) {
            if (product.getReference().equals(selectedProduct.getProduct().getReference())) {
                foundSelectedProduct = selectedProduct;
                break;
            }
        }

        if (foundSelectedProduct != null) {
            products.remove(foundSelectedProduct);
            referenceToProduct.remove(foundSelectedProduct.getProduct().getReference());
            wheelIndexToProduct.remove(foundSelectedProduct.getWheelIndex());
        }


        for (Listener listener : listeners) {
            listener.productRemoved(foundSelectedProduct);
            listener.productsChanged();
        }
    }

    public void removeProduct(int wheelIndex) {
        // The slot must be occupied: for an empty slot remove returns null, and the next line
        // throws NullPointerException.
        SelectedProduct selectedProduct = wheelIndexToProduct.remove(wheelIndex);

        referenceToProduct.remove(selectedProduct.getProduct().getReference());
        products.remove(selectedProduct);

        for (Listener listener : listeners) {
            listener.productRemoved(selectedProduct);
            listener.productsChanged();
        }
    }

    public SelectedProduct getProduct(int index) {
        // Indexes the list in insertion order, not by wheel slot.
        return products.get(index);
    }

    public int getSize() {
        return products.size();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static Bitmap getProductBitmap(Activity context, Product product) {
        context.getWindowManager().getDefaultDisplay().getSize(windowSize);
        // Loads the product's first image as a square one third of the display width, e.g. 360×360
        // on a 1080-pixel-wide display. The product needs at least one image.
        return LVMediaHelper.getBitmap(context, product.getImages().get(0).getImage_url(), windowSize.x / 3, windowSize.x/3);
    }

    /**
     * Immutable pick. Two picks are equal when their product references match, whatever their slot
     * or gender.
     */
    public static class SelectedProduct {
        @NonNull
        private final Product product;
        private final int wheelIndex;
        private final ProductListFragment.Gender gender;

        public SelectedProduct(@NonNull Product product, int wheelIndex, ProductListFragment.Gender gender) {
            this.product = product;
            this.wheelIndex = wheelIndex;
            this.gender = gender;
        }

        public Product getProduct() {
            return product;
        }

        public int getWheelIndex() {
            return wheelIndex;
        }

        public ProductListFragment.Gender getGender() {
            return gender;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || !(o instanceof SelectedProduct)) {
                return false;
            }
            SelectedProduct c = (SelectedProduct) o;
            return getProduct().getReference().equals(c.getProduct().getReference());
        }
    }

    public interface Listener {
        void productAdded(SelectedProduct product);

        void productRemoved(SelectedProduct product);

        void productsChanged();
    }

    // Searches the 8 wheel slots after currentIndex, wrapping around; -1 if all are taken
    public int getNextAvailableSlot(int currentIndex) {
        // Worked example: currentIndex 6 with slot 7 taken checks 7, then 8 wraps to 0, which is
        // returned if free. currentIndex itself is checked last, at i = 7.
        for (int i = 0; i < 8; i++) {
            int newWheelIndex = currentIndex + i + 1;
            if (newWheelIndex > 7) newWheelIndex -= 8;

            SelectedProduct productInIndex = wheelIndexToProduct.get(newWheelIndex);
            if (productInIndex == null) {
                return newWheelIndex;
            }
        }
        return -1;
    }

    /**
     * Returns the lowest free slot counting from 0, unlike the overload, which starts after a
     * given slot.
     */
    public int getNextAvailableSlot() {
        for (int i = 0; i < 8; i++) {
            SelectedProduct productInIndex = wheelIndexToProduct.get(i);
            if (productInIndex == null) {
                return i;
            }
        }
        return -1;
    }

    public String adapterToJson() {
        // Only the list is written; the two maps are rebuilt by the JSON constructor.
        return new Gson().toJson(products);
    }

}
