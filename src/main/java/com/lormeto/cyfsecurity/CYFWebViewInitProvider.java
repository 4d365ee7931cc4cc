/*
 * Content provider kept only for what its onCreate does: in any process whose name differs from
 * the package name, it gives WebView a per-process data directory suffix, because WebView data
 * directories cannot be shared between processes. Its query, insert, update, delete and getType
 * methods do nothing and return empty values.
 */
package com.lormeto.cyfsecurity;

import challenge.StringDecoder;
import logging.AppLogger;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

public class CYFWebViewInitProvider extends ContentProvider {

    public static String TAG = StringDecoder.decode("");
    public static String errorPrefix = StringDecoder.decode("");

    @Override
    public boolean onCreate() {
        try {
            Context context = getContext();
            if (context != null) {
                // Application.getProcessName needs API 28. A failure is logged, and onCreate still
                // returns.
                String processName = Application.getProcessName();
                if (!context.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            AppLogger.error(TAG, errorPrefix + e.getLocalizedMessage());
        }
        // Returns false whether or not the suffix was set.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
