/*
 * Builds SharedPreferences either as an encrypted file, with keys and values sealed under a master
 * key, or as a plain file private to the app. The file-level JvmName lets Java callers reach both
 * functions as static methods of SharedPreferencesFactory.
 */
@file:JvmName("SharedPreferencesFactory")

package com.lanteren.android.data.di.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Creates shared preferences instances.
 */

/**
 * To provide secured shared preferences.
 */
fun getEncryptedPreferences(
    context: Context,
    fileName: String
): SharedPreferences {

    val masterKey: MasterKey = MasterKey
        .Builder(context)
        .apply {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        }
        .build()

    // Key names use deterministic SIV so the same name always maps to the same stored entry;
    // values use GCM.
    return EncryptedSharedPreferences
        .create(
            context,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
}

/**
 * To provide unsecured shared preferences such as app config data
 */
fun getPreferences(
    context: Context,
    fileName: String
): SharedPreferences = context.getSharedPreferences(
    fileName,
    Context.MODE_PRIVATE
)
