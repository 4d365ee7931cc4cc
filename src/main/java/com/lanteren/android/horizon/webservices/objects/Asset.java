/*
 * Plain holder pairing a name string with an id string.
 */
package com.lanteren.android.horizon.webservices.objects;

public class Asset {

    public String Name;
    public String Id;
}
