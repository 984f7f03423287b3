package com.example.myapplication

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start in its host: Robolectric creates MainApp, the launcher activity starts as Android
 * starts it, with the backend stand-in running, and the screens that show are printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : WithBackend() {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher comes from the manifest, so this follows whichever activity holds that
        // role.
        val cls = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        println("screen: " + activity.javaClass.simpleName)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Prints and takes every queued start in order, stopping at the first null.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("screen: " + it.component?.shortClassName) }
    }
}
