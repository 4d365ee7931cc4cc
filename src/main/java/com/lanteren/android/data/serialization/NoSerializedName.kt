/*
 * Marker annotation for fields and functions, readable at runtime.
 */
package com.lanteren.android.data.serialization

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class NoSerializedName
