package com.lanmezo.mediacapture.presenter.mappers

import com.lanmezo.mediacapture.presenter.item.MediaCaptureError
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.lanmezo.mediacapture.repo.MediaCaptureError as RepoMediaCaptureError

/** The screen's error for an error of the capture repository. */
fun RepoMediaCaptureError.toMediaCaptureError(): MediaCaptureError =
    when (this) {
        is RepoMediaCaptureError.MediaCaptureException -> MediaCaptureError.MediaCaptureException
        is RepoMediaCaptureError.ResizerLibError -> MediaCaptureError.ResizerLibError
        is RepoMediaCaptureError.VideoCaptureError -> MediaCaptureError.VideoCaptureError
    }

/** A duration in milliseconds as the recording timer shows it, minutes and seconds: 65000 -> "01:05". */
fun toTime(millis: Long): String =
    String.format(
        Locale.US,
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(millis),
        TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    )
