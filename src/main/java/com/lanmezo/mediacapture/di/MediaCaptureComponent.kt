package com.lanmezo.mediacapture.di

import com.lanmezo.mediacapture.presenter.MediaCaptureFragment

import dagger.Component

@Component
@MediaCaptureScope
interface MediaCaptureComponent {
    fun inject(mediaCaptureFragment: MediaCaptureFragment)
}
