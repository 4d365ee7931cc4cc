/*
 * Runs a web login page and couples it with saving and retrieving stored credentials. getLoginUrl
 * builds the page address. Once the page has finished loading, LoginWVClient prefills an email
 * from arguments or, the first time, asks for the credential picker, whose choice is filled into
 * the form and submitted. On each intercepted URL the page's email, username and password are read
 * in a chain. A redirect URL is parked in pendingUrl while a save of those values is tried, and
 * the save outcomes pass pendingUrl to handleResultUrl; request codes 5478 and 1254 tie resolution
 * screens back to onActivityResult.
 */
package com.lanteren.android.presentation.screen.authentication.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.base.BaseAuthenticateFragment
import unnamed.ActivityScope
import unnamed.AppConfig
import unnamed.AsyncResult
import unnamed.CredentialClientOptions
import unnamed.CredentialClients
import unnamed.CredentialRequestSpec
import unnamed.CredentialResponse
import unnamed.FragmentScope
import unnamed.InfoDialogFragment
import unnamed.Logger
import unnamed.LoginScriptRunner
import unnamed.LoginTracker
import unnamed.PlayServicesAvailability
import unnamed.ResolvableException
import unnamed.ResultTask
import unnamed.ViewIds
import unnamed.isPhoneNumber
import unnamed.isValidUrl
import unnamed.toastRes

class LoginFragment : BaseAuthenticateFragment() {

    /**
     * Latest non-null values read from the page; they survive across intercepted URLs and decide
     * in trySaveCredentials whether a save is offered.
     */
    private var savedUsername: String? = null
    private var savedEmail: String? = null
    private var savedPassword: String? = null
    /**
     * Redirect waiting on the save flow; while it is null, loadPendingUrl and
     * onSaveCredentialResult do nothing.
     */
    private var pendingUrl: String? = null
    /**
     * Set on the first page finish without an email argument, so the picker is requested at most
     * once per fragment instance.
     */
    private var pageLoaded = false

    /**
     * A valid configured URL gains dispatchCountry and, from AuthenticationActivity with a
     * non-blank look id, lookId; for iso code FR and look id 42 the query ends with
     * dispatchCountry=FR&lookId=42. An invalid URL shows a toast and, like a missing activity,
     * yields an empty string.
     */
    override fun getLoginUrl(): AsyncResult<String> =
            activity?.let {
                if (AppConfig.get(it).loginUrl.isValidUrl()) {
                    val newUrl = Uri.parse(AppConfig.get(it).loginUrl)
                            .buildUpon()
                            .appendQueryParameter("dispatchCountry", FragmentScope.component(this).currentCountry.isoCode)
                    if (it is AuthenticationActivity) {
                        it.lookId?.let { lookId ->
                            if (!lookId.isBlank()) {
                                newUrl.appendQueryParameter("lookId", it.lookId)
                            }
                        }
                    }
                    urlFactory().create(newUrl)
                } else {
                    it.toastRes(R.string.error_generic)
                    AsyncResult.just("")
                }
            } ?: run { AsyncResult.just("") }

    override fun createWebViewClient(): WebViewClient = LoginWVClient()

