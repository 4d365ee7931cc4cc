/*
 * Translates each network repair status into the domain status of the same name, one branch per
 * constant, with nothing merged or dropped. The when has no else branch, so a constant added to
 * RepairStatusDto fails compilation until it gets a branch here.
 */
package com.lanteren.android.data.dto.careservices.mapper

import com.lanteren.android.data.dto.repair.RepairStatusDto
import com.lanteren.foundation.model.domain.model.repair.RepairStatus

/**
 * The detail mapper calls this only on a non-null status; an absent status never gets here and
 * becomes CANCELLED there.
 */
fun RepairStatusDto.toRepairStatus(): RepairStatus = when (this) {
    RepairStatusDto.DROPPED_IN_STORE -> RepairStatus.DROPPED_IN_STORE
    RepairStatusDto.DROPPED_IN_STORE_WITH_STORE_NAME -> RepairStatus.DROPPED_IN_STORE_WITH_STORE_NAME
    RepairStatusDto.ROUTING_TO_WORKSHOP -> RepairStatus.ROUTING_TO_WORKSHOP
    RepairStatusDto.EXPERTISE -> RepairStatus.EXPERTISE
    RepairStatusDto.RESTORATION -> RepairStatus.RESTORATION
    RepairStatusDto.RESTORATION_NOT_PERFORMED -> RepairStatus.RESTORATION_NOT_PERFORMED
    RepairStatusDto.READY_FOR_PICK_UP -> RepairStatus.READY_FOR_PICK_UP
    RepairStatusDto.READY_FOR_PICK_UP_WITH_STORE_NAME -> RepairStatus.READY_FOR_PICK_UP_WITH_STORE_NAME
    RepairStatusDto.HOME_DELIVERY -> RepairStatus.HOME_DELIVERY
    RepairStatusDto.HISTORY -> RepairStatus.HISTORY
    // REQUEST_SUBMITTED and PRELIMINARY_ASSESSMENT matter beyond display, because the update
    // mapper routes a cancellation reason by whichever of them was the previous status.
    RepairStatusDto.REQUEST_SUBMITTED -> RepairStatus.REQUEST_SUBMITTED
    RepairStatusDto.CANCELLED -> RepairStatus.CANCELLED
    RepairStatusDto.PRELIMINARY_ASSESSMENT -> RepairStatus.PRELIMINARY_ASSESSMENT
    // The _ACC and _DEC variants stay separate from PRELIMINARY_ASSESSMENT, so a previous status
    // of either does not trigger the update mapper's cancellation-reason routing.
    RepairStatusDto.PRELIMINARY_ASSESSMENT_ACC -> RepairStatus.PRELIMINARY_ASSESSMENT_ACC
    RepairStatusDto.PRELIMINARY_ASSESSMENT_DEC -> RepairStatus.PRELIMINARY_ASSESSMENT_DEC
    RepairStatusDto.SHIPPING_TO_ATELIER -> RepairStatus.SHIPPING_TO_ATELIER
    RepairStatusDto.RECEIVED_AT_ATELIER -> RepairStatus.RECEIVED_AT_ATELIER
    RepairStatusDto.SHIPPED_FROM_EHUB -> RepairStatus.SHIPPED_FROM_EHUB
    RepairStatusDto.UNDER_ASSESSMENT -> RepairStatus.UNDER_ASSESSMENT
    RepairStatusDto.REPAIR_IN_PROGRESS -> RepairStatus.REPAIR_IN_PROGRESS
    RepairStatusDto.AWAITING_PAYMENT -> RepairStatus.AWAITING_PAYMENT
    RepairStatusDto.PAYMENT_CONFIRMED -> RepairStatus.PAYMENT_CONFIRMED
    RepairStatusDto.PAYMENT_INITIATED -> RepairStatus.PAYMENT_INITIATED
    RepairStatusDto.PAYMENT_CONTACT -> RepairStatus.PAYMENT_CONTACT
    RepairStatusDto.CONFIRM_ADDRESS -> RepairStatus.CONFIRM_ADDRESS
    RepairStatusDto.SHIPPING_IN_PREPARATION -> RepairStatus.SHIPPING_IN_PREPARATION
    RepairStatusDto.SHIPPING -> RepairStatus.SHIPPING
    RepairStatusDto.DELIVERED_TO_CLIENT -> RepairStatus.DELIVERED_TO_CLIENT
}
