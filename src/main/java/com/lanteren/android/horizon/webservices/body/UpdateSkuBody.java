/*
 * Request body with a single public, mutable field SKU__c, set directly by callers.
 */
package com.lanteren.android.horizon.webservices.body;

public class UpdateSkuBody
{
    public String SKU__c;
}
