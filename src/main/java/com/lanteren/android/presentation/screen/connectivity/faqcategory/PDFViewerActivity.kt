/*
 * Opens an FAQ PDF outside the app. The activity reads the address from its extras, asks the
 * system for a PDF viewer and then closes at once; intent() builds the matching launch intent.
 */
package com.lanteren.android.presentation.screen.connectivity.faqcategory

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens an FAQ documentation PDF: hands its address to the device's PDF viewer, then closes.
 */
class PDFViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        // With both extras set, the local address wins: a local file plus a remote link opens the
        // file.
        val address = intent.getStringExtra(EXTRA_URL_LOCAL) ?: intent.getStringExtra(EXTRA_URL)
        if (address != null) {
            try {
                // The fixed type limits the choice to apps that declare they open PDFs.
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(address), "application/pdf"))
            } catch (e: ActivityNotFoundException) {
                // No PDF viewer on the device: nothing is shown.
            }
        }
        // Runs on every path, so the activity never stays on screen, even with no address or no
        // viewer.
        finish()
    }

    companion object {
        private const val EXTRA_CATEGORY_TITLE = "EXTRA_CATEGORY_TITLE"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_URL_LOCAL = "EXTRA_URL_LOCAL"

        fun intent(context: Context, categoryTitle: String?, title: String?, url: String?, urlLocal: String? = null): Intent =
            Intent(context, PDFViewerActivity::class.java)
                .putExtra(EXTRA_CATEGORY_TITLE, categoryTitle)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_URL_LOCAL, urlLocal)
    }
}
