/*
 * Dagger component, scoped to MediaScope, that supplies the MediaRepository.
 */
package com.lanmezo.getmedia.di

import com.lanmezo.getmedia.MediaRepository
import dagger.Component

@MediaScope
@Component
internal interface MediaComponent {

    fun mediaRepository(): MediaRepository
}
