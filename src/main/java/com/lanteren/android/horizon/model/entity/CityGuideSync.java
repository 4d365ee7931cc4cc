/*
 * Jackson bean holding a list of asset name strings read from the "assets" key; getAssets returns
 * that list as deserialized, or null if the key was absent.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder(value = { "assets" })
@JsonSerialize
public class CityGuideSync implements Serializable {

    private static final long serialVersionUID = -6716752156748505217L;

    @JsonProperty("assets")
    private ArrayList<String> assets;

    @JsonProperty("assets")
    public ArrayList<String> getAssets() {
        return assets;
    }

}
