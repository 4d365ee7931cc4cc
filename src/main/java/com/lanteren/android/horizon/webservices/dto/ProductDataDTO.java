/*
 * Serializable wrapper around a list of product data that is read through getContent; the
 * ArrayList holding it is itself Serializable.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.model.entity.ProductData;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDataDTO implements Serializable
{

    private ArrayList<ProductData> content;

    public ArrayList<ProductData> getContent()
    {
        return content;
    }
}
