package com.lanteren.foundation.model.domain.model.careservices

/**
 * [CareServiceItem] represents an item within the care service.
 *
 * Properties:
 * - [id] - The unique identifier for the care service item.
 * - [instructionName] - The name of the instruction for the care service.
 * - [instructionCode] - The code that represents the instruction of the care service.
 * - [instructionNameICONiCS] - The name of the instruction in ICONiCS system.
 * - [initialPrice] - The initial price of the care service item.
 * - [updatedPrice] - The updated price of the care service item (if any).
 * - [quantity] - The quantity of the item in the care service.
 * - [approved] - Indicates whether the care service item has been approved.
 * - [addedByRepairCenter] - Indicates if the item was added by the repair center.
 */
data class CareServiceItem(
    val id: String,
    val instructionName: String,
    val instructionCode: String,
    val instructionNameICONiCS: String,
    val initialPrice: Double,
    val updatedPrice: Double?,
    val quantity: Int,
    val approved: Boolean,
    val addedByRepairCenter: Boolean,
)
