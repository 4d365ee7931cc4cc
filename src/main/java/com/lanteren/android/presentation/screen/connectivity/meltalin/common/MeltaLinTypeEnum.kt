package com.lanteren.android.presentation.screen.connectivity.meltalin.common

/**
 * The trunk speaker models the pairing tutorial offers.
 */
enum class MeltaLinTypeEnum { GM, PM }
