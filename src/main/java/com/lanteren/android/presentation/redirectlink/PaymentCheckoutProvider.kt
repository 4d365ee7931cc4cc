/*
 * Lists the supported checkout providers, each paired with its lowercase name string.
 */
package com.lanteren.android.presentation.redirectlink

enum class PaymentCheckoutProvider(val providerName: String) {
  KCP("kcp"),
  ALIPAY("alipay"),
  NOT_SUPPORTED("notSupported")
}
