/*
 * Wraps the generated bind call for the standard tutorial layout as a plain function object that
 * the viewBinding delegate accepts.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import android.view.View
import com.lanteren.android.presentation.databinding.FragmentMeltaLinStandardBottomSheetLayoutBinding

internal object StandardTutorialBinder : (View) -> FragmentMeltaLinStandardBottomSheetLayoutBinding {
    override fun invoke(view: View) =
        FragmentMeltaLinStandardBottomSheetLayoutBinding.bind(view)
}
