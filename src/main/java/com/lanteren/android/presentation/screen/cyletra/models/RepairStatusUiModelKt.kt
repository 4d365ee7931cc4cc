/*
 * Groups UI repair statuses into four overlapping membership sets and converts between
 * RepairStatusUiModel and the domain RepairStatus. Each set is tested by building a fresh array on
 * every read and scanning it with in. The mapping to the domain is one-to-one by name, and so is
 * the mapping back, except that SHIPPED_FROM_EHUB depends on a flag passed in by the caller.
 * Eleven statuses belong to none of the four sets: SHIPPED_FROM_EHUB, HISTORY,
 * RESTORATION_NOT_PERFORMED, DROPPED_IN_STORE_WITH_STORE_NAME, and every status used by the
 * companion's store-repair arrays.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.foundation.model.domain.model.repair.RepairStatus

/**
 * Eleven statuses, CANCELLED and DELIVERED_TO_CLIENT included; it shares no member with
 * isAssessmentStatus, so no status has both flags true.
 */
val RepairStatusUiModel.isOngoingStatus: Boolean
    get() = this in arrayOf(
        RepairStatusUiModel.AWAITING_PAYMENT,
        RepairStatusUiModel.CANCELLED,
        RepairStatusUiModel.CONFIRM_ADDRESS,
        RepairStatusUiModel.DELIVERED_TO_CLIENT,
        RepairStatusUiModel.PAYMENT_CONFIRMED,
        RepairStatusUiModel.PAYMENT_CONTACT,
        RepairStatusUiModel.PAYMENT_INITIATED,
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT,
        RepairStatusUiModel.REPAIR_IN_PROGRESS,
        RepairStatusUiModel.SHIPPING,
        RepairStatusUiModel.SHIPPING_IN_PREPARATION
    )

/**
 * Six statuses; RECEIVED_AT_ATELIER and SHIPPING_TO_ATELIER are also in isAtelierOrPaymentStatus,
 * so both flags can be true at once.
 */
val RepairStatusUiModel.isAssessmentStatus: Boolean
    get() = this in arrayOf(
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC,
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC,
        RepairStatusUiModel.RECEIVED_AT_ATELIER,
        RepairStatusUiModel.REQUEST_SUBMITTED,
        RepairStatusUiModel.SHIPPING_TO_ATELIER,
        RepairStatusUiModel.UNDER_ASSESSMENT
    )

/**
 * Ten statuses: eight taken from isOngoingStatus plus RECEIVED_AT_ATELIER and SHIPPING_TO_ATELIER
 * from isAssessmentStatus.
 */
val RepairStatusUiModel.isAtelierOrPaymentStatus: Boolean
    get() = this in arrayOf(
        RepairStatusUiModel.AWAITING_PAYMENT,
        RepairStatusUiModel.CONFIRM_ADDRESS,
        RepairStatusUiModel.PAYMENT_CONFIRMED,
        RepairStatusUiModel.PAYMENT_CONTACT,
        RepairStatusUiModel.PAYMENT_INITIATED,
        RepairStatusUiModel.RECEIVED_AT_ATELIER,
        RepairStatusUiModel.REPAIR_IN_PROGRESS,
        RepairStatusUiModel.SHIPPING,
        RepairStatusUiModel.SHIPPING_IN_PREPARATION,
        RepairStatusUiModel.SHIPPING_TO_ATELIER
    )

/**
 * Equals isOngoingStatus minus CANCELLED and PRELIMINARY_ASSESSMENT, which leaves nine statuses;
 * the four lists are separate literals, so editing one does not change the others.
 */
val RepairStatusUiModel.isPaymentOrShippingStatus: Boolean
    get() = this in arrayOf(
        RepairStatusUiModel.AWAITING_PAYMENT,
        RepairStatusUiModel.CONFIRM_ADDRESS,
        RepairStatusUiModel.DELIVERED_TO_CLIENT,
        RepairStatusUiModel.PAYMENT_CONFIRMED,
        RepairStatusUiModel.PAYMENT_CONTACT,
        RepairStatusUiModel.PAYMENT_INITIATED,
        RepairStatusUiModel.REPAIR_IN_PROGRESS,
        RepairStatusUiModel.SHIPPING,
        RepairStatusUiModel.SHIPPING_IN_PREPARATION
    )

