/*
 * Forwards to native entry points: one initialises encryption, and one encrypts a byte array into
 * a ByteBuffer.
 */
package com.lanmezo.universal.util

import java.nio.ByteBuffer
import net.midanex.sdk.Jni

fun encryptInit() {
    Jni.nEncryptInit()
}

fun encryptBuffer(buffer: ByteArray) : ByteBuffer {
    return Jni.nEncryptBuffer(buffer)
}
