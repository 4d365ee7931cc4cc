/*
 * Request body naming an asset by id and the new name to give it.
 */
package com.lanteren.android.horizon.webservices.body;

public class RenameAsset
{
    private final String assetId;
    private final String name;

    public RenameAsset(String id, String name)
    {
        this.assetId = id;
        this.name = name;
    }
}
