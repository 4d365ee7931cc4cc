/*
 * Builds the Intent that opens FiltersOverlayActivity, storing source and dropdown type as enum
 * name strings under fixed keys.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

import android.content.Context
import android.content.Intent

fun FiltersDestinations.ToTransparentFiltersPage.toIntent(context: Context): Intent =
    Intent(context, FiltersOverlayActivity::class.java)
        .putExtra("KEY_QAF_SOURCE", source.name)
        .putExtra("SCREEN_TYPE", type.name)
