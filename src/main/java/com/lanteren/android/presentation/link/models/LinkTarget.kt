package com.lanteren.android.presentation.link.models

import android.content.Intent

/**
 * Resolved destination for a link.
 *
 *  - [ForwardToExistingFlow] — hand the link off to the existing flow.
 *  - [StandaloneIntent] — open the link with the given [Intent].
 */
public sealed interface LinkTarget {
    /**
     * Carries no data because the link goes to the existing flow as received.
     */
    public data object ForwardToExistingFlow : LinkTarget
    /**
     * The caller launches this intent as is, so it must already be fully built.
     */
    public data class StandaloneIntent(val intent: Intent) : LinkTarget
}
