/*
 * Dagger scope that keeps one instance of each HistoryScope binding per HistoryComponent.
 */
package com.lanmezo.livetranslation.history

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class HistoryScope
