/*
 * Dagger component, bound to RtccScope, that injects dependencies into an Rtcc instance.
 */
package net.midanex.sdk.di

import dagger.Component
import net.midanex.sdk.Rtcc

@RtccScope
@Component
internal interface RtccComponent {
    fun inject(rtcc: Rtcc)
}
