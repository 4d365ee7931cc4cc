/*
 * Two float coordinates, the 2D counterpart of Vertex, with value equality.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.base

data class VertexUv(val x: Float, val y: Float)
