/*
 * Supplies CreationExtras for a ViewModel lookup, using a caller-given producer when present and
 * the activity's defaults otherwise.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class PdpActivityDefaultExtras6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * Only a null producer triggers the fallback, since the producer itself returns non-null
     * extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
