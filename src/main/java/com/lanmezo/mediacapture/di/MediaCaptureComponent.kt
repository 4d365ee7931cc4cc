package com.lanmezo.mediacapture.di

import com.lanmezo.core.lanmeZoComponent
import com.lanmezo.getmedia.di.DaggerMediaComponent
import com.lanmezo.mediacapture.presenter.MediaCaptureFragment

import dagger.Component

@Component
@MediaCaptureScope
interface MediaCaptureComponent {
    fun inject(mediaCaptureFragment: MediaCaptureFragment)
}

/** Injects the capture screen from a new component on the core component made at SDK start. */
internal fun MediaCaptureFragment.inject() =
    DaggerMediaCaptureComponent.builder()
        .lanmeZoComponent(lanmeZoComponent)
        .mediaComponent(DaggerMediaComponent.builder().lanmeZoComponent(lanmeZoComponent).build())
        .build()
        .inject(this)
