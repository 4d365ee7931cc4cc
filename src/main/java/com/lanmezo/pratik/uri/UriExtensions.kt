/*
 * Reports whether an entire string, not just part of it, matches Patterns.HANDLED_URI.
 */
package com.lanmezo.pratik.uri

val String.isAuthorizedUri: Boolean get() {
    val pattern = Patterns.HANDLED_URI
    val matcher = pattern.matcher(this)

    return matcher.matches()
}
