/*
 * Contract for one schema upgrade: a version number and the change it applies to a database.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

interface Upgrade {
    int getVersion();
    void upgrade(SQLiteDatabase database) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
