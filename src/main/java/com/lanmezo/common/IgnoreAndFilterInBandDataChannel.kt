package com.lanmezo.common

import kotlin.properties.Delegates

/**
 * Global flag telling whether messages on the in-band data channel are to be ignored and filtered.
 */
object IgnoreAndFilterInBandDataChannel {

    // Must be set before it is read, otherwise reading throws.
    var value: Boolean by Delegates.notNull()
}
