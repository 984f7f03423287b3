/*
 * Checks SetActivity's privacy, share and rate entries and FeedActivity's submit rule through
 * Compose. The privacy and share entries start chooser intents, which chosen() takes off the
 * started-activity queue in order, checks and unwraps; the rating opens the store page directly.
 * This class does not extend WithBackend.
 */
package com.example.myapplication

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.myapplication.ui.activitys.FeedActivity
import com.example.myapplication.ui.activitys.SetActivity
import com.vitality.vpn.illimited.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsFeedbackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private val scenarios = ArrayList<ActivityScenario<*>>()

    @After
    fun close() {
        scenarios.forEach { it.close() }
    }

    private fun <A : android.app.Activity> open(cls: Class<A>): A {
        var activity: A? = null
        scenarios += ActivityScenario.launch(cls).onActivity { activity = it }
        return activity!!
    }

    /**
     * Each call consumes the next started activity, so calls must match the order in which the
     * screen starts them. An empty queue, or a chooser without EXTRA_INTENT, fails with a null
     * error.
     */
    private fun chosen(): Intent {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra overload is deprecated from API 33; the suppression
        // covers the return below.
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun settingsOpenThePrivacyPolicyAndShareTheApp() {
        open(SetActivity::class.java)
        // With automatic advance off, waiting for idle doesn't move the Compose clock, so running
        // animations cannot keep the test busy.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Privacy Policy").performClick()
        assertEquals(app.getString(R.string.privacy_policys), chosen().dataString)
        compose.onNodeWithText("Share Us").performClick()
        val share = chosen()
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the tail is checked: the text must end with the store id query of this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
    }

    @Test
    fun aRatingOpensTheStorePage() {
        open(SetActivity::class.java)
        // the dialog's star animation runs for ever: the test's clock moves it
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Rate Us").performClick()
        compose.mainClock.advanceTimeBy(100)
        // Index 1 is the second star in the dialog.
        compose.onAllNodesWithContentDescription("star")[1].performClick()
        compose.mainClock.advanceTimeBy(100)
        // The store start can come after posted work, so the looper is idled until an intent is
        // queued; peek leaves that intent for the read below.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackNeedsATypeThenCompletes() {
        val activity = open(FeedActivity::class.java)
        compose.onNodeWithText("Submit").performClick()
        assertEquals("Please select ", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
        // The option's text starts with a newline, and the node is found by the exact string.
        compose.onNodeWithText("\nSlow speed").performClick()
        compose.onNodeWithText("Submit").performClick()
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
