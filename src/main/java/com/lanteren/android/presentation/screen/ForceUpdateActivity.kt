/*
 * Shows a blocking update screen whose only way forward is the store listing. Back and the close
 * button both call exitApp, so the user cannot reach the rest of the app from here. The store link
 * depends on the app scope's isHuawei flag.
 */
package com.lanteren.android.presentation.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.lanteren.android.R
import unnamed.ActivityScope
import unnamed.ViewIds
import unnamed.ViewUtils
import unnamed.BaseActivity
import unnamed.setupActivity

class ForceUpdateActivity : BaseActivity() {
    /**
     * Back does not return to an earlier screen; it closes the app first.
     */
    override fun handleBackPressed(): Boolean {
        exitApp()
        return false
    }

    private fun exitApp() {
        // finishAndRemoveTask exists only from API 21. On older versions, finishAffinity finishes
        // this task's activities but leaves the task in recents.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            finishAndRemoveTask()
        } else {
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        setupActivity(this)

        findViewById<Button>(ViewIds.openStoreButton)
            .setOnClickListener(::openStore)

        findViewById<Button>(ViewIds.closeButton)
            .setOnClickListener(::onCloseClick)

        ViewUtils.setRadius(findViewById<LinearLayout>(ViewIds.container), 32f)
    }

    private fun openStore(view: View) {
        // When isHuawei is true, the AppGallery listing opens; otherwise, the Play Store details
        // page opens.
        val isHuawei = ActivityScope.appScope(this).isHuawei()

        val storeUrl = if (isHuawei) {
            "https://appgallery.huawei.com/#/app/APPGALLERY_APP_ID?locale=zh_CN&source=appshare&subsource=APPGALLERY_APP_ID"
        } else {
            "https://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID"
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
        startActivity(intent)
    }

    private fun onCloseClick(view: View) {
        exitApp()
    }

    companion object {
        /**
         * The intent carries no extras, because the screen reads nothing from its launch intent.
         */
        fun newIntent(context: Context): Intent = Intent(context, ForceUpdateActivity::class.java)
    }
}
