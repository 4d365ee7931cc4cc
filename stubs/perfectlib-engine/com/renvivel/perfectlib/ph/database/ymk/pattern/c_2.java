// Stand-in for the try-on SDK's obfuscated pattern-cleanup helper (c_2), which the tree does not
// hold: SkuDeleteTask hands it the item rows of SKUs just marked deleted. What the SDK cleans up
// from them is not in the tree, so this plain stand-in leaves the pattern tables as they are.
package com.renvivel.perfectlib.ph.database.ymk.pattern;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class c_2 {
    private c_2() { }

    public static void g(SQLiteDatabase database, List items) { }
}