/**
 * Maps each constant to the domain constant of the same name; with no else branch the when must
 * cover every value, so adding a constant to the enum fails compilation until a branch is added
 * here.
 */
fun RepairStatusUiModel.toRepairStatus(): RepairStatus =
    when (this) {
        RepairStatusUiModel.AWAITING_PAYMENT -> RepairStatus.AWAITING_PAYMENT
        RepairStatusUiModel.CANCELLED -> RepairStatus.CANCELLED
        RepairStatusUiModel.CONFIRM_ADDRESS -> RepairStatus.CONFIRM_ADDRESS
        RepairStatusUiModel.DELIVERED_TO_CLIENT -> RepairStatus.DELIVERED_TO_CLIENT
        RepairStatusUiModel.DROPPED_IN_STORE -> RepairStatus.DROPPED_IN_STORE
        RepairStatusUiModel.DROPPED_IN_STORE_WITH_STORE_NAME -> RepairStatus.DROPPED_IN_STORE_WITH_STORE_NAME
        RepairStatusUiModel.EXPERTISE -> RepairStatus.EXPERTISE
        RepairStatusUiModel.HISTORY -> RepairStatus.HISTORY
        RepairStatusUiModel.HOME_DELIVERY -> RepairStatus.HOME_DELIVERY
        RepairStatusUiModel.PAYMENT_CONFIRMED -> RepairStatus.PAYMENT_CONFIRMED
        RepairStatusUiModel.PAYMENT_CONTACT -> RepairStatus.PAYMENT_CONTACT
        RepairStatusUiModel.PAYMENT_INITIATED -> RepairStatus.PAYMENT_INITIATED
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT -> RepairStatus.PRELIMINARY_ASSESSMENT
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC -> RepairStatus.PRELIMINARY_ASSESSMENT_ACC
        RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC -> RepairStatus.PRELIMINARY_ASSESSMENT_DEC
        RepairStatusUiModel.READY_FOR_PICK_UP -> RepairStatus.READY_FOR_PICK_UP
        RepairStatusUiModel.READY_FOR_PICK_UP_WITH_STORE_NAME -> RepairStatus.READY_FOR_PICK_UP_WITH_STORE_NAME
        RepairStatusUiModel.RECEIVED_AT_ATELIER -> RepairStatus.RECEIVED_AT_ATELIER
        RepairStatusUiModel.REPAIR_IN_PROGRESS -> RepairStatus.REPAIR_IN_PROGRESS
        RepairStatusUiModel.REQUEST_SUBMITTED -> RepairStatus.REQUEST_SUBMITTED
        RepairStatusUiModel.RESTORATION -> RepairStatus.RESTORATION
        RepairStatusUiModel.RESTORATION_NOT_PERFORMED -> RepairStatus.RESTORATION_NOT_PERFORMED
        RepairStatusUiModel.ROUTING_TO_WORKSHOP -> RepairStatus.ROUTING_TO_WORKSHOP
        RepairStatusUiModel.SHIPPED_FROM_EHUB -> RepairStatus.SHIPPED_FROM_EHUB
        RepairStatusUiModel.SHIPPING -> RepairStatus.SHIPPING
        RepairStatusUiModel.SHIPPING_IN_PREPARATION -> RepairStatus.SHIPPING_IN_PREPARATION
        RepairStatusUiModel.SHIPPING_TO_ATELIER -> RepairStatus.SHIPPING_TO_ATELIER
        RepairStatusUiModel.UNDER_ASSESSMENT -> RepairStatus.UNDER_ASSESSMENT
    }

/**
 * Reverses toRepairStatus for every value except SHIPPED_FROM_EHUB, whose result depends on
 * shippedFromEhubEnabled. Like the forward map it has no else branch, so each new RepairStatus
 * value needs a branch here.
 */
