/*
 * Adds the store-mode feature to PSPViewModel and declares no members of its own.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels

import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeFeature

interface PSPStoreModeViewModel :
    PSPViewModel,
    PLPStoreModeFeature
