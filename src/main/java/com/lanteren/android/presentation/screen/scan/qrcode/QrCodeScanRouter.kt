package com.lanteren.android.presentation.screen.scan.qrcode

import javax.inject.Inject

/**
 * Has no members and no constructor arguments, so injection needs no bindings.
 */
class QrCodeScanRouter @Inject constructor()
