/*
 * Shows the authentication screens by building one FragmentTransaction per call on the activity's
 * supportFragmentManager, always targeting R.id.fragment_container. The legacy login, register and
 * social-register screens are added on top with push animations, get a back stack entry named by
 * their tag, and call removeVisibleFragments before commit. The native login and register screens
 * use replace and join the back stack only when the manager already holds fragments. The welcome
 * screens replace the container with no back stack entry. Where the activity is nullable, a null
 * activity makes the call do nothing.
 */
package com.lanteren.android.presentation.screen.authentication

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.openUrl
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginFragment
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginRouteName
import com.lanteren.android.presentation.screen.authentication.login.legacy.LoginFragment
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterFragment
import com.lanteren.android.presentation.screen.authentication.register.kisa.KisaWebviewFragment
import com.lanteren.android.presentation.screen.authentication.register.legacy.RegisterFragment
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterFragment
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeFragment
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import javax.inject.Inject

class AuthenticationActivityRouter @Inject constructor() {
    fun showSocialRegister(
        activity: FragmentActivity?,
        email: String?,
        firstName: String?,
        lastName: String?,
        identityToken: String?,
        rawNonce: String?,
        origin: TrackingAuthOrigin?,
        entryPoint: TrackingAuthEntryPoint?,
        slowAnim: Boolean = false,
    ) {
        // With slowAnim the new screen pushes up on entry and pushes down when popped, and the
        // screen underneath does not animate; otherwise the shared left/right push animations
        // apply.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            if (slowAnim) {
                setCustomAnimations(R.anim.push_up_fast, R.anim.no_animation, R.anim.no_animation, R.anim.push_down_fast)
            } else {
                setPushAnimations()
            }
            val socialRegisterFragment = SocialRegisterFragment().apply {
                // These keys must match the ones SocialRegisterFragment reads; any value may be
                // null, and origin and entryPoint travel as Serializable.
                arguments = Bundle().apply {
                    putString("KEY_EMAIL_VALUE", email)
                    putString("KEY_FIRSTNAME_VALUE", firstName)
                    putString("KEY_LASTNAME_VALUE", lastName)
                    putString("KEY_IDENTITY_TOKEN_VALUE", identityToken)
                    putString("KEY_RAW_NONCE_VALUE", rawNonce)
                    putSerializable("KEY_ORIGIN_VALUE", origin)
                    putSerializable("KEY_ENTRY_POINT_VALUE", entryPoint)
                }
            }
            add(
                R.id.fragment_container,
                socialRegisterFragment,
                SocialRegisterFragment.TAG
            )
            // The back stack entry lets back reverse this add, playing the pop animations set
            // above.
            addToBackStack(SocialRegisterFragment.TAG)

