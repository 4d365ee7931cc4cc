/*
 * Dagger scope that gives one instance per LiveSentencesComponent.
 */
package com.lanmezo.livetranslation.live

import kotlin.annotation.Retention
import javax.inject.Scope

@Scope
@Retention
internal annotation class LiveSentencesScope
