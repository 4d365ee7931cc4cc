/*
 * Turns a services deep-link route into an activity launch from the given activity. navigate
 * switches over every ServicesRoutes.Routes constant. SERVICES opens the services tab of
 * MainActivity. Three repair routes open RepairActivity with an optional repair id read from the
 * bundle. Two OSA routes open OsaActivity at a fixed root screen. It is called through the
 * companion, so routing needs no injected instance.
 */
package com.lanteren.android.presentation.screen.services

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.osa.OsaRoutesName
import com.lanteren.android.presentation.screen.repairs.RepairActivity
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import javax.inject.Inject

class ServicesDeeplinkRouter @Inject constructor() {
    companion object {
        /**
         * bundle may be null; only the repair routes read it, and a null bundle just means no
         * repair id is passed on.
         */
        fun navigate(activity: AppCompatActivity, route: ServicesRoutes.Routes, bundle: Bundle?) {
            when (route) {
                ServicesRoutes.Routes.SERVICES -> {
                    activity.startActivity(MainActivity.createIntent(activity, MainTopLevelDestination.SERVICES))
                }
                ServicesRoutes.Routes.REDIRECTION_REPAIR_SECTION -> {
                    val redirectionRepairId =
                        bundle?.let {
                            // API 33 (TIRAMISU) and up reads the id through ExtrasReader; older
                            // versions use the untyped getParcelable under the key
                            // ARG_REDIRECTION_REPAIR_ID.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                ExtrasReader.getRedirectionRepairId(bundle)
                            } else {
                                bundle.getParcelable<Parcelable>("ARG_REDIRECTION_REPAIR_ID")
                            }
                        }
                    // route.name is the route string RepairActivity receives, here
                    // REDIRECTION_REPAIR_SECTION. The safe cast makes the id null when the bundle
                    // is null, the key is missing or the parcelable is not a CareServiceIdUiModel.
                    // In each of those cases the screen opens without an id rather than throwing.
                    activity.startActivity(RepairActivity.createIntent(activity, route.name, (redirectionRepairId as? CareServiceIdUiModel)?.value))
                }
                ServicesRoutes.Routes.REDIRECTION_REPAIR_CREATE -> {
                    val redirectionRepairId =
                        bundle?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                ExtrasReader.getRedirectionRepairId(bundle)
                            } else {
                                bundle.getParcelable<Parcelable>("ARG_REDIRECTION_REPAIR_ID")
                            }
                        }
                    // Sends REDIRECTION_REPAIR_CREATE, the same string
                    // ServicesDestinations.toIntent hard-codes for its create page, so renaming
                    // this constant changes what RepairActivity gets.
                    activity.startActivity(RepairActivity.createIntent(activity, route.name, (redirectionRepairId as? CareServiceIdUiModel)?.value))
                }
                ServicesRoutes.Routes.REDIRECTION_REPAIR_DETAIL -> {
                    val redirectionRepairId =
                        bundle?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                ExtrasReader.getRedirectionRepairId(bundle)
                            } else {
                                bundle.getParcelable<Parcelable>("ARG_REDIRECTION_REPAIR_ID")
                            }
                        }
                    activity.startActivity(RepairActivity.createIntent(activity, route.name, (redirectionRepairId as? CareServiceIdUiModel)?.value))
                }
                ServicesRoutes.Routes.REDIRECTION_OSA -> {
                    activity.startActivity(
                        OsaActivity.newIntent(activity, OsaRoutesName.LOCATION_FORM)
                    )
                }
                ServicesRoutes.Routes.REDIRECTION_OSA_MY_APPOINTMENTS -> {
                    activity.startActivity(
                        OsaActivity.newIntent(activity, OsaRoutesName.LIST)
                    )
                }
            }
        }
    }
}
