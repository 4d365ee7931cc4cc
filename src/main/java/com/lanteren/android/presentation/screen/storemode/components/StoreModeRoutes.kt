/*
 * Builds store-mode route patterns by appending named path parameters to each base destination
 * name with withPathParameter.
 */
package com.lanteren.android.presentation.screen.storemode.components

import com.lanteren.android.presentation.utils.withPathParameter

object StoreModeRoutes {
    val LEVEL_2 = "Level2".withPathParameter("l1Id")
    val LEVEL_3 = "Level3".withPathParameter("l1Id").withPathParameter("l2Id")
    val PLP = "PLP".withPathParameter("plpId").withPathParameter("l3Title")
}
