/*
 * A singleton case of the sealed SmallProductCell hierarchy, carrying no data.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

data object ImmersiveProductCell : SmallProductCell
