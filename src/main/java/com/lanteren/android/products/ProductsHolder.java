/*
 * Holds one Dispatch in a static field so any code in the process can store it and read it back;
 * it is null until setDispatch is called, and each call replaces it.
 */
package com.lanteren.android.products;

import com.lanteren.android.webservices.data.Dispatch;

public class ProductsHolder
{

    private static Dispatch mDispatch;

    public static void setDispatch(Dispatch dispatch)
    {
        mDispatch = dispatch;
    }

    public static Dispatch getDispatch()
    {
        return mDispatch;
    }
}
