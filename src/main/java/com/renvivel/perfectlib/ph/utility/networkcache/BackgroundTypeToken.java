/*
 * Subclassing TypeToken captures BackgroundTemplateList as its type argument, so Gson can read
 * that type reflectively.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.BackgroundTemplateList;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for {@link BackgroundTemplateList}
 */
class BackgroundTypeToken extends TypeToken<BackgroundTemplateList> {
    public BackgroundTypeToken() {}
}
