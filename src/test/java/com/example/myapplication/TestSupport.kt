package com.example.myapplication

import android.content.Intent
import android.os.Looper
import com.google.android.gms.ads.AdActivity
import org.robolectric.Robolectric
import backend.BackendServer
import com.example.data.bean.Servers
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf

/** The backend stand-in, started once for all tests (before the first MainApp starts its loops). */
object TestBackend {
    /**
     * Started on first access, once per JVM, and never stopped here; RulesTest stops and restarts
     * it.
     */
    val server: BackendServer by lazy { BackendServer.fromSetting().apply { start() } }
}

/** A test class whose MainApp talks to the backend stand-in. */
abstract class WithBackend {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Reading the property is all it takes to start the server.
            TestBackend.server
        }
    }
}

/** Runs the main looper until the condition holds, while background threads work. */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // A wall-clock limit; the condition is checked before any idling, so one already true returns
    // at once.
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        // The sleep gives background threads time to post their results before the main looper
        // runs.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Shows the full-screen ad that the app started, and closes it as the user does. */
fun closeAd(intent: Intent) {
    val ad = Robolectric.buildActivity(AdActivity::class.java, intent).setup()
    // Finished before pause, stop and destroy, as a closed ad goes; the idle then runs what
    // closing posted.
    ad.get().finish()
    ad.pause().stop().destroy()
    shadowOf(Looper.getMainLooper()).idle()
}

fun server(country: String, group: String, delay: Int, cost: Int, crypt: String = "udp:18091,tcp:18092", open: String = "udp:18093,tcp:18094") =
    Servers(country, crypt, "", open, country, "$group alias", "city", 0, group, "pwd", "", "user", cost, "127.0.0.1")
        .apply { this.delay = delay }
