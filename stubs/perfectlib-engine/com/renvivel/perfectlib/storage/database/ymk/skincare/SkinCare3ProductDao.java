// Stand-in for the try-on SDK's SkinCare3ProductDao, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.storage.database.ymk.skincare;

public class SkinCare3ProductDao {
    public static BaseDao instance;
    public static class BaseDao {
        public void deleteByTextColumn(android.database.sqlite.SQLiteDatabase p0, java.lang.String p1, java.lang.String p2) { }
    }
}
