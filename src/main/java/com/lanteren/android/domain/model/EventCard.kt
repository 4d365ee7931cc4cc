/*
 * Carries an event's numeric id, title, deadline date, image and link.
 */
package com.lanteren.android.domain.model

import java.util.Date

data class EventCard(
    val id: Int,
    val title: String,
    val deadLine: Date,
    val image: String,
    val link: String
)
