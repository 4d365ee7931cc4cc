package com.lanteren.android.data.di.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * WARNING: do not change the data store name.
 * If you change the name, all of the preferences will be lost.
 */
val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "lv_data_store"
)