fun RepairStatus.toRepairStatusUiModel(shippedFromEhubEnabled: Boolean): RepairStatusUiModel =
    when (this) {
        RepairStatus.AWAITING_PAYMENT -> RepairStatusUiModel.AWAITING_PAYMENT
        RepairStatus.CANCELLED -> RepairStatusUiModel.CANCELLED
        RepairStatus.CONFIRM_ADDRESS -> RepairStatusUiModel.CONFIRM_ADDRESS
        RepairStatus.DELIVERED_TO_CLIENT -> RepairStatusUiModel.DELIVERED_TO_CLIENT
        RepairStatus.DROPPED_IN_STORE -> RepairStatusUiModel.DROPPED_IN_STORE
        RepairStatus.DROPPED_IN_STORE_WITH_STORE_NAME -> RepairStatusUiModel.DROPPED_IN_STORE_WITH_STORE_NAME
        RepairStatus.EXPERTISE -> RepairStatusUiModel.EXPERTISE
        RepairStatus.HISTORY -> RepairStatusUiModel.HISTORY
        RepairStatus.HOME_DELIVERY -> RepairStatusUiModel.HOME_DELIVERY
        RepairStatus.PAYMENT_CONFIRMED -> RepairStatusUiModel.PAYMENT_CONFIRMED
        RepairStatus.PAYMENT_CONTACT -> RepairStatusUiModel.PAYMENT_CONTACT
        RepairStatus.PAYMENT_INITIATED -> RepairStatusUiModel.PAYMENT_INITIATED
        RepairStatus.PRELIMINARY_ASSESSMENT -> RepairStatusUiModel.PRELIMINARY_ASSESSMENT
        RepairStatus.PRELIMINARY_ASSESSMENT_ACC -> RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC
        RepairStatus.PRELIMINARY_ASSESSMENT_DEC -> RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC
        RepairStatus.READY_FOR_PICK_UP -> RepairStatusUiModel.READY_FOR_PICK_UP
        RepairStatus.READY_FOR_PICK_UP_WITH_STORE_NAME -> RepairStatusUiModel.READY_FOR_PICK_UP_WITH_STORE_NAME
        RepairStatus.RECEIVED_AT_ATELIER -> RepairStatusUiModel.RECEIVED_AT_ATELIER
        RepairStatus.REPAIR_IN_PROGRESS -> RepairStatusUiModel.REPAIR_IN_PROGRESS
        RepairStatus.REQUEST_SUBMITTED -> RepairStatusUiModel.REQUEST_SUBMITTED
        RepairStatus.RESTORATION -> RepairStatusUiModel.RESTORATION
        RepairStatus.RESTORATION_NOT_PERFORMED -> RepairStatusUiModel.RESTORATION_NOT_PERFORMED
        RepairStatus.ROUTING_TO_WORKSHOP -> RepairStatusUiModel.ROUTING_TO_WORKSHOP
        // With the flag true the status passes through unchanged; with it false the UI shows
        // RECEIVED_AT_ATELIER instead.
        RepairStatus.SHIPPED_FROM_EHUB -> if (shippedFromEhubEnabled) {
            RepairStatusUiModel.SHIPPED_FROM_EHUB
        } else {
            // Example: SHIPPED_FROM_EHUB with the flag false becomes RECEIVED_AT_ATELIER, so
            // isAssessmentStatus and isAtelierOrPaymentStatus turn true even though
            // SHIPPED_FROM_EHUB is in no set, and toRepairStatus then returns
            // RepairStatus.RECEIVED_AT_ATELIER rather than the original value.
            RepairStatusUiModel.RECEIVED_AT_ATELIER
        }

        RepairStatus.SHIPPING -> RepairStatusUiModel.SHIPPING
        RepairStatus.SHIPPING_IN_PREPARATION -> RepairStatusUiModel.SHIPPING_IN_PREPARATION
        RepairStatus.SHIPPING_TO_ATELIER -> RepairStatusUiModel.SHIPPING_TO_ATELIER
        RepairStatus.UNDER_ASSESSMENT -> RepairStatusUiModel.UNDER_ASSESSMENT
    }
