/*
 * Declares runtime-retained function annotations that carry per-call connect, read and write
 * timeouts; TimeoutInterceptor reads them, and a nested annotation overrides the matching field of
 * the combined one.
 */
package com.lanmezo.universal.agent

import java.util.concurrent.TimeUnit

/**
 * Negative values, -1 by default, leave that timeout unchanged; unit covers all three.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Timeout(
    val connect: Int = -1,
    val read: Int = -1,
    val write: Int = -1,
    val unit: TimeUnit
) {
    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Read(
        val value: Int,
        val unit: TimeUnit
    )

    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Connect(
        val value: Int,
        val unit: TimeUnit
    )

    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Write(
        val value: Int,
        val unit: TimeUnit
    )
}
