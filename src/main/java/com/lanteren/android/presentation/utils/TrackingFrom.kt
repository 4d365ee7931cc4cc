/*
 * Carries a nullable event screen and category as a Serializable value.
 */
package com.lanteren.android.presentation.utils

import java.io.Serializable

class TrackingFrom(
    val eventScreen: String?,
    val eventCategory: String?
) : Serializable
