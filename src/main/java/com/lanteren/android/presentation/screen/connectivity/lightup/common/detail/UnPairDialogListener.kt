package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet

/**
 * Confirmation of the unpair sheet on a light-up product's detail: the product is unpaired.
 */
class UnPairDialogListener(private val fragment: LightUpDetailFragment) : GenericBottomSheet.OnPositiveClickListener {
    override fun onPositiveClick() = fragment.unPairProduct()
}
