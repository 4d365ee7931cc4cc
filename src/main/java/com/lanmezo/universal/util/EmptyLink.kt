/*
 * Defines a deep link that only opens the app's launch intent; its companion object is the one
 * shared instance.
 */
package com.lanmezo.universal.util

import android.content.Context

open class EmptyLink private constructor() : Deeplink() {
    override fun execute(context: Context) {
        super.execute(context)
        Utils.startLaunchIntent(context)
    }

    companion object Instance : EmptyLink()
}
