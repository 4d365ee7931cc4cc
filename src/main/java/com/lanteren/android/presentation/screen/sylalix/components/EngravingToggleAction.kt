/*
 * Reports true to the border callback first and then to the showcase callback, always in that
 * order.
 */
package com.lanteren.android.presentation.screen.sylalix.components

private class EngravingToggleAction constructor(
    private val `$onShowBorderChanged`: (Boolean) -> Unit,
    private val `$onShowcaseToggled`: (Boolean) -> Unit
) : () -> Unit {
    public override fun invoke(): Unit {
        `$onShowBorderChanged`(true)
        `$onShowcaseToggled`(true)
    }
}
