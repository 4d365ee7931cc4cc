/*
 * Response holding a session id and a session confirmation number; there are no setters, so only
 * the getters expose them.
 */
package com.lanteren.android.horizon.webservices.dto;

public class ATGSessionInitDTO
{
    private String jsessionid;
    private String sessionConfirmationNumber;

    public String getJsessionId()
    {
        return jsessionid;
    }

    public String getSessionConfirmationNumber()
    {
        return sessionConfirmationNumber;
    }
}
