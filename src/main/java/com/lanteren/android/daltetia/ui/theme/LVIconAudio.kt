package com.lanteren.android.daltetia.ui.theme

import androidx.annotation.DrawableRes
import com.lanteren.android.daltetia.R

// Audio player icons: seek back and forward by 15 seconds.
@get:DrawableRes val LVIcon.back15: Int get() = R.drawable.ic_lv_back_15

@get:DrawableRes val LVIcon.forward15: Int get() = R.drawable.ic_lv_forward_15
