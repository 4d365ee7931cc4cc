/*
 * A single mutable Filament MaterialInstance held at file level, null until assigned.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

import com.google.android.filament.MaterialInstance

internal var materialInstance: MaterialInstance? = null
