/*
 * Hosts the sign-in and sign-up flow in one fragment container. On a fresh start it reads a route
 * and related extras from the launching intent, then either asks the injected router to show a
 * screen or commits fragment transactions itself. Two lifecycle-bound collectors run alongside:
 * one watches the view model's login state and sets an OK result once the user is logged in, and
 * the other finishes the activity after each login success event. A fragment result listener
 * reacts to the KISA consent screen, and back and up navigation ask the top fragment and the back
 * stack first. The companion builds the intents whose extras onCreate reads.
 */
package com.lanteren.android.presentation.screen.authentication

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.R
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.compose.components.setSystemBarsIcons
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginFragment
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginRouteName
import com.lanteren.android.presentation.screen.authentication.login.legacy.LoginFragment
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterFragment
import com.lanteren.android.presentation.screen.authentication.register.legacy.RegisterFragment
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.main.OnBackPressedListener
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@Suppress("TooManyFunctions")
@AndroidEntryPoint
class AuthenticationActivity : Hilt_AuthenticationActivity() {

    /**
     * Every router call in onCreate passes this activity, so the router can show its screens in
     * this activity's container.
     */
    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    @Inject
    internal lateinit var json: Json

    @Inject
    internal lateinit var eventSender: LVEventSender

    /**
     * Declared as the interface but created from AuthenticationViewModelImpl, scoped to this
     * activity and kept across configuration changes.
     */
    private val viewModel: AuthenticationViewModel by viewModels<AuthenticationViewModelImpl>()

    override fun onBackPressed() {
        // Only the last entry of the fragments list is asked. The isNotEmpty check must come first
        // because last() throws on an empty list. If there is no listener, or it returns false,
        // the default back handling runs.
        if (
            supportFragmentManager.fragments.isNotEmpty() &&
            supportFragmentManager.fragments.last() is OnBackPressedListener &&
            (supportFragmentManager.fragments.last() as OnBackPressedListener).onBackPressed()
        ) {
            return // stop propagation if last visible fragment handle on backpressed
        }
        super.onBackPressed()
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarsIcons(SystemIcons.DARK, SystemIcons.DARK)
        // This layout supplies R.id.fragment_container, which every transaction in this class
        // targets.
        setContentView(R.layout.activity_fragment_container)
        // Registered in onCreate, before any fragment can deliver a result, and bound to this
        // activity as lifecycle owner, so it is registered again after recreation.
        handleKisaConsentFragmentResult()
        val intent = intent
        lifecycleScope.launch {
            // CREATED keeps collection alive while the activity is stopped, so a login that
            // completes in the background still sets the result. Collection ends only on destroy.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.listenLoginState.collect { handleLoginState(it) }
            }
        }

