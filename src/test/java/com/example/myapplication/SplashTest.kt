/*
 * Follows OpenActivity's routes. A first run goes to CreateActivity and closes the splash. With
 * both stored flags false, the splash fills, shows the start ad and then opens MainActivity. A
 * home screen that goes to the background and returns starts the splash again. The second test
 * reads a private progress field by reflection, and the third starts ProcessLifecycleOwner by hand
 * so foreground changes are reported.
 */
package com.example.myapplication

import android.content.Intent
import com.example.myapplication.ui.activitys.CreateActivity
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.activitys.OpenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.ads.AdActivity
import util.SpUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerRepository
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner

@RunWith(RobolectricTestRunner::class)
class SplashTest : WithBackend() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theFirstRunGoesToTheConsentScreen() {
        val splash = Robolectric.buildActivity(OpenActivity::class.java).setup().get()
        assertEquals(CreateActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theSplashFillsThenShowsTheStartAdThenTheHomeScreen() {
        // Stored false so the splash takes the ad route rather than the consent screen of the
        // first test.
        SpUtils.storePreference("aware of", false)
        SpUtils.storePreference("OpenFirst", false)
        MainActivity.isVisible = false
        var splash: OpenActivity? = null
        val scenario = ActivityScenario.launch(OpenActivity::class.java).onActivity { splash = it }
        var ad: Intent? = null
        // Each poll moves the Compose clock 100 ms and checks for an activity started by the
        // splash itself, for up to 20 s.
        idleUntil(20_000) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(splash!!).nextStartedActivity?.also { ad = it } != null
        }
        assertEquals(AdActivity::class.java.name, ad!!.component?.className)
        // every placement loaded in time: the step delay was halved
        assertEquals(24L, OpenActivity::class.java.getDeclaredField("progressDelay").apply { isAccessible = true }.getLong(splash))
        closeAd(ad!!)
        assertEquals(MainActivity::class.java.name, shadowOf(splash!!).nextStartedActivity.component?.className)
        // The default true makes this fail if the key was never written.
        assertEquals(false, SpUtils.getPreference("OpenFirst", true))
        scenario.close()
    }

    @Test
    fun returningToTheForegroundShowsTheSplashAgain() {
        ServerRepository.selectedServer.value = null
        // what Android's startup provider does for the app (Robolectric doesn't run it)
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, app)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.pause().stop()
        // ProcessLifecycleOwner reports the stop only after a short delay, so a second of fake
        // time lets the app see it is in the background.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Drains every queued start so the next read shows only what the return caused.
        while (shadowOf(app).nextStartedActivity != null) Unit
        home.restart().resume()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(OpenActivity::class.java.name, splash.component?.className)
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