            removeVisibleFragments(activity)
            commit()
        }
    }

    /** Opens a web page (terms, privacy policy) in the browser. */
    fun openWebPage(activity: Activity?, url: String?) {
        // A null activity skips the call.
        activity?.openUrl(url)
    }

    fun showLogin(activity: FragmentActivity) {
        activity.supportFragmentManager?.beginTransaction()?.apply {
            setPushAnimations()
            add(
                R.id.fragment_container,
                LoginFragment(),
                LoginFragment.TAG
            )
            addToBackStack(LoginFragment.TAG)

            removeVisibleFragments(activity)
            commit()
        }
    }
    fun showLoginWithPopup(activity: FragmentActivity?) {
        // The top back stack entry is popped synchronously first, so the login screen takes the
        // place of the screen pushed last instead of stacking above it.
        activity?.supportFragmentManager?.popBackStackImmediate()

        activity?.supportFragmentManager?.beginTransaction()?.apply {
            // Entering shows no animation, while leaving or popping slides the screen out to the
            // right.
            setCustomAnimations(R.anim.no_animation, R.anim.push_right_out, R.anim.no_animation, R.anim.push_right_out)
            add(
                R.id.fragment_container,
                LoginFragment().apply {
                    arguments = Bundle().apply {
                        // Only this path sets arguments; showLogin adds a LoginFragment with none.
                        putBoolean("KEY_WITH_POPUP", true)
                    }
                },
                LoginFragment.TAG
            )
            addToBackStack(LoginFragment.TAG)

            removeVisibleFragments(activity)
            commit()
        }
    }
    fun showNativeLogin(
        activity: FragmentActivity?,

    ) {
        // Replace clears the container down to this one fragment, with no custom animations.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(
                R.id.fragment_container,
                NativeLoginFragment.newInstance(
                    null,
                    NativeLoginRouteName.LOGIN
                ),
                NativeLoginFragment.TAG
            )
        }?.apply {
            // The fragment list is read before commit, so on a first call into an empty container
            // no back stack entry is made and back cannot pop to an empty container.
            if(activity?.supportFragmentManager?.fragments?.isNotEmpty() == true){
                addToBackStack(NativeLoginFragment.TAG)
            }
            commit()
        }
    }

    fun showRegister(
        activity: FragmentActivity?,
        kisaRequired: Boolean,
        showNativeRegister: Boolean,
        trackingOrigin: TrackingAuthOrigin?
    ) {
        // Example: kisaRequired true and showNativeRegister false falls through to the legacy
        // RegisterFragment branch; the KISA web view shows only when both flags are true.
        if (kisaRequired && showNativeRegister){
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                setPushAnimations()
                add(
                    R.id.fragment_container,
                    KisaWebviewFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("KEY_TRACKING_AUTH_ORIGIN", trackingOrigin)
                        }
                    },
                    KisaWebviewFragment.TAG
                )
                // Unlike the other branches, the KISA screen gets no back stack entry, so back
                // does not pop it.
                removeVisibleFragments(activity)
                commit()
            }
        } else if (showNativeRegister) {
            activity?.supportFragmentManager?.beginTransaction()?.apply{
                replace(R.id.fragment_container,
                    NativeRegisterFragment(),
                    NativeRegisterFragment.TAG)
            }?.apply {
                    // As in showNativeLogin, a back stack entry is added only if fragments already
                    // exist.
                    if(activity?.supportFragmentManager?.fragments?.isNotEmpty() == true){
                        addToBackStack(NativeRegisterFragment.TAG)
                    }
                commit()
            }
        }else{
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                setPushAnimations()
                add(
                    R.id.fragment_container,
                    RegisterFragment(),
                    RegisterFragment.TAG
                )
                addToBackStack(RegisterFragment.TAG)
                removeVisibleFragments(activity)
                commit()
            }
        }
    }

    fun showWelcome(
        activity: AuthenticationActivity,
        loginContext: LoginContext,
        showSignIn: Boolean
    ) {
        // The screen swaps with no visible animation and no back stack entry; both links are
        // hidden and exit visibility follows showSignIn.
        activity.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(R.anim.no_animation, R.anim.no_animation, R.anim.no_animation, R.anim.no_animation)
            replace(
                R.id.fragment_container,
                WelcomeFragment.newInstance(
                    loginContext = loginContext,
                    hasConnectedObjectLink = false,
                    hasManagedSettingsLink = false,
                    isExitVisible = showSignIn
                ),
                WelcomeFragment.TAG
            )
            commit()
        }
    }

    /**
     * Same swap as showWelcome but with the default login context, both links shown and exit
     * always visible.
     */
    fun showDefaultWelcome(activity: AuthenticationActivity) {
        activity.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(R.anim.no_animation, R.anim.no_animation, R.anim.no_animation, R.anim.no_animation)
            replace(
                R.id.fragment_container,
                WelcomeFragment.newInstance(
                    loginContext = LoginContext.DEFAULT,
                    hasConnectedObjectLink = true,
                    hasManagedSettingsLink = true,
                    isExitVisible = true
                ),
                WelcomeFragment.TAG
            )
            // Only this transaction lets the manager reorder and merge its operations.
            setReorderingAllowed(true)
            commit()
        }
    }
}

/**
 * The arguments run in the order enter, exit, popEnter, popExit: the new screen pushes in from the
 * left, and on back the old one returns the same way while the leaving one slides out to the
 * right.
 */
fun FragmentTransaction.setPushAnimations() {
    setCustomAnimations(
        R.anim.push_left_in,
        R.anim.push_right_out,
        R.anim.push_left_in,
        R.anim.push_right_out
    )
}
