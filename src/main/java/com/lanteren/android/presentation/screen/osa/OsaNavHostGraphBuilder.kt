/*
 * Builds the OSA form flow's destinations as a function object that callers apply to a
 * NavGraphBuilder. The shared view models and navigation callbacks come in through the
 * constructor, so every screen registered here reads and writes the same location, contact and
 * reasons state. Most transitions are left to the callbacks. Only a few are driven here through
 * navController: resetting to the contact form, going up from the list, and the two snack
 * handlers, which run in the supplied coroutine scope.
 */
package com.lanteren.android.presentation.screen.osa

import android.content.Context
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Registers the OSA destinations (login, location, contact, list, Kisa) on the nav graph.
internal class OsaNavHostGraphBuilder(
    private val locationFormViewModel: OsaLocationFormViewModel,
    private val socialLoginViewModel: SocialLoginViewModel,
    private val onLoginNavigate: (Screen) -> Unit,
    private val onLoginSuccess: () -> Unit,
    private val navController: NavHostController,
    private val onLocationBack: () -> Unit,
    private val context: Context,
    private val contactFormViewModel: OsaContactFormViewModel,
    private val reasonsFormViewModel: OsaReasonsFormViewModel,
    private val onContactNext: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onListNavigate: () -> Unit,
    private val onSubmit: (OsaReasonsFormUiModel, Map<OsaFormTypeUiModel, List<FormValueUiModel>>) -> Unit,
    private val onFormDone: () -> Unit,
    private val onKisaNext: () -> Unit,
    private val onStoreSelected: () -> Unit,
    private val onContactDone: () -> Unit,
) : (NavGraphBuilder) -> Unit {

    /**
     * This runs once per graph build, while each composable block runs later whenever its route is
     * shown, so every block uses the constructor values it captured.
     */
    override fun invoke(
        builder: NavGraphBuilder
    ) {
        builder.apply {
            composable<OsaRoutes.Login> { backStackEntry ->
                val parent = remember(backStackEntry) {
                    // getBackStackEntry throws if no LocationForm entry is on the back stack, so
                    // this route works only after the location form has been pushed. Keying
                    // remember on backStackEntry stops the lookup from repeating on each
                    // recomposition.
                    navController.getBackStackEntry(OsaRoutes.LocationForm)
                }
                val parentViewModels = rememberParentViewModels(parent, context)
                OsaLoginContent(
                    viewModel = parentViewModels.locationViewModel,
                    socialLoginViewModel = socialLoginViewModel,
                    onNavigate = onLoginNavigate,
                    onBack = onLocationBack,
                    onRegister = onLoginSuccess,
                    onLogin = { },
                    onShowValidationErrorSnack = {},
                )
            }

            // Unlike the login route, this screen uses the constructor's locationFormViewModel
            // directly instead of one resolved from a parent entry.
            composable<OsaRoutes.LocationForm> {
                OsaLocationFormContent(
                    contactFormViewModel = contactFormViewModel,
                    reasonsFormViewModel = reasonsFormViewModel,
                    locationFormViewModel = locationFormViewModel,
                    onStepReset = {
                        navController.navigate(
                            OsaRoutes.ContactForm,
                            navOptions {
                                // Because inclusive is true, any existing ContactForm entry and
                                // everything above it are popped before the new entry is pushed,
                                // so a reset leaves one fresh contact form on top instead of
                                // stacking copies.
                                popUpTo<OsaRoutes.ContactForm> {
                                    inclusive = true
                                }
                            }
                        )
                    },
                    onLocationBack = onLocationBack,
                    onStepContact = onContactNext,
                    onShowSnack = {
                        coroutineScope.launch {
                            // This is launched rather than awaited, so the snack callback returns
                            // at once and the work runs for as long as coroutineScope allows.
                            osaLocationLabel(
                                notification = it,
                                locationFormViewModel = locationFormViewModel,
                                navController = navController
                            )
                        }
                    },
                )
            }

            // The contact step receives most of the flow callbacks, so login, list, store, Kisa
            // and completion navigation are all triggered from this screen.
            composable<OsaRoutes.ContactForm> {
                OsaContactFormContent(
                    locationFormViewModel = locationFormViewModel,
                    reasonsFormViewModel = reasonsFormViewModel,
                    contactFormViewModel = contactFormViewModel,
                    onLocationBack = onLocationBack,
                    onLoginNavigate = onLoginNavigate,
                    onStepList = onListNavigate,
                    onSubmit = onSubmit,
                    onStepFormDone = onFormDone,
                    onKisaNext = onKisaNext,
                    onStepStore = onStoreSelected,
                    onContactDone = onContactDone,
                )
            }

            // Going back to the contact step uses navigateUp, which returns to whatever entry sits
            // beneath the list instead of pushing a new contact screen.
            composable<OsaRoutes.List> {
                OsaReasonsFormContent(
                    locationFormViewModel = locationFormViewModel,
                    reasonsFormViewModel = reasonsFormViewModel,
                    contactFormViewModel = contactFormViewModel,
                    onLocationBack = onLocationBack,
                    onStepContact = {
                        navController.navigateUp()
                    },
                    onSubmit = onSubmit,
                )

            }

            // Only the location view model is passed in here; the snack uses the same launch
            // pattern as the location form but calls osaKisaLabel.
            composable<OsaRoutes.Kisa> {
                OsaKisaContent(
                    locationFormViewModel = locationFormViewModel,
                    onShowSnack = {
                        coroutineScope.launch {
                            osaKisaLabel(
                                notification = it,
                                locationFormViewModel = locationFormViewModel,
                                navController = navController
                            )
                        }
                    },
                )
            }
        }
    }
}
