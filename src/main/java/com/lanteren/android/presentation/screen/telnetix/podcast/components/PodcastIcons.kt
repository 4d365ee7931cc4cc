package com.lanteren.android.presentation.screen.telnetix.podcast.components

import androidx.annotation.DrawableRes
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVIcon

// Audio player icons: seek back and forward by 15 seconds.
@get:DrawableRes internal val LVIcon.back15: Int get() = R.drawable.ic_lv_back_15

@get:DrawableRes internal val LVIcon.forward15: Int get() = R.drawable.ic_lv_forward_15
