/*
 * Shows a preview of a file by placing a fragment, built from a path passed in the launch intent,
 * into the layout's container. The path is read lazily from the extra that createIntent writes, so
 * the activity must be launched through that method.
 */
package com.lanteren.android.presentation.screen.lvfinder.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import unnamed.BaseActivity
import unnamed.PreviewFragment

/**
 * Simple activity used to show an image's preview.
 */
class PreviewActivity : BaseActivity() {

    /**
     * Read only on first access. The !! throws if the extra is missing.
     */
    private val filePath: String by lazy {
        intent?.extras?.getString(EXTRA_FILE_PATH)!!
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_activity)

        showPreviewFragment(savedInstanceState)
    }

    private fun showPreviewFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate. In that case the lazy path is never read.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PreviewFragment.createInstance(filePath))
                .commit()
        }
    }

    companion object {

        private const val EXTRA_FILE_PATH = "extra_file_path"

        /**
         * @param context android context.
         * @param filePath path of the file to show.
         */
        fun createIntent(context: Context, filePath: String): Intent {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra(EXTRA_FILE_PATH, filePath)
            return intent
        }
    }
}
