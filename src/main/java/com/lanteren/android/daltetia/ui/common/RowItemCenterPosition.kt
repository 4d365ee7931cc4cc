package com.lanteren.android.daltetia.ui.common

/**
 * Center position of a row item.
 * @property raw the raw center position.
 */
@JvmInline
public value class RowItemCenterPosition(public val raw: Int)
