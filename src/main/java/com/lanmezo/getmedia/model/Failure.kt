/*
 * Closed failure hierarchy whose single case marks a file not found.
 */
package com.lanmezo.getmedia.model

sealed class Failure {
    object FileNotFound : Failure()
}
