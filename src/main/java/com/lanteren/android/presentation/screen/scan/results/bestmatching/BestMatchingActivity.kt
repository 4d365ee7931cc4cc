/*
 * Shows best matching results for a Scenarios value. newIntent serialises that value to a JSON
 * string with Gson, and the lazy scenarios property parses it back. The activity keeps a reference
 * to its BestMatchingFragment so back presses go to the fragment instead of the default handling.
 * addFragment must run in onCreate before any back press, because the lateinit field stays unset
 * until then.
 */
package com.lanteren.android.presentation.screen.scan.results.bestmatching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanteren.android.R
import com.lanteren.android.domain.model.ProductRecognitionResult.Scenarios
import unnamed.BestMatchingFragment
import unnamed.CalligraphyWrapper

class BestMatchingActivity : AppCompatActivity() {
    
    companion object {
        private const val EXTRA_SCENARIOS = "key_scenarios"

        fun newIntent(context: Context, scenarios: Scenarios): Intent {
            return Intent(context, BestMatchingActivity::class.java)
                    .putExtra(EXTRA_SCENARIOS, Gson().toJson(scenarios))
        }
    }

    private val scenarios: Scenarios by lazy {
        // Parsed only when a new fragment is built; a recreated activity takes its data from the
        // restored fragment instead.
        val gson = Gson().fromJson<Scenarios>(intent.extras.getString(EXTRA_SCENARIOS),
                object : TypeToken<Scenarios>() {}.type)
        gson
    }

    private lateinit var fragment: BestMatchingFragment

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(CalligraphyWrapper.wrap(context))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        // The default back behaviour is never invoked here, so whether back leaves the screen
        // depends entirely on the fragment.
        fragment.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cropper)

        addFragment(savedInstanceState)
    }

    private fun addFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // fragment is created here on first creation and looked up again after recreation.
            fragment = BestMatchingFragment.newInstance(scenarios)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
        } else {
            fragment = supportFragmentManager.findFragmentById(R.id.container) as BestMatchingFragment
        }
    }
}
