package com.lanteren.android.presentation.screen.base

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import androidx.annotation.LayoutRes
import com.google.android.gms.common.api.ResolvableApiException
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.view.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base activity for all activities in the app.
 *
 * This class provides common functionality that should be inherited by all activities in the app.
 */
@AndroidEntryPoint
public abstract class BaseActivity : Hilt_BaseActivity {

    /**
     * Manages push notifications for the app.
     */
    @Inject
    internal lateinit var notificationsManager: NotificationsManager

    /**
     * Default constructor
     */
    public constructor() : super()

    /**
     * Constructor with layout id override
     */
    public constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Created on first show or hide, then reused as the single dialog for this activity.
     */
    private val progress: LoadingDialog by lazy { LoadingDialog(this) }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Keep the requested ui mode while taking everything else from the base context.
        if (overrideConfiguration != null) {
            // Read before setTo, which overwrites every field including uiMode.
            val uiMode: Int = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /** Show the progress dialog in a loading situation. */
    public fun showProgressDialog() {
        // Skipped while already showing, so repeated calls don't stack shows.
        progress.takeUnless(Dialog::isShowing)?.let(Dialog::show)
    }

    /** Hide the progress dialog in a loading situation. */
    public fun hideProgressDialog() {
        progress.takeIf(Dialog::isShowing)?.let(Dialog::dismiss)
    }

    /**
     * A location-settings check that failed: when the system can fix it, its dialog is shown and
     * the answer comes back to onActivityResult with request code 2541.
     */
    public fun handleLocationSettings(exception: Exception) {
        if (exception is ResolvableApiException) {
            exception.startResolutionForResult(this, 2541)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returning from background.
        notificationsManager.onActivityResumed(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is passed directly; getIntent() still returns the original because
        // setIntent isn't called.
        notificationsManager.handleIntent(this, intent)
    }
}
