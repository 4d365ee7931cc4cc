/*
 * Keeps one in-memory flag, false at start, in a single injected instance.
 */
package com.lanteren.android.data.datasource.pdp

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BeautyLocalDataSource @Inject constructor() {
    var hasDoneSelraTiaIntro: Boolean = false
}
