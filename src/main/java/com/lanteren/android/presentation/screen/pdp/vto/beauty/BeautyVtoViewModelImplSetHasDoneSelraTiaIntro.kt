/*
 * Marks the SelraTia intro as done in its storage.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import kotlinx.coroutines.CoroutineScope

internal class BeautyVtoViewModelImplSetHasDoneSelraTiaIntro(
    private val viewModel: BeautyVtoViewModelImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selraTiaIntro.storage.markDone()
    }
}
