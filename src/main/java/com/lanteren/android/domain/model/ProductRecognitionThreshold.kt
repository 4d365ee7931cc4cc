/*
 * Holds a low and a high Float bound as a value-equal pair.
 */
package com.lanteren.android.domain.model

data class ProductRecognitionThreshold (val low: Float, val high: Float)
