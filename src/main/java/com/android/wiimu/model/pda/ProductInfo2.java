/*
 * Serializable bean that holds a product's name, id, key and secret as strings starting empty
 * rather than null, with plain getters and setters and no checks.
 */
package com.android.wiimu.model.pda;

import com.notproguard.NotProguard;

import java.io.Serializable;

@NotProguard
public class ProductInfo2 implements Serializable {

    /**
     * No serialVersionUID is declared, so renaming or retyping these fields changes the serialized
     * form.
     */
    String productName = "";
    String productId = "";
    String productKey = "";
    String productSecret = "";

    public String getProductId() {
        return productId;
    }

    public String getProductSecret() {
        return productSecret;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductSecret(String productSecret) {
        this.productSecret = productSecret;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
