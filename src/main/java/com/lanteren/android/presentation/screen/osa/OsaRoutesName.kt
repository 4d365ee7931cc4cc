/*
 * Names three OSA routes as enum constants: login, list and location form.
 */
package com.lanteren.android.presentation.screen.osa

enum class OsaRoutesName {
    LOGIN, LIST, LOCATION_FORM
}
