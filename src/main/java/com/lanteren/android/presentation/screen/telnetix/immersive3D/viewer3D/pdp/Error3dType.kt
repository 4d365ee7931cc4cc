/*
 * Lists the 3D viewer error kinds, each with a fixed message string.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

enum class Error3dType(val message: String) {
    MissingBackground("missingBackground"),
    MissingModel("missingModel"),
    Local3DFileLoading("local3DFileLoading"),
    None(""),
}
