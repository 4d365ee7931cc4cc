/*
 * Preview progress in three stages: idle, loading, finished.
 */
package com.lanmezo.mediacapture.presenter

internal sealed class PreviewState {
    object Idle : PreviewState()
    object Loading : PreviewState()
    object Finished : PreviewState()
}
