/*
 * Token response carrying an access token, its scope, an id and a signature. The fields have no
 * setters and are read only through the getters.
 */
package com.lanteren.android.horizon.webservices.dto;

public class TokenDTO
{

    private String access_token;
    private String scope;
    private String id;
    private String signature;

    public String getAccess_token()
    {
        return access_token;
    }

    public String getId()
    {
        return id;
    }

    public String getScope()
    {
        return scope;
    }

    public String getSignature()
    {
        return signature;
    }
}
