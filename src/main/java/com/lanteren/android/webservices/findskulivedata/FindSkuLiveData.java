package com.lanteren.android.webservices.findskulivedata;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson 1.x bean of the live data answer for one SKU; the screens read its cart button status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FindSkuLiveData {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content {

        private String cartButtonStatus;

        public String getCartButtonStatus() {
            return cartButtonStatus;
        }

        public void setCartButtonStatus(String cartButtonStatus) {
            this.cartButtonStatus = cartButtonStatus;
        }
    }
}
