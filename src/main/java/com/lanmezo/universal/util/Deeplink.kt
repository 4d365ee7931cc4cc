package com.lanmezo.universal.util

import android.content.Context
import net.midanex.sdk.util.OldLogger

/**
 * What a parsed link does when run (see DeeplinkParser).
 */
abstract class Deeplink {
    open fun execute(context: Context) {
        getLogger().d("execute(%s)", javaClass.simpleName)
    }

    fun getLogger(): OldLogger = OldLogger.get("Deeplink")
}
