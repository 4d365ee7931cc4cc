/*
 * Builds capture fragments for three fixed modes through MediaCaptureFragment.Args and
 * newInstance. The factories pass identical MediaCaptureParameters except for the first four
 * booleans, and every nullable argument stays null.
 */
package com.lanmezo.mediacapture

import com.lanmezo.mediacapture.presenter.MediaCaptureFragment
import com.lanmezo.mediacapture.presenter.item.MediaCaptureParameters

object StartMediaCapture {
    /**
     * Of the first four flags, only the third is true.
     */
    fun forGalleryPhoto(): MediaCaptureFragment {
        return MediaCaptureFragment.Args(
            MediaCaptureParameters(
                false, false, true, false, null, null, false,
                null, null, null, null,
            )
        ).newInstance()
    }

    /**
     * Of the first four flags, only the second is true.
     */
    fun forGalleryVideo(): MediaCaptureFragment {
        return MediaCaptureFragment.Args(
            MediaCaptureParameters(
                false, true, false, false, null, null, false,
                null, null, null, null,
            )
        ).newInstance()
    }

    /**
     * The first and fourth flags are true; the other two are false.
     */
    fun forCameraPhoto(): MediaCaptureFragment {
        return MediaCaptureFragment.Args(
            MediaCaptureParameters(
                true, false, false, true, null, null, false,
                null, null, null, null,
            )
        ).newInstance()
    }
}
