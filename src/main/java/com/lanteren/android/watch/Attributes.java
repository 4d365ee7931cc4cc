package com.lanteren.android.watch;

import java.io.Serializable;

/**
 * The "attributes" block of a Salesforce record such as {@link Watch}: the record's type and its
 * REST URL.
 */
public class Attributes implements Serializable {

    private String type;

    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
