package com.zenberix.insidewebsdkandroid.models;

/**
 * Kind of page a tracked view is; value is the type string the chat script's trackView reads.
 */
public enum InsideViewType {
    Home("homepage"),
    Product("product"),
    ProductCategory("productcategory"),
    Checkout("checkout"),
    OrderConfirmed("orderconfirmed"),
    Other("other");

    public final String value;

    InsideViewType(String value) {
        this.value = value;
    }
}
