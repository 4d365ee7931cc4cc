/*
 * Supplies ready-made composable lambdas that draw OsaContactFormBottomSheetLayout in five of its
 * bottom sheet states, plus two lambdas for the sheet's icon slot. Every sheet lambda passes
 * inAppDispatchMock and an empty lambda for each of the nine click and close callbacks. So the
 * sheets differ only in the bottomSheetScreen value and, for the replace sheet, the extra place
 * and date. The icon lambdas run with BottomSheetIconScope as receiver and take the Modifier they
 * should apply.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.bottomsheet.BottomSheetIconScope
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import java.time.LocalDateTime

internal object OsaContactFormBottomSheetScreenLambdas {
    /**
     * Loading state of the sheet; every handler is an empty lambda, so taps on anything it renders
     * have no effect.
     */
    val loadingSheetLambda = @Composable {
        OsaContactFormBottomSheetLayout(
            inAppDispatch = inAppDispatchMock,
            bottomSheetScreen = OsaContactFormBottomSheetScreen.LoadingBottomSheet,
            onLogInClicked = {},
            onCancelClicked = {},
            onCloseBottomSheet = {},
            onAddToCalendarClicked = {},
            onManageAppointmentsClicked = {},
            onCreateAnAccountClicked = {},
            onKeepCurrentAppointmentClicked = {},
            onReplaceThisAppointmentClicked = {},
            onGoToYourAppointmentsClicked = {},
        )
    }
    /**
     * Guest confirmation state: the arguments match loadingSheetLambda except bottomSheetScreen,
     * so any visual difference comes from how the layout handles
     * GuestWithAppointmentConfirmBottomSheet.
     */
    val guestAppointmentConfirmLambda =
        @Composable {
            OsaContactFormBottomSheetLayout(
                inAppDispatch = inAppDispatchMock,
                bottomSheetScreen = OsaContactFormBottomSheetScreen.GuestWithAppointmentConfirmBottomSheet,
                onLogInClicked = {},
                onCancelClicked = {},
                onCloseBottomSheet = {},
                onAddToCalendarClicked = {},
                onManageAppointmentsClicked = {},
                onCreateAnAccountClicked = {},
                onKeepCurrentAppointmentClicked = {},
                onReplaceThisAppointmentClicked = {},
                onGoToYourAppointmentsClicked = {},
            )
        }
    /**
     * Already-existing-account state; only bottomSheetScreen changes, so the login and
     * create-account callbacks are still no-ops here.
     */
    val alreadyExistAccountLambda =
        @Composable {
            OsaContactFormBottomSheetLayout(
                inAppDispatch = inAppDispatchMock,
                bottomSheetScreen = OsaContactFormBottomSheetScreen.AlreadyExistAccountBottomSheet,
                onLogInClicked = {},
                onCancelClicked = {},
                onCloseBottomSheet = {},
                onAddToCalendarClicked = {},
                onManageAppointmentsClicked = {},
                onCreateAnAccountClicked = {},
                onKeepCurrentAppointmentClicked = {},
                onReplaceThisAppointmentClicked = {},
                onGoToYourAppointmentsClicked = {},
            )
        }
    /**
     * Only this sheet gets a replaced appointment place and date; the date comes from LocalDateTime.now(),
     * so the rendered value changes on every run.
     */
    val replaceAppointmentLambda =
        @Composable {
            OsaContactFormBottomSheetLayout(
                inAppDispatch = inAppDispatchMock,
                bottomSheetScreen = OsaContactFormBottomSheetScreen.ReplaceAppointmentBottomSheet,
                replaceAppointmentPlace = "Paris",
                replaceAppointmentDate = LocalDateTime.now(),
                onLogInClicked = {},
                onCancelClicked = {},
                onCloseBottomSheet = {},
                onAddToCalendarClicked = {},
                onManageAppointmentsClicked = {},
                onCreateAnAccountClicked = {},
                onKeepCurrentAppointmentClicked = {},
                onReplaceThisAppointmentClicked = {},
                onGoToYourAppointmentsClicked = {},
            )
        }
    /**
     * Differs from guestAppointmentConfirmLambda only by using AppointmentConfirmBottomSheet
     * instead of the guest variant.
     */
    val appointmentConfirmLambda =
        @Composable {
            OsaContactFormBottomSheetLayout(
                inAppDispatch = inAppDispatchMock,
                bottomSheetScreen = OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet,
                onLogInClicked = {},
                onCancelClicked = {},
                onCloseBottomSheet = {},
                onAddToCalendarClicked = {},
                onManageAppointmentsClicked = {},
                onCreateAnAccountClicked = {},
                onKeepCurrentAppointmentClicked = {},
                onReplaceThisAppointmentClicked = {},
                onGoToYourAppointmentsClicked = {},
            )
        }

    /**
     * Static calendar icon for the icon slot: the caller's Modifier goes straight to StaticIcon,
     * and the drawable is looked up from LVAppDalteTiaTheme.icons rather than named as a fixed
     * resource.
     */
    val calendarIconLambda: @Composable BottomSheetIconScope.(Modifier) -> Unit = {
        StaticIcon(
            modifier = it,
            resId = LVAppDalteTiaTheme.icons.calendar,
            contentDescription = "Calendar",
        )
    }

    /**
     * Animated checkmark: rememberLottieComposition loads success_checkmark.json from assets, and
     * the delegated value stays null until parsing finishes. iterations = 1 plays the animation
     * once. The caller's Modifier gets the semantics id osa_appointmentConfirmedLogo_image added,
     * so the image can be found by that id. ContentScale.Crop fills the given bounds and cuts off
     * any overflow.
     */
    val successCheckmarkLambda: @Composable BottomSheetIconScope.(Modifier) -> Unit = {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("success_checkmark.json"),)

        AnimatedIcon(
            modifier = it.withSemanticsId("osa_appointmentConfirmedLogo_image"),
            composition = composition,
            animationState = animateLottieCompositionAsState(composition = composition, iterations = 1),
            contentScale = ContentScale.Crop,
        )
    }
}
