// Stand-in for the try-on SDK's SkinCare3ProductDao, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.storage.database.ymk.skincare;

public class SkinCare3ProductDao {
    public static com.renvivel.perfectlib.hc.database.ymk.BaseDao instance;
}
