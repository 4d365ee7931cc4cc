/*
 * Joins the category view model with the store-mode feature, restating initialKey and rmsCode from
 * its two parents without changing their types.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels

import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeFeature

interface PLPStoreModeViewModel :
    PLPCategoryViewModel,
    PLPStoreModeFeature {
    override val initialKey: String
    override val rmsCode: String
}
