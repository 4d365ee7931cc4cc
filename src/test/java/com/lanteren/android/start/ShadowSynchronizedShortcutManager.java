/*
 * Stand-in for the device's shortcut service: on a device each ShortcutManager call is one call into
 * the system service, so calls from several threads follow one another. Robolectric's shadow keeps
 * the shortcuts in plain maps, and each UserSessionService (one per screen and view model) sets the
 * shortcut from its own worker when the user signs in; two at once lost an entry halfway
 * (NullPointerException), and the crash reporter's handler then ended the process. Here the
 * calls the app makes take turns.
 */
package com.lanteren.android.start;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowShortcutManager;

@Implements(ShortcutManager.class)
public class ShadowSynchronizedShortcutManager extends ShadowShortcutManager {

    @Implementation
    @Override
    protected boolean setDynamicShortcuts(List<ShortcutInfo> shortcutInfoList) {
        synchronized (ShadowShortcutManager.class) {
            return super.setDynamicShortcuts(shortcutInfoList);
        }
    }

    @Implementation
    @Override
    protected void removeDynamicShortcuts(List<String> shortcutIds) {
        synchronized (ShadowShortcutManager.class) {
            super.removeDynamicShortcuts(shortcutIds);
        }
    }
}
