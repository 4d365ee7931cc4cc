/*
 * Asset update response with the updated asset in Data and a Message string.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.webservices.objects.Asset;

public class UpdateAssetDTO
{
    public Asset Data;
    public String Message;
}
