/*
 * Hosts the account area and opens the screen named by its launch intent. onCreate attaches the
 * presenter. It then passes the Routes value, all extras and an optional recommendation id to the
 * router, or, with no session or no current user, resets the presenter and opens login. The
 * companion factories write the keys that routeFromIntent reads. disconnect clears the session,
 * disables auto sign-in and resets the presenter, and the onDisconnected callback returns
 * RESULT_OK and finishes.
 */
package com.lanteren.android.presentation.screen.account.mylv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import unnamed.ActivityScope
import unnamed.BackHandlingFragment
import unnamed.BaseActivity
import unnamed.CredentialClients
import unnamed.LocationPermission
import unnamed.LuggageRepository
import unnamed.MyLvPresenter
import unnamed.MyLvRouter
import unnamed.MyLvView
import unnamed.toast
import unnamed.toastRes

class MyLvActivity : BaseActivity(), MyLvView {

    /**
     * Built on first use, which is the attach call in onCreate, from the activity-scoped user
     * repository.
     */
    private val presenter: MyLvPresenter by lazy { MyLvPresenter(ActivityScope.component(this).userRepository) }
    private lateinit var router: MyLvRouter

    enum class Routes {
        MY_ACCOUNT,
        MY_PROFILE_SETTINGS_FROM_DEEPLINK,
        REDIRECTION_MY_ACCOUNT,
        REDIRECTION_MY_PROFILE,
        REDIRECTION_MY_ORDERS,
        REDIRECTION_REPAIRS,
        RECOMMENDATIONS,
        REDIRECTION_WISH_LIST,
        REDIRECTION_EXCLUSIVE_SECTION,
        REDIRECTION_EXCLUSIVE_CATEGORY,
        REDIRECTION_EXCLUSIVE_DETAIL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router = MyLvRouter(this)
        setContentView(R.layout.activity_my_lv)
        presenter.attach(this)

        // Both a session and a current user are required; if either is missing, login opens
        // instead of the requested route.
        if (LocationPermission.getSession(this) != null && LuggageRepository.getInstance(this).currentUser != null) {
            routeFromIntent()
        } else {
            presenter.reset()
            router.openLogin()
        }
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    fun disconnect() {
        LocationPermission.clearSession(this)
        CredentialClients.forActivity(this).disableAutoSignIn()
        presenter.reset()
    }

    override fun onDisconnected() {
        toast(getString(R.string.mylv_lvpass_menu_disconnectfrommylv_popup_acknowledgement))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // Only the topmost fragment is asked; if it consumes the press the activity stays,
        // otherwise default back handling runs.
        if (!supportFragmentManager.fragments.isEmpty()) {
            val page = supportFragmentManager.fragments.last()
            if (page is BackHandlingFragment && page.handleBackPressed()) return
        }

        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // With an empty back stack, up closes the activity, otherwise it pops one entry; either
        // way the event counts as handled.
        if (supportFragmentManager.backStackEntryCount == 0)
            finish()
        else
            supportFragmentManager.popBackStack()

        return true
    }

    override fun showGenericError() {
        toastRes(R.string.error_generic)
    }

    // Private methods =============================================================================

    private fun routeFromIntent() {
        intent?.let {
            // Without a route extra only the layout shows; the router gets every extra, the route
            // key included, and a recommendation id that is null unless createRecommendationIntent
            // set it.
            if (intent.hasExtra(KEY_ROUTE)) {
                val intentRoute = intent.getSerializableExtra(KEY_ROUTE) as Routes
                val intentBundle = intent.extras
                router.navigate(intentRoute, intentBundle, intent.getStringExtra(RECOMMENDATION_ID))
            }
        }
    }

    companion object {

        private const val KEY_ROUTE = "KEY_ROUTE"
        private const val RECOMMENDATION_ID = "RECOMMENDATION_ID"

        fun createIntent(context: Context, route: Routes, bundle: Bundle? = null): Intent {
            val intent = Intent(context, MyLvActivity::class.java)
            val extras = Bundle()
            extras.putSerializable(KEY_ROUTE, route)

            // Caller extras are merged after the route, so a bundle with its own KEY_ROUTE entry
            // replaces it; MY_ACCOUNT plus a bundle with one extra yields two extras.
            bundle?.let {
                extras.putAll(bundle)
            }

            intent.putExtras(extras)
            return intent
        }

        fun createRecommendationIntent(context: Context, id: String?): Intent {
            return Intent(context, MyLvActivity::class.java).apply {
                putExtra(KEY_ROUTE, Routes.RECOMMENDATIONS)
                putExtra(RECOMMENDATION_ID, id)
            }
        }
    }

}
