/*
 * Shows a PreviewFragment for the file path passed in by newIntent, placing it in R.id.container
 * of activity_preview. Unlike the cropper screen, it sets no result: Up simply finishes, and back
 * keeps the default behaviour.
 */
package com.lanteren.android.presentation.screen.scan.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.lanteren.android.R
import unnamed.CalligraphyWrapper
import unnamed.PreviewFragment

class PreviewActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_FILE_PATH = "extra_file_path"

        fun newIntent(context: Context, filePath: String): Intent {
            return Intent(context, PreviewActivity::class.java)
                    .putExtra(EXTRA_FILE_PATH, filePath)
        }
    }

    /**
     * Evaluated only on the first-creation path in addFragment, so a restored activity never reads
     * the extra.
     */
    private val filePath by lazy { intent.extras.getString(EXTRA_FILE_PATH) }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(CalligraphyWrapper.wrap(context))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        addFragment(savedInstanceState)
    }

    private fun addFragment(savedInstanceState: Bundle?) {
        // On recreation, the restored fragment is kept rather than replaced by a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, PreviewFragment.newInstance(filePath))
                    .commit()
        }
    }
}
