package com.lanteren.android.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

/**
 * Wraps a compose test rule: lists its host, a ComponentActivity, which the app manifest does not,
 * and once the rule has closed the screen runs what it left queued for the main thread. Compose's
 * main-thread dispatcher outlives the test; a message Robolectric drops between tests would leave
 * it waiting for good, and no later screen would recompose.
 */
fun composeHost(composeRule: TestRule, host: Class<out Activity> = ComponentActivity::class.java): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, host))
    }

    override fun after() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}).around(composeRule)

/** A host for screens that look up their AppCompatActivity from the context. */
class AppCompatComposeHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}
