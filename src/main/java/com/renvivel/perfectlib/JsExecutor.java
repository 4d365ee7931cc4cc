/*
 * Interface for running a JavaScript string, with the string result returned through an Android
 * ValueCallback.
 */
package com.renvivel.perfectlib;

import android.webkit.ValueCallback;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public interface JsExecutor {
    void executeJs(String js, ValueCallback<String> callback);
}
