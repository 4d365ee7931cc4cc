package com.lanteren.android.presentation.screen.cyletra.models

import android.net.Uri

/**
 * data class representing a photo to send in a distant repair
 */
data class DistantRepairPhoto(
    var uri: Uri?
)
