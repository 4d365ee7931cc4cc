/*
 * Declares a Dagger scope annotation, which MediaCaptureComponent carries.
 */
package com.lanmezo.mediacapture.di

import javax.inject.Scope

@Scope
annotation class MediaCaptureScope
