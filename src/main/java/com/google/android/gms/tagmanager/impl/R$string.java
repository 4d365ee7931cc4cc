/*
 * Integer resource IDs for the preview dialog's title, message and button strings.
 */
package com.google.android.gms.tagmanager.impl;

public abstract class R$string {
    public static final int tagmanager_preview_dialog_button = 2132022033;
    public static final int tagmanager_preview_dialog_message = 2132022034;
    public static final int tagmanager_preview_dialog_title = 2132022035;
}
