/*
 * Another data-free singleton case of SmallProductCell, alongside ImmersiveProductCell.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

data object ImmersiveSpacerCell : SmallProductCell
