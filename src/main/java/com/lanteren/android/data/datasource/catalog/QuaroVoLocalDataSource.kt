package com.lanteren.android.data.datasource.catalog

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuaroVoLocalDataSource @Inject constructor() {
    /**
     * The setter is private, so this stays false unless this class changes it.
     */
    var hasSeenTutorials = false
        private set

}
