/*
 * Hosts a CropperFragment for the file path passed in by newIntent. onCreate inflates the layout
 * and adds the fragment to R.id.container only on first creation. Back and Up navigation both end
 * the screen with RESULT_CANCELED, so the caller can tell the crop was abandoned.
 */
package com.lanteren.android.presentation.screen.scan.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.lanteren.android.R
import unnamed.CalligraphyWrapper
import unnamed.CropperFragment

class CropperActivity : AppCompatActivity() {

    /**
     * Read lazily, which in practice means only when the fragment is first built; the key must
     * match the one newIntent writes.
     */
    private val filePath by lazy { intent.extras.getString(EXTRA_FILE_PATH) }

    companion object {
        private const val EXTRA_FILE_PATH = "extra_file_path"

        /**
         * Intent factory method.
         * @param filePath  the path of the file to be cropped
         */
        fun newIntent(context: Context, filePath: String): Intent = Intent(context, CropperActivity::class.java)
                .putExtra(EXTRA_FILE_PATH, filePath)
    }

    override fun attachBaseContext(context: Context) {
        // Every resource and layout lookup in this activity goes through the context returned by
        // CalligraphyWrapper.wrap.
        super.attachBaseContext(CalligraphyWrapper.wrap(context))
    }

    override fun onSupportNavigateUp(): Boolean {
        // An empty Intent is returned with the cancel code, so the caller gets a non-null data
        // intent that carries no extras.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
        return true
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cropper)

        addFragment(savedInstanceState)
    }

    private fun addFragment(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the existing fragment; replacing it again
        // would discard that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, CropperFragment.newInstance(filePath))
                    .commit()
        }
    }
}
