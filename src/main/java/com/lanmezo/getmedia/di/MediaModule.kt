/*
 * Dagger bindings for reading media: the context's content resolver and a repository over it, each
 * kept once per MediaScope.
 */
package com.lanmezo.getmedia.di

import android.content.ContentResolver
import android.content.Context
import com.lanmezo.getmedia.MediaRepository
import com.lanmezo.getmedia.MediaRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class MediaModule {
    @MediaScope
    @Provides
    fun getContentResolver(context: Context): ContentResolver = context.contentResolver

    @MediaScope
    @Provides
    fun provideMediaRepository(contentResolver: ContentResolver): MediaRepository =
        MediaRepositoryImpl(contentResolver)
}