    override fun shouldOverrideUrl(url: String): Boolean {
        // When the base class handles the URL, no fields are read and no save starts.
        if (super.shouldOverrideUrl(url)) {
            return true
        }

        // The fields are read on every intercepted URL, so the latest typed values are captured
        // before the redirect. The reads are asynchronous, and a null result keeps the previous
        // value.
        // The redirect is held in pendingUrl until the credential save flow finishes. Every branch
        // of that flow ends in handleResultUrl. The save starts once all fields have been read.
        val isRedirect = url.startsWith(redirectUrl())
        if (isRedirect) {
            pendingUrl = url
        }
        val webView = view?.findViewById<WebView>(ViewIds.web_view)
        if (webView != null) {
            LoginScriptRunner(webView).readEmail {
                it?.let {
                    savedEmail = it
                }

                LoginScriptRunner(webView).readUsername {
                    it?.let {
                        savedUsername = it
                    }

                    LoginScriptRunner(webView).readPassword {
                        it?.let {
                            savedPassword = it
                        }
                        if (isRedirect) {
                            trySaveCredentials()
                        }
                    }
                }
            }
        } else if (isRedirect) {
            // Without a WebView no fields are read, so the save uses values captured on earlier
            // URLs.
            trySaveCredentials()
        }

        // A redirect is reported as handled at once, before the asynchronous reads and the save
        // finish; other URLs return false.
        if (isRedirect) {
            return true
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 5478: credential picker, 1254: credential save
        when (requestCode) {
            // A picker result without data is ignored, while a save result is handled whatever the
            // data.
            5478 -> data?.let {
                onCredentialResolved(resultCode, data)
            }
            1254 -> onSaveCredentialResult(resultCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Check if we need to trigger popup register failed popup
        arguments?.let {
            if (it.getBoolean(KEY_WITH_POPUP)) {
                showRegisterFailedPopup()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracked in onCreate, so each creation of the fragment, recreation included, counts once.
        LoginTracker.trackLoginDisplayed(context)
    }

    // Private methods =============================================================================

    private fun saveCredential(context: Context, credential: Credential) {
        // The client is built to force the save dialog. A resolvable failure starts a resolution
        // screen whose result comes back through onActivityResult with 1254. If that launch fails,
        // or the failure is not resolvable, the redirect continues straight away.
        CredentialClients.forContext(context, CredentialClientOptions.Builder().forceSaveDialog().build())
                .save(credential)
                .addOnCompleteListener { task ->
                    activity?.let {
                        val exception = task.exception

                        if (exception is ResolvableException) {
                            try {
                                exception.startResolution(it, 1254)
                            } catch (e: IntentSender.SendIntentException) {
                                loadPendingUrl()
                            }
                        } else {
                            // Any non-resolvable outcome ends here and login continues; only a
                            // successful save is tracked.
                            if (task.isSuccessful) {
                                LoginTracker.trackSmartLockSuccess(context)
                            }
                            loadPendingUrl()
                        }
                    }
                }
    }

    private fun onSaveCredentialResult(resultCode: Int) {
        // Accepted or declined, the result is only tracked, and the parked redirect then
        // continues.
        if (resultCode == Activity.RESULT_OK) {
            LoginTracker.trackSaveAccepted(context)
        } else {
            LoginTracker.trackSaveDeclined(context)
        }

        pendingUrl?.let { handleResultUrl(it) }
    }

    private fun onCredentialResolved(resultCode: Int, data: Intent) {
        // Only RESULT_OK brings a credential to fill; the other listed codes are only tracked, and
        // any other code is ignored.
        when (resultCode) {
            1000 -> LoginTracker.trackAddAccount(context)
            Activity.RESULT_OK -> {
                LoginTracker.trackSmartLockSuccess(context)
                data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")?.let {
                    fillCredentials(it)
                }
            }
            1001 -> LoginTracker.trackOtherAccount(context)
        }
    }

    private fun  fillCredentials(credential: Credential){
        // For China country in order to login, we need to divide the id (phone number or email)
        view?.findViewById<WebView>(ViewIds.web_view)?.let { webView ->
            var countryIsoCode: String? = null

            context?.let {
                countryIsoCode = ActivityScope.country(it)?.isoCode
            }

            // For CN a phone-number id goes to the login field and any other id to the email
            // field; every other country uses the login field.
            if (countryIsoCode == "CN") {
                if (credential.id.isPhoneNumber()) { // check if it's a phone number
                    LoginScriptRunner(webView).fillLogin(credential.id)
                } else {
                    LoginScriptRunner(webView).fillEmail(credential.id)
                }
            } else {
                LoginScriptRunner(webView).fillLogin(credential.id)
            }

            // The credential must carry a password, since the non-null assertion throws before the
            // form is submitted.
            LoginScriptRunner(webView).fillPassword(credential.password!!)
            LoginScriptRunner(webView).submit()
        }
    }

    private fun loadPendingUrl() {
        pendingUrl?.let { handleResultUrl(it) }
    }

    private fun requestCredentialPicker() {
        activity?.let { activity ->
            val request = CredentialRequestSpec.Builder().pickerConfig(CredentialPickerConfig.Builder().setShowCancelButton(true).build()).passwordLoginSupported(true).build()

            CredentialClients.forActivity(activity)
                    .request(request)
                    .addOnCompleteListener { task ->
                        onCredentialRetrieved(task)
                    }
        }
    }

    private fun onCredentialRetrieved(task: ResultTask<CredentialResponse>) {
        val exception = task.exception
        // A success carrying a credential fills the form, and a resolvable failure with status 6
        // opens the picker with code 5478; any other outcome leaves the page untouched.
        when {
            task.isSuccessful && task.result != null -> {
                task.result!!.credential?.let {
                    fillCredentials(it)
                    return
                }
            }
            exception is ResolvableException && exception.statusCode == 6 -> {
                try {
                    activity?.let {
                        exception.startResolution(it, 5478)
                    }
                } catch (e: Exception) {
                    // A failed launch is only logged.
                    Logger.error(TAG, "startResolutionForResult", e)
                }
            }
        }
    }

    private fun trySaveCredentials() {
        // A save is offered only with a password plus a username or an email; email null, username
        // user1 and a password gives true, while a null password gives false.
        val showCredentialsPopup = !((savedUsername == null && savedEmail == null) || savedPassword == null)
        // A status of 0 means the services are available
        val isAvailable = context?.let {
            PlayServicesAvailability.getInstance().checkStatus(it) == 0
        } ?: false

        // Skipping the save still releases the parked redirect.
        if (!showCredentialsPopup || !isAvailable) {
            loadPendingUrl()
            return
        }

        // The email is the id unless it is null or empty; an empty email with username user1 gives
        // user1.
        val id = if (savedEmail?.isEmpty() != false) savedUsername else savedEmail

        val credential = Credential.Builder(id)
                .setPassword(savedPassword)
                .build()
        context?.let {
            saveCredential(it, credential)
        }
    }

    private fun showRegisterFailedPopup() {
        activity?.let {
            val popup = InfoDialogFragment.newInstance(getString(R.string.mylv_salesforces_register_fail), false)
            popup.show(it.supportFragmentManager, InfoDialogFragment.TAG)
        }
    }

    private inner class LoginWVClient : AuthenticateWVClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)

            // Prefill the email passed as argument, otherwise offer the saved credentials once
            if (arguments?.containsKey(KEY_EMAIL) == true) {
                // A present key whose value is null fills an empty string; newInstanceWithEmail
                // only stores the key for a non-empty email.
                LoginScriptRunner(view).fillLogin(arguments?.getString(KEY_EMAIL) ?: "")
            } else {
                if (!pageLoaded) {
                    pageLoaded = true
                    requestCredentialPicker()
                }
            }
        }
    }

    companion object {

        private val TAG = LoginFragment::class.java.simpleName

        private const val KEY_WITH_POPUP = "KEY_WITH_POPUP"
        private const val KEY_EMAIL = "KEY_EMAIL"

        fun newInstance(): LoginFragment {

            return LoginFragment()
        }

        fun newInstanceWithEmail(email: String?): LoginFragment {
            val loginFragment = LoginFragment()

            val bundle = Bundle()
            // A null or empty email leaves the arguments empty, so the page offers the picker
            // instead of a prefill.
            if (email?.isNotEmpty() == true) bundle.putString(KEY_EMAIL, email)
            loginFragment.arguments = bundle

            return loginFragment
        }

        fun newInstanceWithPopup(withRegisterFailedPopup: Boolean): LoginFragment {
            val loginFragment = LoginFragment()

            val bundle = Bundle()
            // Read in onViewCreated, where true shows the register-failed popup once the view
            // exists.
            bundle.putBoolean(KEY_WITH_POPUP, withRegisterFailedPopup)
            loginFragment.arguments = bundle

            return loginFragment
        }
    }
}