        // Routes are handled only on a fresh start. After recreation the restored fragments and
        // back stack are kept instead of being added a second time. An intent without a route
        // extra shows nothing here.
        intent?.takeIf { savedInstanceState == null }?.let {
            // A missing login context falls back to DEFAULT. Only the two welcome routes use it.
            val context =
                (it.serializableExtra<LoginContext>(EXTRA_KEY_LOGIN_CONTEXT)
                    ?: LoginContext.DEFAULT)
            if (it.hasExtra(EXTRA_KEY_ROUTE)) {
                when (it.serializableExtra<Routes>(EXTRA_KEY_ROUTE) as Routes) {
                    // The two welcome routes differ only in the boolean passed to showWelcome:
                    // false here, true for WELCOME_PAGE_WITH_EXIT.
                    Routes.WELCOME_PAGE -> authenticationActivityRouter.showWelcome(
                        this,
                        context,
                        false
                    )
                    Routes.WELCOME_PAGE_WITH_EXIT -> authenticationActivityRouter.showWelcome(
                        this,
                        context,
                        true
                    )
                    Routes.LOGIN_WITH_PARAM_FROM_DEEPLINK -> {
                        val loginParam = it.getStringExtra(EXTRA_KEY_LOGIN_PARAM).orEmpty()
                        // Both branches first show the default welcome screen, then replace it
                        // with a login fragment on the back stack, so back returns to welcome. A
                        // missing login param arrives as an empty string.
                        if (viewModel.isKisaRequired()) {
                            authenticationActivityRouter.showDefaultWelcome(this)
                            supportFragmentManager.commit {
                                // Order is enter, exit, pop enter, pop exit: the new screen pushes
                                // in while welcome fades, and popping pushes it out to the right.
                                setCustomAnimations(
                                    R.anim.push_left_in,
                                    R.anim.fade_out,
                                    R.anim.no_animation,
                                    R.anim.push_right_out
                                )
                                replace(
                                    R.id.fragment_container,
                                    NativeLoginFragment.newInstance(
                                        loginParam,
                                        NativeLoginRouteName.LOGIN
                                    ),
                                    NativeLoginFragment.TAG
                                )
                                addToBackStack(NativeLoginFragment.TAG)
                                // Lets the fragment manager reorder and merge the operations of
                                // this transaction.
                                setReorderingAllowed(true)
                            }
                        } else {
                            authenticationActivityRouter.showDefaultWelcome(this)
                            supportFragmentManager.commit {
                                setCustomAnimations(
                                    R.anim.push_left_in,
                                    R.anim.fade_out,
                                    R.anim.no_animation,
                                    R.anim.push_right_out
                                )
                                replace(
                                    R.id.fragment_container,
                                    LoginFragment.newInstance(loginParam),
                                    LoginFragment.TAG
                                )
                                addToBackStack(LoginFragment.TAG)
                                setReorderingAllowed(true)
                            }
                        }
                    }

                    // Unlike the other deeplink routes, no welcome screen is shown first. The
                    // register fragment is added on top and the visible fragments are removed
                    // within the same transaction.
                    Routes.REGISTER_WITH_PREFILLED_EMAIL -> {
                            val loginParam = it.getStringExtra(EXTRA_KEY_LOGIN_PARAM).orEmpty()
                            supportFragmentManager.commit {
                                setPushAnimations()
                                add(
                                    R.id.fragment_container,
                                    RegisterFragment.newInstance(loginParam),
                                    RegisterFragment.TAG
                                )
                                addToBackStack(RegisterFragment.TAG)
                                removeVisibleFragments(this@AuthenticationActivity)
                            }
                    }

                    Routes.REGISTER_OR_ACTIVATE_FROM_DEEPLINK -> {
                        // May be null when the extra is absent. It is passed on unchanged.
                        val deeplinkValues =
                            it.getStringArrayListExtra(EXTRA_KEY_ACTIVATE_ACCOUNT_DEEPLINK)

                        authenticationActivityRouter.showDefaultWelcome(this)
                        supportFragmentManager.commit {
                            // Same as the login deeplink except that the exit animation is a push
                            // rather than a fade.
                            setCustomAnimations(
                                R.anim.push_left_in,
                                R.anim.push_right_out,
                                R.anim.no_animation,
                                R.anim.push_right_out
                            )
                            replace(
                                R.id.fragment_container,
                                RegisterFragment.newInstance(deeplinkValues),
                                RegisterFragment.TAG
                            )
                            addToBackStack(RegisterFragment.TAG)
                            setReorderingAllowed(true)
                        }
                    }

                    Routes.PRIVACY_SETTINGS_FROM_DEEPLINK -> {
                        authenticationActivityRouter.showDefaultWelcome(this)
                        // Started on top of the welcome screen, so leaving the privacy screen
                        // returns to welcome.
                        startActivity(PrivacyActivity.createIntent(this, null, true))
                    }

                    Routes.LOGIN_FROM_OUTSIDE -> {
                        // The router does the transaction here. The only choice made in this class
                        // is native versus legacy login, based on isKisaRequired.
                        if (viewModel.isKisaRequired()) {
                            authenticationActivityRouter.showNativeLogin(this)
                        } else {
                            authenticationActivityRouter.showLogin(this)
                        }
                    }

                    Routes.REGISTER_FROM_OUTSIDE -> {
                        // The progress and logged-in flags are read once, at routing time. The
                        // tracking origin is always present when the intent came from
                        // createIntent.
                        authenticationActivityRouter.showRegister(
                            this,
                            viewModel.isLoginInProgress(),
                            viewModel.isUserLoggedIn(),
                            intent.serializableExtra<TrackingAuthOrigin>(EXTRA_KEY_TRACKING_ORIGIN)
                        )
                    }

                    // Missing strings become empty. Origin and entry point stay null when absent.
                    // These extras are written by createIntentWithExtras.
                    Routes.GOOGLE_SIGN_IN_REGISTER -> {
                        val email = it.getStringExtra(EXTRA_KEY_EMAIL_VALUE).orEmpty()
                        val firstName = it.getStringExtra(EXTRA_KEY_FIRSTNAME_VALUE).orEmpty()
                        val lastName = it.getStringExtra(EXTRA_KEY_LASTNAME_VALUE).orEmpty()
                        val identityToken =
                            it.getStringExtra(EXTRA_KEY_IDENTITY_TOKEN_VALUE).orEmpty()
                        val rawNonce = it.getStringExtra(EXTRA_KEY_RAW_NONCE_VALUE).orEmpty()
                        val origin = it.serializableExtra<TrackingAuthOrigin>(EXTRA_KEY_ORIGIN_VALUE)
                        val entryPoint = it.serializableExtra<TrackingAuthEntryPoint>(
                            EXTRA_KEY_ENTRY_POINT_VALUE
                        )

                        authenticationActivityRouter.showSocialRegister(
                            this,
                            email,
                            firstName,
                            lastName,
                            identityToken,
                            rawNonce,
                            origin,
                            entryPoint
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            // STARTED limits this collector to the visible activity. Each success event is tracked
            // first, then the activity closes.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginSuccessEvent.collectLatest {
                    viewModel.trackAppsFlyerEvent(AppsFlyerEvent.Login)
                    finish()
                }
            }
        }
    }

    /**
     * The request key must match the one the KISA fragment uses when it sets its result. The
     * outcome is read from the bundle under that fragment's result key.
     */
    private fun handleKisaConsentFragmentResult() = supportFragmentManager.setFragmentResultListener(
        "EXTRA_KISA_CONSENT_RESULT",
        this,
    ) { _, bundle ->
        when (bundle.getString(KisaConsentFragment.EXTRA_KISA_CONSENT_RESULT_KEY)) {
            KisaConsentFragmentResultKeys.SUCCESS -> finish()
            // Routed through this activity's onBackPressed, so the top fragment gets first chance
            // to consume it.
            KisaConsentFragmentResultKeys.CANCEL -> onBackPressed()
            // The KISA page hands its consents on: the native register form opens with them.
            else -> bundle.getString("KEY_KISA_CONSENTS")?.let { consents ->
                supportFragmentManager.commit {
                    setPushAnimations()
                    // Added rather than replaced, and not put on the back stack. The consents
                    // string is handed on under the same key it was read from, and if it is
                    // missing nothing happens.
                    add(R.id.fragment_container, NativeRegisterFragment().apply { arguments = bundleOf("KEY_KISA_CONSENTS" to consents) }, NativeRegisterFragment.TAG)
                    setReorderingAllowed(true)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onSupportNavigateUp(): Boolean {
        // Finishes when the back stack is empty, or for the two FROM_OUTSIDE routes at any depth.
        // Otherwise one entry is popped. For example, WELCOME_PAGE with two entries pops to one,
        // and with zero entries it finishes. Returns true in every case.
        if ((intent.serializableExtra<Routes>(EXTRA_KEY_ROUTE) as Routes).let { routes ->
                when (supportFragmentManager.backStackEntryCount) {
                    0 -> true
                    else -> routes == Routes.LOGIN_FROM_OUTSIDE || routes == Routes.REGISTER_FROM_OUTSIDE
                }
            }
        ) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    /**
     * Stored in the intent as a serializable enum and read back with serializableExtra in onCreate
     * and onSupportNavigateUp.
     */
    enum class Routes {
        WELCOME_PAGE,
        WELCOME_PAGE_WITH_EXIT,
        LOGIN_WITH_PARAM_FROM_DEEPLINK,
        REGISTER_OR_ACTIVATE_FROM_DEEPLINK,
        PRIVACY_SETTINGS_FROM_DEEPLINK,
        LOGIN_FROM_OUTSIDE,
        REGISTER_FROM_OUTSIDE,
        REGISTER_WITH_PREFILLED_EMAIL,
        GOOGLE_SIGN_IN_REGISTER
    }

    companion object {

        /**
         * The first nine keys are private to this class. The last three are public, so other
         * classes can refer to them.
         */
        private const val EXTRA_KEY_ROUTE = "EXTRA_ROUTE"
        private const val EXTRA_KEY_LOGIN_CONTEXT = "EXTRA_LOGIN_CONTEXT"
        private const val EXTRA_KEY_LOGIN_PARAM = "EXTRA_LOGIN_PARAM"
        private const val EXTRA_KEY_EMAIL_VALUE = "KEY_EMAIL_VALUE"
        private const val EXTRA_KEY_FIRSTNAME_VALUE = "KEY_FIRSTNAME_VALUE"
        private const val EXTRA_KEY_LASTNAME_VALUE = "KEY_LASTNAME_VALUE"
        private const val EXTRA_KEY_IDENTITY_TOKEN_VALUE = "KEY_IDENTITY_TOKEN_VALUE"
        private const val EXTRA_KEY_RAW_NONCE_VALUE = "KEY_RAW_NONCE_VALUE"
        private const val EXTRA_KEY_ACTIVATE_ACCOUNT_DEEPLINK = "EXTRA_ACTIVATE_ACCOUNT_ARGS"
        const val EXTRA_KEY_ORIGIN_VALUE = "KEY_ORIGIN_VALUE"
        const val EXTRA_KEY_ENTRY_POINT_VALUE = "KEY_ENTRY_POINT_VALUE"
        const val EXTRA_KEY_TRACKING_ORIGIN = "EXTRA_TRACKING_ORIGIN"

        /**
         * Always writes the route, login context and tracking origin, so onCreate can read all
         * three.
         */
        fun createIntent(
            context: Context,
            route: Routes,
            loginContext: LoginContext,
            authOrigin: TrackingAuthOrigin
        ): Intent =
            Intent(context, AuthenticationActivity::class.java).apply {
                putExtra(EXTRA_KEY_ROUTE, route)
                putExtra(EXTRA_KEY_LOGIN_CONTEXT, loginContext)
                putExtra(EXTRA_KEY_TRACKING_ORIGIN, authOrigin)
            }

        fun createIntentWithExtras(
            context: Context,
            route: Routes,
            email: String?,
            firstName: String?,
            lastName: String?,
            identityToken: String?,
            rawNonce: String?,
            origin: TrackingAuthOrigin,
            entryPoint: TrackingAuthEntryPoint?
        ): Intent =
            createIntent(context, route, LoginContext.MY_LV, origin).apply {
                putExtra(EXTRA_KEY_EMAIL_VALUE, email)
                putExtra(EXTRA_KEY_FIRSTNAME_VALUE, firstName)
                putExtra(EXTRA_KEY_LASTNAME_VALUE, lastName)
                putExtra(EXTRA_KEY_IDENTITY_TOKEN_VALUE, identityToken)
                putExtra(EXTRA_KEY_RAW_NONCE_VALUE, rawNonce)
                putExtra(EXTRA_KEY_ORIGIN_VALUE, origin)
                putExtra(EXTRA_KEY_ENTRY_POINT_VALUE, entryPoint)
            }
    }

    /**
     * Runs for each emitted state. States that are not logged in are ignored. A logged-in state
     * sets RESULT_OK with the extra below and calls the view model's onRegisterSuccess, again on
     * every repeat.
     */
    fun handleLoginState(loginState: LoginState) = with(viewModel) {
        if (loginState.isLoggedIn) {
            val returnIntent = Intent().apply { putExtra("MAIN_ACTIVITY_REQUEST_CODE", 163) }
            setResult(RESULT_OK, returnIntent)
            onRegisterSuccess()
        }
    }
}
