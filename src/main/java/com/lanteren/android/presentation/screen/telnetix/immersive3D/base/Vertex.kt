/*
 * A point in 3D space as three floats, with value equality.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.base

data class Vertex(val x: Float, val y: Float, val z: Float)
