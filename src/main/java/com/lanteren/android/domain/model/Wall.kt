/*
 * Holds a wall's optional event card, its cards, user fields and three flags.
 */
package com.lanteren.android.domain.model

data class Wall (val event: EventCard?, val wallCards:List<WallCard>, val userTitle:String?, val userName:String?, val isUserConnected:Boolean, val hasMoreCards:Boolean, val hasPreferences:Boolean?)
