/*
 * Keeps an in-memory tutorial flag that starts false on each new instance.
 */
package com.lanteren.android.data.datasource.catalog

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuaroVoLocalDataSource @Inject constructor() {
    var hasSeenTutorials = false

}
